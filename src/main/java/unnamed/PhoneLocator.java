/*
 * Finds the home region of a mainland mobile number by trying three sources in order: the
 * geocoded_location of the matching call log entry, the other_address of a stored contact history
 * record, and an online HTTP lookup that returns province and city. Numbers that fail
 * isMobileNumber get an empty string with no lookup. Each stage falls through to the next when it
 * finds nothing, and an exception from the online step yields an empty string.
 */
package unnamed;

import android.database.Cursor;
import android.provider.CallLog;
import android.text.TextUtils;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.databasemanager.ContactHistoryHelper;
import com.quadatec.android.videochat.dialpadcalllog.bean.ContactHistoryInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据电话号码取得归属地
 */
public class PhoneLocator {

    private static final String TAG = PhoneLocator.class.getSimpleName();
    private static LogUtils logger = LogUtils.getInstance("letvvoipphone", TAG);

    /**
     * 获取电话号码的归属地
     */
    public static String lookupLocation(final String phone) {
        String address = "";
        if (isMobileNumber(phone)) {
            // Reset to null so that the emptiness check below runs the fallbacks when no call log
            // row matches.
            address = null;
            Cursor cursor = null;
            try {
                // Queries every call log row with all columns. The loop stops at the first row
                // whose number equals phone exactly, so forms with spaces or a country prefix do
                // not match.
                cursor = MyApplication.getInstance().getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null,
                        null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        if (phone.equals((cursor.getString(cursor.getColumnIndex("number"))))) {
                            address = cursor.getString(cursor.getColumnIndex("geocoded_location"));
                            logger.d("==address==" + address);
                            break;
                        }
                    } while (cursor.moveToNext());
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            // TextUtils.isEmpty treats null and empty alike, so both a missing row and a row with
            // no geocoded value reach the fallbacks.
            if (TextUtils.isEmpty(address)) {
                // find local database first
                List<ContactHistoryInfo> infos = ContactHistoryHelper.getInstance().searchHistoryByOtherPhone(phone);
                if (infos != null && infos.size() > 0) {
                    // The first history record with a non-empty other_address wins and is returned
                    // at once, skipping the online lookup.
                    for (ContactHistoryInfo info : infos) {
                        if (info.getOther_address() != null && info.getOther_address().length() > 0) {
                            address = info.getOther_address();
                            logger.d("==address==" + address);
                            return address;
                        }
                    }
                }

                // find online
                try {
                    address = queryLocationOnline(phone);
                } catch (Exception e) {
                    logger.e("==Exception==" + e.toString());
                    e.printStackTrace();
                    address = "";
                }
            }

        }

        return address;
    }

    /**
     * Sends one GET with the URL-encoded number and reads the whole body as UTF-8. When error_code
     * is 0, the result member is parsed as an object and its province and city are joined with no
     * separator, so province "X" and city "Y" give "XY". A nonzero code gives an empty string, and
     * so does a caught IOException. A JSONException, or an exception while closing, propagates to
     * the caller.
     */
    public static String queryLocationOnline(String mobilePhone) throws IOException, JSONException {
        String sb = "";
        HttpURLConnection httpConn = null;
        BufferedReader in = null;
        InputStream is = null;
        String result = "";
        try {
            URL url = new URL("http://apis.juhe.cn/mobile/get?phone="
                    + URLEncoder.encode(String.valueOf(mobilePhone), "UTF-8")
                    + "&key=YOUR_JUHE_API_KEY");
            httpConn = (HttpURLConnection) url.openConnection();
            httpConn.setRequestMethod("GET");

            httpConn.setRequestProperty("User-agent",
                    "Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/29.0.1547.66 Safari/537.36");
            httpConn.setUseCaches(false);
            // Connect and read may each wait up to 30 seconds, so this belongs off the main
            // thread, where Android also throws NetworkOnMainThreadException.
            httpConn.setConnectTimeout(30000);
            httpConn.setReadTimeout(30000);
            httpConn.setInstanceFollowRedirects(false);
            httpConn.connect();
            is = httpConn.getInputStream();
            in = new BufferedReader(new InputStreamReader(is, "UTF-8"));

            String line = "";
            StringBuffer buffer = new StringBuffer();
            while ((line = in.readLine()) != null) {
                buffer.append(line);
            }

            result = buffer.toString();
            logger.d("==result==" + result);

            JSONObject obj = new JSONObject(result);
            int error_code = obj.getInt("error_code");
            if (error_code == 0) {
                String res = obj.getString("result");
                if (!TextUtils.isEmpty(res)) {
                    JSONObject jsonResult = new JSONObject(res);
                    String province = jsonResult.getString("province");
                    String city = jsonResult.getString("city");
                    sb = province + city;
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
            sb = "";
        } finally {
            if (is != null) {
                is.close();
            }
            if (in != null) {
                in.close();
            }
            if (httpConn != null) {
                httpConn.disconnect();
            }
        }

        return sb;
    }

    // Checks whether the number looks like a mainland mobile number
    public static boolean isMobileNumber(final String mobileNum) {
        // Matches eleven digits: a three-digit prefix from the listed ranges, then eight digits.
        // For example, 13812345678 matches, while 12345678901 and anything with a leading +86 do
        // not. A null argument throws.
        Pattern p = Pattern.compile("^((13[0-9])|(15[^4])|(18[0,2,3,5-9])|(17[0-8])|(147))\\d{8}$");
        Matcher m = p.matcher(mobileNum);
        logger.d("==isMobileNo==" + m.matches());
        return m.matches();
    }

}
