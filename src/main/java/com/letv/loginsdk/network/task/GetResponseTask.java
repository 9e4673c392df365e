/*
 * Sends the login module's network calls and hands each parsed result back to the caller. Most
 * public methods build a LetvRequest typed to a bean. Each gets a URL, and sometimes post
 * parameters, from LoginSdkApi, plus a matching parser and an anonymous SimpleResponse that logs
 * and forwards to the caller's callback; add() then queues it. Captcha images come two ways:
 * getGetverification uses the same request chain and reads the Set-Cookie header, while
 * getHeadBitmap runs an AsyncTask that downloads with Apache HttpClient and reads a captchaId
 * cookie. Both report through VfResponseCallback. The singleton and mVfResponseCallback are the
 * only state kept between calls.
 */
package com.letv.loginsdk.network.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.letv.loginsdk.api.LetvRequest;
import com.letv.loginsdk.api.LoginSdkApi;
import com.letv.loginsdk.bean.AgreementBean;
import com.letv.loginsdk.bean.ChechMobBean;
import com.letv.loginsdk.bean.ClientSendCodeBean;
import com.letv.loginsdk.bean.CountryAreaBeanList;
import com.letv.loginsdk.bean.CurrentCountryInfoBean;
import com.letv.loginsdk.bean.DataHull;
import com.letv.loginsdk.bean.GSMInfo;
import com.letv.loginsdk.bean.GetServiceDataBean;
import com.letv.loginsdk.bean.GetverificationBean;
import com.letv.loginsdk.bean.JudgeLoginBean;
import com.letv.loginsdk.bean.OneStepLoginBean;
import com.letv.loginsdk.bean.PersonalInfoBean;
import com.letv.loginsdk.bean.SuperIdLoginBean;
import com.letv.loginsdk.bean.UpdateUserInfoBean;
import com.letv.loginsdk.bean.UserBean;
import com.letv.loginsdk.bean.WeakPwdBean;
import com.letv.loginsdk.db.PreferencesManager;
import com.letv.loginsdk.network.volley.VolleyRequest;
import com.letv.loginsdk.network.volley.VolleyRequest.RequestManner;
import com.letv.loginsdk.network.volley.VolleyResponse.CacheResponseState;
import com.letv.loginsdk.network.volley.VolleyResponse.NetworkResponseState;
import com.letv.loginsdk.network.volley.toolbox.SimpleResponse;
import com.letv.loginsdk.network.volley.toolbox.VolleyDiskCache;
import com.letv.loginsdk.network.volley.toolbox.VolleyNoCache;
import com.letv.loginsdk.parser.AgreementParser;
import com.letv.loginsdk.parser.CheckMobParder;
import com.letv.loginsdk.parser.ClientSendCodeParser;
import com.letv.loginsdk.parser.CountryAreaParser;
import com.letv.loginsdk.parser.CurrentCountryInfoParser;
import com.letv.loginsdk.parser.GetServiceDataParser;
import com.letv.loginsdk.parser.GetverificationParser;
import com.letv.loginsdk.parser.JudgeLoginParser;
import com.letv.loginsdk.parser.OneStepLoginParser;
import com.letv.loginsdk.parser.PersonalInfoParser;
import com.letv.loginsdk.parser.SuperIdLoginParser;
import com.letv.loginsdk.parser.UpdateUserInfoParser;
import com.letv.loginsdk.parser.UserBeanParser;
import com.letv.loginsdk.parser.WeakPwdParser;
import com.letv.loginsdk.utils.LetvUtils;
import com.letv.loginsdk.utils.LogInfo;
import com.letv.loginsdk.utils.MD5;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Singleton whose one mVfResponseCallback field is shared by getGetverification and getHeadBitmap.
 * Each call replaces it, but every captcha or head-image response is delivered to the callback
 * passed with its own request.
 */
public class GetResponseTask {

    /**
     * 获取验证码bitmap及网络请求cookie中的暂时标识
     */
    VfResponseCallback mVfResponseCallback;

    /**
     * Lazily created shared instance. Because it is volatile, a thread that reads a non-null value
     * also sees the fully constructed object, which the unlocked first check in
     * getGetResponseTaskInstance depends on.
     */
    private static volatile GetResponseTask mGetResponseTask;


    /**
     * 单例
     */
    private GetResponseTask() {

    }

    /**
     * Double-checked locking: once the instance exists, every caller returns it without taking the
     * class lock, and only callers that arrive while it is still null can contend for the
     * synchronized block.
     */
    public static GetResponseTask getGetResponseTaskInstance() {
        // Fast path with no lock. A stale null here is harmless because the check is repeated
        // inside the synchronized block.
        if (mGetResponseTask == null) {
            synchronized (GetResponseTask.class) {
                // Checked again under the lock because two threads can both see null at the first
                // check. The second one to enter finds the object the first one created, so only
                // one instance is ever built.
                if (mGetResponseTask == null) {
                    mGetResponseTask = new GetResponseTask();
                }
            }
        }
        // Returns the same object on every call, so every field assignment, such as
        // mVfResponseCallback, is shared by every caller of this class.
        return mGetResponseTask;
    }

    /**
     * 当前网络国家、地区信息
     *
     * @param domain
     */
    public void getCurrentDomainName(String domain) {
        // Fire-and-forget lookup with no callback parameter. The parsed CurrentCountryInfoBean is
        // only written to the log and never reaches the caller.
        VolleyRequest<CurrentCountryInfoBean> mCurrentCountryRequest = new LetvRequest<CurrentCountryInfoBean>(CurrentCountryInfoBean.class);
        // The domain argument is handed to LoginSdkApi.getDomainName to form the URL, and
        // CurrentCountryInfoParser turns the response into the bean.
        mCurrentCountryRequest.setRequestType(RequestManner.NETWORK_ONLY).setUrl(LoginSdkApi.getInstance().getDomainName(domain)).setParser(new CurrentCountryInfoParser()).setCallback(new SimpleResponse<CurrentCountryInfoBean>() {

                                                                                                                                                                                                                                                   @Override
                                                                                                                                                                                                                                                   public void onNetworkResponse(VolleyRequest<CurrentCountryInfoBean> request, CurrentCountryInfoBean result, DataHull dataHull, NetworkResponseState state) {
                                                                                                                                                                                                                                                       LogInfo.log("YDD", "getCurrentDomainName Response");
                                                                                                                                                                                                                                                       // A null result, as on a failed request, just skips
                                                                                                                                                                                                                                                       // the second log line; nothing else happens on
                                                                                                                                                                                                                                                       // failure.
                                                                                                                                                                                                                                                       if (result != null) {
                                                                                                                                                                                                                                                           LogInfo.log("YDD", "result == " + result);
                                                                                                                                                                                                                                                       }
                                                                                                                                                                                                                                                   }
                                                                                                                                                                                                                                               }
        ).add();
    }

