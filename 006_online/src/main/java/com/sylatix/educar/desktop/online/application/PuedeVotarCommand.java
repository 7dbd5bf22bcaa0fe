/*
 * Asks the API about one resource for the resolved user and derives mostrarBotonVotar, which the
 * caller reads after execute. The request takes a list of ids, here holding only the resource id
 * as text. With no user, no request is made: the flag becomes true and the pre-built result is
 * marked as an error.
 */
package com.sylatix.educar.desktop.online.application;

import com.sylatix.educar.apidomain.api.PuedeVotarRequest;
import com.sylatix.educar.apidomain.api.PuedeVotarResult;
import com.sylatix.educar.desktop.online.domain.RequestRepository;
import com.sylatix.educar.desktop.online.support.LocalHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Verifica si el usuario puede votar un recurso, para decidir si se
 * muestra el boton de votar.
 */
public class PuedeVotarCommand extends
        GeneralLoggedUserCommand {

    private RequestRepository requestRepository;

    private Long recursoId;

    private String usuarioId;

    private String loginToken;

    /**
     * Helper de cosas varias.
     */
    private LocalHelper localHelper;

    private Boolean mostrarBotonVotar;

    /**
     * Built up front so the no-user path has a result to mark as an error. On the user path it is
     * replaced by the API's result.
     */
    private PuedeVotarResult result = new PuedeVotarResult();

    @Override
    public PuedeVotarResult ejecutarComando() {
        List<String> recursosId = new ArrayList<>();
        recursosId.add(String.valueOf(getRecursoId()));
        PuedeVotarRequest request = requestRepository
                .getPuedeVotarRequest();
        request.setRecId(recursosId);
        if (getUsuario() != null) {
            request.setNombreUsuario(getUsuario().getNombreUsuario());
            request.setLoginToken(getUsuario().getLoginToken());
            result = request.ejecutar();
            // An API error hides the button.
            if (result.getError()) {
                mostrarBotonVotar = false;
            } else {
                // The button shows only when the API returns none of the requested ids. For
                // example, asking for ["15"] and getting ["15"] back hides it, while getting []
                // back shows it.
                mostrarBotonVotar = result.getRecIds().isEmpty();
            }
        } else {
            // With no user the button stays visible, while the returned result reports an error.
            mostrarBotonVotar = true;
            result.setError(true);
        }
        return result;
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

    public String getUsuarioId() {
        return usuarioId;
    }

    public void setUsuarioId(String usuarioId) {
        this.usuarioId = usuarioId;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    /**
     * Overriding the base accessors means the inherited execute looks up the remembered user
     * through this field rather than the base class's own.
     */
    @Override
    public LocalHelper getLocalHelper() {
        return localHelper;
    }

    @Override
    public void setLocalHelper(LocalHelper localHelper) {
        this.localHelper = localHelper;
    }

    public Boolean getMostrarBotonVotar() {
        return mostrarBotonVotar;
    }

    public void setMostrarBotonVotar(Boolean mostrarBotonVotar) {
        this.mostrarBotonVotar = mostrarBotonVotar;
    }
}
