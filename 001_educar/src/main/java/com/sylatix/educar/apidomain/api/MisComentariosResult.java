package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.domain.Comentario;

import java.util.List;

/**
 * Resultado de {@link MisComentariosRequest}: los ultimos comentarios hechos
 * por el usuario. El pedido carga el codigo, el mensaje y los comentarios.
 */
public class MisComentariosResult extends AbstractGeneralResult {

	private List<Comentario> comentarios;

	@Override
	public void parsear() {
		// El pedido ya cargo los comentarios.
	}

	public List<Comentario> getComentarios() {
		return comentarios;
	}

	public void setComentarios(List<Comentario> comentarios) {
		this.comentarios = comentarios;
	}
}