    /**
     * 获取service数据
     */
    public void getServiceData() {
        // Same pattern as getCurrentDomainName: the response is parsed by GetServiceDataParser,
        // and the caller gets nothing back.
        VolleyRequest<GetServiceDataBean> mGetServiceDataRequest = new LetvRequest<GetServiceDataBean>(GetServiceDataBean.class);
        mGetServiceDataRequest.setRequestType(RequestManner.NETWORK_ONLY).setUrl(LoginSdkApi.getInstance().getServiceDataUrl()).setParser(new GetServiceDataParser()).setCallback(new SimpleResponse<GetServiceDataBean>() {

                                                                                                                                                                                                                                                                  @Override
                                                                                                                                                                                                                                                                  public void onNetworkResponse(VolleyRequest<GetServiceDataBean> request, GetServiceDataBean result,
                                                                                                                                                                                                                                                                                                DataHull dataHull, NetworkResponseState state) {
                                                                                                                                                                                                                                                                      LogInfo.log("YDD", "getServiceData Response");
                                                                                                                                                                                                                                                                      if (result != null) {
                                                                                                                                                                                                                                                                          // Only the mGetServiceData value of the bean is
                                                                                                                                                                                                                                                                          // logged; the bean itself is discarded after this
                                                                                                                                                                                                                                                                          // callback.
                                                                                                                                                                                                                                                                          LogInfo.log("YDD", "server time == " + result.mGetServiceData);
                                                                                                                                                                                                                                                                      }
                                                                                                                                                                                                                                                                  }
                                                                                                                                                                                                                                                              }

        ).add();
    }

    /**
     * 获取支持的国家与地区列表
     *
     * @param callback
     */
    public void getCountryAreaTask(final SimpleResponse<CountryAreaBeanList> callback) {
        // No URL is set before add(). The only setUrl for this request is inside onCacheResponse
        // below, so the network step depends on that branch having run.
        VolleyRequest<CountryAreaBeanList> getCountryAreaTask = new LetvRequest<CountryAreaBeanList>(CountryAreaBeanList.class);
        // Cache-first request whose cached copy is kept in a VolleyDiskCache named
        // getCountryAreaTask. The caller's callback gets the cache answer and the network answer
        // through two separate methods.
        getCountryAreaTask
                .setRequestType(RequestManner.CACHE_THEN_NETROWK)
                .setCache(new VolleyDiskCache("getCountryAreaTask"))
                .setParser(new CountryAreaParser())
                .setCallback(new SimpleResponse<CountryAreaBeanList>() {

                    // The condition reduces to: state is not SUCCESS, or the language flag is set.
                    // Example: SUCCESS with the flag false forwards the cached list and sets no
                    // URL. SUCCESS with the flag true clears the flag and sets the URL without
                    // forwarding the cached list. Any other state also clears the flag and sets
                    // the URL. Only the first case reaches callback.onCacheResponse.
                    @Override
                    public void onCacheResponse(VolleyRequest<CountryAreaBeanList> request, CountryAreaBeanList result, DataHull dataHull, CacheResponseState state) {
                        // Logs both the cache state and the language-changed flag read from
                        // PreferencesManager, the two inputs the condition below decides on.
                        LogInfo.log("YDD", "getCountryAreaTask onCacheResponse == " + state + "语言是否改变:" + PreferencesManager.getInstance().getCurrentLanguageHasChanged());

                        //1.缓存数据获取正常就直接
                        //2.如果语言变更,也更新
                        if (state != CacheResponseState.SUCCESS || state == CacheResponseState.SUCCESS && PreferencesManager.getInstance().getCurrentLanguageHasChanged()) {
                            //3.改变语言标记的值为false，缓存取过该数据了
                            PreferencesManager.getInstance().setCurrentLanguageHasChanged(false);
                            //4.赋予正确的请求url,无论如何都需要重新请求一下服务端数据的
                            request.setUrl(LoginSdkApi.getInstance().getCountryArea());
                        } else {
                            // Reached only when the cache state is SUCCESS and the language flag
                            // is false. In that case this request's URL stays unset.
                            callback.onCacheResponse(request, result, dataHull, state);
                        }
                    }

                    // Passes on every network outcome, including failures with a null result, so
                    // the caller's onNetworkResponse has to handle both a fresh list and an error.
                    @Override
                    public void onNetworkResponse(VolleyRequest<CountryAreaBeanList> request, CountryAreaBeanList result, DataHull dataHull, NetworkResponseState state) {
                        LogInfo.log("YDD", "getCountryAreaTask onNetworkResponse == " + state);
                        // The state is forwarded unchanged alongside the result, so the caller can
                        // tell success from failure without looking at the bean.
                        callback.onNetworkResponse(request, result, dataHull, state);
                    }
                }).add();
    }

