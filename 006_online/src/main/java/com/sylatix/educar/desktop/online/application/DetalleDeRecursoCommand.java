/*
 * Fetches the full detail of a resource from the online API by its numeric id. When the call
 * succeeds, LocalHelper updates the returned resource with the local offline data before the
 * result is handed back. The id is sent as text, so an unset id goes out as the string "null".
 */
package com.sylatix.educar.desktop.online.application;

import com.sylatix.educar.apidomain.api.RecursoFullRequest;
import com.sylatix.educar.apidomain.api.RecursoFullResult;
import com.sylatix.educar.desktop.online.domain.RequestRepository;
import com.sylatix.educar.desktop.online.support.LocalHelper;
import com.sylatix.katari.core.application.Command;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Busca un recurso de educar online y, si no hubo error, lo actualiza
 * con los datos del recurso offline.
 */
public class DetalleDeRecursoCommand implements Command<RecursoFullResult> {

    private RequestRepository requestRepository;

    /**
     * Helper de cosas varias.
     */
    private LocalHelper localHelper;

    private Long id;

    private static Logger log =
            LoggerFactory.getLogger(DetalleDeRecursoCommand.class);

    @Override
    public RecursoFullResult execute() {
        RecursoFullRequest recursoFullRequest =
            getRequestRepository().getRecursoFullRequest();
        recursoFullRequest.setId(String.valueOf(getId()));
        RecursoFullResult recursoFullResult =
                recursoFullRequest.ejecutar();
        // On error the resource is left untouched and the result is returned as is, so callers
        // must check hasError before using getRecurso.
        if (!recursoFullResult.hasError()) {
            getLocalHelper().actualizarRecursoOnlineConOffline(
                    recursoFullResult.getRecurso());
        }
        return recursoFullResult;
    }

    public RequestRepository getRequestRepository() {
        return requestRepository;
    }

    public void setRequestRepository(RequestRepository requestRepository) {
        this.requestRepository = requestRepository;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public LocalHelper getLocalHelper() {
        return localHelper;
    }

    public void setLocalHelper(LocalHelper localHelper) {
        this.localHelper = localHelper;
    }
}
