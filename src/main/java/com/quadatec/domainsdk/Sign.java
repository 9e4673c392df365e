package com.quadatec.domainsdk;

import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The request's _sign: HMAC-SHA1 under the secret key over the access key, the parameters
 * sorted by name as name=value joined by '&', and the time, in lower-case hex.
 */
class Sign {

	public static String getSignature(String ak, String sk, Map<String, String> params, long time) throws Exception {
		StringBuilder text = new StringBuilder(ak).append("\n");
		String separator = "";
		if (params != null) {
			for (Map.Entry<String, String> param : new TreeMap<String, String>(params).entrySet()) {
				text.append(separator).append(param.getKey()).append("=").append(param.getValue());
				separator = "&";
			}
		}
		text.append("\n").append(time);
		Mac mac = Mac.getInstance("HmacSHA1");
		mac.init(new SecretKeySpec(sk.getBytes("UTF-8"), "HmacSHA1"));
		StringBuilder sign = new StringBuilder();
		for (byte b : mac.doFinal(text.toString().getBytes("UTF-8"))) {
			sign.append(String.format("%02x", b));
		}
		return sign.toString();
	}
}
