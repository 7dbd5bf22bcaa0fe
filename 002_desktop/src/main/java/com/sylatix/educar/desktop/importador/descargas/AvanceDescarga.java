package com.sylatix.educar.desktop.importador.descargas;

import com.sylatix.educar.apidomain.domain.Recurso;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * Instancias de esta clase que contiene informacion de avances de transferencia 
 * de una descarga de un recurso.
 * 
 */
public class AvanceDescarga implements Comparable<AvanceDescarga> {

	/*
	 * Porcentaje descargado del archivo 
	 */
	private Integer porcentaje;
	
	/*
	 * Cantidad total leida del archivo que se esta descargando 
	 */
	private Long transferidos;
	
	private Long idDescarga;
	
    private EstadoDescarga estadoDescarga;
    
    /*
     * A que recurso hace referencia la descarga
     */
    private Recurso recurso;

	private static Logger log = LoggerFactory
			.getLogger(AvanceDescarga.class);	

	/*
	 * Crea un avance de descarga a partir de una descarga. Se asigna el id de
	 * la descarga, el avance en bytes, el recurso y su estado.
	 */
	public AvanceDescarga(DescargaRecurso descarga) {
		// The download must already have started its transfer, because getTransferencia() is null
		// before that. The count is taken once, here, so newer progress needs a new
		// AvanceDescarga.
		setTransferidos(descarga.getTransferencia().getTotalLeidos());
		setIdDescarga(descarga.getId());
		setRecurso(descarga.getRecursoADescargar());
		// The state is also fixed at construction. isActiva, isTerminada and isDescargaCancelada
		// report the state at the time of this snapshot.
		setEstadoDescarga(descarga.getEstado());
	}

	public EstadoDescarga getEstadoDescarga() {
		return estadoDescarga;
	}
	    
	public void setEstadoDescarga(EstadoDescarga estadoDescarga) {
		this.estadoDescarga = estadoDescarga;
	}
	
	/*
	 * Devuelve el id de la descarga
	 */
    public Long getIdDescarga() {
        return idDescarga;
    }
    
    public void setIdDescarga(Long idDescarga) {
        this.idDescarga = idDescarga;
    }
    
	/*
	 * Devuelve el porcentaje de avance de la descarga.
	 */
    public Integer getPorcentaje() {
        return porcentaje;
    }
    
    public void setPorcentaje(Integer porcentaje) {
        this.porcentaje = porcentaje;
    }
    
    /*
     * Devuelve el total de bytes transferidos durante la descarga.
     */
    public Long getTransferidos() {
        return transferidos;
    }
    
    public void setTransferidos(Long transferidos) {
        this.transferidos = transferidos;
    }
    
    public boolean isTerminada() {
    	return getEstadoDescarga().isTerminada();
    }
    
    public boolean isActiva() {
    	return getEstadoDescarga().isActiva();
    }
    
    public boolean isDescargaCancelada() {
    	return getEstadoDescarga().isDescargaCancelada();
    }
    
    /*
     * Devuelve el recurso a descargar.
     */
    public Recurso getRecurso() {
    	return recurso;
    }

	/*
	 * Setter del recurso de la descarga.
	 */
	public void setRecurso(Recurso recurso) {
		this.recurso = recurso;
	}

    /*
     * Devuelve un JSON con el avance de Descarga.
     */
    public JSONObject toJSON() {
    	JSONObject json = new JSONObject();
		try {
			// org.json drops a key whose value is null. porcentaje is never filled in by the
			// constructor, so "porcentaje" is left out unless setPorcentaje was called.
			json.put("estadoDescarga", this.getEstadoDescarga());
			json.put("recurso"	, this.getRecurso());
			json.put("activa", this.isActiva());
			json.put("terminada", this.isTerminada());
			json.put("idDescarga", this.getIdDescarga());
			json.put("porcentaje", this.getPorcentaje());
			json.put("transferidos", this.getTransferidos());
		} catch (JSONException e) {
			// On failure the object is returned with only the keys put before the one that failed.
			log.error("no se pudo crear el json: " + e.getMessage());
		}
		return json;
    }

	/*
	 * Metodo para comparar por estado de descarga, para ordenar lista con todas las descargas
	 */
	@Override
	public int compareTo(AvanceDescarga o) {		
		// Ordering depends only on the state classes. Active downloads sort first; aborted and
		// cancelled ones compare equal to each other.
		return this.getEstadoDescarga().compareTo(o.getEstadoDescarga());
	}
}
