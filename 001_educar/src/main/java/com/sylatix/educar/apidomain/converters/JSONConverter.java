package com.sylatix.educar.apidomain.converters;

import com.sylatix.educar.apidomain.domain.ContenidoFuncional;

import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Converts JSON data to object.
 */
public class JSONConverter {

	public static final String JSON2_CONVERTER_CLASS_NAME = "com.sylatix.educar.apidomain.converters.JSON2_Converter";

	private static Logger log = LoggerFactory.getLogger(JSONConverter.class);
	
	/**
	 * Property singleton JSONConverter instance,
	 *
	 */
	protected static JSONConverter jSONConverter = new JSONConverter();
	
	public static SimpleDateFormat argSimpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
	public static SimpleDateFormat isoSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
	
	/**
	 * Property jSON2ObjectConverterMap from each class, with converters pattern.
	 */
	public Map<Class, JSON2ObjectConverter> jSON2ObjectConverterMap = new HashMap<Class, JSON2ObjectConverter>();
	
	/**
	 * Returns a instance of JSONConverter class.
	 * @return JSONConverter instance
	 */
	public static JSONConverter getInstance() {
		return jSONConverter;
	}
	
	
	/**
	 * Constructor of JSONConverter class, make a pattern for the difference type of converters
	 * Class - Converter (pattern)
	 * 
	 */
	protected JSONConverter() {
		// Lookup is by exact class. A getter declared as a subclass, such as ContenidoVideo, or as
		// ArrayList finds no converter here and is read as a nested object instead.
		jSON2ObjectConverterMap.put(Boolean.class, JSON2BooleanConverter.getInstance());
		jSON2ObjectConverterMap.put(String.class, JSON2StringConverter.getInstance());
		jSON2ObjectConverterMap.put(Integer.class, JSON2IntegerConverter.getInstance());
		jSON2ObjectConverterMap.put(Long.class, JSON2LongConverter.getInstance());
		jSON2ObjectConverterMap.put(Date.class, JSON2DateConverter.getInstance());
		jSON2ObjectConverterMap.put(Set.class, JSON2SetConverter.getInstance());
		jSON2ObjectConverterMap.put(List.class, JSON2ListConverter.getInstance());
		jSON2ObjectConverterMap.put(ContenidoFuncional.class, JSON2ContenidoFuncionalConverter.getInstance());
	}
	
	/**
	 * Convert a JSONArray object to List object
	 * @param jArray JSONArray value
	 * @param cls Class of the destinies object
	 * @throws Exception any exception
	 */
	public List convert(JSONArray jArray, Class cls) throws Exception {
		// An unmapped class still converts, using each JSON key directly as the attribute name.
		Map<String, String> mapping = JSONMapper.getInstance().getMapper(cls); 
		if(mapping == null) {
			log.info(MessageFormat.format("Class ''{0}'' not mapped", cls.getName()));
			mapping = new HashMap<String, String>();
		}
		return convert(jArray, cls, mapping);
	}
	
	/**
	 * Unlike the list converter, a null entry here makes getLong throw.
	 */
	public List<Long> convertLongList(JSONArray idsArray) throws Exception {
		List<Long> idsList = new ArrayList<Long>();
		for(int i = 0; i < idsArray.length(); i++) {
			idsList.add(i, idsArray.getLong(i));
		}
		return idsList;
	}
	
	/**
	 * Convert a JSONArray to List object
	 * @param jArray JSONArray value
	 * @param cls Class of the destinies object
	 * @param mapping Map for making the conversion from JSONArray to object and reverse
	 * @throws Exception any exception
	 */
	public List convert(JSONArray jArray, Class cls, Map<String, String> mapping) throws Exception {
		List list = new ArrayList();
		// Every element must be a JSON object, and all elements share the same mapping.
		for(int i = 0; i < jArray.length(); i++) {
			list.add(
					convert(jArray.getJSONObject(i), cls, mapping));
		}
		return list;
	}

	/**
	 * Convert a JSONObject to Object
	 * 
	 * @param jObj JSONObject value
	 * @param cls Class of the destinies object
	 * @throws Exception any exception
	 */
	public Object convert(JSONObject jObj, Class cls) throws Exception {
		Map<String, String> mapping = JSONMapper.getInstance().getMapper(cls); 
		if(mapping == null) {
			log.info(MessageFormat.format("Class ''{0}'' not mapped", cls.getName()));
			mapping = new HashMap<String, String>();
		}
		return convert(jObj, cls, mapping);
	}
	
