package com.sylatix.educar.apidomain.converters;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Converts a JSONObject in a List object.
 * 
 * 
 */
public class JSON2ListConverter extends JSON2ObjectConverter {

	/**
	 * JSON2ListConverter instance
	 */
	protected static JSON2ListConverter jSON2ListConverter = new JSON2ListConverter();

	/**
	 * Returns a instance of JSON2ListConverter
	 * @return JSON2ListConverter instance
	 */
	public static JSON2ListConverter getInstance() {
		return jSON2ListConverter;
	}

	/**
	 * Constructor of JSON2ListConverter
	 */
	protected JSON2ListConverter() {
	}

	/**
	 * Convert a JSONObject instance to List object.
	 * 
	 * @param obj Object instance
	 * @param jObj JSONObject value
	 */
	@Override
	public void convert(Object obj, String setMethodName, String jObjName, JSONObject jObj) throws Exception {
		// The element type comes from the getter paired with the setter, so setTags reads getTags.
		// Its return type must be parameterized, such as List<Long>, or the cast fails.
		Method method = obj.getClass().getMethod("get" + setMethodName.substring(3), null);
		ParameterizedType type = (ParameterizedType) method.getGenericReturnType();
		Class cls = (Class)type.getActualTypeArguments()[0];
		JSONArray value = jObj.isNull(jObjName) ? null : jObj.getJSONArray(jObjName);
		Object _value;
		if(value == null) {
			_value = null;
		} else if(cls.isAssignableFrom(Long.class)) {
			List<Long> idsList = new ArrayList<Long>();
			for(int i = 0; i < value.length(); i++) {
				// Null entries are dropped, so [1, null, 3] yields [1, 3].
				if(!value.isNull(i))
					idsList.add(value.getLong(i));
			}
			_value = idsList;
		} else {
			// Otherwise each array element must be a JSON object.
			_value = JSONConverter.getInstance().convert(value, cls);
		}
		method = obj.getClass().getMethod(setMethodName, List.class);
		method.invoke(obj, _value);
	}

}
