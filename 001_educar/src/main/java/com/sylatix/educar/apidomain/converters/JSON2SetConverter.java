package com.sylatix.educar.apidomain.converters;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Converts a JSONObject in
 * a Set object.
 * 
 */
public class JSON2SetConverter extends JSON2ObjectConverter {

	/**
	 * JSON2SetConverter instance
	 */
	protected static JSON2SetConverter jSON2SetConverter = new JSON2SetConverter();

	/**
	 * Returns a instance of JSON2SetConverter
	 * @return JSON2SetConverter instance
	 */
	public static JSON2SetConverter getInstance() {
		return jSON2SetConverter;
	}

	/**
	 * Constructor of JSON2SetConverter
	 */
	protected JSON2SetConverter() {
	}

	/**
	 * Convert a JSONObject to Set instance.
	 * @param obj instance
	 * @param setMethodName to set method
	 * @param jObjName name of property
	 * @param jObj JSON value
	 */
	@Override
	public void convert(Object obj, String setMethodName, String jObjName, JSONObject jObj) throws Exception {
		// As for lists, the element type comes from the getter paired with the setter. That getter
		// must return a parameterized Set, such as Set<Long>.
		Method method = obj.getClass().getMethod("get" + setMethodName.substring(3), null);
		ParameterizedType type = (ParameterizedType) method.getGenericReturnType();
		Class cls = (Class)type.getActualTypeArguments()[0];
		JSONArray value = jObj.isNull(jObjName) ? null : jObj.getJSONArray(jObjName);
		Object _value;
		if(value == null) {
			_value = null;
		} else if(cls.isAssignableFrom(Long.class)) {
			List<Long> idsList = new ArrayList<Long>();
			// Null entries are not skipped here; getLong throws on them.
			for(int i = 0; i < value.length(); i++) {
				idsList.add(value.getLong(i));
			}
			_value = idsList;
		} else {
			_value = JSONConverter.getInstance().convert(value, cls);
		}
		// The setter must declare Set exactly.
		method = obj.getClass().getMethod(setMethodName, Set.class);
		// Building a HashSet collapses duplicates and drops order: [2, 2, 5] becomes {2, 5}.
		method.invoke(obj, _value == null ? null : new HashSet((List)_value));
	}

}
