/*
 * Posts a comment on a resource as the logged-in user, by overriding ejecutarComando from
 * GeneralLoggedUserCommand. The text is trimmed, and null or blank text yields an error result
 * with a message. Otherwise a ComentarUnRecursoRequest is built and registered with setRequest,
 * then filled with the resource, the user and the UTF-8-encoded text, and run. The outcome is also
 * kept in resultado so getResultado can return it later.
 */
package com.sylatix.educar.desktop.online.application;

import com.sylatix.educar.apidomain.api.ComentarUnRecursoRequest;
import com.sylatix.educar.apidomain.api.ComentarUnRecursoResult;
import com.sylatix.educar.desktop.online.domain.RequestRepository;
import com.sylatix.educar.desktop.online.support.LocalHelper;
import com.sylatix.educar.desktop.online.support.TextHelper;

public class ComentarCommand extends GeneralLoggedUserCommand {

	private RequestRepository requestRepository;
	private Long recursoId;
	private String loginToken;
	private String usuarioId;
	private String comentario;
	/**
	 * Set to true only for whitespace-only text, not for null, and never reset to false, so a
	 * reused command keeps it true.
	 */
	private Boolean comentarioVacio = false;
	protected LocalHelper localHelper;
	private ComentarUnRecursoResult resultado;

	@Override
	public ComentarUnRecursoResult ejecutarComando() {

		resultado = new ComentarUnRecursoResult();

		if (getComentario() != null) {
			// The trimmed text is written back to the field, so "  hola " becomes "hola" on the
			// command itself.
			setComentario(comentario.trim());
			if (getComentario().isEmpty()) {
				resultado.setError(true);
				setComentarioVacio(true);
				resultado
						.setMessage("El campo de texto de comentario no puede estar vacio");
			} else {
				ComentarUnRecursoRequest request = requestRepository
						.getComentarRecursoRequest();
				// The request is handed to the superclass before its fields are filled in.
				setRequest(request);

				request.setRecursoId(getRecursoId());
				// The user comes from getUsuario in the superclass.
				request.setLoguedUser(getUsuario());
				request.setTextoComentario(TextHelper.encodeUTF8(getComentario()));

				// Replaces the locally created result with the one the request returns.
				resultado = request.ejecutar();

			}
		} else {
			// Null text gets the same message but leaves comentarioVacio false.
			resultado.setError(true);
			resultado
					.setMessage("El campo de texto de comentario no puede estar vacio");

		}
		return resultado;
	}

	public RequestRepository getRequestRepository() {
		return requestRepository;
	}

	public void setRequestRepository(RequestRepository requestRepository) {
		this.requestRepository = requestRepository;
	}

	public Long getRecursoId() {
		return recursoId;
	}

	public void setRecursoId(Long recursoId) {
		this.recursoId = recursoId;
	}

	public String getLoginToken() {
		return loginToken;
	}

	public void setLoginToken(String loginToken) {
		this.loginToken = loginToken;
	}

	public String getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(String usuarioId) {
		this.usuarioId = usuarioId;
	}

	public String getComentario() {
		return comentario;
	}

	public void setComentario(String comentario) {
		this.comentario = comentario;
	}

	@Override
	public LocalHelper getLocalHelper() {
		return localHelper;
	}

	@Override
	public void setLocalHelper(LocalHelper localHelper) {
		this.localHelper = localHelper;
	}

	public ComentarUnRecursoResult getResultado() {
		return resultado;
	}

	public void setResultado(ComentarUnRecursoResult resultado) {
		this.resultado = resultado;
	}

	public Boolean getComentarioVacio() {
		return comentarioVacio;
	}

	public void setComentarioVacio(Boolean comentarioVacio) {
		this.comentarioVacio = comentarioVacio;
	}

}
