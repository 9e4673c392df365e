/*
 * Talks to one backend over HTTP for device binding, user lookup by phone, call history, blacklist
 * operations, ICE server lists, device user data and key/value reads. setBaseUrl must succeed
 * first: each endpoint builder copies the stored base URL's scheme, host and port, swaps in a
 * fixed path, and returns null if the base is missing or is not http or https. Public methods
 * either pass that URL to a private worker or use it inline. Every request goes through the one
 * shared mHelper client, and each method sets that client's headers and timeouts again before
 * sending, except getValueFromKey. Exceptions raised while requesting are caught and reported as
 * status values, null or an empty string.
 */
package com.quadatec.videochatsdk.inner;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.letv.legson.LeGson;
import com.letv.logutil.LogUtils;
import com.quadatec.videochatsdk.api.queryresult.BindDeviceResult;
import com.quadatec.videochatsdk.api.queryresult.BindDeviceResult.BindDevStatus;
import com.quadatec.videochatsdk.api.queryresult.BlackInfo;
import com.quadatec.videochatsdk.api.queryresult.BlackInfoResult;
import com.quadatec.videochatsdk.api.queryresult.HistoryCallInfo;
import com.quadatec.videochatsdk.api.queryresult.HistoryCallInfo.CallDirection;
import com.quadatec.videochatsdk.api.queryresult.HistoryCallInfo.CallState;
import com.quadatec.videochatsdk.api.queryresult.HistoryCallInfo.CallType;
import com.quadatec.videochatsdk.api.queryresult.HistoryCallResult;
import com.quadatec.videochatsdk.api.queryresult.UnbindDeviceResult;
import com.quadatec.videochatsdk.api.queryresult.UnbindDeviceResult.UnbindDevStatus;
import com.quadatec.videochatsdk.api.queryresult.UpdateInfoResult;
import com.quadatec.videochatsdk.api.queryresult.UserDeviceInfo;
import com.quadatec.videochatsdk.api.queryresult.UserDeviceInfo.DeviceInfo;
import com.quadatec.videochatsdk.api.queryresult.UserDeviceResult;
import com.quadatec.videochatsdk.api.queryresult.UserDeviceResult.UserDeviceStatus;

import eui.lighthttp.Headers;
import eui.lighthttp.Helper;
import eui.lighthttp.Response;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;
import org.webrtc.PeerConnection.IceServer;

import static java.util.concurrent.TimeUnit.MILLISECONDS;

public class CallUrl {
    /**
     * Null until setBaseUrl first succeeds, and a failed setBaseUrl keeps the previous value.
     * Builders that skip the null check still return null here, because the NullPointerException
     * from getProtocol lands in their generic catch.
     */
    private URL baseUrl = null;
    /**
     * Single HTTP helper shared by every request; settings made on its client stay in place for
     * later calls.
     */
    private Helper mHelper = new Helper();
    private static LogUtils logUtils = LogUtils.getInstance("videochatsdk", "CallUrl");
    /**
     * Result value in a blacklist reply that means success; any other number yields status OK with
     * the flag false.
     */
    private static final int BLACK_OK = 0;

    /**
     * Posts user, device, token, type and app ID as JSON to the bind endpoint and maps the outcome
     * in order. A null URL, user, device or token gives ERROR_PARAM. A non-200 status or an
     * IOException gives ERROR_NETWORK. A reply whose ErrNo is missing or not 0, or that lacks
     * ErrMsg, gives BIND_FAILED. Any other exception gives ERROR_UNKNOW.
     */
    private BindDeviceResult __bindDeviceId(String BindDeviceUrl, String UsrId, String DevId, String token, int Type,
            String appId) {
        logUtils.d(" __bindDeviceId ");

        // Type and appId are not checked, so a null appId still lets the request go out.
        if (null != BindDeviceUrl && null != UsrId && null != DevId && null != token) {
            try {

                Headers mHeaders = new Headers();
                mHeaders.addHeader("Connection", "Keep-Alive");
                mHeaders.addHeader("Content-Type", "application/json;charset=utf8");
                // Set on the shared client before every send, because an earlier call may have
                // left other headers and timeouts on it.
                mHelper.getClient().setHeaders(mHeaders);
                // 50000 ms is 50 seconds, for both connecting and reading.
                mHelper.getClient().setConnectTimeout(50000, MILLISECONDS);
                mHelper.getClient().setReadTimeout(50000, MILLISECONDS);
                BindDeviceInfo info = new BindDeviceInfo();
                info.AppId = appId;
                info.Type = Type;
                info.UsrId = UsrId;
                info.Token = token;
                info.DevId = DevId;
                String body = LeGson.toJson(info);
                logUtils.d("url:" + BindDeviceUrl);
                Response res = mHelper.requestByPost(BindDeviceUrl, body);
                int code = res.getStatusCode();

                logUtils.e("code = " + code);
                // Only exactly 200 counts; a 201 or 204 is reported as ERROR_NETWORK without
                // reading the body.
                if (code != 200) {
                    return new BindDeviceResult(BindDevStatus.ERROR_NETWORK, "network error!");
                } else {
                    String resp = res.getContent();
                    logUtils.d("resp:" + resp);
                    JsonObject jsonMessage = LeGson.fromJson(resp, JsonObject.class);
                    if (jsonMessage.isJsonNull()) {
                        logUtils.d("jsonMessage.isJsonNull" + jsonMessage.isJsonNull());
                        return new BindDeviceResult(BindDevStatus.ERROR_JSON, "error json");
                    } else {
                        JsonElement ErrorNo = jsonMessage.get("ErrNo");
                        JsonElement ErrorMesage = jsonMessage.get("ErrMsg");
                        // ErrMsg must be present, but its value is never read, so a reply holding
                        // only ErrNo 0 gives BIND_FAILED. A non-numeric ErrNo makes getAsInt
                        // throw, which the generic catch turns into ERROR_UNKNOW.
                        if (null == ErrorNo || ErrorMesage == null || ErrorNo.getAsInt() != 0) {
                            return new BindDeviceResult(BindDevStatus.BIND_FAILED, "bind failed!");
                        }
                    }
                }
            } catch (IOException eio) {
                eio.printStackTrace();
                return new BindDeviceResult(BindDevStatus.ERROR_NETWORK, "IO exception");
            } catch (Exception e) {
                e.printStackTrace();
                return new BindDeviceResult(BindDevStatus.ERROR_UNKNOW, "un know error");
            } finally {
                logUtils.d("-- bindDevice finally ---");
            }

            // Reached only after a 200 reply with ErrNo 0 and ErrMsg present.
            return new BindDeviceResult(BindDevStatus.OK, "bind success!");
        } else {
            logUtils.d("_bindDeviceId with error param");
            return new BindDeviceResult(BindDevStatus.ERROR_PARAM, "");
        }
    }