	/**
	 * Convert a JSONObject to Object
	 * 
	 * @param jObj JSONObject value
	 * @param cls Class of the destinies object
	 * @param mapping Map for making the conversion from JSONObject to object and reverse
	 * @throws Exception any exception
	 */
	public Object convert(JSONObject jObj, Class cls, Map<String, String> mapping) throws Exception {
		// The class needs an accessible no-argument constructor.
		Object obj = cls.newInstance();
		convert(jObj, obj, mapping);
		return obj;
	}

	/**
	 * Convert a JSONObject to Object
	 * @param jObj JSONObject value
	 * @param obj destinies object
	 * @throws Exception any exception
	 */
	public void convert(JSONObject jObj, Object obj) throws Exception {
		Map<String, String> mapping = JSONMapper.getInstance().getMapper(obj.getClass()); 
		if(mapping == null) {
			log.info(MessageFormat.format("Class ''{0}'' not mapped", obj.getClass().getName()));
			mapping = new HashMap<String, String>();
		}
		convert(jObj, obj, mapping);
	}
	
	/**
	 * Convert a JSONObject to Object
	 * 
	 * @param jObj JSONObject value
	 * @param obj destinies object
	 * @param mapping Map for making the conversion from JSONObject to object and reverse
	 * @throws Exception any exception
	 */
	public void convert(JSONObject jObj, Object obj, Map<String, String> mapping) throws Exception {
		Method method;
		JSON2ObjectConverter jSON2ObjectConverter;
		String[] jObjNames = JSONObject.getNames(jObj);
		// an empty JSONObject has no names
		if(jObjNames == null) return;
		for(String jObjName : jObjNames) {
			String attributeName = jObjName;
			// A mapped name replaces the JSON key. A dotted one like "direccion.calle" routes the
			// value through getDireccion into that nested object.
			if(mapping.containsKey(jObjName)) attributeName = mapping.get(jObjName);
			int p = attributeName.indexOf(".");
			if(p > -1) {
				String name = attributeName.substring(0, p);
				String getterName = "get"+name.substring(0,1).toUpperCase()+name.substring(1);
				method = obj.getClass().getMethod(getterName, null);
				Map<String, String> _mapping = new HashMap<String, String>();
				_mapping.put(jObjName, attributeName.substring(p+1));
				// otra clave ya pudo crear el objeto anidado: se completa ese
				Object _obj = method.invoke(obj);
				// A new nested instance needs a no-argument constructor, and the setter below must
				// take the getter's exact return type.
				if(_obj == null) _obj = method.getReturnType().newInstance();
				// The nested call sees a one-key copy of jObj and a mapping that holds only the
				// rest of the path, so longer paths recurse one level at a time.
				convert(new JSONObject(jObj, new String[] { jObjName }), _obj, _mapping);
				method = obj.getClass().getMethod("set"+getterName.substring(3), method.getReturnType());
				method.invoke(obj, _obj);
				continue;
			}
			String name = attributeName;
			String getterName = "get"+name.substring(0,1).toUpperCase()+name.substring(1);
			String setterName = "set"+getterName.substring(3);
			try {
				// An attribute without a getter is logged and skipped rather than failing the
				// whole conversion.
				method = obj.getClass().getMethod(getterName, null);
			} catch (NoSuchMethodException e) {
				log.info(MessageFormat.format("Attribute ''{0}'' not mapped for class ''{1}''", attributeName, obj.getClass().getName()));
				continue;
			}
			jSON2ObjectConverter = getConverter(method.getReturnType());
			if(jSON2ObjectConverter != null) {
				jSON2ObjectConverter.convert(obj, setterName, jObjName, jObj);
			} else {
				// Without a registered converter, the value must be a JSON object. It is converted
				// with the mapping registered for the getter's return type.
				Object _obj = convert(jObj.getJSONObject(jObjName), method.getReturnType());
				method = obj.getClass().getMethod(setterName, method.getReturnType());
				method.invoke(obj, _obj);
			}
		}
	}


	/**
	 * Returns the JSON2ObjectConverter for a class type.
	 * @param cls class type
	 */
	public JSON2ObjectConverter getConverter(Class cls) {
		// Returns null when no converter is registered for exactly this class.
		return jSON2ObjectConverterMap.get(cls);
	}
}
