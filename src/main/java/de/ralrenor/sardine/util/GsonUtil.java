/*
 * Parses JSON into a given class with one shared Gson that reads only @Expose fields.
 */
package de.ralrenor.sardine.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtil {
	private static Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
	
	public static<T> T fromJsonString(String json, Class<T> classOfT){
		return gson.fromJson(json, classOfT);
	}
}
