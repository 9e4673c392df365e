/*
 * The constructor does all the work. It starts a new thread that sends the request, so each
 * instance uploads once. The thread reads the whole reply, parses it as JSON and posts one
 * callback through a main-looper Handler. That callback is success for status 1 and failure
 * otherwise.
 */
package com.letv.loginsdk.utils;

import android.os.Handler;
import android.os.Looper;

import com.letv.loginsdk.db.PreferencesManager;

import org.apache.http.HttpEntity;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Uploads an avatar (multipart, field "img") with the signed-in token; the callback gets, on the
 * main thread, the new picture's address or the server's message.
 */
public class UpdateHeadTask {

    public interface UpdateHeadCallback {
        void updateHeadSuccess(int status, String message);

        void updateHeadFailure(String message);
    }

    public UpdateHeadTask(final String url, final String path, final UpdateHeadCallback callback) {
        // The handler is built on the main looper, so the callback runs on the UI thread whatever
        // thread created the task.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // These defaults stay if anything throws, which gives a failure callback with "".
                int status = 0;
                String message = "";
                try {
                    HttpEntity entity = MultipartEntityBuilder.create().addBinaryBody("img", new File(path)).build();
                    HttpURLConnection connection = (HttpURLConnection) new URL(url + "?tk="
                            + URLEncoder.encode(PreferencesManager.getInstance().getSso_tk(), "UTF-8")).openConnection();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    try {
                        connection.setDoOutput(true);
                        connection.setRequestMethod("POST");
                        // The content type must come from the entity because it carries the
                        // multipart boundary used in the body.
                        connection.setRequestProperty("Content-Type", entity.getContentType().getValue());
                        OutputStream out = connection.getOutputStream();
                        try {
                            entity.writeTo(out);
                        } finally {
                            out.close();
                        }
                        // For an error status, getInputStream throws, so the catch below turns it
                        // into status 0.
                        InputStream in = connection.getInputStream();
                        try {
                            byte[] buffer = new byte[4096];
                            for (int n; (n = in.read(buffer)) != -1; ) {
                                bytes.write(buffer, 0, n);
                            }
                        } finally {
                            in.close();
                        }
                    } finally {
                        connection.disconnect();
                    }
                    // The reply is parsed after the disconnect because all of its bytes are
                    // already buffered.
                    JSONObject json = new JSONObject(bytes.toString("UTF-8"));
                    status = json.optInt("status");
                    JSONObject bean = json.optJSONObject("bean");
                    // {"status":1,"bean":{"size200":"u"}} gives "u". Status 1 without a bean gives
                    // the "message" field, and optString gives "" when it is missing, yet it still
                    // reaches the success callback.
                    message = status == 1 && bean != null ? bean.optString("size200") : json.optString("message");
                } catch (Exception e) {
                    LogInfo.log("YDD", "upload head failed: " + e);
                }
                // Copied into finals so the posted runnable can read them.
                final int result = status;
                final String text = message;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == 1) {
                            callback.updateHeadSuccess(result, text);
                        } else {
                            callback.updateHeadFailure(text);
                        }
                    }
                });
            }
        }).start();
    }
}
