/*
 * Fetches a list of signalling servers from an HTTP endpoint that answers with a JSON object
 * holding a "ServerList" array, and hands their URLs out one at a time. The static single-shot
 * fetch does a GET through one shared Helper and turns each array element into a CometSvr. The
 * retry overload calls it repeatedly with a sleep in between. An instance keeps the last fetched
 * list plus a cursor, and getUrl fetches again once the cursor reaches the end.
 */
package com.letv.lesignal;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.letv.legson.LeGson;
import com.letv.logutil.LogUtils;

import eui.lighthttp.Helper;
import eui.lighthttp.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LeCometSvr {
	private static LogUtils logUtils = LogUtils.getInstance("videochatsdk", LeCometSvr.class.getSimpleName());
	/**
	 * Shared by every instance; the timeouts set on its client in getCometServers stay on that
	 * client for any later request through it.
	 */
	private static Helper mHelper = new Helper();

	/**
	 * Index of the entry getUrl returns next; it equals svrs.size() once every entry has been
	 * handed out.
	 */
	private int pos = 0;
	/**
	 * Null before the first fetch and after a failed one, otherwise a non-empty list.
	 */
	private List<CometSvr> svrs = null;
	private String url = "";
		
	LeCometSvr(String url) {
		this.url = url;
		pos = 0;
		svrs = null;
	}

	/** 获取Signal服务器信息列表
	 * @param url 请求地址
	 * @return 成功返回服务器列表，失败null
	 */
	public static List<CometSvr> getCometServers(String url) {
		if (url == null)
			return null;
		
		logUtils.d("getCometServers url:" + url);

		try {
			int timeout = 3000;
			mHelper.getClient().setConnectTimeout(timeout, TimeUnit.MILLISECONDS);

			//默认10秒钟超时
			timeout = 10000;
			mHelper.getClient().setReadTimeout(timeout, TimeUnit.MILLISECONDS);
			// Any status other than 200 skips the parsing and reaches the final return null.
			Response resp = mHelper.requestByGet(url);

			int code = resp.getStatusCode();
			logUtils.d("code:" + code);
			if (code == 200) {
				
				String s = resp.getContent();
				logUtils.d("resp:" + s);

				JsonObject json = LeGson.fromJson(s, JsonObject.class);
				
				List<CometSvr> svrs = new ArrayList<CometSvr>();
				// A missing "ServerList", ServerUrl or ServerBalance throws here, so the exception
				// handler below makes the whole fetch return null.
				for (JsonElement e : json.getAsJsonArray("ServerList")) {
					CometSvr svr = new CometSvr();
					svr.ServerUrl = e.getAsJsonObject().get("ServerUrl").getAsString();
					svr.ServerBalance = e.getAsJsonObject().get("ServerBalance").getAsInt();
					svrs.add(svr);
				}
				
				//更新服务器列表成功
				logUtils.d("getCometServers svrs.size= "+svrs.size() );
				for (int i=0;i<svrs.size();i++){
					logUtils.d("getCometServers #"+i+" "+svrs.get(i).ServerUrl+" "+svrs.get(i).ServerBalance );
				}
				// An empty list counts as a failure, so callers see either null or at least one
				// server.
				if (svrs.size() == 0)
					return null;
				else
					return svrs;
				
			}
		} catch (Exception e) {
			e.printStackTrace();
			logUtils.e(e.toString());
		} 
		return null;
	}

	/** 获取Signal服务器信息列表
	 * @param url	请求地址
	 * @param times             尝试获取多少次
	 * @param elapse            多次之间的间隔
	 * @return 成功返回服务器列表，失败null
	 */
	public static List<CometSvr> getCometServers(String url , int times, int elapse) {
		List<CometSvr> svrs = null;
		logUtils.d("getCometServers  times="+times+" elapse="+elapse);
		
		// With times 3 and elapse 1000 this makes at most three attempts and two one-second
		// sleeps. With times 0 or less it makes none and returns null.
		for (int i = 0; i < times; ++i) {
			
			if (i > 0) {
				try {
					Thread.sleep(elapse, 0);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			logUtils.d("getCometServers "+i+" times");
			
			svrs = getCometServers(url);
			if (svrs != null)
				break;
		}
		
		return svrs;
	}

	/** 获取基本的URL
	 */
	public String getBaseUrl()
	{
		return url;
	}
	
	/** 获取下一个请求URL，列表用完后重新获取服务器列表
	 */
	public String getUrl()
	{
		// With two servers, the first two calls return entries 0 and 1 and the third fetches again
		// and returns the new entry 0.
		if (svrs == null || svrs.size() == pos)
		{
			pos = 0;
			svrs = getCometServers(url, 1, 1000);
			// svrs stays null, so the next call tries the fetch again.
			if (svrs == null)
				return null;
		}
		String ServerUrl = svrs.get(pos).ServerUrl;
		logUtils.d("getUrl: pos="+pos+" ServerUrl="+ServerUrl);
		pos++;
		return ServerUrl;
	}

	//获取Signal服务器列表
	public static class CometSvr {
		public String ServerUrl;		//服务器url
		/**
		 * getUrl picks entries in list order; this value is only stored and logged.
		 */
		public int ServerBalance;		//服务器负载 
	}
}
