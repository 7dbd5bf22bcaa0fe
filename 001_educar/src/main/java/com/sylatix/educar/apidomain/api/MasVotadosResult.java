package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.converters.JSONConverter;
import com.sylatix.educar.apidomain.domain.Recurso;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @Class que representa el la clase modelo para los videos mas votados del sitio.
 *
 */
public class MasVotadosResult extends AbstractGeneralResult{

	/**
	 * Not read in this class; parsing and ordering use only lista and recurso.
	 */
	private String baseUrl;
	private List<Recurso> recurso;
	private List<Long> lista;

	private static Logger log = LoggerFactory.getLogger(MasVotadosResult.class);
	
	
	/**
	 * Any failure, including a lista that was never set, is caught here and leaves the error flag
	 * and message set, with recurso left unset.
	 */
	@Override
	public void parsear() {
		
		
		try{
			List<Recurso> lista = JSONConverter.getInstance().convert(this.getJsonResult().getJSONArray("recursos"), Recurso.class);
			this.setRecurso(ordenarRecursos(lista));
			
		}catch (Exception e) {
			log.error( "Hubo un error en el parseo JSON: "+e.getMessage());
			this.setError(true);
			this.setMessage(e.getMessage());
			
		}
	}
	
	/**
	 * Metodo que setea el recurso 
	 * @param recurso
	 */
	public void setRecurso(List<Recurso> recurso) {
		this.recurso = recurso;
	}

	/**
	 * Metodo que retorna el recurso seteado
	 * @return
	 */
	public List<Recurso> getRecurso() {
		return recurso;
	}

	/**
	 * Setea el baseURL
	 * @param baseUrl
	 */
	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	/**
	 * Retorna el baseURL
	 * @return
	 */
	public String getBaseUrl() {
		return baseUrl;
	}

	/**
	 * Seteador
	 * @param lista
	 */
	public void setLista(List<Long> lista) {
		this.lista = lista;
	}

	/**
	 * getter
	 * @return
	 */
	public List<Long> getLista() {
		return lista;
	}
	
	/**
	 * Reordenar la lista de recursos
	 * @param lista
	 * @return
	 */
	public List<Recurso> ordenarRecursos(List<Recurso> lista) {

		Recurso recurso;
		Long valor;

		List<Recurso> listaOrdenada = new ArrayList<Recurso>();
		
		for (Long id : this.getLista())
		{
			for(int i=0; i<lista.size();i++)
			{
				recurso = lista.get(i);
				valor = recurso.getId();
				// Compares by text so that two distinct Long objects with the same value still
				// match.
				if (valor.toString().equals(id.toString())){
					listaOrdenada.add(recurso);
				}
			}
			
		}
		return listaOrdenada;
	}
	
	
}
