/*
 * Public entry point that picks a group or region BaseManager and forwards getDomain and
 * requestDomain to it. The choice and the chosen manager live in static fields, so every
 * DomainManager instance shares them and each new construction replaces them. Constructors given
 * an isGroup flag store it; the others reuse the flag last stored, false at start. The getIntence
 * methods cache the first instance and return it on later calls, ignoring their new arguments.
 */
package com.quadatec.domainsdk;

import android.content.Context;

public class DomainManager {

	private String tag = DomainManager.class.getSimpleName();
	
	/**
	 * Relies on tag being initialized first, since field initializers run in declaration order.
	 */
	private LogUtils log = LogUtils.getInstance(tag);
	
	private static BaseManager domainManager;
	
	private static DomainManager manager;
	
	private static boolean isGroup = false;
	
	public DomainManager(Context context, boolean isGroup) {
		DomainManager.isGroup = isGroup;
		log.i("DomainManager1" + DomainManager.isGroup);
		if(isGroup) {
			domainManager = new GroupDomainManager(context);
		} else {
			domainManager = new RegionDomainManager(context);
		}
	}
	
	/**
	 * Example: if an earlier call passed isGroup true, this constructor also builds a
	 * GroupDomainManager.
	 */
	public DomainManager(Context context) {
		log.i("DomainManager1" + isGroup);
		if(isGroup) {
			domainManager = new GroupDomainManager(context);
		} else {
			domainManager = new RegionDomainManager(context);
		}
	}

	public DomainManager(Context context, String location) {
		log.i("DomainManager1" + isGroup);
		if(isGroup) {
			domainManager = new GroupDomainManager(context, location);
		} else {
			domainManager = new RegionDomainManager(context, location);
		}
	}
	
	public DomainManager(Context context, String location, boolean isGroup) {
		DomainManager.isGroup = isGroup;
		log.i("DomainManager1" + isGroup);
		if(isGroup) {
			domainManager = new GroupDomainManager(context, location);
		} else {
			domainManager = new RegionDomainManager(context, location);
		}
	}
	
	public static DomainManager getIntence(Context context) {
		if (manager == null) {
			manager = new DomainManager(context);
		}
		return manager;
	}

	public static DomainManager getIntence(Context context, String location) {
		if (manager == null) {
			manager = new DomainManager(context, location);
		}
		return manager;
	}
	
	public static DomainManager getIntence(Context context, boolean isGroup) {
		if (manager == null) {
			manager = new DomainManager(context, isGroup);
		}
		return manager;
	}
	
	public static DomainManager getIntence(Context context, String location, boolean isGroup) {
		if (manager == null) {
			manager = new DomainManager(context, location, isGroup);
		}
		return manager;
	}
	
	public String getDomain(Context mContext, String key) {
		// Passes the static flag, which a later construction may have changed.
		return domainManager.getDomain(mContext, key, isGroup);
	}

	public void requestDomain(DomainGetCallBack mDomainGetCallBack) {
		domainManager.requestDomain(mDomainGetCallBack);
	}
}
