/*
 * Starts the injected RefreshThread on a new thread at a chosen run depth, which defaults to
 * CHECK_PARSE_XML unless setRunDepth is called first.
 */
package com.sylatix.educar.desktop.importador.application;

import com.sylatix.educar.desktop.importador.support.RefreshThread;
import com.sylatix.katari.core.application.Command;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * Este comando se encarga de ejecutar el thread de refresco.
 */
public class RefreshCommand implements Command<Void> {

    private RefreshThread refreshThread;

    private int runDepth = RefreshThread.CHECK_PARSE_XML;

    private static Logger log = LoggerFactory.getLogger(RefreshCommand.class);

    @Override
    public Void execute() {

	// The depth is set on the runnable before start so the new thread sees it; execute then
	// returns without waiting for the refresh to end.
	refreshThread.setRunDepth(this.getRunDepth());
	new Thread(refreshThread).start();
	return null;
    }

    public void setRefreshThread(RefreshThread refreshThread) {
	this.refreshThread = refreshThread;
    }

    public int getRunDepth() {
	return runDepth;
    }

    public void setRunDepth(int runDepth) {
	this.runDepth = runDepth;
    }

}
