/*
 * Builds counts per theme from a response whose temas_canal array lists themes. Each theme has an
 * id, a desc and a nested tipos_emision array whose entries hold id, desc and cantidad. The public
 * method walks the outer array and hands each theme, and then each tipos_emision entry, to private
 * helpers. Array order is kept at both levels.
 */
package com.sylatix.educar.apidomain.converters;

import com.sylatix.educar.apidomain.domain.Tema;
import com.sylatix.educar.apidomain.domain.TemasCanalCantidades;
import com.sylatix.educar.apidomain.domain.TipoEmision;
import com.sylatix.educar.apidomain.domain.TipoEmisionCantidades;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConversorTemasCanalCantidades {
		
	public ConversorTemasCanalCantidades() {
	}
	
	public List<TemasCanalCantidades> jsonObjectToListaDeTemasCanalCantidadesResult(JSONObject response) throws JSONException, ParseException, InstantiationException, IllegalAccessException {
		// A missing temas_canal key throws JSONException, and an element that is not an object
		// fails the cast with ClassCastException.
		JSONArray temasCanalResponse = response.getJSONArray("temas_canal");
		
		ArrayList<TemasCanalCantidades> temasCanal = new ArrayList<TemasCanalCantidades>();
				
		for(int i=0;i<temasCanalResponse.length();i++) {
			temasCanal.add(jsonObjectToTemasCanalCantidades((JSONObject)temasCanalResponse.get(i)));
		}
		return temasCanal;
	}
	
	private TemasCanalCantidades jsonObjectToTemasCanalCantidades(JSONObject jsonObject) throws JSONException, IllegalAccessException, InstantiationException, ParseException {
		TemasCanalCantidades temasCanalCantidades = new TemasCanalCantidades();
		Tema tema = new Tema();
		
		// Theme ids are read as long, while ConversorJSONRecurso reads its ids as int.
		tema.setId(jsonObject.getLong("id"));
		tema.setDescripcion(jsonObject.getString("desc"));
		
		temasCanalCantidades.setTema(tema);
		// The theme's own object is passed down, so each theme must contain its own tipos_emision
		// array.
		temasCanalCantidades.setTiposEmision(jsonObjectToListaDeTiposEmisionCantidades(jsonObject));
		
		return temasCanalCantidades;
	}
	
	private List<TipoEmisionCantidades> jsonObjectToListaDeTiposEmisionCantidades(JSONObject response) throws JSONException, ParseException, InstantiationException, IllegalAccessException {
		JSONArray tiposEmisionResponse = response.getJSONArray("tipos_emision");
		
		ArrayList<TipoEmisionCantidades> tiposEmisiones = new ArrayList<TipoEmisionCantidades>();
				
		for(int i=0;i<tiposEmisionResponse.length();i++) {
			tiposEmisiones.add(jsonObjectToTipoEmisionCantidades((JSONObject)tiposEmisionResponse.get(i)));
		}
		return tiposEmisiones;
	}
	
	private TipoEmisionCantidades jsonObjectToTipoEmisionCantidades(JSONObject jsonObject) throws JSONException {
		TipoEmisionCantidades tipoEmisionCantidades = new TipoEmisionCantidades();
		TipoEmision tipoEmision = new TipoEmision(jsonObject.getLong("id"), jsonObject.getString("desc"));
		
		tipoEmisionCantidades.setTipoEmision(tipoEmision);
		// cantidad is required and read as an int; a missing key throws JSONException.
		tipoEmisionCantidades.setCantidad(jsonObject.getInt("cantidad"));
		
		return tipoEmisionCantidades;
	}

}
