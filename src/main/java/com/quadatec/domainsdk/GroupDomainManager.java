/*
 * Group variant of BaseManager: builds parameters tagged as a TV terminal and starts a
 * DomainRequestTask with isGroup true. The device label comes from the constructor or getInstance,
 * or else from getMac. requestDomain checks the network first and, without a connection, reports
 * "No NetWork" to the callback instead of starting a task.
 */
package com.quadatec.domainsdk;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class GroupDomainManager extends BaseManager{
	
	private LogUtils log = LogUtils.getInstance(GroupDomainManager.class.getSimpleName());
	
	private static GroupDomainManager manager = null;
	
	private Context mContext;
	
	private String mTvMac = "";
	
	GroupDomainManager(Context context){
		mContext = context;
	}
	GroupDomainManager(Context context, String deviceLabel){
		mContext = context;
		mTvMac = deviceLabel;
	}
	
	public static GroupDomainManager getInstance(Context context) {
		if(manager == null) {
			manager = new GroupDomainManager(context);
		}
		return manager;
	}
	
	public static GroupDomainManager getInstance(Context context, String deviceLabel) {
		if(manager == null) {
			manager = new GroupDomainManager(context, deviceLabel);
		} else {
			// An existing instance keeps its first context; only the label is replaced.
			manager.mTvMac = deviceLabel;
		}
		return manager;
	}

	public String getMac() {
        // Looks the label up by reflection, calling a static no-argument method of a class named
        // in the code; a failure or null result leaves the label empty, so the next call tries
        // again.
        if(TextUtils.isEmpty(mTvMac)){
            try {
                Class clz = Class.forName("com.android.letvmanager.LetvManager");
                Method method = clz.getMethod("getLetvMac");
                Object ret = method.invoke(null);
                mTvMac = (String) ret;
            } catch (Exception e) {
            	log.e("getMac exception : " + e.toString());
            }
        }
        return TextUtils.isEmpty(mTvMac) ? "" : mTvMac;
    }
	
	
	
	@Override
	public HashMap<String, String> getParam() {
		String fakeIMEI = getMac();
		HashMap<String, String> param  = new HashMap<String, String>();
		param.put("terminalType", "tv");//终端类型
		param.put("deviceLabel", fakeIMEI);
		param.put("region", Utils.getLocation(mContext));
		param.put("_ak", Config.DOMAIN_AK);//ak
		param.put("_sk", Config.DOMAIN_AK);
		// Uses the timestamp captured when this manager was built, not the time of the request.
		param.put("_time", time + "");//时间戳
		return param;
	}



	@Override
	public void requestDomain(DomainGetCallBack mDomainGetCallBack) {
		if(Utils.isNetwork(mContext)){
        	new DomainRequestTask(mContext, mDomainGetCallBack,getParam(), time, true).execute();
        }else{
        	log.i("No NetWork");
        	if(mDomainGetCallBack != null)
        	mDomainGetCallBack.OnFinished(false, "No NetWork");
        }
	}

}
