/*
 * Lists a remote WebDAV root through a new Sardine client on each call, sending the auth token in
 * a "token" request header. The returned PropFindResult carries either the DavResource list or an
 * error code taken from the BaseWebDAVResult constants.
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

public class PropFindResource {
    private static final String TAG = "WebDAV.PropFindResource";

    /**
     * Lists the collection and its resources. An empty token gives code 3, an HTTP error status
     * code 6 and any other I/O failure code 4; the resource list is set only on success.
     */
    public PropFindResult listWebDAVResources(String remoteResourceRoot, String authToken) {
        final PropFindResult result = new PropFindResult();

        Sardine sardine = SardineFactory.begin();

        // A null or empty token means no request is made.
        if (!TextUtils.isEmpty(authToken)) {
            Logger.warn(TAG, "remote resource root is " + remoteResourceRoot);
            try {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", authToken);
                // On any failure this line is never reached, so getResources returns null.
                result.setResources(sardine.list(remoteResourceRoot, headers));
            } catch (HttpResponseException e) {
                // The HTTP status code is only logged; it is not stored in the result.
                Logger.warn(TAG, "===============HttpResponseException==================" + "code:" + e.getStatusCode());
                result.setErrorCode(BaseWebDAVResult.ERROR_UNKNOWN);
            } catch (IOException e) {
                e.printStackTrace();
                result.setErrorCode(BaseWebDAVResult.ERROR_IO);
            }
        } else {
            result.setErrorCode(BaseWebDAVResult.ERROR_ACCOUNT_TOKEN_NULL);
        }
        return result;
    }

    /**
     * Not static, so each instance is created through, and keeps a reference to, an enclosing
     * PropFindResource.
     */
    public class PropFindResult extends BaseWebDAVResult {
        private List<DavResource> mResources;

        public List<DavResource> getResources() {
            return mResources;
        }

        public void setResources(List<DavResource> resources) {
            this.mResources = resources;
        }
    }
}
