/*
 * Searches resources whose title contains a word, restricted by a comma-separated list of selected
 * ids that is parsed into Longs and passed to the repository.
 */
package com.sylatix.educar.desktop.busquedalocal.application;

import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.desktop.busquedalocal.domain.BusquedaRecursoRepository;
import com.sylatix.katari.core.application.Command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ListarRecursosCommand implements Command<List<Recurso>> {

	private BusquedaRecursoRepository recursoRepository;
	
	private String palabra = "";
	
	private String seleccionados;

	@Override
	public List<Recurso> execute() {
		
		
		// Cuts the word to its first 45 characters and writes it back to the field. palabra must
		// not be null.
		if(getPalabra().length()> 45) setPalabra(getPalabra().substring(0, 45));
		
		List<Long> seleccionadosId = new ArrayList<Long>();
		List<String> listaSeleccionados = new ArrayList<String>();
		
		
		// A null or empty string leaves the id list empty. "3,7" becomes [3, 7], while a space or
		// any non-numeric part throws NumberFormatException.
		if(seleccionados != null && !seleccionados.isEmpty()){
			//Parsear los enteros
			listaSeleccionados = new ArrayList<String>(Arrays.asList(seleccionados.split(",")));
			
			for(String string: listaSeleccionados){
				seleccionadosId.add(Long.valueOf(string));
			}
		}
		
		return recursoRepository.buscarRecursoPorUnaPalabraEnElTitulo(getPalabra(),seleccionadosId);
	}
	
	public BusquedaRecursoRepository getRecursoRepository() {
		return recursoRepository;
	}


	public void setRecursoRepository(BusquedaRecursoRepository recursoRepository) {
		this.recursoRepository = recursoRepository;
	}
	
	public String getPalabra() {
		return palabra;
	}


	public void setPalabra(String palabra) {
		this.palabra = palabra;
	}

	public String getSeleccionados() {
		return seleccionados;
	}

	public void setSeleccionados(String seleccionados) {
		this.seleccionados = seleccionados;
	}

}
