/*
 * Uploads resources to a WebDAV or CalDAV server with a token header, singly or in batches.
 * Uploads either create a resource only when none exists or replace one only when its entity tag
 * matches. Every method rejects an empty token with code 3, builds a new Sardine client, sends the
 * upload, and turns failures into numeric codes on a PutResult rather than throwing. The CalDAV
 * variants map every IOException to 4, HTTP error responses included. The WebDAV variants first
 * split HTTP statuses into codes 7 to 10, or 6 for any other status.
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

public class PutResource{
    private static final String TAG = "WebDAV.PutResource";

    /**
     * Creates the resource at remoteResPath. If-None-Match: * tells the server to refuse the
     * upload when anything already exists there. Only IOException is caught here, so an
     * HttpResponseException for such a refusal also ends as code 4.
     */
    public PutResult putCalDAVResource(  String remoteResPath, String authToken, String putContent) {
        final PutResult putResult = new PutResult();

        Sardine sardine = SardineFactory.begin();

        Logger.warn(TAG, "token is " + (TextUtils.isEmpty(authToken) ? "empty" : "present"));

        if (!TextUtils.isEmpty(authToken)) {
            Logger.warn(TAG, "remote res path:" + remoteResPath);
            try {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", authToken);
                headers.put("If-None-Match", "*");
                // getBytes() uses the platform default charset. A null putContent throws
                // NullPointerException out of the method, since only IOException is caught.
                sardine.put(remoteResPath, headers, putContent.getBytes(), "UTF-8");

            } catch (IOException e) {
                e.printStackTrace();
                putResult.setErrorCode(4);
            }
        } else {
            putResult.setErrorCode(3);
        }
        return putResult;
    }

    /**
     * Replaces the resource only if its current entity tag equals ifMatchValue, as the If-Match
     * header requires. Any failure that surfaces as an IOException becomes code 4, the same as in
     * putCalDAVResource.
     */
    public PutResult modifyCalDAVResource( String remoteResPath, String authToken, String ifMatchValue, String modifyContent) {
        final PutResult putResult = new PutResult();

        Sardine sardine = SardineFactory.begin();

        Logger.warn(TAG, "token is " + (TextUtils.isEmpty(authToken) ? "empty" : "present"));

        if (!TextUtils.isEmpty(authToken)) {
            Logger.warn(TAG, "remote res path:" + remoteResPath);
            try {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", authToken);
                headers.put("If-Match", ifMatchValue);
                sardine.put(remoteResPath, headers, modifyContent.getBytes(), "UTF-8");

            } catch (IOException e) {
                e.printStackTrace();
                putResult.setErrorCode(4);
            }
        } else {
            putResult.setErrorCode(3);
        }
        return putResult;
    }

    /**
     * Same conditional replace as modifyCalDAVResource, but HTTP error statuses get their own
     * codes instead of all becoming 4.
     */
    public PutResult modifyWebDAVResource( String remoteResPath, String authToken, String ifMatchValue, String modifyContent) {
        final PutResult putResult = new PutResult();

        Sardine sardine = SardineFactory.begin();

        Logger.warn(TAG, "token is " + (TextUtils.isEmpty(authToken) ? "empty" : "present"));

        if (!TextUtils.isEmpty(authToken)) {
            Logger.warn(TAG, "remote res path:" + remoteResPath);
            try {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", authToken);
                headers.put("If-Match", ifMatchValue);
                sardine.put(remoteResPath, headers, modifyContent.getBytes(), "UTF-8");

            } catch (HttpResponseException e) {
                Logger.warn(TAG, "===============HttpResponseException==================" + "code:" + e.getStatusCode());
                // Status to code: 412 (precondition failed, for example when the If-Match tag no
                // longer matches) gives 7, 610 gives 10, 612 gives 9, 615 gives 8, and any other
                // status gives 6. A 412 response therefore returns a PutResult carrying code 7.
                switch(e.getStatusCode()){
                    case 412:
                        putResult.setErrorCode(7);
                        break;
                    case 610:
                        putResult.setErrorCode(10);
                        break;
                    case 612:
                        putResult.setErrorCode(9);
                        break;
                    case 615:
                        putResult.setErrorCode(8);
                        break;
                    default:
                        putResult.setErrorCode(6);
                }
            } catch (IOException e) {
                e.printStackTrace();
                putResult.setErrorCode(4);
            }
        } else {
            putResult.setErrorCode(3);
        }
        return putResult;
    }

    /**
     * Create-only upload like putCalDAVResource, with the same status mapping as
     * modifyWebDAVResource. Here a 412 means a resource already exists at the path.
     */
    public PutResult putWebDAVResource( String remoteResPath, String authToken, String putContent) {
        final PutResult putResult = new PutResult();

        Sardine sardine = SardineFactory.begin();

        if (!TextUtils.isEmpty(authToken)) {
            Logger.warn(TAG, "remote res path:" + remoteResPath);
            try {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", authToken);
                headers.put("If-None-Match", "*");
                sardine.put(remoteResPath, headers, putContent.getBytes(), "UTF-8");

            } catch (HttpResponseException e) {
                // The same status numbers are mapped to the same codes as in modifyWebDAVResource,
                // only listed in a different order.
                Logger.warn(TAG, "===============HttpResponseException==================" + "code:" + e.getStatusCode());
                switch(e.getStatusCode()){
                    case 412:
                        putResult.setErrorCode(7);
                        break;
                    case 612:
                        putResult.setErrorCode(9);
                        break;
                    case 615:
                        putResult.setErrorCode(8);
                        break;
                    case 610:
                        putResult.setErrorCode(10);
                        break;
                    default:
                        putResult.setErrorCode(6);
                }
            } catch (IOException e) {
                Logger.warn(TAG, "===============IOException==================");
                e.printStackTrace();
                putResult.setErrorCode(4);
            }
        } else {
            putResult.setErrorCode(3);
        }
        return putResult;
    }

    /**
     * Sends every entry of putResources to remoteResPath in one create-only batch call. The list
     * of per-resource outcomes from Sardine is stored only when the call succeeds, so after any
     * failure getResults() returns null.
     */
    public PutResult multiPutWebDAVResource(  String remoteResPath, String authToken, Map<String, String> putResources) {
        final PutResult putResult = new PutResult();

        Sardine sardine = SardineFactory.begin();

        if (!TextUtils.isEmpty(authToken)) {
            // This log line runs before the try, so a null map throws NullPointerException instead
            // of setting a code.
            Logger.warn(TAG, "multi put resource count:" + putResources.size());
            try {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", authToken);
                headers.put("If-None-Match", "*");
                // Multi-Task and the literal Content-Type value UTF-8 are sent as given, next to
                // the token and If-None-Match.
                headers.put("Multi-Task", "1");
                headers.put("Content-Type", "UTF-8");
                List<DavResource> results = sardine.multiPut(remoteResPath, headers, putResources);
                putResult.setResults(results);
            } catch (HttpResponseException e) {
                Logger.warn(TAG, "===============HttpResponseException==================" + "code:" + e.getStatusCode());
                switch(e.getStatusCode()){
                    case 412:
                        putResult.setErrorCode(7);
                        break;
                    case 612:
                        putResult.setErrorCode(9);
                        break;
                    case 615:
                        putResult.setErrorCode(8);
                        break;
                    case 610:
                        putResult.setErrorCode(10);
                        break;
                    default:
                        putResult.setErrorCode(6);
                }

            } catch (IOException e) {
                Logger.warn(TAG, "===============IOException==================");
                e.printStackTrace();
                putResult.setErrorCode(4);
            }
        } else {
            putResult.setErrorCode(3);
        }
        return putResult;
    }

    /**
     * Batch counterpart of modifyWebDAVResource, but it sends neither If-Match nor If-None-Match,
     * so the request carries no precondition header. A 412 status is still mapped to 7, as in the
     * other methods.
     */
    public PutResult multiModifyWebDAVResource( String remoteResPath, String authToken, Map<String, String> newResDatas) {
        final PutResult putResult = new PutResult();

        Sardine sardine = SardineFactory.begin();

        if (!TextUtils.isEmpty(authToken)) {
            // As in multiPutWebDAVResource, this log line sits outside the try, so a null
            // newResDatas throws instead of setting a code.
            Logger.warn(TAG, "multiple modify resource count:" + newResDatas.size());
            try {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", authToken);
                headers.put("Multi-Task", "1");
                headers.put("Content-Type", "UTF-8");
                List<DavResource> results = sardine.multiModify(remoteResPath, headers, newResDatas);
                putResult.setResults(results);
            } catch (HttpResponseException e) {
                Logger.warn(TAG, "===============HttpResponseException==================" + "code:" + e.getStatusCode());
                switch(e.getStatusCode()){
                    case 412:
                        putResult.setErrorCode(7);
                        break;
                    case 612:
                        putResult.setErrorCode(9);
                        break;
                    case 615:
                        putResult.setErrorCode(8);
                        break;
                    case 610:
                        putResult.setErrorCode(10);
                        break;
                    default:
                        putResult.setErrorCode(6);
                }

            } catch (IOException e) {
                Logger.warn(TAG, "===============IOException==================");
                e.printStackTrace();
                putResult.setErrorCode(4);
            }
        } else {
            putResult.setErrorCode(3);
        }
        return putResult;
    }

    /**
     * The single-resource methods never fill mResults, so for them getResults() stays null even on
     * success. Only the two batch methods set it, and only when their call succeeds.
     */
    public class PutResult extends BaseWebDAVResult {
        private List<DavResource> mResults;

        public PutResult() {
        }

        public List<DavResource> getResults() {
            return mResults;
        }

        public void setResults(List<DavResource> results) {
            this.mResults = results;
        }
    }

}
