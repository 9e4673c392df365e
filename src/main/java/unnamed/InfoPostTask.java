package unnamed;

import android.os.Message;

import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.personal.InfoActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts data on a worker thread, then always reports to the activity's handler with one Message.
 */
public class InfoPostTask implements Runnable {

	final String postCode;
	final String postData;
	
	private JSONObject response;
	final InfoActivity activity;

	public InfoPostTask(InfoActivity infoActivity, String postCode, String postData) {
		activity = infoActivity;
		this.postCode = postCode;
		this.postData = postData;
	}

	@Override
	public void run() {

		response = HttpPoster.postForJson(postCode, DomainConfig.getInstance().getHeaderPicUrl(), postData);
		
		// This message is sent on every path: null response, JSON failure and unlisted codes. Its
		// what field starts at -1 and is changed only for the codes below.
		Message msg = Message.obtain();
		msg.what = -1;
		if(response != null) {
			try {
				// A missing key, the message's included, throws JSONException and skips the code
				// dispatch.
				String errorCode = response.getString("errorCode");
				String data = response.getString("data");
				response.getString("message");
				InfoActivity.getLogger(activity).d("-----postCode----->>>>>>>>>>>>>>>>>>-" + response.toString() );

				// On "0" the returned data is stored as both the push token and the picture, and
				// applied before the handler runs.
				if("0".equals(errorCode)){
					msg.what = 0;
					MyApplication.getInstance().setPushToken(data);
					AccountUtil.getInstance().setPicture(data);
					InfoActivity.setPickedPath(activity, data);
					
				} else if("1032".equals(errorCode)){
					// Codes 1032, 1033 and 1034 map to what 1, 2 and 3. Code 10001 and any other
					// code leave what unchanged.
					msg.what = 1;
				} else if("1033".equals(errorCode)){
					msg.what = 2;
				} else if("1034".equals(errorCode)){
					msg.what = 3;
				}  else if("10001".equals(errorCode)){
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
				InfoActivity.getLogger(activity).d("JSONException:" + e.toString() );
			}
		}  else {
			InfoActivity.getLogger(activity).d("doPostMessge=null");
		}
		InfoActivity.getHandler(activity).sendMessage(msg);
	}
}