    /**
     * 获取图片验证码
     *
     * @param context
     * @param mVfResponse
     */
    public void getGetverification(Context context, VfResponseCallback mVfResponse) {
        // Replaces the shared callback. This request's response goes to the callback passed with
        // it, held in the local below.
        this.mVfResponseCallback = mVfResponse;
        final VfResponseCallback mVfResponseCallback = mVfResponse;
        // A NETWORK_ONLY request to the captcha URL. GetverificationParser fills a bean whose
        // inner bean field carries the bitmap and a map of response headers.
        VolleyRequest<GetverificationBean> mGetverificationRequest = new LetvRequest<GetverificationBean>(GetverificationBean.class);
        mGetverificationRequest.setRequestType(RequestManner.NETWORK_ONLY).setUrl(LoginSdkApi.getInstance().getCaptchaUrl()).setParser(new GetverificationParser()).setCallback(new SimpleResponse<GetverificationBean>() {

                                                                                                                                                                                                                                                                                     @Override
                                                                                                                                                                                                                                                                                     public void onNetworkResponse(VolleyRequest<GetverificationBean> request, GetverificationBean result, DataHull dataHull,
                                                                                                                                                                                                                                                                                                                   NetworkResponseState state) {
                                                                                                                                                                                                                                                                                         // Any missing link among result, result.bean and
                                                                                                                                                                                                                                                                                         // result.bean.bitmap ends in responseError. Every
                                                                                                                                                                                                                                                                                         // branch checks for a null callback, so with no
                                                                                                                                                                                                                                                                                         // callback the response is dropped silently.
                                                                                                                                                                                                                                                                                         if (result == null || result.bean == null || result.bean.bitmap == null) {
                                                                                                                                                                                                                                                                                             if (mVfResponseCallback != null) {
                                                                                                                                                                                                                                                                                                 // The error is reported through the callback passed
                                                                                                                                                                                                                                                                                                 // with this call, captured in the final local, not
                                                                                                                                                                                                                                                                                                 // through whatever the shared field holds by now.
                                                                                                                                                                                                                                                                                                 mVfResponseCallback.responseError();
                                                                                                                                                                                                                                                                                             }
                                                                                                                                                                                                                                                                                         } else {
                                                                                                                                                                                                                                                                                             if (mVfResponseCallback != null) {
                                                                                                                                                                                                                                                                                                 // The bitmap is handed over only when the response
                                                                                                                                                                                                                                                                                                 // headers carry Set-Cookie. Without them
                                                                                                                                                                                                                                                                                                 // responseError is called instead.
                                                                                                                                                                                                                                                                                                 if (result.bean.headers != null) {
                                                                                                                                                                                                                                                                                                     if (result.bean.headers.containsKey("Set-Cookie")) {
                                                                                                                                                                                                                                                                                                         // captchaId is the whole Set-Cookie header string as
                                                                                                                                                                                                                                                                                                         // the map returns it, not a value parsed out of that
                                                                                                                                                                                                                                                                                                         // cookie. The getHeadBitmap path, by contrast,
                                                                                                                                                                                                                                                                                                         // extracts only the value of the cookie named
                                                                                                                                                                                                                                                                                                         // captchaId.
                                                                                                                                                                                                                                                                                                         String captchaId = result.bean.headers.get("Set-Cookie");
                                                                                                                                                                                                                                                                                                         // Success needs all three: a non-null bitmap, a
                                                                                                                                                                                                                                                                                                         // non-null header map and a Set-Cookie entry in it.
                                                                                                                                                                                                                                                                                                         mVfResponseCallback.responseBitmap(result.bean.bitmap, captchaId);
                                                                                                                                                                                                                                                                                                     } else {
                                                                                                                                                                                                                                                                                                         // The headers exist but carry no Set-Cookie, so the
                                                                                                                                                                                                                                                                                                         // bitmap is discarded and the caller sees the same
                                                                                                                                                                                                                                                                                                         // error as a failed request.
                                                                                                                                                                                                                                                                                                         mVfResponseCallback.responseError();
                                                                                                                                                                                                                                                                                                     }
                                                                                                                                                                                                                                                                                                 } else {
                                                                                                                                                                                                                                                                                                     mVfResponseCallback.responseError();
                                                                                                                                                                                                                                                                                                 }
                                                                                                                                                                                                                                                                                             }
                                                                                                                                                                                                                                                                                         }
                                                                                                                                                                                                                                                                                     }
                                                                                                                                                                                                                                                                                 }
        ).add();
    }

    /**
     * 自定义一个异步加载图片链接类
     */
    class RequestGetverification extends AsyncTask<String, Void, RequestCodeImageData> {
        // Callback of the call that started this download, set before execute.
        VfResponseCallback mVfResponseCallback;

