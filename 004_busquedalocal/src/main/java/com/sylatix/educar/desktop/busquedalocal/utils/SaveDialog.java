/*
 * Shows a Swing save dialog for copying an existing file to a place the user picks. The
 * constructor switches to the system look and feel. showSaveDialog opens a chooser in the user's
 * home folder with the suggested name and asks before overwriting. It then copies the file and
 * records the chosen folder for getDirectorio.
 */
package com.sylatix.educar.desktop.busquedalocal.utils;

import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.FileCopyUtils;

public class SaveDialog {

	private Boolean exito = false;
	
	private File directorio;
	
	private static Logger LOG = LoggerFactory.getLogger(SaveDialog.class);
	
	private Boolean copiar = false;
	
	private File source;
	private File dest;
	
	public SaveDialog() {
		
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
			LOG.debug("Error en la inicializacion del theme de swing: "+e.getMessage());
		}
	}
	
	public Boolean showSaveDialog(String sourceFilePath, String sourceFilename) throws IOException{
		
		final String directorioUsuario = System.getProperty("user.home");
		
		final JFileChooser fc = new JFileChooser(directorioUsuario);

		fc.setSelectedFile(new File(sourceFilename));
		
		fc.setDialogTitle("Exportar");
		
		// An undecorated, always-on-top frame serves as the dialog's parent so the chooser appears
		// in front; it is disposed right after the dialog closes.
		JFrame newFrame = new JFrame();

		newFrame.setUndecorated(true);
		newFrame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		newFrame.setLocationRelativeTo(null);
		newFrame.pack();
		newFrame.setVisible(true);
		newFrame.toFront();
		newFrame.requestFocus();
		newFrame.setAlwaysOnTop(true);
		
		int rc = fc.showSaveDialog(newFrame);
		newFrame.hide();
        newFrame.dispose();
        
		if (rc == JFileChooser.APPROVE_OPTION) {
			
			copiar = true;

			source = new File(sourceFilePath);		
			dest = fc.getSelectedFile();		
			directorio = fc.getCurrentDirectory();

			// Cancelling the overwrite prompt sets copiar to false, so nothing is copied.
			if (dest.exists()) {
				int response = JOptionPane.showConfirmDialog(null,"¿Desea reemplazar el archivo?", "Confirmar", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
				copiar = (response == JOptionPane.OK_OPTION) ? true : false;
			}
		} 
		else 
		{
			LOG.debug("Se presiono el boton del cancelar");
		}
		
		if (copiar) {
			// FileCopyUtils returns the number of bytes copied, so an empty source file reports
			// false even when the copy worked.
			int copio = FileCopyUtils.copy(source, dest);
			exito = (copio != 0) ? true : false;
		}
		
		return exito;
	}
	
	public File getDirectorio() {
		return directorio;
	}

	public void setDirectorio(File directorio) {
		this.directorio = directorio;
	}	
}
