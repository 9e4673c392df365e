/*
 * Parses the update server's JSON text into a result code, a message and an UpdateInfo. parse
 * never throws on bad input and returns a response whose fields stay at their defaults from the
 * point where parsing stopped.
 */
package unnamed;

import com.letv.logutil.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateResponse {
	private static String TAG = UpdateResponse.class.getSimpleName();
	private static LogUtils logger = LogUtils.getInstance("letvvoipphone", TAG);
	
	private int code = 0;
	private String message = null;
	private UpdateInfo data = null;
	
	public static UpdateResponse parse(String responseString) {
		
		
		UpdateResponse response = new UpdateResponse();
		UpdateInfo updateInfo = new UpdateInfo();
		JSONObject respObj;
		
		try {
			respObj = new JSONObject(responseString);
			
			// optInt gives 0 when errno is missing. UpdateCheckTask treats only 10000 as success.
			response.setCode(respObj.optInt("errno"));
			response.setMessage(respObj.optString("errmsg"));
			// getJSONObject throws if "data" is absent or is not an object. In that case, code and
			// message are set but data stays null.
			JSONObject data = respObj.getJSONObject("data");
			
			// optString returns "" for absent keys, so these fields become empty strings rather
			// than null.
			updateInfo.setUpdateType(data.optString("upgradeType"));
			updateInfo.setVersionName(data.optString("apkVersion"));
			updateInfo.setDescription(data.optString("description"));
			updateInfo.setFileUrl(data.optString("fileUrl"));
			updateInfo.setPackageName(data.optString("packageName"));
			updateInfo.setMd5(data.optString("fileMd5"));
			updateInfo.setPackageSize(data.optString("packageSize"));
			
			response.setData(updateInfo);
			
		} catch (JSONException e) {
			logger.e("JSONException:"+e);
		}
		
		return response;
	}
	
	
	public int getCode() {
		return code;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setData(UpdateInfo data) {
		this.data = data;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getMessage(){
		return message;
	}
	public UpdateInfo getData(){
		return data;
	}
}