        /**
         * Runs on AsyncTask's worker thread. param[0] is the url passed by getHeadBitmap; any
         * further params are ignored. Returns the decoded image with its cookie value on a 200
         * response, and null for any other status or any thrown exception; onPostExecute turns
         * null into responseError.
         */
        @Override
        protected RequestCodeImageData doInBackground(String... param) {
            // execute is given exactly one url, so param has length one here.
            String url = param[0];
            HttpGet request = new HttpGet(url);
            // A new DefaultHttpClient for each download starts with an empty cookie store, so
            // getCaptchaId below only sees cookies set while executing this one request.
            HttpClient httpClient = new DefaultHttpClient();
            try {
                HttpResponse response = httpClient.execute(request);
                // The status is read twice from the same response, once to log it and once to
                // decide below.
                LogInfo.log("ZSM", " 获取图片验证码=" + response.getStatusLine().getStatusCode());
                // Only 200 is accepted. For any other status the block is skipped and the method
                // falls through to return null.
                if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {// 如果状态码为200,就是正常返回
                    RequestCodeImageData codeBean = new RequestCodeImageData();
                    // The cookie comes from this client's cookie store rather than from the
                    // response entity, which is why the client itself is passed to getCaptchaId.
                    String cookeid = getCaptchaId(httpClient);
                    codeBean.cookeid = cookeid;
                    HttpEntity entity = response.getEntity();
                    if (entity == null) {
                        LogInfo.log("ZSM", " 获取图片验证码 HttpEntity is null");
                    }
                    InputStream instream = null;
                    // The whole body is collected in memory before decoding, because
                    // decodeByteArray needs the complete byte array.
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    try {
                        instream = entity.getContent();
                        // Copies the body in 1024-byte chunks until read returns -1. A 2500-byte
                        // body might arrive as reads of 1024, 1024 and 452 bytes, and only len
                        // bytes of each read are written.
                        byte[] buffer = new byte[1024];
                        int len = 0;
                        while ((len = instream.read(buffer)) != -1) {
                            baos.write(buffer, 0, len);
                        }
                    } finally {
                        // Both streams are closed whether or not the copy throws. An exception
                        // still travels on to the outer catch blocks, and the method then returns
                        // null.
                        if (baos != null) {
                            baos.close();
                        }
                        if (instream != null) {
                            instream.close();
                        }
                    }
                    // Calling toByteArray after close is valid because closing a
                    // ByteArrayOutputStream has no effect on the bytes it holds.
                    byte[] data = baos.toByteArray();
                    // decodeByteArray returns null when the bytes are not a decodable image. That
                    // null bitmap makes onPostExecute report responseError even though the HTTP
                    // request succeeded.
                    codeBean.bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    return codeBean;
                }
            } catch (ClientProtocolException e) {
                // Protocol errors are only printed. Like the two broader catches below, control
                // then reaches return null.
                e.printStackTrace();
            } catch (IOException e) {
                LogInfo.log("ZSM == 获取验证码错误：  " + e.getMessage());
                e.printStackTrace();
            } catch (Exception e) {
                // The catch-all also covers runtime exceptions raised while reading or decoding,
                // so any failure in this method ends as a null result rather than an exception
                // escaping the worker thread.
                LogInfo.log("ZSM == 获取验证码错误：  " + e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the main thread with the return value of doInBackground. A null result or a null
         * bitmap calls responseError; otherwise the bitmap is delivered.
         */
        @Override
        protected void onPostExecute(RequestCodeImageData result) {
            super.onPostExecute(result);
            if (result == null || result.bitmap == null) {
                if (mVfResponseCallback != null) {
                    mVfResponseCallback.responseError();
                }
            } else {
                // cookeid may be null here when the response set no captchaId cookie; it is still
                // delivered with the bitmap.
                LogInfo.log("glh", "cookie= " + result.cookeid);
                if (mVfResponseCallback != null) {
                    // Uses the callback stored on this task instance, so overlapping downloads
                    // each answer their own caller.
                    mVfResponseCallback.responseBitmap(result.bitmap, result.cookeid);
                }
            }
        }
    }

    /**
     * 验证码图片及其 captchaId
     */
    class RequestCodeImageData {
        /**
         * Decoded image; null when the body could not be decoded.
         */
        Bitmap bitmap;
        /**
         * Value of the captchaId cookie found by getCaptchaId, or null when no cookie of that name
         * was stored.
         */
        String cookeid;
    }

    /**
     * 自定义一个异步加载bitmap
     *
     * @param url
     * @param vfResponse
     */
    public void getHeadBitmap(String url, VfResponseCallback vfResponse) {
        // Stored on the shared field even when the url is rejected below. The task itself uses the
        // callback copied onto it, not this field.
        mVfResponseCallback = vfResponse;
        // When checkURL rejects the url, no task starts and vfResponse is never called, so the
        // caller gets neither a bitmap nor an error.
        if (LetvUtils.checkURL(url)) {
            RequestGetverification requestGetverification = new RequestGetverification();
            // Assigned before execute, so the callback is in place before onPostExecute can run
            // for this download.
            requestGetverification.mVfResponseCallback = vfResponse;
            // Starts the background download. The outcome arrives later through vfResponse on the
            // main thread, not as a return value of this method.
            requestGetverification.execute(url);
        }
    }

    /**
     * 得到 captchaId 用于获取bitmap 验证码
     * @param httpClient
     * @return
     */
    final String getCaptchaId(HttpClient httpClient) {
        // Stays null when no cookie matches, and RequestCodeImageData carries that null through to
        // the callback.
        String cookeid = null;
        // The cast needs an AbstractHttpClient, which the DefaultHttpClient built in
        // doInBackground is. Passing any other HttpClient implementation would throw
        // ClassCastException here.
        List<Cookie> cookies = ((AbstractHttpClient) httpClient).getCookieStore().getCookies();
        // Walks every stored cookie rather than stopping at the first hit.
        for (int i = 0; i < cookies.size(); i++) {
            Cookie cookie = cookies.get(i);
            String cookieName = cookie.getName();
            // Matching is exact and case-sensitive, and null or empty names are skipped. Because
            // the loop does not break, when two cookies are named captchaId the later one in the
            // list wins.
            if (!TextUtils.isEmpty(cookieName) && cookieName.equals("captchaId")) {
                cookeid = cookie.getValue();
            }
        }
        return cookeid;
    }

    /**
     * 账号登录
     *
     * @param gsmInfo
     * @param account
     * @param password
     * @param verification
     * @param code
     * @param captchaId
     * @param reponse
     */
    public void getLoginTask(GSMInfo gsmInfo, String account, String password, String verification, String code, String captchaId, SimpleResponse<UserBean> reponse) {
        VolleyRequest<UserBean> mLoginRequest = new LetvRequest<UserBean>(UserBean.class);
        // Account login: a POST to the login base URL with VolleyNoCache as its cache. The form
        // fields, including captchaId and the typed verification, are built by
        // LoginSdkApi.getLoginParameter, and UserBeanParser turns the answer into a UserBean.
        mLoginRequest.setRequestType(RequestManner.NETWORK_ONLY).setCache(new VolleyNoCache()).setUrl(LoginSdkApi.getInstance().getLoginBaseUrl()).addPostParams(LoginSdkApi.getInstance().getLoginParameter(gsmInfo, account, password, verification, code, captchaId)).setParser(new UserBeanParser()).setCallback(new SimpleResponse<UserBean>() {

                                                                                                                                                                                                                                                                                                                                                                 @Override
                                                                                                                                                                                                                                                                                                                                                                 public void onNetworkResponse(VolleyRequest<UserBean> request, UserBean result, DataHull dataHull, NetworkResponseState responseState) {
                                                                                                                                                                                                                                                                                                                                                                     LogInfo.log("XXX", "账号登录回调 ");
                                                                                                                                                                                                                                                                                                                                                                     // Forwards every outcome, null result included, to
                                                                                                                                                                                                                                                                                                                                                                     // the caller after logging, with no filtering on
                                                                                                                                                                                                                                                                                                                                                                     // state.
                                                                                                                                                                                                                                                                                                                                                                     reponse.onNetworkResponse(request, result, dataHull, responseState);
                                                                                                                                                                                                                                                                                                                                                                 }
                                                                                                                                                                                                                                                                                                                                                             }
        ).add();
    }

    /**
     * 验证手机已注册登录-->BaseRequest
     *
     * @param phone
     * @param sendcallback
     */
    public void getCheckMobileIsExit(String phone, final SimpleResponse<ChechMobBean> sendcallback) {
        VolleyRequest<ChechMobBean> mCheckMobRequest = new LetvRequest<ChechMobBean>(ChechMobBean.class);
        // The phone number is put into the URL built by checkMobileExits. CheckMobParder parses
        // the answer into a ChechMobBean, the same parser and bean type the email check uses.
        mCheckMobRequest.setRequestType(RequestManner.NETWORK_ONLY).setUrl(LoginSdkApi.getInstance().checkMobileExits(phone)).setParser(new CheckMobParder()).setCallback(new SimpleResponse<ChechMobBean>() {

                                                                                                                                                                                                                                                                   @Override
                                                                                                                                                                                                                                                                   public void onNetworkResponse(VolleyRequest<ChechMobBean> request, ChechMobBean result,
                                                                                                                                                                                                                                                                                                 DataHull dataHull, NetworkResponseState state) {
                                                                                                                                                                                                                                                                       // Every result, null included, is forwarded whatever
                                                                                                                                                                                                                                                                       // its state, so on failure the caller still receives
                                                                                                                                                                                                                                                                       // a callback.
                                                                                                                                                                                                                                                                       sendcallback.onNetworkResponse(request, result, dataHull, state);
                                                                                                                                                                                                                                                                   }
                                                                                                                                                                                                                                                               }
        ).add();
    }

    /**
     * 验证邮箱已注册登录-->BaseRequest
     *
     * @param email
     * @param sendcallback
     */
    public void getCheckEmailIsExit(String email, final SimpleResponse<ChechMobBean> sendcallback) {
        VolleyRequest<ChechMobBean> mCheckMobRequest = new LetvRequest<ChechMobBean>(ChechMobBean.class);
        // Email counterpart of getCheckMobileIsExit; only the URL builder differs, checkEmailExits
        // instead of checkMobileExits.
        mCheckMobRequest.setRequestType(RequestManner.NETWORK_ONLY).setUrl(LoginSdkApi.getInstance().checkEmailExits(email)).setParser(new CheckMobParder()).setCallback(new SimpleResponse<ChechMobBean>() {

                                                                                                                                                                                                                                                                  @Override
                                                                                                                                                                                                                                                                  public void onNetworkResponse(VolleyRequest<ChechMobBean> request, ChechMobBean result,
                                                                                                                                                                                                                                                                                                DataHull dataHull, NetworkResponseState state) {
                                                                                                                                                                                                                                                                      // The null check guards only the log line;
                                                                                                                                                                                                                                                                      // forwarding below happens either way.
                                                                                                                                                                                                                                                                      if (result != null) {
                                                                                                                                                                                                                                                                          LogInfo.log("YDD", "result == " + result);
                                                                                                                                                                                                                                                                      }
                                                                                                                                                                                                                                                                      // As with the phone check, every result, null included,
                                                                                                                                                                                                                                                                      // is forwarded. The print above is for logging only.
                                                                                                                                                                                                                                                                      sendcallback.onNetworkResponse(request, result, dataHull, state);
                                                                                                                                                                                                                                                                  }
                                                                                                                                                                                                                                                              }
        ).add();
    }

    /**
     * 发送验证码,只能针对校验手机注册发送验证码
     */
    public void getClientSendCodeTask(String mobile, String countryCode, String captchaId, String verification, final SimpleResponse<ClientSendCodeBean> sendcallback) {
        VolleyRequest<ClientSendCodeBean> mClientSendCodeTaskRequest = new LetvRequest<ClientSendCodeBean>(ClientSendCodeBean.class);
        // All four inputs, mobile, countryCode, captchaId and verification, are encoded into the
        // URL by getClientSendCodeUrl rather than sent as post parameters.
        mClientSendCodeTaskRequest.setRequestType(RequestManner.NETWORK_ONLY).setUrl(LoginSdkApi.getInstance().getClientSendCodeUrl(mobile, countryCode, captchaId, verification)).setParser(new ClientSendCodeParser())
                .setCallback(new SimpleResponse<ClientSendCodeBean>() {

                                 @Override
                                 public void onNetworkResponse(VolleyRequest<ClientSendCodeBean> request, ClientSendCodeBean result, DataHull dataHull, NetworkResponseState state) {
                                     LogInfo.log("YDD", "getClientSendCodeTask onNetworkResponse");
                                     // As in the email check, the null test only decides whether
                                     // the result is logged.
                                     if (result != null) {
                                         LogInfo.log("YDD", "result == " + result);
                                     }
                                     // Every result, null included, is forwarded, as in the email
                                     // variant below.
                                     sendcallback.onNetworkResponse(request, result, dataHull, state);
                                 }
                             }
                ).add();
    }

    /**
     * 发送邮箱验证码
     */
    public void getClientSendEmailCodeTask(String email, String countryCode, String captchaId, final SimpleResponse<ClientSendCodeBean> callback) {
        VolleyRequest<ClientSendCodeBean> mEmailClientSendCodeTaskRequest = new LetvRequest<ClientSendCodeBean>(ClientSendCodeBean.class);
        // Like getClientSendCodeTask, but it takes no verification argument. email, countryCode
        // and captchaId go into the URL from getClientSendEmailCodeUrl, and the same
        // ClientSendCodeParser reads the answer.
        mEmailClientSendCodeTaskRequest.setRequestType(RequestManner.NETWORK_ONLY).setUrl(LoginSdkApi.getInstance().getClientSendEmailCodeUrl(email, countryCode, captchaId)).setParser(new ClientSendCodeParser())
                .setCallback(new SimpleResponse<ClientSendCodeBean>() {

                                 @Override
                                 public void onNetworkResponse(VolleyRequest<ClientSendCodeBean> request, ClientSendCodeBean result, DataHull dataHull, NetworkResponseState state) {
                                     // Forwards every result, null included, as
                                     // getClientSendCodeTask does.
                                     callback.onNetworkResponse(request, result, dataHull, state);
                                 }
                             }
                ).add();
    }

    /**
     * 验证手机验证码
     *
     * @param info
     * @param mobile
     * @param code
     * @param callback
     */
    public void checkOneStepLoginTask(GSMInfo info, String mobile, String code, final SimpleResponse<UserBean> callback) {
        VolleyRequest<UserBean> mOneStepLoginRequest = new LetvRequest<UserBean>(UserBean.class);
        // Posts mobile and code together with the GSMInfo via checkOneStepLoginParameter, with
        // VolleyNoCache as cache. UserBeanParser reads the answer, so on success the caller gets
        // the same UserBean type as from getLoginTask.
        mOneStepLoginRequest.setRequestType(RequestManner.NETWORK_ONLY).setCache(new VolleyNoCache()).setUrl(LoginSdkApi.getInstance().checkOneStepLoginBaseUrl()).addPostParams(LoginSdkApi.getInstance().checkOneStepLoginParameter(info, mobile, code)).setParser(new UserBeanParser()).setCallback(new SimpleResponse<UserBean>() {
                                                                                                                                                                                                                                                                                                                                                                                                             @Override
                                                                                                                                                                                                                                                                                                                                                                                                             public void onNetworkResponse(VolleyRequest<UserBean> request, UserBean result, DataHull dataHull, NetworkResponseState state) {
                                                                                                                                                                                                                                                                                                                                                                                                                 // Plain pass-through: no logging, no null check,
                                                                                                                                                                                                                                                                                                                                                                                                                 // every state forwarded.
                                                                                                                                                                                                                                                                                                                                                                                                                 callback.onNetworkResponse(request, result, dataHull, state);
                                                                                                                                                                                                                                                                                                                                                                                                             }
                                                                                                                                                                                                                                                                                                                                                                                                         }
        ).add();
    }

    /**
     * 一键登录    网络请求回调接口
     *
     * @param gsmInfo
     * @param mobile
     * @param callback
     */
    public void getOneStepLoginTask(GSMInfo gsmInfo, String mobile, final SimpleResponse<OneStepLoginBean> callback) {
        VolleyRequest<OneStepLoginBean> mOneStepLoginBeanRequest = new LetvRequest<OneStepLoginBean>(OneStepLoginBean.class);
        // Posts the mobile number and GSMInfo built by getOneStepLoginParameter. Unlike
        // checkOneStepLoginTask, the answer is a OneStepLoginBean from OneStepLoginParser.
        mOneStepLoginBeanRequest.setRequestType(RequestManner.NETWORK_ONLY).setCache(new VolleyNoCache()).setUrl(LoginSdkApi.getInstance().getOneStepLoginBaseUrl()).addPostParams(LoginSdkApi.getInstance().getOneStepLoginParameter(gsmInfo, mobile)).setParser(new OneStepLoginParser()).setCallback(new SimpleResponse<OneStepLoginBean>() {
                                                                                                                                                                                                                                                                                                                                                                                                                     @Override
                                                                                                                                                                                                                                                                                                                                                                                                                     public void onNetworkResponse(VolleyRequest<OneStepLoginBean> request, OneStepLoginBean result, DataHull dataHull, NetworkResponseState state) {
                                                                                                                                                                                                                                                                                                                                                                                                                         // Forwarded unchanged in every state, including a
                                                                                                                                                                                                                                                                                                                                                                                                                         // null result.
                                                                                                                                                                                                                                                                                                                                                                                                                         callback.onNetworkResponse(request,result,dataHull,state);
                                                                                                                                                                                                                                                                                                                                                                                                                     }
                                                                                                                                                                                                                                                                                                                                                                                                                 }
        ).add();
    }

    /**
     * 根据uid获取用户信息，先请求网络再读缓存
     *
     * @param uid
     * @param callback
     */
    public void getUserInfoByUid(String uid, final SimpleResponse<PersonalInfoBean> callback) {
        VolleyRequest<PersonalInfoBean> mPersonalInfoRequest = new LetvRequest<PersonalInfoBean>(PersonalInfoBean.class);
        // Requested as NETWORK_THEN_CACHE with no setCache call in this method. The uid is placed
        // into the URL by getUserByUidUrl, and PersonalInfoParser builds the bean.
        mPersonalInfoRequest.setRequestType(RequestManner.NETWORK_THEN_CACHE).setUrl(LoginSdkApi.getInstance().getUserByUidUrl(uid)).setParser(new PersonalInfoParser()).setCallback(new SimpleResponse<PersonalInfoBean>() {

            @Override
            public void onCacheResponse(VolleyRequest<PersonalInfoBean> request, PersonalInfoBean result, DataHull dataHull, CacheResponseState state) {
                LogInfo.log("ZSM", "getUserInfoByUid onCacheResponse == " + state);
                // Cache answers are forwarded whatever their state, unlike getCountryAreaTask,
                // which filters them.
                callback.onCacheResponse(request, result, dataHull, state);
            }

            @Override
            public void onNetworkResponse(VolleyRequest<PersonalInfoBean> request, PersonalInfoBean result, DataHull dataHull, NetworkResponseState state) {
                LogInfo.log("ZSM", "getUserInfoByUid onNetworkResponse == " + state);
                // The network answer is likewise forwarded in every state, so the caller can
                // receive two callbacks for one call.
                callback.onNetworkResponse(request, result, dataHull, state);
            }
        }).add();
    }

    /**
     * 修改用户的生日信息
     *
     * @param uid
     * @param birthday
     */
    public void updateUserBirthday(String uid, String birthday, final SimpleResponse<UpdateUserInfoBean> callback) {
        VolleyRequest<UpdateUserInfoBean> mUpdateUserInfoRequest = new LetvRequest<UpdateUserInfoBean>(UpdateUserInfoBean.class);
        // uid and birthday are placed in the URL by getUpdateBirthdayUrl. Like the nickname,
        // gender and area updates below, it sends no post parameters and parses with
        // UpdateUserInfoParser.
        mUpdateUserInfoRequest.setRequestType(RequestManner.NETWORK_ONLY).setUrl(LoginSdkApi.getInstance().getUpdateBirthdayUrl(uid, birthday)).setParser(new UpdateUserInfoParser()).setCallback(new SimpleResponse<UpdateUserInfoBean>() {
                                                                                                                                                                                                                                                                                                                                                 @Override
                                                                                                                                                                                                                                                                                                                                                 public void onNetworkResponse(VolleyRequest<UpdateUserInfoBean> request, UpdateUserInfoBean result, DataHull dataHull, NetworkResponseState state) {
                                                                                                                                                                                                                                                                                                                                                     // Passes the UpdateUserInfoBean, or null, straight
                                                                                                                                                                                                                                                                                                                                                     // to the caller.
                                                                                                                                                                                                                                                                                                                                                     callback.onNetworkResponse(request, result, dataHull, state);
                                                                                                                                                                                                                                                                                                                                                 }
                                                                                                                                                                                                                                                                                                                                             }
        ).add();
    }

    /**
     * 修改用户的昵称信息
     *
     * @param uid
     * @param newValue
     */
    public void updateUserNickName(String uid, String newValue, final SimpleResponse<UpdateUserInfoBean> callback) {
        VolleyRequest<UpdateUserInfoBean> mUpdateNickNameInfoRequest = new LetvRequest<UpdateUserInfoBean>(UpdateUserInfoBean.class);
        // Same shape as updateUserBirthday, with newValue as the nickname handed to
        // getUpdateNickNameUrl.
        mUpdateNickNameInfoRequest.setRequestType(RequestManner.NETWORK_ONLY).setUrl(LoginSdkApi.getInstance().getUpdateNickNameUrl(uid, newValue)).setParser(new UpdateUserInfoParser()).setCallback(new SimpleResponse<UpdateUserInfoBean>() {
                                                                                                                                                                                                                                                                                                                                                 @Override
                                                                                                                                                              public void onNetworkResponse(VolleyRequest<UpdateUserInfoBean> request, UpdateUserInfoBean result, DataHull dataHull, NetworkResponseState state) {
                                                                                                  callback.onNetworkResponse(request, result, dataHull, state);
                                                                                              }
                                                                                          }
        ).add();
    }

    /**
     * 更新用户的性别信息
     */
    public void updateUserGenderInfo(String uid, int newValue, final SimpleResponse<UpdateUserInfoBean> callback) {
        VolleyRequest<UpdateUserInfoBean> mUpdateGenderInfoRequest = new LetvRequest<UpdateUserInfoBean>(UpdateUserInfoBean.class);
        // newValue is an int here, handed to getUpdateGenderUrl as is; this method does no range
        // check on it.
        mUpdateGenderInfoRequest.setRequestType(RequestManner.NETWORK_ONLY).setUrl(LoginSdkApi.getInstance().getUpdateGenderUrl(uid, newValue)).setParser(new UpdateUserInfoParser()).setCallback(new SimpleResponse<UpdateUserInfoBean>() {
                                                                                                                                                                                                                                                                                                                                                @Override
                                                                                                                                                             public void onNetworkResponse(VolleyRequest<UpdateUserInfoBean> request, UpdateUserInfoBean result, DataHull dataHull, NetworkResponseState state) {
                                                                                                 callback.onNetworkResponse(request, result, dataHull, state);
                                                                                             }
                                                                                         }
        ).add();
    }

    /**
     * 更新用户的 地区 信息
     */
    public void updateAreaInfo(String uid, String countryId, String provinceId, final SimpleResponse<UpdateUserInfoBean> callback) {
        VolleyRequest<UpdateUserInfoBean> mUpdateAreaInfoRequest = new LetvRequest<UpdateUserInfoBean>(UpdateUserInfoBean.class);
        // countryId and provinceId both go into one URL through getUpdateAddressAreaUrl, so
        // country and province are updated in a single request.
        mUpdateAreaInfoRequest.setRequestType(RequestManner.NETWORK_ONLY).setUrl(LoginSdkApi.getInstance().getUpdateAddressAreaUrl(uid, countryId, provinceId)).setParser(new UpdateUserInfoParser()).setCallback(new SimpleResponse<UpdateUserInfoBean>() {
                                                                                                                                                                                                                                                                                                                                               @Override
                                                                                                                                                            public void onNetworkResponse(VolleyRequest<UpdateUserInfoBean> request, UpdateUserInfoBean result, DataHull dataHull, NetworkResponseState state) {
                                                                                                callback.onNetworkResponse(request, result, dataHull, state);
                                                                                            }
                                                                                        }
        ).add();
    }

    /**
     * First of three SuperId calls that POST with VolleyNoCache and parse with SuperIdLoginParser
     * into a SuperIdLoginBean. This one sends lcode through getSupperIdLoginCheckBindParameter to
     * the check-bind URL.
     */
    public void getSupperIdLoginCheckBind(String lcode, final SimpleResponse<SuperIdLoginBean> callback) {
        VolleyRequest<SuperIdLoginBean> mSuperIdLoginCheckBindBeanRequest = new LetvRequest<SuperIdLoginBean>(SuperIdLoginBean.class);
        mSuperIdLoginCheckBindBeanRequest
                .setRequestType(RequestManner.NETWORK_ONLY)
                .setCache(new VolleyNoCache())
                .setUrl(LoginSdkApi.getInstance().getSupperIdLoginCheckBindBaseUrl())
                .addPostParams(LoginSdkApi.getInstance().getSupperIdLoginCheckBindParameter(lcode))
                .setParser(new SuperIdLoginParser())
                .setCallback(new SimpleResponse<SuperIdLoginBean>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<SuperIdLoginBean> request, SuperIdLoginBean result, DataHull dataHull, NetworkResponseState state) {
                        // The state is logged before forwarding, so failures are visible in the
                        // log even if the caller ignores them.
                        LogInfo.log("ZSM == getSupperIdLoginCheckBind onNetworkResponse = " + state);
                        callback.onNetworkResponse(request, result, dataHull, state);
                    }
                }).add();
    }

