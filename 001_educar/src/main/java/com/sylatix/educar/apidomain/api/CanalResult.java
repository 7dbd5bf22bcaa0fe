/*
 * Turns the temas array of a reply into a channel list that keeps only themes whose parent has no
 * id.
 */
package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.converters.JSONConverter;
import com.sylatix.educar.apidomain.domain.Tema;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CanalResult extends AbstractGeneralResult {
	
	private static Logger log = LoggerFactory.getLogger(CanalResult.class);
	private List<Tema> listaCanales;
	
	public List<Tema> getListaCanales() {
		return listaCanales;
	}

	public void setListaCanales(List<Tema> listaCanales) {
		this.listaCanales = listaCanales;
	}

	@Override
	public void parsear() {
			try {
				 setListaCanales(completarCanales(JSONConverter.getInstance().convert(getJsonResult().getJSONArray("temas"), Tema.class)));
			} catch (Exception e) {
				log.error("Problemas al parsear el Json");
				setError(true);
				setMessage(e.getMessage());
			}
	}
	
	/**
	 * Keeps the themes whose parent id is null and marks each as level 1. For example, A with no
	 * parent id and B with parent A give [A]. A null getPadre throws, and parsear catches that as
	 * an error.
	 */
	private List<Tema> completarCanales(List<Tema> temas) {
		List<Tema> canales = new ArrayList<Tema>();
		for(Tema tema : temas){
			if(tema.getPadre().getId() == null){  
				tema.setNivel(1);
				canales.add(tema);
			}
		}
		return canales;
	}

}
