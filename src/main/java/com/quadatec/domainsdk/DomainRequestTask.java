package com.quadatec.domainsdk;

import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

class DomainRequestTask extends AsyncTask<Void, Void, Void>{

	private String tag = DomainRequestTask.class.getSimpleName();
	
	private LogUtils log = LogUtils.getInstance(tag);
	
    // 读超时
    private static final int READ_TIME_OUT = 30 * 1000;

    // 连接超时
    private static final int CONNECT_TIME_OUT = 30 * 1000;

    // 请求类型：GET
    private static final String REQUEST_TYPE_GET = "GET";

    // 请求结果
    private String requestResult = "";

    /**
     * Written by the background thread and read in onPostExecute; true only after a response whose
     * errno was 10000.
     */
    AtomicBoolean isSuccess = new AtomicBoolean(false);
    
    private HashMap<String, String> mParam;
    
    private long mTime;
    
    private DomainGetCallBack mDomainGetCallBack;
    
    private Context mContext;
    
    /**
     * Holds the most recent failure text (bad status, errmsg or exception), even if a later
     * attempt succeeds.
     */
    private String mesg = "";
    
    private boolean mIsGroup = false;//默认false使用 区域域名服务
    
    public DomainRequestTask(Context context, DomainGetCallBack mDomainGetCallBack, HashMap<String, String> mParam , long mTime, boolean isGroup) {
        this.mContext = context;
        this.mDomainGetCallBack = mDomainGetCallBack;
        this.mParam = mParam;
        this.mTime = mTime;
        this.mIsGroup = isGroup;
    }

    /**
     * 描述: Get方式请求
     */
    private boolean doGet(String url) {

        URL getUrl = null;
        HttpURLConnection conn = null;
        InputStream is = null;
        ByteArrayOutputStream baos = null;

		try {
			getUrl = new URL(url);
			log.i("getdomain url :" + url);
			conn = (HttpURLConnection) getUrl.openConnection();

			conn.setRequestMethod(REQUEST_TYPE_GET);
			conn.setReadTimeout(READ_TIME_OUT);
			conn.setConnectTimeout(CONNECT_TIME_OUT);
			conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.3; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");

			// getResponseCode performs the request; a timeout or network error here is caught
			// below and yields false.
			int response = conn.getResponseCode();
			log.i("========responseCode==========" + response);
			if (HttpURLConnection.HTTP_OK == response) {

				is = conn.getInputStream();
				baos = new ByteArrayOutputStream();
				int len = -1;
				byte[] buf = new byte[1024];
				while ((len = is.read(buf)) != -1) {
					baos.write(buf, 0, len);
				}
				
				// Decoded with the platform default charset; requestResult keeps this body even
				// when errno is not 10000.
				requestResult = new String(baos.toByteArray());
				JSONObject jsonObject = new JSONObject(requestResult);
				// optInt yields 0 when errno is absent or not numeric, so such a body counts as
				// failure.
				int errNo = jsonObject.optInt("errno");
				log.i("errno is" + errNo);
				if(10000 == errNo) {
					return true;
				} else {
					mesg = jsonObject.optString("errmsg");
					log.i("errmsg : " + jsonObject.optString("errmsg"));
				}
			} else {
				mesg = "reponseCode is " + response;
			}
		} catch (Exception e) {
			log.e("doget exception : " + e.toString());
			mesg = e.toString();
		} finally {
			try {
				if (is != null)
					is.close();
				if (baos != null)
					baos.close();
			} catch (Exception e) {
				log.e("doget finally exception : " + e.toString());
			}
		}

        return false;
    }
    
    
    /**
     * 解析域名接口返回值，拿到域名后存到本地  ,errno 10000 保存域名，否则不保存
     */
    private boolean  domainListIsValid(String result){
    	try{
    		JSONObject jsonObject = new JSONObject(result);
    		int errno  = jsonObject.optInt("errno");
            log.i("domainListIsValid errno is" + errno);
            if(10000 == errno){
            	// The body is parsed again here because doGet kept only the string; a missing or
            	// non-object "data" throws, falls to the catch and returns false.
            	JSONObject dataObj  = jsonObject.getJSONObject("data");
            	return Utils.write(Utils.getJsonSavePath(mContext),dataObj.toString(), "UTF-8");
            }
    	} catch (Exception e) {
    		log.e("domainListIsVaild exception is : " + e.toString());
    	}
    return false;
    }
    
