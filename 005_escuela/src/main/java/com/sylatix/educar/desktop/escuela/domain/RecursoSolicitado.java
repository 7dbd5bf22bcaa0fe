/*
 * Maps the RECURSOSOLICITADO table to an entity whose only column, IDRECURSO, is also its primary
 * key, so each stored row just records one resource id.
 */
package com.sylatix.educar.desktop.escuela.domain;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "RECURSOSOLICITADO")
public class RecursoSolicitado {
   
	
	 @Id
     @Column(name = "IDRECURSO")
	   private Long idRecurso;

	   

	public void setIdRecurso(Long id) {
		this.idRecurso = id;
	}


	public Long getIdRecurso() {
		return idRecurso;
	}

}