    /**
     * 通过code获取SuperId登录信息
     *
     * @param lcode
     * @param callback
     */
    public void getSupperIdLoginTokenByCode(String lcode, final SimpleResponse<SuperIdLoginBean> callback) {
        // Same request shape as getSupperIdLoginCheckBind, differing only in the URL and parameter
        // builders used for lcode.
        VolleyRequest<SuperIdLoginBean> mSuperIdLoginBeanRequest = new LetvRequest<SuperIdLoginBean>(SuperIdLoginBean.class);
        mSuperIdLoginBeanRequest
                .setRequestType(RequestManner.NETWORK_ONLY)
                .setCache(new VolleyNoCache())
                .setUrl(LoginSdkApi.getInstance().getSupperIdLoginTokenByCodeBaseUrl())
                .addPostParams(LoginSdkApi.getInstance().getSupperIdLoginTokenByCodeParameter(lcode))
                .setParser(new SuperIdLoginParser())
                .setCallback(new SimpleResponse<SuperIdLoginBean>() {

                    @Override
                    public void onNetworkResponse(VolleyRequest<SuperIdLoginBean> request, SuperIdLoginBean result, DataHull dataHull, NetworkResponseState state) {
                        LogInfo.log("ZSM == getSupperIdLoginTokenByCode onNetworkResponse =" + state);
                        // Forwards every state; the caller decides what a null SuperIdLoginBean
                        // means.
                        callback.onNetworkResponse(request, result, dataHull, state);
                    }
                }).add();
    }

