/*
 * Sets a Boolean property on any object from a JSON value by reflection, through one shared
 * instance.
 */
package com.sylatix.educar.apidomain.converters;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class JSON2BooleanConverter extends JSON2ObjectConverter {

	protected static JSON2BooleanConverter jSON2BooleanConverter = new JSON2BooleanConverter();
	      
	public static JSON2BooleanConverter getInstance(){
        return jSON2BooleanConverter;
    }
	      
	 protected JSON2BooleanConverter() {
	}
	 
	@Override
	 public void convert(Object target, String setMethodName, String propertyName, JSONObject jsonObject) 
	                           throws Exception {
	    // getMethod finds only a public setter that takes a boxed Boolean. A JSON null passes null
	    // to it, not false.
	    Method setMethod = target.getClass().getMethod(setMethodName, Boolean.class );
	    setMethod.invoke(target, jsonObject.isNull(propertyName) ? null : jsonObject.getBoolean(propertyName));
	  }
}
