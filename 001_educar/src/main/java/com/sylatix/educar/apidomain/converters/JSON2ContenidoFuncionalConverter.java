/*
 * Turns one JSON field into an instance of a ContenidoFuncional subclass and passes it to a setter
 * on the target object, found by reflection. The field's numeric id picks the subclass through a
 * map of type codes. It is also stored as the instance's id. When the field is a bare number, only
 * the id is set. When it is an object, its "id" picks the class, and each path in that class's
 * JSONMapper mapping is handed to the converter that JSONConverter registers for the matching
 * getter's return type.
 */
package com.sylatix.educar.apidomain.converters;

import com.sylatix.educar.apidomain.domain.ContenidoArticulo;
import com.sylatix.educar.apidomain.domain.ContenidoColeccionRecursos;
import com.sylatix.educar.apidomain.domain.ContenidoDescargable;
import com.sylatix.educar.apidomain.domain.ContenidoDesconocido;
import com.sylatix.educar.apidomain.domain.ContenidoEnlace;
import com.sylatix.educar.apidomain.domain.ContenidoFlash;
import com.sylatix.educar.apidomain.domain.ContenidoFuncional;
import com.sylatix.educar.apidomain.domain.ContenidoGaleriaImagenes;
import com.sylatix.educar.apidomain.domain.ContenidoPodcast;
import com.sylatix.educar.apidomain.domain.ContenidoSimple;
import com.sylatix.educar.apidomain.domain.ContenidoUnidadHtml;
import com.sylatix.educar.apidomain.domain.ContenidoVideo;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts a JSONObject in a ContenidoFuncional object subclass.
 * 
 * @see ContenidoFuncional
 * @see JSON2ObjectConverter
 *
 */
public class JSON2ContenidoFuncionalConverter extends JSON2ObjectConverter {

	/**
	 * Codes are compared with Long.toString of the JSON number, so they must be plain decimals
	 * with no leading zeros; for example, 13 becomes "13" and selects the image gallery, while 3,
	 * 11 and 12 have no entry.
	 */
	public static final String CONTENIDO_FUNCIONAL_UNIDAD_HTML = "1";
	public static final String CONTENIDO_FUNCIONAL_VIDEO = "2";
	public static final String CONTENIDO_FUNCIONAL_DESCARGABLE = "4";
	public static final String CONTENIDO_FUNCIONAL_SIMPLE = "5";
	public static final String CONTENIDO_FUNCIONAL_COLECCION_RECURSOS = "6";
	public static final String CONTENIDO_FUNCIONAL_FLASH = "7";
	public static final String CONTENIDO_FUNCIONAL_PODCAST = "8";
	public static final String CONTENIDO_FUNCIONAL_ENLACE = "9";
	public static final String CONTENIDO_FUNCIONAL_ARTICULO = "10";
	public static final String CONTENIDO_FUNCIONAL_GALERIA_IMAGENES = "13";
	public static final String CONTENIDO_FUNCIONAL_DESCONOCIDO = "0";
	
	/**
	 * JSON2ContenidoFuncionalConverter instance.
	 */
	protected static JSON2ContenidoFuncionalConverter jSON2ContenidoFuncionalConverter = new JSON2ContenidoFuncionalConverter();
	
	/**
	 * Mapping for make the convertion
	 */
	public Map<String, Class> contenidoFuncionalClassMap = new HashMap<String, Class>();
	
	/**
	 * Returns a JSON2ContenidoFuncionalConverter instance
	 * @return JSON2ContenidoFuncionalConverter instance
	 */
	public static JSON2ContenidoFuncionalConverter getInstance() {
		// Single shared instance, created when the class loads; the code map is filled once by the
		// constructor.
		return jSON2ContenidoFuncionalConverter;
	}

