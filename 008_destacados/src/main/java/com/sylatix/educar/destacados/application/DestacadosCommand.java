/*
 * Runs the featured-resources query as a command: execute asks the injected
 * AbstractRequestRepository for its DestacadosRequest and returns whatever that request's ejecutar
 * produces. The repository must be set, through the setter or the public field, before execute
 * runs, or execute throws a NullPointerException.
 */
package com.sylatix.educar.destacados.application;

import com.sylatix.educar.apidomain.api.AbstractRequestRepository;
import com.sylatix.educar.apidomain.api.DestacadosRequest;
import com.sylatix.educar.apidomain.api.DestacadosResult;
import com.sylatix.katari.core.application.Command;

public class  DestacadosCommand implements Command<DestacadosResult> {
   
    public AbstractRequestRepository requestRepository;
    
    @Override
    public DestacadosResult execute() {
        DestacadosRequest request = this.getRequestRepository().getDestacadosRequest();
        return request.ejecutar();
    }

    public AbstractRequestRepository getRequestRepository() 
    {
        return requestRepository;
    }

    public void setRequestRepository(AbstractRequestRepository requestRepository) 
    {
        this.requestRepository = requestRepository;
    }
}
