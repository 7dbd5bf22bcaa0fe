package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.Constants;
import com.sylatix.educar.apidomain.configuracion.GlobalContext;
import com.sylatix.educar.apidomain.converters.JSONConverter;
import com.sylatix.educar.apidomain.domain.Comentario;
import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.apidomain.domain.Tema;

import java.util.List;
import java.util.Set;

/**
 *
 * <pre>
 * Retorna el <b>Recurso</b> pedido por el id
 * </pre>
 *
 */
public class RecursoFullResult extends AbstractGeneralResult {

	/**
	 * el recurso del RecursoFullRequest
	 */
	private Recurso recurso;
	/**
	 * el url del repositorio
	 */
	private String baseUrl;

	/**
	 * parsear never fills this. It is only set from outside.
	 */
	private List<Comentario> comentarios;

	public RecursoFullResult() {
	}

	/**
	 * agrego el recurso al resultado de la consulta
	 */
	@Override
	public void parsear() {

		// Proceso el resultado JSON
		try {
			Recurso recurso = (Recurso) JSONConverter.getInstance().convert(getJsonResult().getJSONObject("recurso"),
					Recurso.class);

			// Themes of the resource arrive without a level, so agregaNivel copies it from the
			// global theme list.
			Set<Tema> temas = recurso.getTemas();
			Set<Tema> temasFull = agregaNivel(temas);
			recurso.setTemas(temasFull);
			this.setRecurso(recurso);
		} catch (Exception e) {
			this.setError(true);
			this.setMessage(e.getMessage());
		}

	}

	public void setRecurso(Recurso recurso) {
		this.recurso = recurso;
	}

	public Recurso getRecurso() {
		return recurso;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	/**
	 * Agrega el nivel a los temas tomando el id, para que queden como los temas
	 * generales con nivel.
	 *
	 * @param temas Los temas asignados al recurso.
	 * @return La lista de temas del recurso con el nivel agragado.
	 */
	private Set<Tema> agregaNivel(Set<Tema> temas) {

		// Needs the global theme list already loaded in GlobalContext. If it is missing, the loop
		// throws, and parsear marks the result as error.
		@SuppressWarnings("unchecked")
		List<Tema> temaList = (List<Tema>) GlobalContext.getInstance().get(Constants.GLOBAL_TEMAS);

		// por recurso
		for (Tema temaRecurso : temas) {

			// por temas generales
			for (Tema temaApp : temaList) {

				// si los id coinciden agrego el nivel
				if (temaRecurso.getId().equals(temaApp.getId())) {

					// Changes the resource's own Tema objects in place. The set returned is the
					// same set that was received.
					temaRecurso.setNivel(temaApp.getNivel());

				}
			}
		}
		return temas;
	}

	/**
	 * @param comentarios the comentarios to set
	 */
	public void setComentarios(List<Comentario> comentarios) {
		this.comentarios = comentarios;
	}

	/**
	 * @return the comentarios
	 */
	public List<Comentario> getComentarios() {
		return comentarios;
	}

}