	/**
	 * Constructor of JSON2ContenidoFuncionalConverter class
	 */
	protected JSON2ContenidoFuncionalConverter() {
		// The "0" entry must stay, because getContenidoFuncionalClass falls back to it for every
		// unknown code.
		contenidoFuncionalClassMap.put(JSON2ContenidoFuncionalConverter.CONTENIDO_FUNCIONAL_UNIDAD_HTML, ContenidoUnidadHtml.class);
		contenidoFuncionalClassMap.put(JSON2ContenidoFuncionalConverter.CONTENIDO_FUNCIONAL_VIDEO, ContenidoVideo.class);
		contenidoFuncionalClassMap.put(JSON2ContenidoFuncionalConverter.CONTENIDO_FUNCIONAL_DESCARGABLE, ContenidoDescargable.class);
		contenidoFuncionalClassMap.put(JSON2ContenidoFuncionalConverter.CONTENIDO_FUNCIONAL_SIMPLE, ContenidoSimple.class);
		contenidoFuncionalClassMap.put(JSON2ContenidoFuncionalConverter.CONTENIDO_FUNCIONAL_COLECCION_RECURSOS, ContenidoColeccionRecursos.class);
		contenidoFuncionalClassMap.put(JSON2ContenidoFuncionalConverter.CONTENIDO_FUNCIONAL_FLASH, ContenidoFlash.class);
		contenidoFuncionalClassMap.put(JSON2ContenidoFuncionalConverter.CONTENIDO_FUNCIONAL_DESCONOCIDO, ContenidoDesconocido.class);
		contenidoFuncionalClassMap.put(JSON2ContenidoFuncionalConverter.CONTENIDO_FUNCIONAL_PODCAST, ContenidoPodcast.class);
		contenidoFuncionalClassMap.put(JSON2ContenidoFuncionalConverter.CONTENIDO_FUNCIONAL_ENLACE, ContenidoEnlace.class);		
		contenidoFuncionalClassMap.put(JSON2ContenidoFuncionalConverter.CONTENIDO_FUNCIONAL_ARTICULO, ContenidoArticulo.class);
		contenidoFuncionalClassMap.put(JSON2ContenidoFuncionalConverter.CONTENIDO_FUNCIONAL_GALERIA_IMAGENES, ContenidoGaleriaImagenes.class);
	}
	
	/**
	 * Convert JSONObject instance to ContenidoFuncional object subclass.
	 * 
	 * @param obj Object insntace
	 * @param jObj JSONObject value
	 * 
	 * @see ContenidoFuncional
	 * @see JSONObject
	 */
	@Override
	public void convert(Object obj, String setMethodName, String jObjName, JSONObject jObj) throws Exception {
		// The setter must declare exactly ContenidoFuncional as its parameter type; a setter
		// taking a subclass raises NoSuchMethodException.
		Method method = obj.getClass().getMethod(setMethodName, ContenidoFuncional.class);
		ContenidoFuncional contenidoFuncional;
		try {
			// A non-numeric value, such as a nested object, makes getLong throw JSONException and
			// sends control to the object branch. If the key is missing, the getJSONObject call
			// there throws too and the exception propagates.
			Long value = jObj.getLong(jObjName);
			Class contenidoFuncionalClass = getContenidoFuncionalClass(Long.toString(value));
			// The chosen subclass needs a public no-argument constructor.
			contenidoFuncional = (ContenidoFuncional)contenidoFuncionalClass.newInstance();
			contenidoFuncional.setId(value);
		} catch (JSONException e) {
			// The nested object replaces jObj, so the mapped paths below resolve relative to it.
			jObj = jObj.getJSONObject(jObjName);
			Long value = jObj.getLong("id");
			Class contenidoFuncionalClass = getContenidoFuncionalClass(Long.toString(value));
			contenidoFuncional = (ContenidoFuncional)contenidoFuncionalClass.newInstance();
			contenidoFuncional.setId(value);
			Map<String, String> contenidoFuncionalMapping = JSONMapper.getInstance().getMapper(contenidoFuncionalClass);
			for(String _jObjName : contenidoFuncionalMapping.keySet()) {
				// Mapping keys are dotted paths; for "autor.nombre" the loop steps into "autor"
				// and "nombre" is the leaf key read by the converter. A key without dots skips the
				// loop.
				String[] aJObjName = _jObjName.split("\\.");
				JSONObject _jObj = jObj;
				for(int i = 0; i < aJObjName.length-1; i++) {
					_jObj = _jObj.getJSONObject(aJObjName[i]);
				}
				String name = contenidoFuncionalMapping.get(_jObjName);
				// The getter's return type, not the JSON value, decides which converter handles
				// the field.
				Method _method = contenidoFuncional.getClass().getMethod("get"+name.substring(0,1).toUpperCase()+name.substring(1), null);
				JSON2ObjectConverter jSON2ObjectConverter = JSONConverter.getInstance().getConverter(_method.getReturnType());
				jSON2ObjectConverter.convert(contenidoFuncional, "set"+name.substring(0,1).toUpperCase()+name.substring(1), aJObjName[aJObjName.length-1], _jObj);
			}
		}
		// Runs after either branch, so the target receives the bare-id instance or the fully
		// populated one.
		method.invoke(obj, contenidoFuncional);
	}

	/**
	 * Returns the corresponding class to a content, by its id.
	 * @param idContenidoFuncional content id
	 * @return class
	 */
	public Class getContenidoFuncionalClass(String idContenidoFuncional) {
		Class cls = contenidoFuncionalClassMap.get(idContenidoFuncional);
		// An unknown code, such as "3", recurses once with "0", which maps to ContenidoDesconocido
		// and ends the recursion.
		if(cls == null) return getContenidoFuncionalClass(CONTENIDO_FUNCIONAL_DESCONOCIDO);
		return cls;
	}

}