    /**
     * 拼接请求参数和签名，出错时返回null
     */
    private String getUrl(String domain , Map<String, String> param) {
    	log.i("getUrl param : " + param);
        String result = null;
        try {
            StringBuilder paramSb = new StringBuilder("");
            if(param != null){
                // HashMap iteration order is unspecified, so parameter order in the query can vary
                // between runs.
                Iterator<String> iterator = param.keySet().iterator();
                if(iterator.hasNext()){
                    // Example: the domain ends with "/api/v1/domain/list?", which already holds
                    // '?', so '&' is added, giving "list?&k1=v1&k2=v2".
                    if(!domain.contains("?")){
                        paramSb.append("?");
                    } else {
                        paramSb.append("&");
                    }
                }
                while(iterator.hasNext()){
                    String key = iterator.next();
                    Object value = param.get(key);
                    // Only values are URL-encoded as UTF-8; keys go in as they are, and a null
                    // value throws, making the method return null.
                    paramSb.append(key).append("=").append(URLEncoder.encode(value.toString(),"utf-8"));
                    if(iterator.hasNext()){
                        paramSb.append("&");
                    }
                }
            }
            // The signature is computed from the same AK, SK, map and mTime on every call.
            result = domain + paramSb.toString() + "&_sign="
                    + Sign.getSignature(Config.DOMAIN_AK, Config.DOMAIN_SK,
                    param, mTime);
        } catch (Exception e) {
        	log.e("getUrl exception is : " + e.toString());
        }
        return result;
    }
    
    
    /**
     * 遍历，https get ，http get ，失败等待间隔逐步增加
     */
    private boolean toDoRequest(String domain){
    	// Worst case per host: three rounds of two GETs, each allowed 30 s to connect and 30 s to
    	// read, plus the waits below.
    	for (int i = 0; i < 3; i++) {
    		log.i("for i = " + i);
    		String url = getUrl(domain + Config.SUB_DOMAIN_URL, mParam);
    		log.i("toDoRequest subUrl : " + url);
    		//先用https get
        	String https_Url = "https://" + url;
        	isSuccess.set(doGet(https_Url));
        	if(isSuccess.get()){
        		break;
        	}else{
        		log.i("https get fail");
        		String http_Url = "http://" + url;
        		isSuccess.set(doGet(http_Url));
        		if(isSuccess.get()){
        			break;
        		}
        	}
        	
        	// Waits 5 s, 10 s, then 15 s after rounds 0, 1 and 2, including after the last round;
        	// an interrupt ends that wait early and is only logged.
        	try {
        		log.i("toDoRequest i = " + i);
	    		// 若请求失败，则延迟5s * （i + 1）后重新请求
	    		Thread.sleep(5 * 1000 * (i + 1));
	    	} catch (InterruptedException e) {
	    		log.i("toDoRequest exception " + e.toString());
	    	}
    	}
    	return isSuccess.get();
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        	//先去拿上次存储在本地的dns
        	String host = Utils.getDomain(mContext, "dns", mIsGroup);
        	if(host != null ){
        		log.i("getHostFromInternet() exist");
        		//dns存在，用dns去获取
        		if(toDoRequest(host)){
        			return null;
        		}
        		
        	} else {
    			log.i("getHostFromInternet() doesn't exist");
        	}
        	
    		//在用firstHost 去拿
    		 String firstHost = Config.getFirstHost();
    		 log.i("getFistHost : " + firstHost);
    		 // Reached when the stored host is missing or all its rounds failed.
    		 if(toDoRequest(firstHost)){
    			 return null;
    		 }
	
	    		//不行，用defaultHost去拿
	    		String defaultHost = Config.getDefaultHost();
	    		log.i("getDefaultHost : " + defaultHost);
	    		// Its result is not checked here; isSuccess already holds the outcome of this last
	    		// pass for onPostExecute.
	    		toDoRequest(defaultHost);
	    		
    	return null;
    }

    @Override
    protected void onPostExecute(Void result) {

    	log.i("get domain list result " + isSuccess.get());
    	// On success the callback gets whether the data was saved rather than the network result,
    	// so a valid reply that fails to write is reported as false.
    	if(isSuccess.get()) {
    		boolean isSave = domainListIsValid(requestResult);
    		log.i("isSave " + isSave);
    		if(mDomainGetCallBack != null) {
    			mDomainGetCallBack.OnFinished(isSave, mesg);
    	    }
    	} else {
    		if(mDomainGetCallBack != null) {
    			mDomainGetCallBack.OnFinished(isSuccess.get(), mesg);
    	    }
    	}
    	
    }

}
