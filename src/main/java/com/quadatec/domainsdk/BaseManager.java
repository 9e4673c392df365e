/*
 * Base for the domain managers: subclasses supply request parameters and start the request, while
 * getDomain reads a stored domain through Utils.
 */
package com.quadatec.domainsdk;

import android.content.Context;

import java.util.HashMap;

abstract class BaseManager {

	/**
	 * Captured once at construction, so every request from one manager sends the same timestamp.
	 */
	protected long time = System.currentTimeMillis();
	
	private LogUtils log = LogUtils.getInstance(BaseManager.class.getSimpleName());
	
	public abstract void requestDomain(DomainGetCallBack mDomainGetCallBack);
	
	public abstract HashMap<String, String> getParam();
	
	
	public String getDomain(Context mContext, String key, boolean isGroup) {
		return Utils.getDomain(mContext, key ,isGroup);
	}
}
