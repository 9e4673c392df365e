/*
 * Downloads one remote resource with a token header and returns it in a GetResult, either as raw
 * text or parsed from JSON into a class the caller gives. Both methods take the same path: reject
 * an empty token, open a new Sardine client, send a GET for the path, read the body, and record a
 * numeric error code on the result instead of throwing.
 */
package com.quadatec.cloudsyncsdk.sync;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;

import de.ralrenor.sardine.Sardine;
import de.ralrenor.sardine.SardineFactory;
import de.ralrenor.sardine.impl.io.ConsumingInputStream;
import de.ralrenor.sardine.util.ContentUtils;
import de.ralrenor.sardine.util.GsonUtil;
import de.ralrenor.sardine.util.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class GetResource{
    private static final String TAG = "WebDAV.GetResource";

    /**
     * Returns the body text unparsed. A null or empty token gives code 3 and sends no request. An
     * IOException from the GET gives 4. A failure while reading the body gives 5 or 6, and the
     * result's resource is then still set, but to null.
     */
    public GetResult<String> getCalDAVResource( String remoteResPath, String authToken) {
        final GetResult<String> getResult = new GetResult<String>();

        String remoteRes = null;

        Sardine sardine = SardineFactory.begin();

        Logger.warn(TAG, "token is " + (TextUtils.isEmpty(authToken) ? "empty" : "present"));

        if (!TextUtils.isEmpty(authToken)) {
            Logger.warn(TAG, "remote res path:" + remoteResPath);
            try {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", authToken);
                // Only an IOException thrown by this call reaches the outer catch and gives code
                // 4. An IOException while reading the stream below is caught by the inner generic
                // catch instead and gives 6.
                ConsumingInputStream inputStream = sardine.get(remoteResPath, headers);
                try {
                    remoteRes = ContentUtils.getContentString(inputStream);
                }catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    getResult.setErrorCode(5);

                } catch (Exception e) {
                    e.printStackTrace();
                    getResult.setErrorCode(6);

                }
                getResult.setRemoteRes(remoteRes);

            } catch (IOException e) {
                e.printStackTrace();
                getResult.setErrorCode(4);
            }
        } else {
            getResult.setErrorCode(3);
        }

        return getResult ;
    }


    /**
     * Same flow as getCalDAVResource, but GsonUtil parses the body into remoteResClazz. A
     * JsonSyntaxException from that parse gives code 5 and leaves the payload null.
     */
    public <T> GetResult<T> getWebDAVResource(String remoteResPath, String authToken, Class<T> remoteResClazz) {
        final GetResult<T> getResult = new GetResult<T>();

        T remoteRes = null;

        Sardine sardine = SardineFactory.begin();

        if (!TextUtils.isEmpty(authToken)) {
            Logger.warn(TAG, "remote res path:" + remoteResPath);
            try {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", authToken);
                ConsumingInputStream inputStream = sardine.get(remoteResPath, headers);
                try {
                    remoteRes = GsonUtil.fromJsonString(ContentUtils.getContentString(inputStream), remoteResClazz);
                }catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    getResult.setErrorCode(5);

                } catch (Exception e) {
                    e.printStackTrace();
                    getResult.setErrorCode(6);

                }
                getResult.setRemoteRes(remoteRes);

            } catch (IOException e) {
                e.printStackTrace();
                getResult.setErrorCode(4);
            }
        } else {
            getResult.setErrorCode(3);
        }

        return getResult;
    }

    /**
     * This is a non-static inner class, so each instance needs an enclosing GetResource. The error
     * code comes from BaseWebDAVResult and the payload is held here.
     */
    public class GetResult<T> extends BaseWebDAVResult {
        private T mRemoteRes;

        public GetResult() {
        }

        public T getRemoteRes() {
            return mRemoteRes;
        }

        public void setRemoteRes(T remoteRes) {
            this.mRemoteRes = remoteRes;
        }
    }

}
