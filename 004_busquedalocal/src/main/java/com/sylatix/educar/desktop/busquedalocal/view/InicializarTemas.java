/*
 * Holds a TemaRepository injected through its setter; when init is called it calls getAreas on it
 * once and ignores the returned value.
 */
package com.sylatix.educar.desktop.busquedalocal.view;

import com.sylatix.educar.desktop.busquedalocal.domain.TemaRepository;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InicializarTemas {
  private static Logger log = LoggerFactory.getLogger(InicializarTemas.class);

  TemaRepository temaRepository;

  public TemaRepository getTemaRepository() {
    return temaRepository;
  }

  public void setTemaRepository(TemaRepository temaRepository) {
    this.temaRepository = temaRepository;
  }

  public void init(){
    // temaRepository must be set before init runs, otherwise this line throws a
    // NullPointerException.
    temaRepository.getAreas();
  }

  /**
   * @return the log
   */
  public static Logger getLog() {
    return log;
  }

  /**
   * @param log the log to set
   */
  public static void setLog(Logger log) {
    InicializarTemas.log = log;
  }
}
