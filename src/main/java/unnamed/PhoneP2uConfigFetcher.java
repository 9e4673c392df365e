/*
 * Runnable that reads the P2U query setting from the call SDK and stores its day and count parts
 * in AccountPrefs.
 */
package unnamed;

import android.text.TextUtils;

import com.quadatec.videochatsdk.api.LetvCallManager;

class PhoneP2uConfigFetcher implements Runnable {
	final CallSdkInitializer initManager;

    PhoneP2uConfigFetcher(CallSdkInitializer initManager) {
		this.initManager = initManager;
	} 

	@Override
	public void run() {
		String result = LetvCallManager.getInstance().getValueFromKey("PHONE_P2U_FULL_QUERY_COUNT");
        initManager.logger.i("result======" + result);
        try {
            if (!TextUtils.isEmpty(result)) {
                String day = null;
                String count = null;
                initManager.logger.i("get kv p2u result: " + result);
                // The value is split at the first '#': "7#5" stores day 7 and count 5, "5" stores
                // day 1 and count 5, and "7#" stores day 7 and keeps the old count.
                if (result.contains("#")) {
                    day = result.substring(0, result.indexOf("#"));
                    count = result.substring(result.indexOf("#") + 1);
                } else {
                    count = result;
                }
                if (TextUtils.isEmpty(day)) {
                    AccountPrefs.getInstance().setP2uDay(1);
                } else {
                    // A non-numeric part throws and is caught below; the day is written first, so
                    // "7#x" still saves day 7, and "1#2#3" saves day 1 and then fails on the
                    // count.
                    AccountPrefs.getInstance().setP2uDay(Integer.valueOf(day));
                }
                if (!TextUtils.isEmpty(count)) {
                    AccountPrefs.getInstance().setP2uCount(Integer.valueOf(count));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
}
