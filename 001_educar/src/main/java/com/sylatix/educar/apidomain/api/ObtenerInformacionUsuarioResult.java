/*
 * Holds a user's profile read from the JSON reply: parsear copies the server message and the user
 * id, first name, last name, sex and birth date strings into fields, in that order.
 */
package com.sylatix.educar.apidomain.api;

import java.util.List;

import org.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ObtenerInformacionUsuarioResult extends AbstractGeneralResult {
    private static Logger log = LoggerFactory.getLogger(ObtenerInformacionUsuarioResult.class);
    /**
     * parsear never fills this list; it holds only what a caller sets.
     */
    private List<String> recIds;
    private String usrId;
    private String usrNombre;
    private String usrApellido;
    private String usrSexo;
    private String usrFechaNacimiento;


    @Override
    public void parsear() {
        try {
            // The mensaje key is read first, so a reply lacking it leaves every user field null.
            this.setMessage(getJsonResult().getString("mensaje"));
            this.setUsrId(getJsonResult().getString("usr_id"));
            this.setUsrNombre(getJsonResult().getString("usr_nombre"));
            this.setUsrApellido(getJsonResult().getString("usr_apellido"));
            this.setUsrSexo(getJsonResult().getString("usr_sexo"));
            this.setUsrFechaNacimiento(getJsonResult().getString("usr_fecha_nacimiento"));
        } catch (JSONException e) {
            // A missing key stops parsing at that field: earlier fields keep their values and
            // later ones stay null. Unlike the catalog results, the message is not replaced by the
            // exception text, so it keeps the mensaje value if that was read.
            log.error("Hubo un error al intentar realizar el parseo de obtener informacion de usuario: " + e.getMessage());
            setError(true);
        }
    }

    public List<String> getRecIds() {
        return recIds;
    }

    public void setRecIds(List<String> recIds) {
        this.recIds = recIds;
    }

    public String getUsrId() {
        return usrId;
    }

    public void setUsrId(String usrId) {
        this.usrId = usrId;
    }

    public String getUsrNombre() {
        return usrNombre;
    }

    public void setUsrNombre(String usrNombre) {
        this.usrNombre = usrNombre;
    }
    
    public String getUsrApellido() {
        return usrApellido;
    }

    public void setUsrApellido(String usrApellido) {
        this.usrApellido = usrApellido;
    }

    public String getUsrSexo() {
        return usrSexo;
    }

    public void setUsrSexo(String usrSexo) {
        this.usrSexo = usrSexo;
    }
    
    public String getUsrFechaNacimiento() {
        return usrFechaNacimiento;
    }

    public void setUsrFechaNacimiento(String usrFechaNacimiento) {
        this.usrFechaNacimiento = usrFechaNacimiento;
    }
}
