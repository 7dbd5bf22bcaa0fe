/*
 * Sends a "me gusta" for a resource through the API and returns the API's result unchanged. When
 * GeneralLoggedUserCommand resolved a user from the session or the remembered one, that user, its
 * login token and its user name are sent. Otherwise the loginToken and usuarioId set on the
 * command are sent instead.
 */
package com.sylatix.educar.desktop.online.application;

import com.sylatix.educar.apidomain.api.MeGustaRequest;
import com.sylatix.educar.apidomain.api.MeGustaResult;
import com.sylatix.educar.desktop.online.domain.RequestRepository;

/**
 * Envia un "me gusta" sobre un recurso.
 */
public class MeGustaCommand extends
        GeneralLoggedUserCommand {

    private RequestRepository requestRepository;

    private Long recursoId;

    private String loginToken;

    private String usuarioId;

    @Override
    public MeGustaResult ejecutarComando() {
        MeGustaRequest request = requestRepository
                .getMeGustaRequest();
        setRequest(request);
        request.setRecursoId(getRecursoId());
        // For a resolved user, the user id sent is the user name from Usuario, not a separate id.
        if (getUsuario() != null) {
            request.setLoguedUser(getUsuario());
            request.setLoginToken(getUsuario().getLoginToken());
            request.setUserId(getUsuario().getNombreUsuario());
        } else {
            request.setRecursoId(getRecursoId());
            request.setLoginToken(getLoginToken());
            request.setUserId(getUsuarioId());
        }
        return request.ejecutar();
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

}
