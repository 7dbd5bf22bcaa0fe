package com.sylatix.educar.desktop.busquedalocal.application;

import com.sylatix.educar.desktop.busquedalocal.domain.Clase;
import com.sylatix.educar.desktop.busquedalocal.domain.MiClaseRepository;
import com.sylatix.educar.desktop.busquedalocal.utils.MiClaseExporter;
import com.sylatix.educar.desktop.busquedalocal.utils.SaveDialog;
import com.sylatix.katari.core.application.Command;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Packs a class into a zip, lets the user save it as "clase.zip", and clears the exporter's
 * working directory afterwards.
 */
public class ExportarMiClaseCommand 
			extends GenericLocalCommand
			implements Command<Boolean> {
	
	private Long miClaseId;
	private MiClaseRepository miClaseRepository;
	private MiClaseExporter miClaseExporter;
	private String mensajeRespuesta;
	Logger log = LoggerFactory.getLogger(ExportarMiClaseCommand.class);
	Boolean exito = true;

	public Boolean execute() {
		// miClaseRepository and miClaseExporter must be set before execute, since the class is
		// loaded and exported with them.
		Clase miClase = miClaseRepository.recuperarClase(miClaseId);
		// se empaqueta la clase a exportar y se obtiene la ruta del empaquetado
		String miClaseExportada = miClaseExporter.exportarClase(miClase);
		// si mi clase exportada esta vacio quiere decir que se produjo un error al exportar esa clase
		if(miClaseExportada.equals("")) {
			this.mensajeRespuesta = "Se produjo un error al exportar la clase";
			return false;
		}
		else {
			// Se debera abrir un File Chooser para poder grabar el archivo en la ruta seleccionada
			SaveDialog fc = new SaveDialog();
			try {
				// exito takes the dialog's result, so it can be false with no exception.
				this.exito = fc.showSaveDialog(miClaseExportada, "clase.zip");
			}
			catch(IOException e) {
				log.error("Se produjo un error al grabar la clase exportar en la ruta seleccionada" + " - " + e.getMessage());
				this.mensajeRespuesta = "Se produjo un error al grabar la clase exportar en la ruta seleccionada";
				//limpio el directorio en el que se armo el zip exportado al no haber conseguido grabarlo a la ruta destino
				miClaseExporter.limpiarDirectorio();
				return false;
			}
		}
		// habiendo copiado el contenido de mi clase exportada a la ruta destino, limpio el directorio
		miClaseExporter.limpiarDirectorio();
		
		return this.exito;
	}

	public Long getMiClaseId() {
		return miClaseId;
	}

	public void setMiClaseId(Long miClaseId) {
		this.miClaseId = miClaseId;
	}

	public MiClaseRepository getMiClaseRepository() {
		return miClaseRepository;
	}

	public void setMiClaseRepository(MiClaseRepository miClaseRepository) {
		this.miClaseRepository = miClaseRepository;
	}

	public MiClaseExporter getMiClaseExporter() {
		return miClaseExporter;
	}

	public void setMiClaseExporter(MiClaseExporter miClaseExporter) {
		this.miClaseExporter = miClaseExporter;
	}

	public String getMensajeRespuesta() {
		return mensajeRespuesta;
	}

	public void setMensajeRespuesta(String mensajeRespuesta) {
		this.mensajeRespuesta = mensajeRespuesta;
	}
	
}
