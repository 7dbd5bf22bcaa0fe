/*
 * Copies an input stream into an output file on a worker thread, 1024 bytes at a time, and reports
 * the outcome to its DescargaRecurso. Another thread stops the copy by calling
 * cancelarTransferencia, which sets a volatile flag that the loop checks before each write. When
 * the loop ends, the download is told that the transfer was either cancelled or finished. An
 * interrupted channel is reported as a cancellation and any other I/O error as a failure, and both
 * streams are closed quietly at the end.
 */
package com.sylatix.educar.desktop.importador.descargas;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.ClosedByInterruptException;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TransferirArchivoRunnable implements Runnable {

	/**
	 * Progress in kilobytes, read from the destination file's length on disk rather than counted
	 * here. Integer division truncates, so 1500 bytes gives 1.
	 */
	private Long totalLeidos = 0L;
	private BufferedInputStream bis;
	private FileOutputStream fos;
	private InputStream flujoEntrada;
	private DescargaRecurso descargaRecurso;
	/**
	 * Volatile so that a write from cancelarTransferencia on another thread is seen by the copy
	 * loop.
	 */
	private volatile Boolean transferenciaCancelada = false;
	private static Logger log = LoggerFactory.getLogger(TransferirArchivoRunnable.class);

	/**
	 * Only the buffered wrapper of the input is kept; flujoEntrada is not set by this constructor.
	 */
	public TransferirArchivoRunnable(InputStream flujoEntrada, FileOutputStream flujoSalida, DescargaRecurso descargaRecurso) {
		setBis(new BufferedInputStream(flujoEntrada));
		setFos(flujoSalida);
		setDescargaRecurso(descargaRecurso);
	}

	public void run() {
		log.trace("El thread comienza la transferencia");
		try {
			int leidos = 0;
			byte[] buffer = new byte[1024];
			leidos = bis.read(buffer);
			// Ends at end of stream (-1) or once cancelled. A cancel that arrives during a
			// blocking read takes effect only after that read returns.
			while ((leidos != -1) && !(transferenciaCancelada)) {
				fos.write(buffer, 0, leidos);
				leidos = bis.read(buffer);
				totalLeidos = descargaRecurso.getArchivoDestino().length() / 1024;
			}
			log.trace("Salio del bucle de transferencia");
			// The download is notified before the streams are closed.
			if (transferenciaCancelada) {
				log.trace("Se cancelo la transferencia");
				descargaRecurso.transferenciaCancelada();
			} else {
				descargaRecurso.transferenciaFinalizada();
			}
			fos.close();
			bis.close();
			log.trace("El thread cierro los flujo");
		} catch (ClosedByInterruptException e) {
			descargaRecurso.cancelarDescarga();
			log.error("Se produjo un error durante la transferencia: " + e.getMessage());
		} catch (IOException e) {
			descargaRecurso.falloDescarga(e.getMessage());
			log.error("Se produjo un error durante la transferencia: " + e.getMessage());
		} finally {
			IOUtils.closeQuietly(fos);
			IOUtils.closeQuietly(bis);
		}
	}

	/**
	 * Only sets the flag; the running copy sees it at its next loop check. The return value is the
	 * flag just set.
	 */
	public boolean cancelarTransferencia() {
		setTransferenciaCancelada(true);
		log.trace("Se cambio el valor de descargaCancelada con true");
		return getTransferenciaCancelada();
	}

	public BufferedInputStream getBis() {
		return bis;
	}

	public void setBis(BufferedInputStream bis) {
		this.bis = bis;
	}

	public FileOutputStream getFos() {
		return fos;
	}

	public void setFos(FileOutputStream fos) {
		this.fos = fos;
	}

	public InputStream getFlujoEntrada() {
		return flujoEntrada;
	}

	public void setFlujoEntrada(InputStream flujoEntrada) {
		this.flujoEntrada = flujoEntrada;
	}

	public DescargaRecurso getDescargaRecurso() {
		return descargaRecurso;
	}

	public void setDescargaRecurso(DescargaRecurso descargaRecurso) {
		this.descargaRecurso = descargaRecurso;
	}

	public Boolean getTransferenciaCancelada() {
		return transferenciaCancelada;
	}

	public void setTransferenciaCancelada(Boolean transferenciaCancelada) {
		this.transferenciaCancelada = transferenciaCancelada;
	}

	public Long getTotalLeidos() {
		return totalLeidos;
	}

	public void setTotalLeidos(Long totalLeidos) {
		this.totalLeidos = totalLeidos;
	}

}
