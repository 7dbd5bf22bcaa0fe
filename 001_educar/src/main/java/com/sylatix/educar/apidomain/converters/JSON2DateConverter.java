package com.sylatix.educar.apidomain.converters;

import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * Converts a JSONObject in a Date object.
 * 
 *
 */
public class JSON2DateConverter extends JSON2ObjectConverter {

	/**
	 * These formats are public and shared. The lock on convert covers only calls through this
	 * converter, so other code must not use them at the same time.
	 */
	public static SimpleDateFormat argSimpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
	public static SimpleDateFormat argSimpleDateTimeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	public static SimpleDateFormat isoSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * JSON2DateConverter instance
	 */
	protected static JSON2DateConverter jSON2DateConverter = new JSON2DateConverter();
	
	/**
	 * Return a JSON2DateConverter instance
	 * @return JSON2DateConverter instance
	 */
	public static JSON2DateConverter getInstance() {
		return jSON2DateConverter;
	}

	/**
	 * Constructor of JSON2DateConverter
	 */
	protected JSON2DateConverter() {
	}
	
	/**
	 * Convert a JSONObject instance to Date object. Synchronized, because the
	 * shared date formats are not thread-safe.
	 * 
	 * @param obj Object instance
	 * @param jObj JSONObject value
	 */
	@Override
	public synchronized void convert(Object obj, String setMethodName, String jObjName, JSONObject jObj) throws Exception {
		Method method = obj.getClass().getMethod(setMethodName, Date.class);
		Date date;
		// A missing key and JSON null both give a null date.
		if(jObj.isNull(jObjName)){
			date = null;
		}else{
			String strDate = jObj.getString(jObjName);
			try{
				// The date-time pattern goes first because "dd/MM/yyyy" alone would accept
				// "05/03/2021 10:00:00" and drop the time. If all three patterns fail, the last
				// ParseException propagates.
				date = argSimpleDateTimeFormat.parse(strDate);
			} catch (ParseException ee) {
				try {
					date = isoSimpleDateFormat.parse(strDate);
				} catch (Exception e) {
					date = argSimpleDateFormat.parse(strDate);
				}
			}
		}
		method.invoke(obj, date);
	}

}
