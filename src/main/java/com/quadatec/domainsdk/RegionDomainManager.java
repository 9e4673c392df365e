/*
 * Region variant of BaseManager for phone terminals, sending the IMEI from Utils as the device
 * label. A location given at construction or through getIntence is lowercased into the static
 * Utils.location before each request's parameters are built. requestDomain checks the network,
 * then starts a DomainRequestTask with isGroup false, or reports "No NetWork" to the callback.
 */
package com.quadatec.domainsdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Locale;

class RegionDomainManager extends BaseManager {

	private String tag = RegionDomainManager.class.getSimpleName();
	
	private LogUtils log = LogUtils.getInstance(tag);
	
	
	private static RegionDomainManager mDomainManager;

	private Context mContext;
	
	private String mLocation = null;
	
	RegionDomainManager(Context mContext) {
		log.i("DomainManager 1");
		this.mContext = mContext;
	}

	RegionDomainManager(Context mContext, String location) {
		log.i("DomainManager 2 location : " + location);
		this.mContext = mContext;
		mLocation = location;
	}
	
	public static RegionDomainManager getIntence(Context mContext){
		if(mDomainManager == null){
			mDomainManager = new RegionDomainManager(mContext);
		}
		return mDomainManager;
	}
	
	public static RegionDomainManager getIntence(Context mContext, String location){
		if(mDomainManager == null){
			mDomainManager = new RegionDomainManager(mContext, location);
		}else{
			// Reusing the cached instance replaces only its location; the context from the first
			// call stays.
			mDomainManager.mLocation = location;
		}
		return mDomainManager;
	}

	@Override
	public HashMap<String, String> getParam() {
		String fakeIMEI = Utils.getIMEI(mContext);
		HashMap<String, String> param  = new HashMap<String, String>();
		param.put("terminalType", "phone");//终端类型
		param.put("deviceLabel", fakeIMEI);
		param.put("region", Utils.getLocation(mContext));
		param.put("_ak", Config.DOMAIN_AK);//ak
		param.put("_sk", Config.DOMAIN_AK);
		param.put("_time", time + "");//时间戳
		return param;
	}

	@Override
	public void requestDomain(DomainGetCallBack mDomainGetCallBack) {
        if(Utils.isNetwork(mContext)){
        	// Example: location "CN" becomes "cn" under an English default locale; a null location
        	// leaves Utils.location unchanged.
        	if(mLocation != null){
        		Utils.location  = mLocation.toLowerCase(Locale.getDefault());
        	}
        	new DomainRequestTask(mContext, mDomainGetCallBack,getParam(), time, false).execute();
        }else{
        	log.i("No NetWork");
        	if(mDomainGetCallBack != null)
        	mDomainGetCallBack.OnFinished(false, "No NetWork");
        }
	}

}
