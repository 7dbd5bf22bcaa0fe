/*
 * Opens a local HTML unit or a web page in the default browser through java.awt.Desktop. execute
 * joins getFilePath, inherited from GenericLocalCommand, with indexFile, then browses that file,
 * or indexFile itself when it holds an http or https address. Unsupported desktops and failures
 * are only logged, and every path returns null.
 */
package com.sylatix.educar.desktop.busquedalocal.application;

import com.sylatix.katari.core.application.Command;

import java.awt.Desktop;
import java.io.File;
import java.net.URI;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class  VisualizarUnidadHtmlFullCommand extends GenericLocalCommand
  implements Command<Void>{
  
  private String indexFile;

  private static Logger log = LoggerFactory.getLogger(
    VisualizarUnidadHtmlFullCommand.class);

  
  public String getIndexFile() {
    return indexFile;
  }

  public void setIndexFile(String indexFile) {
    this.indexFile = indexFile;
  }

  
  @Override
  public Void execute() {
      
    
    String path = getFilePath()+"/"+getIndexFile();
    // Backslashes become forward slashes, so "a\b/index.html" turns into "a/b/index.html".
    path = path.replaceAll("\\\\","/");
          
    if (!Desktop.isDesktopSupported()) {
      log.error("Desktop is not supported (fatal)");
      return null;
    }
          
    Desktop desktop = Desktop.getDesktop();
     
    if (!desktop.isSupported(Desktop.Action.BROWSE)) {
      log.error("Desktop doesn't support the browse action (fatal)");
      return null;
    }
          
    try {
      URI uri = null;
      
      boolean pagina = getIndexFile().contains("http://") || getIndexFile().contains("https://");
      if(pagina){
        uri=new URI(getIndexFile());
      }else{
        File file = new File(path);
        uri = file.toURI();
      }
      desktop.browse(uri);
      
    } catch (Exception e) {
      log.error(e.getMessage());
    }
    return null;
  }


  
}
