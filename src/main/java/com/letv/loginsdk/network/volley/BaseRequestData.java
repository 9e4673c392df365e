/*
 * Provides the shared checks and result delivery for the request pipelines. A subclass is built
 * with its ResponseSupplier and a ResponseDelivery. It then calls isCanceled, isValidateSuccess
 * and isResponseAvailabe in turn, and finally postResponse or one of the postError overloads. The
 * cancel and validation checks call finish on a request they stop, and a failed validation also
 * posts PRE_FAIL. Each post is logged under the api_result tag together with the supplier name and
 * the request URL.
 */
package com.letv.loginsdk.network.volley;

import com.letv.loginsdk.bean.LetvBaseBean;
import com.letv.loginsdk.network.volley.listener.ResponseDelivery;
import com.letv.loginsdk.utils.LogInfo;

public class BaseRequestData<T extends LetvBaseBean> {

    private final VolleyResponse.ResponseSupplier mSupplier;
    private final ResponseDelivery mDelivery;

    private final String log;

    public BaseRequestData(VolleyResponse.ResponseSupplier supplier, ResponseDelivery delivery) {
        mSupplier = supplier;
        mDelivery = delivery;

        // Both collaborators are checked after assignment, so a null one makes construction fail
        // with NullPointerException.
        if (mSupplier == null) {
            throw new NullPointerException("ResponseSupplier in BaseDispatcher is Null");
        }
        if (mDelivery == null) {
            throw new NullPointerException("ResponseDelivery in BaseDispatcher is Null");
        }

        // The log tag is network for the NETWORK supplier and cache for any other supplier.
        log = mSupplier == VolleyResponse.ResponseSupplier.NETWORK ? "network" : "cache";
    }

    /**
     * Check Canceled; a missing request counts as canceled
     */
    boolean isCanceled(VolleyRequest<?> request) {
        if (request != null) {
            if (request.isCanceled()) {
                request.finish();
                return true;
            }
            return false;
        }
        // A null request counts as canceled and returns true without calling finish, so the caller
        // stops without touching it.
        return true;
    }

    /**
     * Check Response
     */
    boolean isResponseAvailabe(VolleyRequest<?> request, VolleyResponse response) {
        if (request != null && response != null) {
            if (response.success) {
                return true;
            }
        }
        // Returns false when either argument is null or when the response's success flag is not
        // set.
        return false;
    }

    /**
     * Check Validate
     */
    boolean isValidateSuccess(VolleyRequest<?> request) {
        if (request != null) {
            if (!request.isValidateSuccess()) {
                // A validation failure is reported as the network PRE_FAIL state, even when the
                // caller is the cache path.
                postError(request, VolleyResponse.NetworkResponseState.PRE_FAIL);
                request.finish();
                return false;
            } else {
                return true;
            }
        }
        // A null request returns false and nothing is posted.
        return false;
    }

    /**
     * Post Error for Cache's Thread
     */
    void postError(VolleyRequest<?> request, VolleyResponse.CacheResponseState state) {
        if (request != null) {
            mDelivery.postError(request, state);

            LogInfo.log("api_result", "from " + log + " error:" + request.getUrl());
        }
    }

    /**
     * Post Error for Network's Thread
     */
    void postError(VolleyRequest<?> request, VolleyResponse.NetworkResponseState state) {
        if (request != null) {
            mDelivery.postError(request, state);

            LogInfo.log("api_result", "from " + log + " error:" + request.getUrl());
        }
    }

    /**
     * Post Response
     */
    void postResponse(VolleyRequest<?> request) {
        if (request != null) {
            // The delivery receives the supplier along with the request, so the same call serves
            // both the cache and the network paths.
            mDelivery.postResponse(request, mSupplier);
            LogInfo.log("api_result", "from " + log + " success:" + request.getUrl());
        }
    }
}
