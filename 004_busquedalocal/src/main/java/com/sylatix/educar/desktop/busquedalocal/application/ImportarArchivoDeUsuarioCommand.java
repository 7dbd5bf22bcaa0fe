/*
 * Imports files uploaded as commons-fileupload FileItems. execute walks the list once: form fields
 * set the title, the description and a list of numeric ids. Each file item is written into a fresh
 * rutaArchivos/archivos/<uuid>/ directory while the shared archivo field is filled in. When a file
 * of the same name is already recorded, a Swing confirm dialog decides whether it is replaced.
 * After the loop, if exito is still true, the title, description and current date go onto archivo
 * and it is inserted once through MisArchivosRepository. setFileItemsList,
 * setMisArchivosRepository and setRutaArchivos must be called before execute.
 */
package com.sylatix.educar.desktop.busquedalocal.application;

import com.sylatix.educar.commons.utils.StringRemoveEditor;
import com.sylatix.educar.desktop.busquedalocal.domain.Archivo;
import com.sylatix.educar.desktop.busquedalocal.domain.MisArchivosRepository;
import com.sylatix.educar.desktop.busquedalocal.utils.ArchivoTypeResolver;
import com.sylatix.katari.core.application.Command;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.swing.JOptionPane;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.io.FilenameUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ImportarArchivoDeUsuarioCommand implements Command<Boolean> {

	private Archivo archivo;
	private String descripcion;
	private String titulo;
	private String rutaArchivos;
	private List fileItemsList;
	private String mensajeRespuesta;
	private Boolean exito = true;
	/**
	 * Set only in the existing-file branch; a new file leaves the value from earlier items.
	 */
	private Boolean copiar = true;
	private Iterator iterator;
	/**
	 * Every form field other than title and description lands here as a Long.
	 */
	private ArrayList<Long> camposCheckbox = new ArrayList<Long>();
	private MisArchivosRepository misArchivosRepository;

	public Boolean execute() {
		Logger log = LoggerFactory
				.getLogger(ImportarArchivoDeUsuarioCommand.class);
		this.iterator = this.fileItemsList.iterator();
		StringRemoveEditor stringRemoveEditor = new StringRemoveEditor(true,
				false, "<;>;\"");
		while (this.iterator.hasNext()) {
			// The raw list must hold only FileItem objects; anything else fails this cast.
			FileItem fileItem = (FileItem) iterator.next();
			if (fileItem.isFormField()) {

				String campo = fileItem.getFieldName();
				String valor = fileItem.getString();
				if (campo.equals("tituloArchivo")) {
					stringRemoveEditor.setAsText(valor);
					// An input left empty after the editor strips characters gets the placeholder
					// title.
					if (!stringRemoveEditor.getAsText().equals("")) {
						this.titulo = stringRemoveEditor.getAsText();
					} else {
						this.titulo = "Sin t&iacute;tulo";
					}
				} else if (campo.equals("descripcionArchivo")) {
					stringRemoveEditor.setAsText(valor);
					this.descripcion = stringRemoveEditor.getAsText();
				} else {
					// Long.valueOf runs outside the try, so a non-numeric value throws
					// NumberFormatException out of execute.
					this.camposCheckbox.add(Long.valueOf(valor));
				}

			} else {
				try {
					// Drops any client-side directory with either separator, e.g. "C:\docs\a.pdf"
					// gives "a.pdf".
					String nombreArchivo = FilenameUtils.getName(fileItem.getName());
					archivo = this.misArchivosRepository
							.buscarArchivoPorNombre(nombreArchivo);
					// si el archivo ya existe se pide al usuario que
					// confirme que desea reemplazarlo
					if (archivo != null) {
						String confirmarMessage = "\u00bfDesea reemplazar el archivo?";
						int response = JOptionPane
								.showConfirmDialog(null, confirmarMessage, "Confirmar",
										JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
						// OK means replace; Cancel or closing the dialog skips writing and, in the
						// else below, makes the command fail.
						this.copiar = (response == JOptionPane.OK_OPTION);
					} else {
						archivo = new Archivo();
					}
					if (this.copiar) {
						FilenameUtils.getExtension(nombreArchivo);
						UUID uuid = UUID.randomUUID();
						String direccion = rutaArchivos + "/archivos/"
								+ uuid.toString() + "/";
						// The regex matches one backslash, so Windows separators become '/', e.g.
						// "C:\data/archivos/x/" becomes "C:/data/archivos/x/".
						direccion = direccion.replaceAll("\\\\", "/");
						// mkdirs returns false when the directory could not be made; the item is
						// then skipped without changing exito.
						Boolean directorioCreado = new File(direccion).mkdirs();
						if (directorioCreado) {
							// The stored path is relative to rutaArchivos, e.g.
							// "archivos/<uuid>/a.pdf".
							String rutaArchivo = "archivos/" + uuid.toString()
									+ "/" + nombreArchivo;
							File file = new File(direccion + nombreArchivo);
							this.archivo.setNombre(nombreArchivo);
							this.archivo.setPeso(fileItem.getSize());
							this.archivo.setDireccion(rutaArchivo);
							this.archivo
									.setTipo(ArchivoTypeResolver
											.getArchivoType(fileItem));
							log.info("se grabara el archivo: " + file.getName());
							fileItem.write(file);
							log.info("se grabo el archivo: " + file.getName());
						}

					} else {
						exito = false;
					}

				} catch (Exception e) {
					log.info("Error al grabar el archivo");
					this.setExito(false);
				}
			}
		}
		// With several file items, only the last archivo reaches the repository.
		if (this.exito) {
			this.archivo.setTitulo(titulo);
			this.archivo.setDescripcion(descripcion);
			this.archivo.setFecha(new Date());
			this.misArchivosRepository.insertarArchivoDeUsuario(this.archivo);
		}
		return exito;
	}

	public String getRutaArchivos() {
		return rutaArchivos;
	}

	public void setRutaArchivos(String rutaArchivos) {
		this.rutaArchivos = rutaArchivos;
	}

	public List getFileItemsList() {
		return fileItemsList;
	}

	public void setFileItemsList(List fileItemsList) {
		this.fileItemsList = fileItemsList;
	}

	public String getMensajeRespuesta() {
		return mensajeRespuesta;
	}

	public void setMensajeRespuesta(String mensajeRespuesta) {
		this.mensajeRespuesta = mensajeRespuesta;
	}

	public Boolean getExito() {
		return exito;
	}

	public void setExito(Boolean exito) {
		this.exito = exito;
	}

	public Iterator getIt() {
		return iterator;
	}

	public void setIt(Iterator it) {
		this.iterator = it;
	}

	public ArrayList<Long> getCamposCheckbox() {
		return camposCheckbox;
	}

	public void setCamposCheckbox(ArrayList<Long> camposCheckbox) {
		this.camposCheckbox = camposCheckbox;
	}

	public MisArchivosRepository getMisArchivosRepository() {
		return misArchivosRepository;
	}

	public void setMisArchivosRepository(
			MisArchivosRepository misArchivosRepository) {
		this.misArchivosRepository = misArchivosRepository;
	}

	public Archivo getArchivo() {
		return archivo;
	}

	public void setArchivo(Archivo archivo) {
		this.archivo = archivo;
	}
}
