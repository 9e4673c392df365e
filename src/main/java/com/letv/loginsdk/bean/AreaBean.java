/*
 * Holds a province array and a map from string keys to string arrays; the map starts empty, while
 * the province array starts null until setProvince runs.
 */
package com.letv.loginsdk.bean;

import java.util.HashMap;

public class AreaBean implements LetvBaseBean {

	private String[] province;

	private HashMap<String, String[]> mAreaMap;

	public AreaBean() {
		mAreaMap = new HashMap<String, String[]>();
		province = null;
	}

	public String[] getProvince() {

		return province;
	}

	public HashMap<String, String[]> getmAreaMap() {
		return mAreaMap;
	}

	public void setProvince(String[] province) {
		this.province = province;
	}

	public void setmAreaMap(HashMap<String, String[]> mAreaMap) {
		this.mAreaMap = mAreaMap;
	}
}
