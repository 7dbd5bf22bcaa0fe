/*
 * parsear only logs a success line; it reads nothing from the JSON and sets no fields.
 */
package com.sylatix.educar.apidomain.api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogoutResult extends AbstractGeneralResult {

    private static Logger log = LoggerFactory.getLogger(LoginResult.class);

    public LogoutResult() {
    }

    @Override
    public void parsear() {
        log.info("Se desconectó el usuario con exito");
    }

}
