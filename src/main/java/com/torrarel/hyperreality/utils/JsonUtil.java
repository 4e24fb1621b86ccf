package com.torrarel.hyperreality.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.List;

/**
* json工具 
 */
public class JsonUtil {

	/**
	 * 实体转json
	 * @param object
	 */
	public static String entity2Json(Object object) {
		// Returns null instead of throwing when serialisation fails, so callers must handle null.
		String res = null;
		try {
			res = new Gson().toJson(object);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
	/**
	 * json转实体:
	 * A a = json2Entity(json, A.class);
	 * @param json
	 * @param t
	 */
	public static <T> T json2Entity(String json, Class<T> t) {
		T res = null;
		try {
			// Returns null on malformed JSON. Gson also gives null for null or empty input.
			res = new Gson().fromJson(json, t);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
	/**
	 * json转实体:
	 * List<A> list = json2Entity(json, new TypeToken<List<A>>(){});
	 * @param json
	 * @param t
	 */
	public static <T> T json2Entity(String json, TypeToken<T> t) {
		T res = null;
		try {
			res = new Gson().fromJson(json, t.getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
	/**
	 * json转List集合
	 * @param json
	 */
	public static <T> List json2List(String json) {
		List<T> res = Collections.emptyList();
		try {
			// T is erased here, so elements come back as Gson's generic objects, not T. The empty
			// list is returned only if parsing throws.
			res = new Gson().fromJson(json,
					new TypeToken<List<T>>() {
					}.getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
}
