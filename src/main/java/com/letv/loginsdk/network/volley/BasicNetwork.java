/*
 * Executes a request through an HttpStack and turns the reply into a VolleyResponse. It retries in
 * a loop until an attempt succeeds or the request's retry policy refuses. Each attempt records the
 * status code in the request's mNetWorkDataHull. A non-2xx status, an empty or unreadable body, a
 * stack exception or a null reply all count as failed attempts and go to retry, which throws
 * VolleyException when no further attempt is allowed. For a HurlFileStack the reason phrase is
 * returned instead of the body.
 */
package com.letv.loginsdk.network.volley;

import android.text.TextUtils;

import com.letv.loginsdk.network.volley.exception.NetworkException;
import com.letv.loginsdk.network.volley.exception.VolleyException;
import com.letv.loginsdk.network.volley.listener.HttpStack;
import com.letv.loginsdk.network.volley.listener.Network;
import com.letv.loginsdk.network.volley.toolbox.ByteArrayPool;
import com.letv.loginsdk.utils.LogInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;

/**
 * Perform the request
 *
 */
public class BasicNetwork implements Network {

    /**
     * HTTP-STACK to perform request
     */
    protected final HttpStack mHttpStack;

    /**
     * Memory pool
     */
    protected final ByteArrayPool mPool;

    /**
     * The byte size that the one-argument constructor passes to ByteArrayPool.
     */
    private static int DEFAULT_POOL_SIZE = 4096;

    public BasicNetwork(HttpStack httpStack) {
        this(httpStack, new ByteArrayPool(DEFAULT_POOL_SIZE));
    }

    public BasicNetwork(HttpStack httpStack, ByteArrayPool pool) {
        mHttpStack = httpStack;
        mPool = pool;
    }

    @Override
    public VolleyResponse performRequest(VolleyRequest<?> request) throws VolleyException {
        // A null request skips the loop and gets a response that carries only the NETWORK
        // supplier.
        if (request != null) {
            // The loop ends only when a response is returned or an exception escapes, normally the
            // VolleyException thrown by retry.
            while (true) {
                HttpResponse httpResponse = null;
                try {
                    try {
                        httpResponse = mHttpStack.performRequest(request);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception from the stack, checked or runtime, becomes a
                        // NetworkException, so it is retried in the same way as a null reply.
                        throw new NetworkException();
                    }
                    if (httpResponse == null) {
                        throw new NetworkException();
                    }
                    StatusLine statusLine = httpResponse.getStatusLine();
                    int statusCode = statusLine.getStatusCode();
                    // This is recorded on every attempt before the status is judged, so failed
                    // attempts record their code too.
                    request.mNetWorkDataHull.addErrorInfo(1, statusCode+"");

                    LogInfo.log("volley", "statusCode:" + statusCode);

                    // IF: statusCode is between 200 and 299 is successful. Others are failure.
                    if (statusCode < 200 || statusCode > 299) {
                        // For example 404, 500 or 304 all fall outside 200..299 and are handled as
                        // an I/O failure, which leads to a retry.
                        throw new IOException();
                    }

                    if (mHttpStack instanceof HurlFileStack) {
                        // A file stack yields only the status reason phrase as the response data;
                        // the entity is never read.
                        return new VolleyResponse(statusLine.getReasonPhrase(),
                                VolleyResponse.ResponseSupplier.NETWORK);
                    }

                    HttpEntity entity = httpResponse.getEntity();
                    if (entity != null) {
                        String responseBody = entityToBytes(entity, request);
                        // An empty body, like a null entity or a read failure, falls through to
                        // the IOException below and is retried.
                        if (!TextUtils.isEmpty(responseBody)) {
                            return new VolleyResponse(responseBody, VolleyResponse.ResponseSupplier.NETWORK);
                        }
                    }
                    throw new IOException();
                } catch (IOException e) {
                    e.printStackTrace();

                    // 如果重试失败，则抛出异常
                    retry(request);
                } catch (NetworkException e) {
                    e.printStackTrace();

                    retry(request);
                }

            }

        }
        return new VolleyResponse(VolleyResponse.ResponseSupplier.NETWORK);
    }

    public void retry(VolleyRequest<?> request) throws VolleyException {
        // With no retry policy, the first failure throws. Otherwise the policy's retry() decides
        // whether another pass of the loop runs.
        if (request.getRetryPolicy() == null || !request.getRetryPolicy().retry()) {
            throw new VolleyException( " connected is fail!");
        }
    }

    /**
     * Reads the contents of entity into a String.
     */
    private String entityToBytes(HttpEntity entity, VolleyRequest<?> request) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        InputStream instream = null;
        try {
            instream = entity.getContent();
            int read;
            // Reads the entity in 4069-byte chunks; the size affects only how many reads are
            // needed.
            byte[] buffer = new byte[4069];
            while ((read = instream.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
            byte[] b = null;
            b = bytes.toByteArray();

            if (b == null) {
                return null;
            } else {
                // The bytes are decoded with the platform's default charset.
                return new String(b);
            }
        } catch (Exception ex) {
            // A read error returns null, which performRequest treats as an empty body.
            return null;
        } finally {
            if (instream != null) {
                try {
                    instream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bytes != null) {
                try {
                    bytes.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
