/*
 * Contract for one resource type: create() builds a blank content object, and populate() builds
 * one from a JSON object and a resource id.
 */
package com.sylatix.educar.desktop.online.domain;

import com.sylatix.educar.apidomain.domain.ContenidoFuncional;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Interfaz para creaciones funcionales de contenido
 * 
 */
public interface ICreacionContenidoFuncional {

	public ContenidoFuncional create();

	public ContenidoFuncional populate(JSONObject jsonObject, Long recId)
					throws JSONException;

}
