package com.sylatix.educar.apidomain.converters;

import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Converts a JSONObject in a Integer object. 
 * 
 *
 */
public class JSON2IntegerConverter extends JSON2ObjectConverter {

	/**
	 * JSON2IntegerConverter instance
	 */
	protected static JSON2IntegerConverter jSON2IntegerConverter = new JSON2IntegerConverter();
	
	/**
	 * Returns a JSON2IntegerConverter instance
	 * @return JSON2IntegerConverter instance
	 */
	public static JSON2IntegerConverter getInstance() {
		return jSON2IntegerConverter;
	}

	/**
	 * Constructor of the JSON2IntegerConverter
	 */
	protected JSON2IntegerConverter() {
	}
	
	/**
	 * Convert a JSONObject instance to Integer object.
	 * 
	 * @param obj Object instance.
	 * @param setMethodName to set method.
	 * @param jObjName name of property.
	 * @param jObj JSONObject value.
	 */
	@Override
	public void convert(Object obj, String setMethodName, String jObjName, JSONObject jObj) throws Exception {
		// getMethod matches exactly, so the setter must take Integer, not int.
		Method method = obj.getClass().getMethod(setMethodName, Integer.class);
		// isNull is true both for a missing key and for JSON null, so either case leaves the
		// property null.
		Integer value = jObj.isNull(jObjName) ? null : jObj.getInt(jObjName);
		method.invoke(obj, value);
	}

}
