package com.sylatix.educar.apidomain.converters;

import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Converts a JSONObject in a Long object.
 * 
 *
 */
public class JSON2LongConverter extends JSON2ObjectConverter {
	
	/**
	 * JSON2LongConverter instance
	 */
	protected static JSON2LongConverter jSON2LongConverter = new JSON2LongConverter();

	/**
	 * Returns JSON2LongConverter instance
	 * @return JSON2LongConverter instance
	 */
	public static JSON2LongConverter getInstance() {
		return jSON2LongConverter;
	}
	
	/**
	 * Convert a JSONObject to Long Object
	 * 
	 * @param obj Object instance
	 * @param jObj JSONObject value
	 * @see java.lang.Object
	 * @see org.json.JSONObject
	 */
	@Override
	public void convert(Object obj, String setMethodName, String jObjName, JSONObject jObj) throws Exception {
		// The setter must take Long, not long, since getMethod matches parameter types exactly.
		Method method = obj.getClass().getMethod(setMethodName, Long.class);
		// A missing key and JSON null both set null.
		Long value = jObj.isNull(jObjName) ? null : jObj.getLong(jObjName);
		method.invoke(obj, value);
	}

}
