/*
 * Lazily created singleton that reports whether the device has a working network connection.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.letv.logutil.LogUtils;

public class NetworkChecker {
    private static NetworkChecker instance;
    private LogUtils logger = LogUtils.getInstance("letvvoipphone", NetworkChecker.class.getSimpleName());

    public synchronized static NetworkChecker getInstance() {
        if (instance == null) {
            instance = new NetworkChecker();
        }
        return instance;
    }

    /**
     * Returns true only if the connectivity service exists, an active network is present,
     * available and connected, and its state is CONNECTED; a network still connecting counts as
     * offline.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        } else {
            NetworkInfo netWorkInfo = cm.getActiveNetworkInfo();
            if (netWorkInfo != null && netWorkInfo.isAvailable() && netWorkInfo.isConnected()) {
                if(netWorkInfo.getState()== NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
            return false;
        }
    }
}
