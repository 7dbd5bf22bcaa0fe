/*
 * Starts the batch import by running the injected ImportarBatchCommand. setCmd must be called
 * before init, otherwise init fails with a NullPointerException.
 */
package com.sylatix.educar.desktop.importador.inicio;

import com.sylatix.educar.desktop.importador.application.ImportarBatchCommand;

public class ImportarInicio {

	private ImportarBatchCommand cmd;

	public void init() {
		cmd.execute();
	}


	public ImportarBatchCommand getCmd() {
		return cmd;
	}


	public void setCmd(ImportarBatchCommand cmd) {
		this.cmd = cmd;
	}
}