    /**
     * Fetches the ICE server list with a GET carrying a fresh random UUID in the ice-flag header,
     * using a 3-second connect timeout and a 10-second read timeout. A 200 reply is parsed with
     * org.json: each ICEServers entry becomes an IceServer built from Address, User and Password
     * in that order, and optString turns a missing field into an empty string. Any other status, a
     * missing ICEServers array or any exception yields null. An empty array yields a zero-length
     * array, so callers can tell failure apart from a server list with no entries.
     */
    private IceServer[] __getIceServer(String url) {
        if (url != null) {
            String uuid = UUID.randomUUID().toString();
            logUtils.d("__getIceServer url:" + url + " ice-flag=" + uuid);
            try {
                Headers headers = new Headers();
                headers.addHeader("ice-flag", uuid);
                mHelper.getClient().setConnectTimeout(3000L, MILLISECONDS);
                mHelper.getClient().setReadTimeout(10000L, MILLISECONDS);
                mHelper.getClient().setHeaders(headers);
                Response res = mHelper.requestByGet(url);
                int code = res.getStatusCode();
                logUtils.d("code:" + code);
                if (code == 200) {
                    List<IceServer> lst = new ArrayList<IceServer>();
                    String resp = res.getContent();
                    logUtils.d("resp:" + resp);
                    JSONObject obj = new JSONObject(resp);
                    JSONArray icelist = obj.optJSONArray("ICEServers");
                    for (int i = 0; i < icelist.length(); i++) {
                        // optJSONObject returns null for an entry that is not an object, which
                        // makes these calls throw and the whole method return null.
                        logUtils.d("iceserver: " + icelist.optJSONObject(i).optString("Address"));
                        lst.add(new IceServer(icelist.optJSONObject(i).optString("Address"),
                                icelist.optJSONObject(i).optString("User"),
                                icelist.optJSONObject(i).optString("Password")));
                    }
                    return lst.toArray(new IceServer[lst.size()]);
                }
            } catch (IOException eio) {
                eio.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        return null;
    }

    /**
     * Posts app, user and device IDs plus every phone to the lookup endpoint and turns each entry
     * of the reply's UserDeviceInfo array into a UserDeviceInfo, keeping reply order. Only url and
     * Phones are checked for null, so an empty phone array still sends a request. A non-200 status
     * falls through to ERROR_NETWORK after the try. A missing required field anywhere in the reply
     * makes get return null and the whole call end as ERROR_UNKNOW, with no partial results.
     */
    private UserDeviceResult __getUserDeviceByPhone(String url, String[] Phones, String appId, String userId,
            String deviceId) {
        if (Phones != null && url != null) {
            try {

                Headers mHeaders = new Headers();
                mHeaders.addHeader("Connection", "Keep-Alive");
                mHeaders.addHeader("Content-Type", "application/json;charset=utf8");
                mHelper.getClient().setHeaders(mHeaders);
                mHelper.getClient().setConnectTimeout(50000, MILLISECONDS);
                mHelper.getClient().setReadTimeout(50000, MILLISECONDS);
                RequestByPhone requestInfo = new RequestByPhone();
                requestInfo.AppId = appId;
                requestInfo.deviceId = deviceId;
                requestInfo.userId = userId;
                for (String item : Phones) {
                    requestInfo.add(item);
                }

                String body = LeGson.toJson(requestInfo);
                logUtils.d("url:" + url);
                logUtils.d("body" + body);
                Response res = mHelper.requestByPost(url, body);
                int code = res.getStatusCode();
                logUtils.d("code:" + code);
                if (code == 200) {
                    List<UserDeviceInfo> lstinfo = new ArrayList<UserDeviceInfo>();
                    String resp = res.getContent();
                    logUtils.d("resp:" + resp);
                    JsonObject jsonMessage = LeGson.fromJson(resp, JsonObject.class);
                    if (jsonMessage.isJsonNull()) {
                        logUtils.d("jsonMessage.isJsonNull" + jsonMessage.isJsonNull());
                        return new UserDeviceResult(UserDeviceStatus.ERROR_JSON, null);
                    }

                    // A reply without UserDeviceInfo makes getAsJsonArray return null and the loop
                    // throw, ending as ERROR_UNKNOW.
                    JsonArray userDevices = jsonMessage.getAsJsonArray("UserDeviceInfo");
                    logUtils.d("userDevices:" + userDevices);

                    for (JsonElement j : userDevices) {
                        logUtils.d("udf:" + j);
                        // All four fields are read before Errno is examined, so every entry must
                        // carry Errno, Phone, UserName and Picture, even when the branch below
                        // discards the name and picture.
                        int errorno = j.getAsJsonObject().get("Errno").getAsInt();
                        String phone = j.getAsJsonObject().get("Phone").getAsString();
                        String userName = j.getAsJsonObject().get("UserName").getAsString();
                        String picture = j.getAsJsonObject().get("Picture").getAsString();
                        UserDeviceInfo tmp = new UserDeviceInfo();
                        // Every entry gets a fresh empty device list; only Errno 0 can add to it.
                        tmp.devies = new ArrayList<DeviceInfo>();
                        // Errno 1, 2 and 4 keep only the phone, and 3 keeps phone, name and
                        // picture. Errno 0 does the same as 3 and also fills bindInfo and the
                        // device list. Any other number still adds the entry, with phone, name and
                        // picture left at UserDeviceInfo's defaults.
                        if (errorno == 2) {
                            tmp.phone = phone;
                            tmp.userName = null;
                            tmp.picture = null;
                        } else if (errorno == 3) {
                            tmp.phone = phone;
                            tmp.userName = userName;
                            tmp.picture = picture;
                        } else if (errorno == 4) {
                            tmp.phone = phone;
                            tmp.userName = null;
                            tmp.picture = null;
                        } else if (errorno == 1) {
                            tmp.phone = phone;
                            tmp.userName = null;
                            tmp.picture = null;
                        } else if (errorno == 0) {
                            tmp.phone = phone;
                            tmp.userName = userName;
                            tmp.picture = picture;
                            // Created for every Errno 0 entry, even when the reply has no BindInfo
                            // object, in which case it stays at BindInfo's defaults.
                            tmp.bindInfo = tmp.new BindInfo();
                            // Both absence and JSON null skip this block. Inside it, Devid,
                            // DevType, DeviceModel, DeviceName, SdkVersion and AppVersion are
                            // required, while Status and SupportFeature may be absent.
                            if (j.getAsJsonObject().get("BindInfo") != null
                                    && !j.getAsJsonObject().get("BindInfo").isJsonNull()) {
                                JsonObject bindInfo = j.getAsJsonObject().get("BindInfo").getAsJsonObject();
                                tmp.bindInfo.devId = bindInfo.get("Devid").getAsString();
                                int type = bindInfo.get("DevType").getAsInt();
                                DeviceInfo d = tmp.new DeviceInfo();
                                tmp.bindInfo.devMode = bindInfo.get("DeviceModel").getAsString();
                                tmp.bindInfo.devName = bindInfo.get("DeviceName").getAsString();
                                tmp.bindInfo.devType = UserDeviceInfo.DevType.valueOf(type);
                                if (bindInfo.get("Status") != null) {
                                    // Only the value 1 sets status to true; any other value, or an
                                    // absent key, leaves the field as initialized.
                                    if (bindInfo.get("Status").getAsInt() == 1) {
                                        tmp.bindInfo.status = true;
                                    }
                                }
                                tmp.bindInfo.sdkVersion = bindInfo.get("SdkVersion").getAsString();
                                tmp.bindInfo.appVer = bindInfo.get("AppVersion").getAsString();
                                JsonElement supportFeature = bindInfo.get("SupportFeature");
                                if (supportFeature != null && !supportFeature.isJsonNull()) {
                                    tmp.bindInfo.supportFeature = supportFeature.getAsString();
                                }
                            }

                            if (j.getAsJsonObject().get("DeviceInfo") != null
                                    && !j.getAsJsonObject().get("DeviceInfo").isJsonNull()) {
                                JsonArray deviceInfo = j.getAsJsonObject().get("DeviceInfo").getAsJsonArray();
                                for (JsonElement dj : deviceInfo) {
                                    int type = dj.getAsJsonObject().get("DevType").getAsInt();
                                    // Devices of any other type are dropped. DevType is read
                                    // before this test, so even dropped entries must carry it,
                                    // while kept ones also need Devid, DeviceModel, DeviceName,
                                    // SdkVersion and AppVersion.
                                    if (type == UserDeviceInfo.DevType.PHONE.value()
                                            || type == UserDeviceInfo.DevType.TV.value()
                                            || type == UserDeviceInfo.DevType.TRIPARTITE.value()) {
                                        DeviceInfo d = tmp.new DeviceInfo();
                                        d.devId = dj.getAsJsonObject().get("Devid").getAsString();
                                        d.devMode = dj.getAsJsonObject().get("DeviceModel").getAsString();
                                        d.devName = dj.getAsJsonObject().get("DeviceName").getAsString();
                                        d.devType = UserDeviceInfo.DevType.valueOf(type);
                                        if (dj.getAsJsonObject().get("Status") != null) {
                                            if (dj.getAsJsonObject().get("Status").getAsInt() == 1) {
                                                d.status = true;
                                            }
                                        }

                                        d.sdkVersion = dj.getAsJsonObject().get("SdkVersion").getAsString();
                                        d.appVer = dj.getAsJsonObject().get("AppVersion").getAsString();
                                        JsonElement supportFeature = dj.getAsJsonObject().get("SupportFeature");
                                        if (supportFeature != null) {
                                            d.supportFeature = supportFeature.getAsString();
                                        }
                                        tmp.devies.add(d);
                                    } else {
                                        continue;
                                    }
                                }
                            }
                        }

                        lstinfo.add(tmp);
                    }
                    // An empty UserDeviceInfo array gives status OK with a zero-length array.
                    return new UserDeviceResult(UserDeviceStatus.OK,
                            lstinfo.toArray(new UserDeviceInfo[lstinfo.size()]));
                }
            } catch (IOException eio) {
                eio.printStackTrace();
                return new UserDeviceResult(UserDeviceStatus.ERROR_NETWORK, null);
            } catch (Exception e) {
                e.printStackTrace();
                return new UserDeviceResult(UserDeviceStatus.ERROR_UNKNOW, null);
            } finally {
                logUtils.d("-- __getUserDeviceByPhone finally ---");
            }

        } else {
            return new UserDeviceResult(UserDeviceStatus.ERROR_PARAM, null);
        }

        // reached only when the server did not answer with 200
        return new UserDeviceResult(UserDeviceStatus.ERROR_NETWORK, null);
    }

    /**
     * Mirrors __bindDeviceId step for step, posting the same BindDeviceInfo body to the unbind
     * endpoint. It gives ERROR_PARAM for a null URL, user, device or token, ERROR_NETWORK for a
     * non-200 status or an IOException, and UNBIND_FAILED unless ErrNo is 0 and ErrMsg is present.
     * Any other exception gives ERROR_UNKNOW, and everything else OK.
     */
    private UnbindDeviceResult __unbindDeviceId(String UnbindDeviceUrl, String UsrId, String DevId, String token,
            int Type, String appId) {
        logUtils.d(" __unbindDeviceId ");

        if (null != UnbindDeviceUrl && null != UsrId && null != DevId && null != token) {
            try {

                Headers mHeaders = new Headers();
                mHeaders.addHeader("Connection", "Keep-Alive");
                mHeaders.addHeader("Content-Type", "application/json;charset=utf8");
                mHelper.getClient().setHeaders(mHeaders);
                mHelper.getClient().setConnectTimeout(50000, MILLISECONDS);
                mHelper.getClient().setReadTimeout(50000, MILLISECONDS);
                BindDeviceInfo info = new BindDeviceInfo();
                info.AppId = appId;
                info.Type = Type;
                info.UsrId = UsrId;
                info.Token = token;
                info.DevId = DevId;
                String body = LeGson.toJson(info);
                logUtils.d("url:" + UnbindDeviceUrl);
                Response res = mHelper.requestByPost(UnbindDeviceUrl, body);
                int code = res.getStatusCode();

                logUtils.e("code = " + code);
                if (code != 200) {
                    return new UnbindDeviceResult(UnbindDevStatus.ERROR_NETWORK, "network error!");
                } else {
                    String resp = res.getContent();
                    logUtils.d("resp:" + resp);
                    JsonObject jsonMessage = LeGson.fromJson(resp, JsonObject.class);
                    if (jsonMessage.isJsonNull()) {
                        logUtils.d("jsonMessage.isJsonNull" + jsonMessage.isJsonNull());
                        return new UnbindDeviceResult(UnbindDevStatus.ERROR_JSON, "error json");
                    } else {
                        JsonElement ErrorNo = jsonMessage.get("ErrNo");
                        JsonElement ErrorMesage = jsonMessage.get("ErrMsg");
                        if (null == ErrorNo || ErrorMesage == null || ErrorNo.getAsInt() != 0) {
                            return new UnbindDeviceResult(UnbindDevStatus.UNBIND_FAILED, "bind failed!");
                        }
                    }
                }
            } catch (IOException eio) {
                eio.printStackTrace();
                return new UnbindDeviceResult(UnbindDevStatus.ERROR_NETWORK, "IO exception");
            } catch (Exception e) {
                e.printStackTrace();
                return new UnbindDeviceResult(UnbindDevStatus.ERROR_UNKNOW, "un know error");
            } finally {
                logUtils.d("-- bindDevice finally ---");
            }

            return new UnbindDeviceResult(UnbindDevStatus.OK, "unbind success!");
        } else {
            logUtils.d("_unbindDeviceId with error param");
            return new UnbindDeviceResult(UnbindDevStatus.ERROR_PARAM, "");
        }
    }

    /**
     * Sends a device's user data as a URL-encoded form post with 15-second timeouts. Only the
     * status is checked: exactly 200 gives OK whatever the body says, and any other status gives
     * ERROR_NETWORK after the body is logged.
     */
    private UpdateInfoResult __updateDeviceInfo(String url, String devId, String userdata) {
        // Null arguments are only logged; the request is still built and sent.
        if (null == url || null == devId || null == userdata) {
            logUtils.e("updateDeviceInfo params null");
        }
        try {
            Headers mHeaders = new Headers();
            mHeaders.addHeader("Connection", "Keep-Alive");
            mHeaders.addHeader("Content-Type", "application/x-www-form-urlencoded;charset=utf8");
            mHelper.getClient().setHeaders(mHeaders);
            mHelper.getClient().setConnectTimeout(15000, MILLISECONDS);
            mHelper.getClient().setReadTimeout(15000, MILLISECONDS);

            // Values are form encoded. String.valueOf turns a null into
            // the text "null".
            String body = "devid=" + URLEncoder.encode(String.valueOf(devId), "UTF-8") + "&userdata="
                    + URLEncoder.encode(String.valueOf(userdata), "UTF-8");
            // URLEncoder turns a space into + and & into %26. So a devId of tv 01 becomes
            // devid=tv+01, and an & inside userdata cannot split the form.
            logUtils.d("updateDeviceInfo url:" + url);
            logUtils.d("updateDeviceInfo body" + body);
            Response res = mHelper.requestByPost(url, body);
            int code = res.getStatusCode();
            logUtils.d("updateDeviceInfo response:" + code);
            if (code != 200) {
                logUtils.d("updateDeviceInfo result info :" + res.getContent());
                return UpdateInfoResult.ERROR_NETWORK;
            }

        } catch (IOException eio) {
            eio.printStackTrace();
            return UpdateInfoResult.ERROR_NETWORK;
        } catch (Exception e) {
            e.printStackTrace();
            return UpdateInfoResult.ERROR_UNKNOW;
        } finally {
            logUtils.d("-- __updateDeviceInfo finally ---");
        }

        // Reached only after a 200 status; the reply body is not read.
        return UpdateInfoResult.OK;
    }

    public static void main(String[] args) {
    }

    /**
     * Returns false and keeps the previous base when the string is malformed. A well-formed base
     * with another scheme, such as ftp, is accepted here, yet every builder then returns null. In
     * that case bind, unbind, phone lookup, call history and blacklist calls report ERROR_PARAM,
     * and getIceServer returns null.
     */
    public boolean setBaseUrl(String baseUrl) {
        try {
            this.baseUrl = new URL(baseUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Keeps the base URL's scheme, host and port and replaces any path or query with /bind.
     * getPort gives -1 when the base names no port, and passing -1 back leaves the port out of the
     * string, so the scheme's default port applies; a base on port 8443 keeps :8443. A missing
     * base or a scheme other than http or https gives null.
     */
    private String getBindDeviceUrl() {
        URL url = null;
        try {
            if (baseUrl.getProtocol().equals("http")) {
                url = new URL("http", baseUrl.getHost(), baseUrl.getPort(), "/bind");
            } else if (baseUrl.getProtocol().equals("https")) {
                url = new URL("https", baseUrl.getHost(), baseUrl.getPort(), "/bind");
            } else {
                return null;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return url.toString();
    }

    /**
     * Same construction with path /unbind, and null under the same conditions.
     */
    private String getUnBindDeviceUrl() {
        URL url = null;
        try {
            if (baseUrl.getProtocol().equals("http")) {
                url = new URL("http", baseUrl.getHost(), baseUrl.getPort(), "/unbind");
            } else if (baseUrl.getProtocol().equals("https")) {
                url = new URL("https", baseUrl.getHost(), baseUrl.getPort(), "/unbind");
            } else {
                return null;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return url.toString();
    }

    /**
     * Same construction with path /blacklist; a missing base again reaches null through the
     * generic catch.
     */
    private String getBlackInfoApiUrl() {

        URL url = null;
        try {

            if (baseUrl.getProtocol().equals("http")) {
                url = new URL("http", baseUrl.getHost(), baseUrl.getPort(), "/blacklist");
            } else if (baseUrl.getProtocol().equals("https")) {
                url = new URL("https", baseUrl.getHost(), baseUrl.getPort(), "/blacklist");
            } else {
                return null;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return url.toString();

    }

    /**
     * Same construction with path /ice, but a missing base is checked and logged before returning
     * null.
     */
    private String getIceServerApiUrl() {
        if (baseUrl == null) {
            logUtils.e("getIceServerApiUrl: baseUrl is null");
            return null;
        } else {
            URL url = null;
            try {

                if (baseUrl.getProtocol().equals("http")) {
                    url = new URL("http", baseUrl.getHost(), baseUrl.getPort(), "/ice");
                } else if (baseUrl.getProtocol().equals("https")) {
                    url = new URL("https", baseUrl.getHost(), baseUrl.getPort(), "/ice");
                } else {
                    return null;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return url.toString();
        }
    }

    /**
     * Public builder for the /getcomet endpoint on the base host; null when no base is set or its
     * scheme is not http or https.
     */
    public String getCometApiUrl() {
        if (baseUrl == null) {
            logUtils.e("getCometApiUrl: baseUrl is null");
            return null;
        } else {
            URL url = null;
            try {

                if (baseUrl.getProtocol().equals("http")) {
                    url = new URL("http", baseUrl.getHost(), baseUrl.getPort(), "/getcomet");
                } else if (baseUrl.getProtocol().equals("https")) {
                    url = new URL("https", baseUrl.getHost(), baseUrl.getPort(), "/getcomet");
                } else {
                    return null;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return url.toString();
        }
    }

    /**
     * Endpoint for getHistoryCall, which treats a null result as a parameter error.
     */
    private String getHistoryCallApiUrl() {
        if (baseUrl == null) {
            logUtils.e("getHistoryCallApiUrl: baseUrl is null");
            return null;
        } else {
            URL url = null;
            try {

                if (baseUrl.getProtocol().equals("http")) {
                    url = new URL("http", baseUrl.getHost(), baseUrl.getPort(), "/getsessrecord");
                } else if (baseUrl.getProtocol().equals("https")) {
                    url = new URL("https", baseUrl.getHost(), baseUrl.getPort(), "/getsessrecord");
                } else {
                    return null;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return url.toString();
        }
    }

    /**
     * getValueFromKey appends a slash and the key to this URL.
     */
    private String getValueFromKeyUrl() {
        if (baseUrl == null) {
            logUtils.e("getHistoryCallApiUrl: baseUrl is null");
            return null;
        } else {
            URL url = null;
            try {

                if (baseUrl.getProtocol().equals("http")) {
                    url = new URL("http", baseUrl.getHost(), baseUrl.getPort(), "/kv");
                } else if (baseUrl.getProtocol().equals("https")) {
                    url = new URL("https", baseUrl.getHost(), baseUrl.getPort(), "/kv");
                } else {
                    return null;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return url.toString();
        }
    }

    private String getUserDeviceInfoApiUrl() {

        if (baseUrl == null) {
            logUtils.e("getUserDeviceInfoApiUrl: baseUrl is null");
            return null;
        } else {
            URL url = null;
            try {

                if (baseUrl.getProtocol().equals("http")) {
                    url = new URL("http", baseUrl.getHost(), baseUrl.getPort(), "/p2u");
                } else if (baseUrl.getProtocol().equals("https")) {
                    url = new URL("https", baseUrl.getHost(), baseUrl.getPort(), "/p2u");
                } else {
                    return null;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return url.toString();
        }
    }

    /**
     * __updateDeviceInfo still hands this URL to the request when it is null.
     */
    private String getUpdateDeviceInfoApiUrl() {
        if (baseUrl == null) {
            logUtils.e("getUpdateDeviceInfoApiUrl: baseUrl is null");
            return null;
        } else {
            URL url = null;
            try {

                if (baseUrl.getProtocol().equals("http")) {
                    url = new URL("http", baseUrl.getHost(), baseUrl.getPort(), "/userdata");
                } else if (baseUrl.getProtocol().equals("https")) {
                    url = new URL("https", baseUrl.getHost(), baseUrl.getPort(), "/userdata");
                } else {
                    return null;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return url.toString();
        }
    }

    /**
     * A null URL from the builder, meaning no usable base, comes back as ERROR_PARAM rather than
     * as a network error.
     */
    public BindDeviceResult bindDeviceId(String UsrId, String DevId, String token, int Type, String appId) {
        return __bindDeviceId(getBindDeviceUrl(), UsrId, DevId, token, Type, appId);
    }

    /**
     * As with bindDeviceId, an unusable base URL surfaces as ERROR_PARAM.
     */
    public UnbindDeviceResult unbindDeviceId(String UsrId, String DevId, String token, int Type, String appId) {
        return __unbindDeviceId(getUnBindDeviceUrl(), UsrId, DevId, token, Type, appId);
    }

    /**
     * Returns null both when no usable base is set and when the fetch fails.
     */
    public IceServer[] getIceServer() {
        return __getIceServer(getIceServerApiUrl());
    }

    /**
     * Only Phones and the built URL are checked for null further down.
     */
    public UserDeviceResult getUserDeviceByPhone(String[] Phones, String appId, String userId, String deviceId) {
        return this.__getUserDeviceByPhone(this.getUserDeviceInfoApiUrl(), Phones, appId, userId, deviceId);
    }

    /**
     * Queries call history from searchStartTime for one user key, sending direction and state as
     * request filters. It then works out each entry's direction locally from the caller and callee
     * keys. Any null argument or an unusable base gives ERROR_PARAM before a request is made. A
     * 200 reply whose sessionInfoSliceKey is JSON null gives OK with a null list, not an empty
     * one. A reply lacking that key entirely, or an entry missing a field it needs, ends in the
     * generic catch as ERROR_UNKNOWN.
     */
    public HistoryCallResult getHistoryCall(String UserKey, String AppId, String DevId, String searchStartTime,
            CallDirection callDirection, CallState callState) {

        String Url = getHistoryCallApiUrl();
        if (UserKey == null || AppId == null || DevId == null || searchStartTime == null || callDirection == null
                || callState == null || Url == null) {
            logUtils.d("getHistoryCall with error param");
            return new HistoryCallResult(HistoryCallResult.HistoryCallStatus.ERROR_PARAM, null);
        }

        try {

            Headers mHeaders = new Headers();
            mHeaders.addHeader("Connection", "Keep-Alive");
            mHeaders.addHeader("Content-Type", "application/json;charset=utf8");
            mHelper.getClient().setHeaders(mHeaders);
            mHelper.getClient().setConnectTimeout(15000, MILLISECONDS);
            mHelper.getClient().setReadTimeout(15000, MILLISECONDS);
            JsonObject jo = new JsonObject();
            jo.addProperty("searchStartTime", searchStartTime);
            jo.addProperty("appId", AppId);
            // ALL sends the key as both caller and callee, while IN and OUT put it on one side and
            // an empty string on the other. For example, OUT for key u1 sends callerKey u1 and an
            // empty calleeKey.
            if (callDirection == CallDirection.ALL) {
                jo.addProperty("callerKey", UserKey);
                jo.addProperty("calleeKey", UserKey);
            } else if (callDirection == CallDirection.IN) {
                jo.addProperty("callerKey", "");
                jo.addProperty("calleeKey", UserKey);
            } else if (callDirection == CallDirection.OUT) {
                jo.addProperty("callerKey", UserKey);
                jo.addProperty("calleeKey", "");
            }

            // States go out as the strings 0, 1 and 2 for ALL, ACCEPT and IGNORE.
            if (callState == CallState.ALL) {
                jo.addProperty("sessState", "0");
            } else if (callState == CallState.ACCEPT) {
                jo.addProperty("sessState", "1");
            } else if (callState == CallState.IGNORE) {
                jo.addProperty("sessState", "2");
            }

            String body = jo.toString();
            logUtils.d("url:" + Url);
            logUtils.d("body" + body);
            Response res = mHelper.requestByPost(Url, body);
            int code = res.getStatusCode();
            logUtils.d("getHistoryCall response:" + code);
            if (code == 200) {
                List<HistoryCallInfo> lstinfo = new ArrayList<HistoryCallInfo>();
                String resp = res.getContent();
                logUtils.d("resp:" + resp);
                JsonObject jsonMessage = LeGson.fromJson(resp, JsonObject.class);
                if (jsonMessage.isJsonNull()) {
                    logUtils.d("jsonMessage.isJsonNull" + jsonMessage.isJsonNull());
                    return new HistoryCallResult(HistoryCallResult.HistoryCallStatus.ERROR_JSON, null);
                }
                if (jsonMessage.get("sessionInfoSliceKey").isJsonNull()) {
                    logUtils.d("sessionInfoSliceKey is null");
                    return new HistoryCallResult(HistoryCallResult.HistoryCallStatus.OK, null);
                } else {
                    JsonArray historyCalls = jsonMessage.getAsJsonArray("sessionInfoSliceKey");
                    logUtils.d("historyCalls:" + historyCalls);
                    for (JsonElement j : historyCalls) {
                        HistoryCallInfo tmp = new HistoryCallInfo();

                        // These four keys are read before the direction test, so every entry must
                        // carry them; the remaining fields are read only for entries that are
                        // kept.
                        tmp.callerNum = j.getAsJsonObject().get("callerKey").getAsString();
                        tmp.calleeNum = j.getAsJsonObject().get("calleeKey").getAsString();
                        tmp.calleeDevId = j.getAsJsonObject().get("calleeDevId").getAsString();
                        tmp.callerDevId = j.getAsJsonObject().get("callerDevId").getAsString();

                        // calls between devices of the same user are told apart by device id
                        if (tmp.calleeNum.equals(tmp.callerNum)) {
                            // With DevId d2, a call from user u1 on d1 to u1 on d2 is IN, and one
                            // from d2 to d1 is OUT. A call between two other devices of u1 is
                            // skipped.
                            if (DevId.equals(tmp.calleeDevId))
                                tmp.callDirection = CallDirection.IN;
                            else if (DevId.equals(tmp.callerDevId))
                                tmp.callDirection = CallDirection.OUT;
                            else
                                continue;
                        } else {
                            // With UserKey u1, an entry from u2 to u1 is IN and one from u1 to u2
                            // is OUT, while an entry between u2 and u3 is skipped.
                            if (UserKey.equals(tmp.calleeNum))
                                tmp.callDirection = CallDirection.IN;
                            else if (UserKey.equals(tmp.callerNum))
                                tmp.callDirection = CallDirection.OUT;
                            else
                                continue;
                        }

                        tmp.callStartTime = j.getAsJsonObject().get("callStartTimeKey").getAsString();
                        tmp.callEndTime = j.getAsJsonObject().get("callEndTimeKey").getAsString();
                        tmp.calleeModelName = j.getAsJsonObject().get("calleeModelName").getAsString();
                        tmp.callerModelName = j.getAsJsonObject().get("callerModelName").getAsString();
                        // callType 1 means AUDIO; every other number, 0 included, maps to VIDEO.
                        tmp.callType = j.getAsJsonObject().get("callType").getAsInt() == 1 ? CallType.AUDIO : CallType.VIDEO;
                        // State 1 is ACCEPT and 2 is IGNORE; any other value leaves callState at
                        // HistoryCallInfo's default.
                        int state = j.getAsJsonObject().get("sessState").getAsInt();
                        if (state == 1)
                            tmp.callState = CallState.ACCEPT;
                        else if (state == 2)
                            tmp.callState = CallState.IGNORE;
                        lstinfo.add(tmp);
                    }
                    // Keeps reply order and is empty when the array was empty or every entry was
                    // skipped.
                    return new HistoryCallResult(HistoryCallResult.HistoryCallStatus.OK, lstinfo);
                }
            }
        } catch (IOException eio) {
            eio.printStackTrace();
            return new HistoryCallResult(HistoryCallResult.HistoryCallStatus.ERROR_NETWORK, null);
        } catch (Exception e) {
            e.printStackTrace();
            return new HistoryCallResult(HistoryCallResult.HistoryCallStatus.ERROR_UNKNOWN, null);
        } finally {
            logUtils.d("-- getHistoryCall finally ---");
        }

        // reached only when the server did not answer with 200
        return new HistoryCallResult(HistoryCallResult.HistoryCallStatus.ERROR_NETWORK, null);
    }

    /**
     * The arguments become the devid and userdata form fields.
     */
    public UpdateInfoResult updateDeviceInfo(String DevId, String UserDdata) {
        return this.__updateDeviceInfo(this.getUpdateDeviceInfoApiUrl(), DevId, UserDdata);

    }

    /**
     * Sends one blacklist operation for user uid and reads back a status, a boolean flag and, for
     * a full fetch, a list of entries. uid, appId and the built URL must be non-null, and any
     * opType other than 0 needs at least one entry in blackUids; otherwise ERROR_PARAM comes back
     * without a request. After a 200 reply, a Result other than BLACK_OK gives OK with the flag
     * false. Otherwise the reply's own OpType, not the one sent, decides how the flag and list are
     * filled.
     */
    public BlackInfoResult processBlackInfoList(int opType, String uid, String appId, ArrayList<String> blackUids) {
        String url = null;
        url = getBlackInfoApiUrl();
        logUtils.d("processBlackInfoList with param" + uid + appId + url);

        if (uid == null || appId == null || url == null) {
            logUtils.d("processBlackInfoList with error param");
            return new BlackInfoResult(BlackInfoResult.BlackInfoStatus.ERROR_PARAM, false, null);
        }
        // opType 0 is exempt because it sends no list, so a null list is accepted there.
        if (opType != 0 && (blackUids == null || blackUids.size() == 0)) {
            logUtils.d("processBlackInfoList with error param because blackUidS is null or size == 0");
            return new BlackInfoResult(BlackInfoResult.BlackInfoStatus.ERROR_PARAM, false, null);
        }
        try {
            Headers mHeaders = new Headers();
            mHeaders.addHeader("Connection", "Keep-Alive");
            mHeaders.addHeader("Content-Type", "application/json;charset=utf8");
            mHelper.getClient().setHeaders(mHeaders);
            mHelper.getClient().setConnectTimeout(15000, MILLISECONDS);
            mHelper.getClient().setReadTimeout(15000, MILLISECONDS);
            String body = "";
            // op type 0 fetches the whole list, 3 checks a single entry
            switch (opType) {
                case 0: {
                    // Passes null instead of blackUids, so any list given with opType 0 is not
                    // sent.
                    RequestBlackInfo info = new RequestBlackInfo(appId, 0, uid, null);
                    body = LeGson.toJson(info);
                }
                    break;
                // Cases 1, 2 and 3 send the same fields and differ only in the number. An opType
                // outside 0 to 3 matches no case, and the empty body is posted as is.
                case 1:
                    RequestBlackInfo requestInfo = new RequestBlackInfo(appId, 1, uid, blackUids);
                    body = LeGson.toJson(requestInfo);
                    break;
                case 2:
                    RequestBlackInfo requestInfo1 = new RequestBlackInfo(appId, 2, uid,
                            blackUids);
                    body = LeGson.toJson(requestInfo1);
                    break;
                case 3:
                    RequestBlackInfo requestInfo2 = new RequestBlackInfo(appId, 3, uid, blackUids);
                    body = LeGson.toJson(requestInfo2);
                    break;
            }

            logUtils.d("url:" + url);
            logUtils.d("body" + body);
            Response res = mHelper.requestByPost(url, body);
            int code = res.getStatusCode();
            logUtils.d("response:" + code);
            if (code == 200) {

                String resp = res.getContent();
                logUtils.d("resp:" + resp);
                JsonObject jsonMessage = LeGson.fromJson(resp, JsonObject.class);
                if (jsonMessage.isJsonNull()) {
                    logUtils.d("jsonMessage.isJsonNull" + jsonMessage.isJsonNull());
                    return new BlackInfoResult(BlackInfoResult.BlackInfoStatus.ERROR_JSON, false, null);
                }

                JsonElement result = jsonMessage.get("Result");
                // A missing Result makes getAsInt throw, which the generic catch reports as
                // ERROR_UNKNOWN.
                if (result.getAsInt() != BLACK_OK) {
                    return new BlackInfoResult(BlackInfoResult.BlackInfoStatus.OK, false, null);
                }

                // Cases 1 and 2 give OK with the flag true and no list.
                switch (jsonMessage.get("OpType").getAsInt()) {
                    case 1:
                        return new BlackInfoResult(BlackInfoResult.BlackInfoStatus.OK, true, null);
                    case 2:
                        return new BlackInfoResult(BlackInfoResult.BlackInfoStatus.OK, true, null);
                    case 3: {
                        // Every array entry is compared. An empty array, or one without the
                        // pair, gives OK with the flag false. A Blacklist that is not an array
                        // gives OK with the flag false.
                        if (jsonMessage.get("Blacklist").isJsonArray()
                                && !jsonMessage.getAsJsonArray("Blacklist").isJsonNull()) {
                            JsonArray blackList = jsonMessage.getAsJsonArray("Blacklist");
                            for (JsonElement j : blackList) {
                                String retUid = j.getAsJsonObject().get("Uid").getAsString();
                                String retBlackUid = j.getAsJsonObject().get("Blackuid").getAsString();
                                // Only the first entry of blackUids is compared. With blackUids b1
                                // and b2, an entry for uid with Blackuid b2 does not count as a
                                // match.
                                if (uid.equals(retUid) && blackUids.get(0).equals(retBlackUid))
                                    return new BlackInfoResult(BlackInfoResult.BlackInfoStatus.OK, true, null);
                            }
                            return new BlackInfoResult(BlackInfoResult.BlackInfoStatus.OK, false, null);
                        }
                        return new BlackInfoResult(BlackInfoResult.BlackInfoStatus.OK, false, null);
                    }
                    case 0: {
                        // Every entry needs Uid, Blackuid and TimeStamp, and the list keeps reply
                        // order. An empty array gives OK, true and an empty list. An absent
                        // Blacklist, here as in case 3, makes get return null and ends as
                        // ERROR_UNKNOWN.
                        if (jsonMessage.get("Blacklist").isJsonArray()
                                && !jsonMessage.getAsJsonArray("Blacklist").isJsonNull()) {
                            JsonArray blackList = jsonMessage.getAsJsonArray("Blacklist");
                            List<BlackInfo> lstinfo = new ArrayList<BlackInfo>();
                            for (JsonElement j : blackList) {
                                BlackInfo tmpinfo = new BlackInfo();
                                tmpinfo.uid = j.getAsJsonObject().get("Uid").getAsString();
                                tmpinfo.blackUid = j.getAsJsonObject().get("Blackuid").getAsString();
                                tmpinfo.timeStamp = j.getAsJsonObject().get("TimeStamp").getAsString();
                                lstinfo.add(tmpinfo);
                            }
                            return new BlackInfoResult(BlackInfoResult.BlackInfoStatus.OK, true, lstinfo);
                        } else
                            return new BlackInfoResult(BlackInfoResult.BlackInfoStatus.OK, true, null);
                    }
                }

                // Reached for an OpType outside 0 to 3.
                return new BlackInfoResult(BlackInfoResult.BlackInfoStatus.ERROR_UNKNOWN, false, null);
            }
        } catch (IOException eio) {
            eio.printStackTrace();
            return new BlackInfoResult(BlackInfoResult.BlackInfoStatus.ERROR_NETWORK, false, null);
        } catch (Exception e) {
            e.printStackTrace();
            return new BlackInfoResult(BlackInfoResult.BlackInfoStatus.ERROR_UNKNOWN, false, null);
        } finally {
            logUtils.d("-- processBlackInfoList finally ---");
        }
        // reached only when the server did not answer with 200
        return new BlackInfoResult(BlackInfoResult.BlackInfoStatus.ERROR_NETWORK, false, null);
    }

    /**
     * Returns the body text of a 200 reply to a GET on the /kv endpoint plus a slash and the key.
     * A null or empty key returns an empty string without a request, and so does any other status
     * or any exception. No headers or timeouts are set here, so the request uses whatever the
     * previous call left on the shared client.
     */
    public String getValueFromKey(String key) {
        logUtils.d("==getValueFromKey key ==" + key);
        String value = "";
        if (TextUtils.isEmpty(key)) {
            return value;
        }
        try {
            String url = this.getValueFromKeyUrl();
            logUtils.d("==getValue Url==" + url + "/" + key);
            // The key is appended without URL encoding, so a key holding / or ? changes the path
            // or starts a query. A key abc requests the path /kv/abc.
            Response res = mHelper.requestByGet(url + "/" + key);
            if (res.getStatusCode() == 200) {
                value = res.getContent();
            }
        } catch (IOException eio) {
            eio.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        logUtils.d("==value==" + value);
        return value;
    }
}
