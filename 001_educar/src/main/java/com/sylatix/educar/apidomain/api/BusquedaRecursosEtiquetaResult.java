/*
 * Parses the recursos array of a tag-resources reply into Recurso objects. It can also reorder a
 * resource list to follow the ids kept in lista.
 */
package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.converters.JSONConverter;
import com.sylatix.educar.apidomain.domain.Etiqueta;
import com.sylatix.educar.apidomain.domain.Recurso;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BusquedaRecursosEtiquetaResult extends AbstractGeneralResult {
	private String baseUrl;
	/**
	 * Ids that set the order for ordenarRecursos; parsear never fills this field.
	 */
	private List<Long> lista;
	private List<Recurso> recurso;
	private List<Etiqueta> etiquetaList;
	private static Logger log = LoggerFactory
			.getLogger(BusquedaRecursosEtiquetaResult.class);

	/**
	 * Any conversion failure leaves recurso unset and marks the result as an error with a fixed
	 * message.
	 */
	@Override
	public void parsear() {
		try {
			List<Recurso> lista = JSONConverter.getInstance().convert(
					getJsonResult().getJSONArray("recursos"), Recurso.class);
			this.setRecurso(lista);
			log.info("Las recursos de la etiqueta se convirtieron con exito");

		} catch (Exception e) {
			log.error("No se pudo hacer la conversion");
			setError(true);
			setMessage("No se pudo hacer la conversion de los recursos de la etiqueta");

		}

	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public void setRecurso(List<Recurso> recurso) {
		this.recurso = recurso;
	}

	public List<Recurso> getRecurso() {
		return recurso;
	}
	
	public void setLista(List<Long> lista) {
		this.lista = lista;
	}

	public List<Long> getLista() {
		return lista;
	}
	
	/**
	 * For each id in getLista, in order, appends every resource whose id matches by string form.
	 * Resources whose id is not in lista are dropped. Example: lista [7, 3] with resources 3, 7, 9
	 * gives [7, 3]. lista must be set before calling, and each resource id must be non-null.
	 */
	public List<Recurso> ordenarRecursos(List<Recurso> lista){
		
		//Devuelve los recursos en el orden de los ids de getLista()
		List<Recurso> listaOrdenada = new ArrayList<Recurso>();
		
		for(Long id : this.getLista()){
			for(Recurso recurso : lista){
				Long valor = recurso.getId();
				if(valor.toString().equals(id.toString())){
					listaOrdenada.add(recurso);
				}
				
			}
		}
		return listaOrdenada;
	}

	public List<Etiqueta> getEtiquetaList() {
		return etiquetaList;
	}

	public void setEtiquetaList(List<Etiqueta> etiquetaList) {
		this.etiquetaList = etiquetaList;
	}


}
