package com.sylatix.educar.apidomain.converters;

import org.json.JSONObject;

/**
 * Base class for all JSON2 Converts
 */
public abstract class JSON2ObjectConverter {
	/**
	 * Convert a jObj object to instance.
	 * 
	 * @param obj instance
	 * @param jObjName key propertie
	 * @param jObj JSONObject value
	 * @throws Exception any exception
	 */
	abstract public void convert(Object obj, String setMethodName, String jObjName, JSONObject jObj) throws Exception;
}
