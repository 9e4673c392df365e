/*
 * Queries a collection through Sardine's report call and returns the note data of each matching
 * resource, either as raw strings or parsed from JSON into a class the caller gives. An empty
 * token gives code 3 and a null list. An IOException from the request gives code 4 but still an
 * empty, non-null list, because the list is set whether or not the request succeeded.
 */
package com.quadatec.cloudsyncsdk.sync;

import android.text.TextUtils;

import com.google.gson.Gson;

import de.ralrenor.sardine.Sardine;
import de.ralrenor.sardine.SardineFactory;
import de.ralrenor.sardine.util.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportResource{
    private static final String TAG = "WebDAV.ReportResource";

    /**
     * queryItems is forwarded unchanged. Here the token travels in a header map, unlike
     * getWebDAVResources, which passes the token string to a different report overload that
     * returns DavResource items.
     */
    public ReportResult<String> getCalDAVResources( String remoteResourceRoot, List<String> queryItems, String authToken) {
        final ReportResult<String> reportResult = new ReportResult<String>();

        Sardine sardine = SardineFactory.begin();

        Logger.warn(TAG, "token is " + (TextUtils.isEmpty(authToken) ? "empty" : "present"));
        if (!TextUtils.isEmpty(authToken)) {
            List<CalDavResource> remoteResources = null;
            List<String> remoteResInfos = new ArrayList<String>();

            Logger.warn(TAG, "remote resource root is " + remoteResourceRoot);
            try {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", authToken);
                remoteResources = sardine.report(remoteResourceRoot, headers, queryItems);

            } catch (IOException e) {
                e.printStackTrace();
                reportResult.setErrorCode(4);
            }

            // remoteResources is null only when report threw, so this guard makes the error path
            // return an empty list. Items keep the order of the list Sardine returned.
            if(remoteResources != null)
                for (CalDavResource remoteResource : remoteResources) {
                    remoteResInfos.add(remoteResource.getNotedata());
                }
            reportResult.setResourceInfos(remoteResInfos);
        } else {
            reportResult.setErrorCode(3);
        }

        return reportResult;
    }

    /**
     * Same flow as getCalDAVResources, except that each resource's note data is parsed into
     * remoteResClazz instead of being returned as text.
     */
    public <T> ReportResult<T> getWebDAVResources( String remoteResourceRoot, List<String> queryItems, String authToken, Class<T> remoteResClazz) {
        final ReportResult<T> reportResult = new ReportResult<T>();

        Sardine sardine = SardineFactory.begin();

        if (!TextUtils.isEmpty(authToken)) {
            List<DavResource> remoteResources = null;
            List<T> remoteResInfos = new ArrayList<T>();

            Logger.warn(TAG, "remote resource root is " + remoteResourceRoot);
            try {
                remoteResources = sardine.report(remoteResourceRoot, authToken, queryItems);

            } catch (IOException e) {
                e.printStackTrace();
                reportResult.setErrorCode(4);
            }

            if(remoteResources != null){
                Gson gson = new Gson();
                for(DavResource remoteResource : remoteResources){
                    // Each note data string is parsed into remoteResClazz by one Gson created for
                    // this loop. A malformed item throws JsonSyntaxException, which is not caught,
                    // so one bad entry aborts the whole call before any result is returned.
                    remoteResInfos.add(gson.fromJson(remoteResource.getNotedata(), remoteResClazz));
                }
            }
            reportResult.setResourceInfos(remoteResInfos);
        } else {
            reportResult.setErrorCode(3);
        }

        return reportResult;
    }

    /**
     * Holds the list built by either report method. It is null only when the token check failed,
     * and an empty list when the request failed.
     */
    public class ReportResult<T> extends BaseWebDAVResult {
        private List<T> mResourceInfo;

        public ReportResult() {
        }

        public List<T> getResourceInfos() {
            return mResourceInfo;
        }

        public void setResourceInfos(List<T> calDavResources) {
            this.mResourceInfo = calDavResources;
        }
    }

}
