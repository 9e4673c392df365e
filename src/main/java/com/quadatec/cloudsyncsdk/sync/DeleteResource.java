/*
 * Sends WebDAV DELETE requests through a new Sardine client for each call and reports the outcome
 * as a DeleteResult error code. Every method first checks the token. When it is empty,
 * ERROR_ACCOUNT_TOKEN_NULL is returned and no request is sent. Otherwise the token travels as a
 * header. The single-resource methods also send If-Match. The WebDAV variants map HTTP 412 to
 * ERROR_CONFLICT, other HTTP errors to ERROR_UNKNOWN, and remaining I/O errors to ERROR_IO.
 */
package com.quadatec.cloudsyncsdk.sync;

import android.text.TextUtils;

import de.ralrenor.sardine.Sardine;
import de.ralrenor.sardine.SardineFactory;
import de.ralrenor.sardine.util.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.HttpResponseException;

public class DeleteResource {

	private static final String TAG = "WebDAV.DeleteResource";

	/**
	 * mResults is filled only by multiDeleteWebDAVResource, so single deletes leave it null.
	 */
	public class DeleteResult extends BaseWebDAVResult {
		private List<DavResource> mResults;

		public List<DavResource> getmResults() {
			return mResults;
		}
		public void setmResults(List<DavResource> mResults) {
			this.mResults = mResults;
		}
	}

	public DeleteResult deleteCalDAVResource(String remoteResPath,String token,String vtaghead){
		DeleteResult result = new DeleteResult();
		Sardine sardine = SardineFactory.begin();
		// Only whether the token is present is logged, never its value.
		Logger.warn(TAG, "token is "+(TextUtils.isEmpty(token) ? "empty" : "set"));
	    if(TextUtils.isEmpty(token)){
			result.setErrorCode(BaseWebDAVResult.ERROR_ACCOUNT_TOKEN_NULL);
		}else{
			Logger.warn(TAG, "remote res path:" + remoteResPath);
			try {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("If-Match", vtaghead);
				headers.put("token", token);
				sardine.delete(remoteResPath, headers);
			} catch (IOException e) {
				e.printStackTrace();
				result.setErrorCode(BaseWebDAVResult.ERROR_IO);
			}
		}
		return result;
	}


	public DeleteResult deleteWebDAVResource(String remoteResPath,String token,String vtaghead,String srcName){
		DeleteResult result = new DeleteResult();
		Sardine sardine = SardineFactory.begin();
		if(TextUtils.isEmpty(token)){
			result.setErrorCode(BaseWebDAVResult.ERROR_ACCOUNT_TOKEN_NULL);
		}else{
			Logger.warn(TAG, "remote res path:" + remoteResPath);
			try {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("token", token);
				headers.put("If-Match", vtaghead);
				sardine.delete(remoteResPath, headers);
			}catch (HttpResponseException httpEx){
				Logger.warn(TAG, "===============HttpResponseException==================code:"
						+ httpEx.getStatusCode());
				// 412 Precondition Failed means the If-Match value no longer matches the server
				// copy, so it is reported as a conflict.
				if(httpEx.getStatusCode() == 412){
					result.setErrorCode(BaseWebDAVResult.ERROR_CONFLICT);
				}else{
					result.setErrorCode(BaseWebDAVResult.ERROR_UNKNOWN);
				}
			} catch (IOException e) {
				e.printStackTrace();
				result.setErrorCode(BaseWebDAVResult.ERROR_IO);
			}
		}
		return result;
	}

	public DeleteResult multiDeleteWebDAVResource(String remoteResPath,String token,Map<String,String> params){
		DeleteResult result = new DeleteResult();
		Sardine sardine = SardineFactory.begin();
		if(TextUtils.isEmpty(token)){
			result.setErrorCode(BaseWebDAVResult.ERROR_ACCOUNT_TOKEN_NULL);
		}else{
			Logger.warn(TAG, "multiple delete remote res count:"+params.size());
			try {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("token", token);

				// The result list is stored only when multiDelete returns normally. On an
				// exception it stays null.
				result.setmResults(sardine.multiDelete(remoteResPath,headers, params));
			}catch (HttpResponseException httpEx){
				Logger.warn(TAG, "===============HttpResponseException==================code:"
						+ httpEx.getStatusCode());
				if(httpEx.getStatusCode() == 412){
					result.setErrorCode(BaseWebDAVResult.ERROR_CONFLICT);
				}else{
					result.setErrorCode(BaseWebDAVResult.ERROR_UNKNOWN);
				}
			} catch (IOException e) {
				e.printStackTrace();
				result.setErrorCode(BaseWebDAVResult.ERROR_IO);
			}
		}
		return result;
	}

}
