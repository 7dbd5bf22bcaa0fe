package com.sylatix.educar.apidomain.converters;

import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Converts a JSONObject in a String object.
 * 
 *
 */
public class JSON2StringConverter extends JSON2ObjectConverter {

	/**
	 * JSON2StringConverter instance
	 */
	protected static JSON2StringConverter jSON2StringConverter = new JSON2StringConverter();

	/**
	 * Returns a JSON2StringConverter instance.
	 * @return JSON2StringConverter instance
	 */
	public static JSON2StringConverter getInstance() {
		return jSON2StringConverter;
	}
	
	/**
	 * Convert a JSONObject instance to String object.
	 * 
	 * @param obj Object instance.
	 * @param setMethodName to set method.
	 * @param jObjName name of property.
	 * @param jObj JSONObject value.
	 */
	@Override
	public void convert(Object obj, String setMethodName, String jObjName, JSONObject jObj) throws Exception {
		// The setter must take String exactly.
		Method method = obj.getClass().getMethod(setMethodName, String.class);
		// A missing key and JSON null both set null, never the text "null".
		Object value = jObj.isNull(jObjName) ? null : jObj.getString(jObjName);
		method.invoke(obj, value);
	}

}