    /**
     * Sends the current passport and password as post parameters built by
     * getSupperIdLoginBindParameter. The answer is a SuperIdLoginBean, as with the other two
     * SuperId calls.
     */
    public void getSupperIdLoginBindTask(String currentPassport, String currentPassword, final SimpleResponse<SuperIdLoginBean> callback) {
        VolleyRequest<SuperIdLoginBean> mSuperIdLoginBindBeanRequest = new LetvRequest<SuperIdLoginBean>(SuperIdLoginBean.class);
        mSuperIdLoginBindBeanRequest
                .setRequestType(RequestManner.NETWORK_ONLY)
                .setCache(new VolleyNoCache())
                .setUrl(LoginSdkApi.getInstance().getSupperIdLoginBindBaseUrl())
                .addPostParams(LoginSdkApi.getInstance().getSupperIdLoginBindParameter(currentPassport, currentPassword))
                .setParser(new SuperIdLoginParser())
                .setCallback(new SimpleResponse<SuperIdLoginBean>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<SuperIdLoginBean> request, SuperIdLoginBean result, DataHull dataHull, NetworkResponseState state) {
                        LogInfo.log("ZSM == getSupperIdLoginBindTask onNetworkResponse =" + state);
                        // Logged and forwarded as in the two SuperId methods above.
                        callback.onNetworkResponse(request, result, dataHull, state);
                    }
                }).add();
    }

    /**
     * 判断登录请求
     */
    public void judgeLoginTask(String callback, final SimpleResponse<JudgeLoginBean> sendcallback) {
        // The String parameter named callback is request data passed to judgeLoginParameter; the
        // listener that receives the JudgeLoginBean is sendcallback.
        VolleyRequest<JudgeLoginBean> mJudgeLoginBeanRequest = new LetvRequest<JudgeLoginBean>(JudgeLoginBean.class);
        mJudgeLoginBeanRequest.setRequestType(RequestManner.NETWORK_ONLY).setCache(new VolleyNoCache()).setUrl(LoginSdkApi.getInstance().judgeLoginBaseUrl()).addPostParams(LoginSdkApi.getInstance().judgeLoginParameter(callback)).setParser(new JudgeLoginParser())
                .setCallback(new SimpleResponse<JudgeLoginBean>() {

                                 @Override
                                 public void onNetworkResponse(VolleyRequest<JudgeLoginBean> request, JudgeLoginBean result, DataHull dataHull, NetworkResponseState state) {
                                     LogInfo.log("ZSM == jude onNetworkResponse");
                                     // Forwarded in every state, null result included, after a
                                     // fixed log line.
                                     sendcallback.onNetworkResponse(request, result, dataHull, state);
                                 }
                             }
                ).add();
    }

    /**
     * 验证登陆密码的正确性
     *
     * @param uid      用户的uid
     * @param password 验证的密码
     */
    public void verifyPwdTask(String uid, String password, final SimpleResponse<WeakPwdBean> callback) {
        VolleyRequest<WeakPwdBean> mVerifyPwdRequest = new LetvRequest<WeakPwdBean>(WeakPwdBean.class);
        // Posts uid and password through verifyPwdParameter and parses with WeakPwdParser, so the
        // caller gets a WeakPwdBean, the same type checkWeakPwd returns.
        mVerifyPwdRequest.setRequestType(RequestManner.NETWORK_ONLY).setCache(new VolleyNoCache()).setUrl(LoginSdkApi.getInstance().verifyPwdBaseUrl()).addPostParams(LoginSdkApi.getInstance().verifyPwdParameter(uid, password)).setParser(new WeakPwdParser()).setCallback(new SimpleResponse<WeakPwdBean>() {
                                                                                                                                                                                                                                                                                                                                           @Override
                                                                                                                                                      public void onNetworkResponse(VolleyRequest<WeakPwdBean> request, WeakPwdBean result, DataHull dataHull, NetworkResponseState state) {
                                                          callback.onNetworkResponse(request, result, dataHull, state);
                                                      }

                                                  }
        ).add();
    }

    /**
     * 检测是否为弱密码
     *
     * @param password
     * @param callback
     */
    public void checkWeakPwd(String password, final SimpleResponse<WeakPwdBean> callback) {
        VolleyRequest<WeakPwdBean> mCheckWeakPwdRequest = new LetvRequest<WeakPwdBean>(WeakPwdBean.class);
        // Unlike the other POST calls, the two form fields are added one by one: password as the
        // output of MD5.toMd5 applied to the raw argument, and version as the fixed string 3.0.
        mCheckWeakPwdRequest.setRequestType(RequestManner.NETWORK_ONLY).setCache(new VolleyNoCache()).setUrl(LoginSdkApi.getInstance().checkWeakPwdBaseUrl()).addPostParam("password", MD5.toMd5(password)).addPostParam("version", "3.0").setParser(new WeakPwdParser()).setCallback(new SimpleResponse<WeakPwdBean>() {


                                                                                                                                                                                                                                                                                                                                       @Override
                                                                                                                                                                                                                                                                                                                                       public void onNetworkResponse(VolleyRequest<WeakPwdBean> request, WeakPwdBean result, DataHull dataHull, NetworkResponseState state) {
                                                                                                                                                                                                                                                                                                                                           // The caller is notified first, in every state,
                                                                                                                                                                                                                                                                                                                                           // before anything is logged.
                                                                                                                                                                                                                                                                                                                                           callback.onNetworkResponse(request, result, dataHull, state);
                                                                                                                                                                                                                                                                                                                                           // Logged after the callback returns, so if the
                                                                                                                                                                                                                                                                                                                                           // callback throws, this line is never reached.
                                                                                                                                                                                                                                                                                                                                           LogInfo.log("devuser", "检测是否为弱密码的回调 : " + state);
                                                                                                                                                                                                                                                                                                                                       }
                                                                                                                                                                                                                                                                                                                                   }
        ).add();
                                                                            }

    /**
     * 服务协议内容请求接口
     *
     * @param callback
     */
    public void getServiceAgreementAddress(final SimpleResponse<AgreementBean> callback) {
        VolleyRequest<AgreementBean> getServiceAgreementTask = new LetvRequest<AgreementBean>(AgreementBean.class);
        // Takes no arguments besides the callback. The URL comes from getServiceAgreementUrl and
        // AgreementParser builds the AgreementBean.
        getServiceAgreementTask.setRequestType(RequestManner.NETWORK_ONLY).setUrl(LoginSdkApi.getInstance().getServiceAgreementUrl()).setParser(new AgreementParser()).setCallback(new SimpleResponse<AgreementBean>() {
                                                                                                                                                                                                                                                                                                               @Override
                                                                 public void onNetworkResponse(VolleyRequest<AgreementBean> request, AgreementBean result,
                                                                                               DataHull dataHull, NetworkResponseState state) {
                                                                     // The null check only guards the log line.
                                                                     if (result != null) {
                                                                         LogInfo.log("YDD", "result == " + result);
                                                                     }
                                                                     // Every result, null included, is forwarded in every
                                                                     // state.
                                                                     callback.onNetworkResponse(request, result, dataHull, state);
                                                                 }
                                                             }

        ).add();
    }

    /**
     * @param token
     * @param uid
     * @param callback
     */
    public void weixinLoginTask(String token, String uid, SimpleResponse<UserBean> callback) {
        // Builds the URL from token and uid; thirdPartLoginTask does everything else.
        String mWeixinLoginUrl = LoginSdkApi.getInstance().getWeixinLoginUrl(token, uid);
        thirdPartLoginTask(mWeixinLoginUrl, callback);
    }

    /**
     * @param token
     * @param uid
     * @param callback
     */
    public void qqLoginTask(String token, String uid, String type, SimpleResponse<UserBean> callback) {
        // Also passes type to getQQLoginUrl, the only one of the five token logins whose URL
        // builder takes a third value.
        String mQQLoginUrl = LoginSdkApi.getInstance().getQQLoginUrl(token, uid, type);
        thirdPartLoginTask(mQQLoginUrl, callback);
    }

    /**
     * @param token
     * @param callback
     */
    public void facebookLoginTask(String token, SimpleResponse<UserBean> callback) {
        // Token only; no uid goes into this URL.
        String mFacebookLoginUrl = LoginSdkApi.getInstance().getFacebookLoginUrl(token);
        thirdPartLoginTask(mFacebookLoginUrl, callback);
    }

    /**
     * @param token
     * @param uid
     * @param callback
     */
    public void sinaWeiboLoginTask(String token, String uid, SimpleResponse<UserBean> callback) {
        // Takes token and uid, like weixinLoginTask, with a different URL builder.
        String mSinaWeiboLoginUrl = LoginSdkApi.getInstance().getSinaWeiboLoginUrl(token, uid);
        thirdPartLoginTask(mSinaWeiboLoginUrl, callback);
    }

    /**
     * @param token
     * @param callback
     */
    public void googleLoginTask(String token, SimpleResponse<UserBean> callback) {
        // Token only, as in facebookLoginTask.
        String mGoogleLoginUrl = LoginSdkApi.getInstance().getGoogleLoginUrl(token);
        thirdPartLoginTask(mGoogleLoginUrl, callback);
    }

    /**
     * 第三方登录接口复用
     *
     * @param url
     * @param callback
     */
    private void thirdPartLoginTask(String url, final SimpleResponse<UserBean> callback) {
        VolleyRequest<UserBean> mWeixinLoginTaskRequest = new LetvRequest<UserBean>(UserBean.class);
        // Shared by the five token-based logins: a NETWORK_ONLY GET to the given url with
        // VolleyNoCache and no post parameters. UserBeanParser reads the answer into a UserBean.
        mWeixinLoginTaskRequest.setRequestType(RequestManner.NETWORK_ONLY).setCache(new VolleyNoCache()).setUrl(url).setParser(new UserBeanParser()).setCallback(new SimpleResponse<UserBean>() {

            @Override
            public void onNetworkResponse(VolleyRequest<UserBean> request, UserBean result, DataHull dataHull, NetworkResponseState state) {
                // The log lines run before the caller's callback inside the same try, so they are
                // written even when that callback then throws.
                try {
                    LogInfo.log("YDD", "ThirdPartLogin onNetworkResponse");
                    if (result != null) {
                        LogInfo.log("YDD", "result == " + result);
                    }
                    // Forwards every state, null result included, so a failed third-party login
                    // reaches the caller as a null UserBean with its state.
                    callback.onNetworkResponse(request, result, dataHull, state);
                } catch (Exception e) {
                    // errors from the caller's callback are ignored
                }
            }
        }).add();
    }

}
