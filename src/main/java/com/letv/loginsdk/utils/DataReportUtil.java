/*
 * Sends click events to the Agnes tracker under the app name "LeLoginSDK" with version "2.6",
 * through a lazily created singleton. Each reportEvent overload logs the pair, builds one Click
 * event with a single property, reports it and enables the tracker's logging. The one-argument
 * form uses the key as its own value.
 */
package com.letv.loginsdk.utils;

import com.letv.tracker2.agnes.Agnes;
import com.letv.tracker2.agnes.App;
import com.letv.tracker2.agnes.Event;
import com.letv.tracker2.enums.EventType;

/**
 * 数据上报工具类
 */
public class DataReportUtil {
	
	/**
	 * Declared volatile for the double-checked locking in getInstance.
	 */
	private static volatile DataReportUtil instance = null;
	
	public static DataReportUtil getInstance(){
		if(instance == null){
			synchronized (DataReportUtil.class) {
				if(instance == null) {
					instance = new DataReportUtil();
					return instance;
				}
			}
		}
		return instance;
	}
	
	/**
	 * 统计上报数据
	 * @param key 关键字
	 * @param value 取值
	 */
	public void reportEvent(String key, String value){
		LogInfo.log("statistics(loginsdk)","数据上报：key=="+key+";value=="+value);

		Agnes agnes = Agnes.getInstance();

		App app = agnes.getApp("LeLoginSDK");
		// The version is set on every call, before the event is created from the app.
		app.getVersion().setVersion("2.6");

		Event event = app.createEvent(EventType.Click);
		event.addProp(key,value);
		agnes.report(event);
		agnes.getConfig().enableLog();

	}

	/**
	 * 统计上报数据
	 * @param key 关键字
	 */
	public void reportEvent(String key){
		LogInfo.log("statistics(loginsdk)","数据上报：key=="+key+";value=="+key);

		Agnes agnes = Agnes.getInstance();

		App app = agnes.getApp("LeLoginSDK");
		app.getVersion().setVersion("2.6");

		Event event = app.createEvent(EventType.Click);
		event.addProp(key,key);
		agnes.report(event);
		agnes.getConfig().enableLog();
	}
}
