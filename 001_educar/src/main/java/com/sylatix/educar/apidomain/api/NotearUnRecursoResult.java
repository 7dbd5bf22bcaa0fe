/*
 * Result of adding a note to a resource; parsear only logs success and reads nothing from the
 * JSON, so codigo stays null unless a caller sets it.
 */
package com.sylatix.educar.apidomain.api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NotearUnRecursoResult extends AbstractGeneralResult 
{
    private static Logger log = LoggerFactory.getLogger(NotearUnRecursoResult.class);
    private Integer codigo; 
    
    public void parsear() {
       log.info("Se agregó la nota al recurso con exito");
    }
    
    public void setCodigo(Integer codigo) 
    {
        this.codigo = codigo;
    }

    public Integer getCodigo() 
    {
        return codigo;
    }
}
