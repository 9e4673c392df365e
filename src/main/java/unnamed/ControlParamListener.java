/*
 * Copies the "controlled" flag from a request-parameter bean into the in-call activity, leaving it
 * unchanged when the key is absent or maps to null.
 */
package unnamed;

import com.quadatec.android.videochat.call.VoipInCallActivity;
import com.quadatec.android.videochat.call.bean.RequestParamBean;

import java.util.Map;

public class ControlParamListener implements RequestParamListener {
    final VoipInCallActivity activity;

    public ControlParamListener(VoipInCallActivity host) {
        activity = host;
    }

	@Override
	public void handle(RequestParamBean bean) {
        Map<String, Boolean> paramMap = bean.getParam();

        if (paramMap.containsKey("controlled")) {
            if (paramMap.get("controlled") != null) {
                // The null check above prevents a NullPointerException when the Boolean is unboxed
                // here.
                VoipInCallActivity.setControlled(activity, (boolean) paramMap.get("controlled"));
            }
        }
	}
}
