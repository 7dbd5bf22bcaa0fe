/*
 * Maps resource JSON into Recurso objects in three shapes. Lite records use a fixed set of keys.
 * Search results read only the keys the caller lists. A full record also fills all its catalogue
 * sets. Icon ids become URLs by putting the image URL given to the constructor in front of them.
 * The functional type id is looked up through ContenidoFuncionalFactory, and ContenidoDesconocido
 * is used when no match is found. Reading a missing key throws JSONException, so every key that is
 * read is required. The list methods walk their array in order and keep that order.
 */
package com.sylatix.educar.apidomain.converters;

import com.sylatix.educar.apidomain.domain.AlcanceGeografico;
import com.sylatix.educar.apidomain.domain.AlcanceTemporal;
import com.sylatix.educar.apidomain.domain.Audiencia;
import com.sylatix.educar.apidomain.domain.Autor;
import com.sylatix.educar.apidomain.domain.ContenidoDesconocido;
import com.sylatix.educar.apidomain.domain.ContenidoFuncionalFactory;
import com.sylatix.educar.apidomain.domain.Contribuyente;
import com.sylatix.educar.apidomain.domain.Editor;
import com.sylatix.educar.apidomain.domain.Etiqueta;
import com.sylatix.educar.apidomain.domain.Idioma;
import com.sylatix.educar.apidomain.domain.Modalidad;
import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.apidomain.domain.Tema;
import com.sylatix.educar.apidomain.domain.TipoEducativo;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConversorJSONRecurso {

	/**
	 * One factory serves every call on this converter. Callers treat a null from get as an unknown
	 * type and check for it before calling create or populate.
	 */
	private ContenidoFuncionalFactory contenidoFuncionalFactory = new ContenidoFuncionalFactory();
	
	/**
	 * This prefix goes in front of each small or medium icon id with no separator added: for
	 * prefix P and id 42 the icon becomes P42.
	 */
	private String urlImagenesOnline;

	/**
	 * Convertidor de recursos que retornan recursos lite, de tipo json
	 * @param urlImagenesOnline url de imagenes online para obtener los iconos de los recursos
	 */
	public ConversorJSONRecurso(String urlImagenesOnline) {
		this.urlImagenesOnline = urlImagenesOnline;
	}
	
	/**
	 * Convierte un JSONObject cuyo arreglo "result" contiene recursos lite
	 * en una lista de Recurso
	 */
	public List<Recurso> jsonObjectToListaDeRecursosLiteResult(JSONObject response) throws JSONException, ParseException, InstantiationException, IllegalAccessException {
		// The response must hold a result array. Each element is cast to JSONObject, so an element
		// that is not an object throws ClassCastException instead of being skipped.
		JSONArray recursosResponse = response.getJSONArray("result");
		
		ArrayList<Recurso> recursos = new ArrayList<Recurso>();
				
		for(int i=0;i<recursosResponse.length();i++) {
			recursos.add(jsonObjectToRecursoLite((JSONObject)recursosResponse.get(i)));
		}
		
		return recursos;
	}
	
	/**
	 * Convierte un JSONObject cuyo arreglo "recurso" contiene recursos lite
	 * en una lista de Recurso
	 */
	public List<Recurso> jsonObjectToListaDeRecursosLite(JSONObject response) throws JSONException, ParseException, InstantiationException, IllegalAccessException {
		// Same walk as the result variant, except the array is under the recurso key.
		JSONArray recursosResponse = response.getJSONArray("recurso");
		
		ArrayList<Recurso> recursos = new ArrayList<Recurso>();
				
		for(int i=0;i<recursosResponse.length();i++) {
			recursos.add(jsonObjectToRecursoLite((JSONObject)recursosResponse.get(i)));
		}
		
		return recursos;
	}

	/**
	 * Reads the fixed lite keys: id, title, description, date, small icon, tags and functional
	 * type. The content comes from create() with no JSON data passed in. The full conversion
	 * instead gives the type's data object to populate.
	 */
	public Recurso jsonObjectToRecursoLite(JSONObject recurso) throws JSONException, ParseException, InstantiationException, IllegalAccessException {
		// A new SimpleDateFormat is made on each call, so no formatter state is shared between
		// calls. A value such as 2012-03-05 14:30:00 parses; a value without the time part throws
		// ParseException.
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Recurso recursoResultado = new Recurso();
		recursoResultado.setId(new Long(recurso.getInt("rec_id")));
		recursoResultado.setTitulo(recurso.getString("rec_titulo"));
		recursoResultado.setDescripcion(recurso.getString("rec_descripcion"));
		
		Date fecha = dateFormat.parse(recurso.getString("rec_fecha"));
		recursoResultado.setFecha(fecha);
		String iconoChico = this.urlImagenesOnline + recurso.getString("rec_small_icon_image_id");
		recursoResultado.setIconoChico(iconoChico);
				
		// Parsea las etiquetas
		JSONArray etiquetas = recurso.getJSONArray("etiquetas");
		
		// The set is created before the loop, so an empty etiquetas array leaves an empty set
		// rather than null. Each tag needs both desc and id.
		recursoResultado.setEtiquetas(new HashSet<Etiqueta>());
		
		for(int i=0;i<etiquetas.length();i++) {
			Etiqueta etiqueta = new Etiqueta();
			
			etiqueta.setDescripcion(etiquetas.getJSONObject(i).getString("desc"));
			etiqueta.setId(new Long(etiquetas.getJSONObject(i).getInt("id")));
			
			recursoResultado.getEtiquetas().add(etiqueta);
		}
		
		Integer tipoFuncional = recurso.getInt("rec_tipo_funcional_id");
		
		// A known type id gets its factory's create() result. A type the factory does not know
		// gets a ContenidoDesconocido.
		if (contenidoFuncionalFactory.get(tipoFuncional) != null)
			recursoResultado.setContenido(contenidoFuncionalFactory.get(tipoFuncional).create());
		else
			recursoResultado.setContenido(new ContenidoDesconocido());
		
		return recursoResultado;
	}

	/**
	 * A null array gives an empty list. Each element is read with getLong, so an element that
	 * cannot be read as a number throws JSONException.
	 */
	public static ArrayList<Long> jsonArrayToLongArray(JSONArray jsonArray) throws JSONException {
		ArrayList<Long> javaArray = new ArrayList<Long>();
		
		if (jsonArray != null) { 
		   for (int i=0;i<jsonArray.length();i++){ 
			   javaArray.add(jsonArray.getLong(i));
		   }
		}
		return javaArray;
	}
	
	/**
	 * Unlike the lite path, parametrosRequeridos decides which keys are read from each element.
	 * The list must not be null, and rec_id is the only key read in every case.
	 */
	public List<Recurso> jsonObjectToListaDeBusquedaRecursos(JSONObject response,List<String> parametrosRequeridos) throws JSONException, ParseException, InstantiationException, IllegalAccessException{
		JSONArray recursosResponse = response.getJSONArray("result");
		
		ArrayList<Recurso> recursos = new ArrayList<Recurso>();
				
		for(int i=0;i<recursosResponse.length();i++) {
			recursos.add(jsonObjectToBusquedaRecurso((JSONObject)recursosResponse.get(i),parametrosRequeridos));
		}
		
		return recursos;
	}
	
	/**
	 * Each name found in parametrosRequeridos triggers one read. A field whose name is not listed
	 * keeps whatever a new Recurso holds. For example, with only rec_titulo listed, the result has
	 * only its id and title set.
	 */
	private Recurso jsonObjectToBusquedaRecurso(JSONObject recurso,List<String> parametrosRequeridos) throws JSONException, ParseException, InstantiationException, IllegalAccessException {
		Recurso recursoResultado = new Recurso();
		
		recursoResultado.setId(new Long(recurso.getInt("rec_id")));
		if (parametrosRequeridos.contains("rec_titulo")){
			recursoResultado.setTitulo(recurso.getString("rec_titulo"));
		}
		if (parametrosRequeridos.contains("rec_descripcion")){
			recursoResultado.setDescripcion(recurso.getString("rec_descripcion"));
		}
		if (parametrosRequeridos.contains("rec_small_icon_image_id")){
			String iconoChico = this.urlImagenesOnline + recurso.getString("rec_small_icon_image_id");
			recursoResultado.setIconoChico(iconoChico);
		}
		if (parametrosRequeridos.contains("rec_medium_icon_image_id")){
			String iconoMediano = this.urlImagenesOnline + recurso.getString("rec_medium_icon_image_id");
			recursoResultado.setIconoMediano(iconoMediano);
		}
		if (parametrosRequeridos.contains("etiquetas")){
			// Parsea las etiquetas
			JSONArray etiquetas = recurso.getJSONArray("etiquetas");
			
			recursoResultado.setEtiquetas(new HashSet<Etiqueta>());
			
			for(int i=0;i<etiquetas.length();i++) {
				Etiqueta etiqueta = new Etiqueta();
				
				etiqueta.setDescripcion(etiquetas.getJSONObject(i).getString("desc"));
				etiqueta.setId(new Long(etiquetas.getJSONObject(i).getInt("id")));
				
				recursoResultado.getEtiquetas().add(etiqueta);
			}
		}
		
		if (parametrosRequeridos.contains("rec_tipo_funcional_id")){
			Integer tipoFuncional = recurso.getInt("rec_tipo_funcional_id");
			
			if (contenidoFuncionalFactory.get(tipoFuncional) != null)
				recursoResultado.setContenido(contenidoFuncionalFactory.get(tipoFuncional).create());
			else
				recursoResultado.setContenido(new ContenidoDesconocido());
		}
		
		if (parametrosRequeridos.contains("rec_puntaje")){
			recursoResultado.setPuntaje(recurso.getInt("rec_puntaje"));
		}
		
		if (parametrosRequeridos.contains("rec_cant_votos")){
			recursoResultado.setCantidadVotos(recurso.getInt("rec_cant_votos"));
		}

		if (parametrosRequeridos.contains("rec_fecha")){
			// Search dates use day/month/year with no time, so 05/03/2012 parses as 5 March 2012.
			// A value in the lite layout, such as 2012-03-05 14:30:00, throws ParseException here.
			DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
			Date fecha = dateFormat.parse(recurso.getString("rec_fecha"));
			recursoResultado.setFecha(fecha);
		}
		if (parametrosRequeridos.contains("rec_cant_descarga_video")){
			recursoResultado.setCantidadDescargas(recurso.getInt("rec_cant_descarga_video"));
		}
		if (parametrosRequeridos.contains("rec_duracion")){		
			String duracion = recurso.getString("rec_duracion");
			// The literal text null, matched with case here, leaves duracion unset instead of
			// storing the word.
			if (!"null".equals(duracion)){
				recursoResultado.setDuracion(duracion);
			}
		}
				
		return recursoResultado;
	}
	
	/**
	 * Convierte un JSONObject que representa un recurso completo
	 * en un Recurso
	 */
	public Recurso convertirJsonToRecursoFull(JSONObject jsonRecursoFull) throws JSONException, ParseException, InstantiationException, IllegalAccessException {
		Recurso recursoResultado = new Recurso();
		
		// Every key read in this method is required. Each catalogue array (geographic and temporal
		// scope, themes, audiences, authors, contributors, tags, modalities, languages) gets a
		// fresh set, so an empty array gives an empty set.
		JSONArray alcancesGeograficos = jsonRecursoFull.getJSONArray("alcances_geograficos");
		
		recursoResultado.setAlcanceGeografico(new HashSet<AlcanceGeografico>());
		
		for(int i=0;i<alcancesGeograficos.length();i++) {
			AlcanceGeografico alcanceGeografico = new AlcanceGeografico();
			
			alcanceGeografico.setDescripcion(alcancesGeograficos.getJSONObject(i).getString("desc"));
			alcanceGeografico.setId(new Long(alcancesGeograficos.getJSONObject(i).getInt("id")));
			
			recursoResultado.getAlcanceGeografico().add(alcanceGeografico);
		}
		
		JSONArray alcancesTemporales = jsonRecursoFull.getJSONArray("alcances_temporales");
		
		recursoResultado.setAlcanceTemporal(new HashSet<AlcanceTemporal>());
		
		for(int i=0;i<alcancesTemporales.length();i++) {
			AlcanceTemporal alcanceTemporal = new AlcanceTemporal();
			
			alcanceTemporal.setDescripcion(alcancesTemporales.getJSONObject(i).getString("desc"));
			alcanceTemporal.setId(new Long(alcancesTemporales.getJSONObject(i).getInt("id")));
			
			recursoResultado.getAlcanceTemporal().add(alcanceTemporal);
		}

		JSONArray temas = jsonRecursoFull.getJSONArray("temas");
		
		recursoResultado.setTemas(new HashSet<Tema>());
		
		for(int i=0;i<temas.length();i++) {
			Tema tema = new Tema();
			
			tema.setDescripcion(temas.getJSONObject(i).getString("desc"));
			tema.setId(new Long(temas.getJSONObject(i).getInt("id")));
			
			recursoResultado.getTemas().add(tema);
		}

		JSONArray audiencias = jsonRecursoFull.getJSONArray("audiencias");

		recursoResultado.setAudiencias(new HashSet<Audiencia>());
		
		for(int i=0;i<audiencias.length();i++) {
			Audiencia audiencia = new Audiencia();
			
			audiencia.setDescripcion(audiencias.getJSONObject(i).getString("desc"));
			audiencia.setId(new Long(audiencias.getJSONObject(i).getInt("id")));
			
			recursoResultado.getAudiencias().add(audiencia);
		}
		
		JSONArray autores = jsonRecursoFull.getJSONArray("autores");

		recursoResultado.setAutores(new HashSet<Autor>());
		
		for(int i=0;i<autores.length();i++) {
			Autor autor = new Autor();
			
			autor.setDescripcion(autores.getJSONObject(i).getString("desc"));
			autor.setId(new Long(autores.getJSONObject(i).getInt("id")));
			
			recursoResultado.getAutores().add(autor);
		}		
		
		// The full path passes the tipo_funcional data object to populate, so the content reads
		// its own fields. An unknown type id falls back to ContenidoDesconocido, and its data
		// object is not read.
		Integer tipoFuncional = jsonRecursoFull.getJSONObject("tipo_funcional").getInt("id");
		
		if (contenidoFuncionalFactory.get(tipoFuncional) != null)
			recursoResultado.setContenido(contenidoFuncionalFactory.get(tipoFuncional).populate(jsonRecursoFull.getJSONObject("tipo_funcional").getJSONObject("data")));
		else
			recursoResultado.setContenido(new ContenidoDesconocido());
		
		JSONArray contribuyentes = jsonRecursoFull.getJSONArray("contribuyentes");

		recursoResultado.setContribuyentes(new HashSet<Contribuyente>());
		
		for(int i=0;i<contribuyentes.length();i++) {
			Contribuyente contribuyente = new Contribuyente();
			
			contribuyente.setDescripcion(contribuyentes.getJSONObject(i).getString("desc"));
			contribuyente.setId(new Long(contribuyentes.getJSONObject(i).getInt("id")));
			
			recursoResultado.getContribuyentes().add(contribuyente);
		}	
		
		recursoResultado.setDerechos(jsonRecursoFull.getString("derechos"));
		recursoResultado.setDescripcion(jsonRecursoFull.getString("descripcion"));
		
		Editor editor = new Editor();
		// The editor is a single object read for desc and id, not an array.
		editor.setDescripcion(jsonRecursoFull.getJSONObject("editor").getString("desc"));
		editor.setId(new Long(jsonRecursoFull.getJSONObject("editor").getInt("id")));
		
		recursoResultado.setEditor(editor);
		
		JSONArray etiquetas = jsonRecursoFull.getJSONArray("etiquetas");

		recursoResultado.setEtiquetas(new HashSet<Etiqueta>());
		
		for(int i=0;i<etiquetas.length();i++) {
			Etiqueta etiqueta = new Etiqueta();
			
			etiqueta.setDescripcion(etiquetas.getJSONObject(i).getString("desc"));
			etiqueta.setId(new Long(etiquetas.getJSONObject(i).getInt("id")));
			
			recursoResultado.getEtiquetas().add(etiqueta);
		}
		
		JSONArray modalidades = jsonRecursoFull.getJSONArray("modalidades");

		recursoResultado.setModalidades(new HashSet<Modalidad>());
		
		for(int i=0;i<modalidades.length();i++) {
			Modalidad modalidad = new Modalidad();
			
			modalidad.setDescripcion(modalidades.getJSONObject(i).getString("desc"));
			modalidad.setId(new Long(modalidades.getJSONObject(i).getInt("id")));
			
			recursoResultado.getModalidades().add(modalidad);
		}
		
		JSONArray idiomas = jsonRecursoFull.getJSONArray("idiomas");

		recursoResultado.setIdiomas(new HashSet<Idioma>());
		
		for(int i=0;i<idiomas.length();i++) {
			Idioma idioma = new Idioma();
			
			// Languages keep their text under detalle, not desc like the other catalogues.
			idioma.setDescripcion(idiomas.getJSONObject(i).getString("detalle"));
			idioma.setId(new Long(idiomas.getJSONObject(i).getInt("id")));
			
			recursoResultado.getIdiomas().add(idioma);
		}		
		
		// Full records use the same yyyy-MM-dd HH:mm:ss layout as lite records, but read it from
		// fecha instead of rec_fecha.
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date fecha = dateFormat.parse(jsonRecursoFull.getString("fecha"));
		recursoResultado.setFecha(fecha);
				
		// Full records get only the medium icon, from medium_icon_image_id; lite records get only
		// the small one.
		String iconoMediano = this.urlImagenesOnline + jsonRecursoFull.getString("medium_icon_image_id");
		recursoResultado.setIconoMediano(iconoMediano);
		
		// The id comes from rec_id, although the other full-record keys have no rec_ prefix.
		recursoResultado.setId(new Long(jsonRecursoFull.getInt("rec_id")));
				
		TipoEducativo tipoEducativo = new TipoEducativo();
		// tipo_rec_educativo, like editor, is one object read for desc and id.
		tipoEducativo.setDescripcion(jsonRecursoFull.getJSONObject("tipo_rec_educativo").getString("desc"));
		tipoEducativo.setId(new Long(jsonRecursoFull.getJSONObject("tipo_rec_educativo").getInt("id")));
		
		recursoResultado.setTipoEducativo(tipoEducativo);
		
		recursoResultado.setEditor(editor);
		
		recursoResultado.setTitulo(jsonRecursoFull.getString("titulo"));
		
		return recursoResultado;
	}

}
