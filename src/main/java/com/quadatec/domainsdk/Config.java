/*
 * Fixed constants for the domain request: the list path, the AK/SK pair, and the host tried when
 * no stored host succeeds.
 */
package com.quadatec.domainsdk;

class Config {

	public static final String TAG = "DomainSDK";
	
	private static LogUtils log = LogUtils.getInstance("config");
	
	// 请求地址
	public static final String SUB_DOMAIN_URL = "/api/v1/domain/list?";

	// AK/SK
	public static final String DOMAIN_AK = "YOUR_DOMAIN_AK";
	public static final String DOMAIN_SK = "YOUR_DOMAIN_SK";

	private static final String DOMAIN_URL = "dns-list.example";
	
	
	// 获取第一个域名
	public static String getFirstHost() {
		return DOMAIN_URL;
	}

	// 获取默认域名
	public static String getDefaultHost() {
		// Both getters return the same constant, so the first and default hosts are one host.
		return DOMAIN_URL;
	}
}
