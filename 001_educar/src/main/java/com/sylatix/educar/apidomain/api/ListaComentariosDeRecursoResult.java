/*
 * Turns the comments reply into a list of Comentario objects by converting its "comentarios" array
 * with the shared JSONConverter.
 */
package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.converters.JSONConverter;
import com.sylatix.educar.apidomain.domain.Comentario;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ListaComentariosDeRecursoResult extends AbstractGeneralResult {

	private static Logger log = LoggerFactory.getLogger(ListaComentariosDeRecursoResult.class);
	
	private List<Comentario> listaComentarios;

	
	public ListaComentariosDeRecursoResult() {
	}

	@Override
	public void parsear() {
		try {
			setListaComentarios(JSONConverter.getInstance().convert(this.getJsonResult().getJSONArray("comentarios"), Comentario.class));
		} catch (Exception e) {
			log.error("Problemas al parsear el Json");
			this.setError(true);
            this.setMessage(e.getMessage());
		}
	}

	public void setListaComentarios(List<Comentario> listaDeComentarios) {
		this.listaComentarios = listaDeComentarios;
	}

	public List<Comentario> getListaComentarios() {
		return listaComentarios;
	}

}
