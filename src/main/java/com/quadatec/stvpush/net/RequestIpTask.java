/*
 * Fetches the push server address list over HTTP and reports the outcome through the handler.
 * Success posts message 1001 carrying a List of address strings; failure posts 1002. run checks
 * connectivity, builds the request from the device id and device type, and hands the body to
 * handleResponse. handleResponse also saves the comma-joined list through FileUtils.
 */
package com.quadatec.stvpush.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.quadatec.stvpush.serialize.DataPref;
import com.quadatec.stvpush.util.FileUtils;
import com.quadatec.stvpush.util.LogUtils;
import com.quadatec.stvpush.util.SystemUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestIpTask implements Runnable {
	
	/*
	 * 本区获取服务器列表url
	 */
	private static final String GET_IP_ADDRESS = "http://push.pushservice.example/api/v1/server";
	
	/*
	 * 海外获取服务器列表url
	 */
	private static final String GET_IP_ADDRESS_OVERSEAS = "http://push.g.pushservice.example/api/v1/server";

	private Context mContext;
	private Handler mHandler;

	public RequestIpTask(Context c, Handler h) {
		mContext = c;
		mHandler = h;
	}

	private String getReqUrl(String devId) {
		String baseUrl = GET_IP_ADDRESS;
		// The overseas base is used only when the device declares this system feature.
		if (mContext.getPackageManager().hasSystemFeature("com.quadatec.stvpush.overseas_get_url")) {
			baseUrl = GET_IP_ADDRESS_OVERSEAS;
		}
		StringBuilder url = new StringBuilder(baseUrl);
		// Values are appended without encoding; for example, devtype 2 and device id abc give
		// "?devtype=2&devid=abc" after the base.
		url.append("?devtype=");
		url.append(DataPref.getInstance(mContext).getDevType());
		url.append("&devid=");
		url.append(devId);
		LogUtils.i("req ip url: " + url.toString());
		return url.toString();
	}
	
	/**
     * 检查网络是否可用
     */
    public boolean checkNetState() {
    	// Returns false when no network is available or power save mode is on; run then returns
    	// without posting anything to the handler.
    	boolean isNetUsable = true;
         if (!SystemUtils.isNetworkAvailable(mContext)) {
             LogUtils.i("The network is unavailable!");
             isNetUsable = false;
         } else {
        	 isNetUsable = !SystemUtils.isPowerSaveMode(mContext);
         }
         return isNetUsable;
     }

	private void handleResponse(String response) {
		try {
			StringBuffer ipArrStr = new StringBuffer();
			JSONObject json = new JSONObject(response);
			// Success needs errno present and equal to 0, and a non-empty data.servers array. A
			// missing data or servers key, or an errno that is not an integer, throws
			// JSONException. Every failure falls through to 1002.
			if (json.has("errno") && (json.getInt("errno") == 0)) {
				JSONObject jData = json.getJSONObject("data");
				JSONArray jArr = jData.getJSONArray("servers");
				int size = jArr.length();
				if (size > 0) {
					List<String> ipArr = new ArrayList<String>();
					for (int i = 0; i < size; i++) {
						String temp = jArr.getString(i);
						// Blank entries are skipped. The comma depends only on the index, so
						// ["a","b"," "] is saved as "a,b,". If every entry is blank, 1001 is still
						// posted, with an empty list.
						if (temp != null && !"".equals(temp.trim())) {
							ipArr.add(temp);
							ipArrStr.append(temp);
							if ((i != size -1)) {
								ipArrStr.append(",");
							}
						}
					}
					Message msg = new Message();
					msg.what = 1001;
					msg.obj = ipArr;
					mHandler.sendMessage(msg);
				    FileUtils.writeIpAddress(mContext, ipArrStr.toString());
					return;
				}
			}
		} catch (JSONException e) {
			LogUtils.e("parse json error!");
		}
		mHandler.sendEmptyMessage(1002);
	}

	private String requestIp(String url) {
		HttpURLConnection connection = null;
		InputStream in = null;
		String response = null;
		
		try {
			URL urlConnect = new URL(url);
			connection = (HttpURLConnection) urlConnect.openConnection();
			// Connect and read each time out after 30 seconds. Any exception, including an error
			// status raised by getInputStream, is logged and makes the method return null.
			connection.setConnectTimeout(30 * 1000);
			connection.setReadTimeout(30 * 1000);
			connection.setDoInput(true);
			connection.setRequestMethod("GET");
			connection.connect();
			
			in = connection.getInputStream();
			int len = 0;
			StringBuffer buffer = new StringBuffer();
			byte[] res = new byte[1024];
			while ((len = in.read(res)) != -1) {
				buffer.append(new String(res, 0, len, "UTF-8"));
			}
			LogUtils.i("Request Ip =========================>>");
			LogUtils.v(buffer.toString());
			LogUtils.i("Request Ip <<=========================");
			response = buffer.toString();
		} catch (Exception e) {
			LogUtils.e(e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					LogUtils.e(e);
				}
			}
			if (connection != null) {
				connection.disconnect();
			}
		}
		return response;
	}

	@Override
	public void run() {
		if (!checkNetState()) {
			return;
		}
		
		String devId = SystemUtils.getDeviceId(mContext);
		// A null device id aborts the request and posts 1002.
		if (devId == null) {
			LogUtils.w("Get device id error, please check your device id is correct. Abort request ip!");
			mHandler.sendEmptyMessage(1002);
		} else {
			String url = getReqUrl(devId);
			String response = requestIp(url);
			if (response != null) {
				handleResponse(response);
			} else {
				mHandler.sendEmptyMessage(1002);
			}
		}
	}
}
