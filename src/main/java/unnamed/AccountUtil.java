/*
 * Holds the signed-in account in one shared instance and drives login through the login SDK.
 * checkLogin reads the saved token: a non-empty token is checked by the server through
 * TokenCheckResponse, otherwise the caller is told login is needed and a message login or a
 * regular login starts. The success callbacks write the package-visible fields directly, then call
 * saveAccount and clear loginInProgress, the flag that stops a second login from starting. Getters
 * fall back to AccountPrefs when memory is empty, and logout2 clears memory, application state and
 * prefs together.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.letv.loginsdk.LoginSdk;
import com.letv.loginsdk.LoginSdkLogout;
import com.letv.loginsdk.network.task.GetResponseTask;
import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.MyApplication;

public class AccountUtil {

	private final String tag = "AccountUtilSDK";
	LogUtils log = LogUtils.getInstance("letvvoipphone", tag);

	String 		phone;
	String 		uid;
	String		token;
	String 		nickname;
	String 		username;
	String 		picture;
	boolean 	loginInProgress = false;

	public static AccountUtil instance;
	
	private AccountUtil() {
	}
	
	public static AccountUtil getInstance(){
		if(instance == null){
			synchronized (AccountUtil.class) {
				instance = new AccountUtil();
			}
		}
		return instance;
	}
	
	/**
	 * Prefers the in-memory phone and falls back to the saved one, so it works before any instance
	 * exists; the context is used only for the fallback.
	 */
	public static String getPhone(Context c){
		if (null != instance && null != instance.phone) {
			return instance.phone;
		} else {
			return AccountPrefs.getInstanceWithContext(c).getPhoneNumber();
		}
	}

	/**
	 * Restores every field but the token from prefs; checkLogin has already read the token into
	 * memory before the server confirms it.
	 */
	final void loadAccount(){
		AccountPrefs prefs = AccountPrefs.getInstanceWithContext(MyApplication.getInstance());

		phone		 		= prefs.getPhoneNumber();
		nickname 	 		= prefs.getPhoneNickname();
		username 			= prefs.getPhoneUsername();
		uid 		 		= prefs.getUid();
		picture		 		= prefs.getPhonePicture();
	}
	
	public void messageLogin2(Activity activity){
		if(!NetworkChecker.getInstance().isNetworkAvailable(MyApplication.getInstance())){
			log.e("to loginMsg but there is no internet!");
		}
		
		LoginSdk loginSdk = new LoginSdk();
		loginSdk.messageLogin(activity, true, true, new LoginCallback(this));
	}

	/**
	 * Calls onLoginRequired before any login screen is shown; when the message login is used,
	 * onLoginSuccess comes later through MessageLoginCallback.
	 */
	public void checkLogin(Activity activity, LoginStateCallback callback) {
		if(!NetworkChecker.getInstance().isNetworkAvailable(MyApplication.getInstance())){
			log.e("checkLogin but there is no internet!");
		}
		// check token with token saved in disk
		try{
		    AccountPrefs prefs = AccountPrefs.getInstanceWithContext(MyApplication.getInstance());
            
        	token = prefs.getToken();
	        // An empty or missing token goes straight to login, and loginInProgress stops a repeat
	        // call from opening a second login while one is open.
	        if(!TextUtils.isEmpty(token)){
                GetResponseTask.getGetResponseTaskInstance().judgeLoginTask(token, new TokenCheckResponse(this, prefs, activity, callback));
	        }else{
	                callback.onLoginRequired();
	                if(!loginInProgress){
	                    loginInProgress = true;        
	                    // With notifications enabled the message login is used, otherwise the
	                    // regular login screen.
	                    if(MyApplication.notificationsEnabled) {
	                        messageLoginWithCallback(activity, callback);
	                    } else {
	                        loginWithCallback(activity, callback);
	                    }
	                }	                    
	        }
		}catch(Exception e){
			e.printStackTrace();
			log.e("check token exception: " + e.toString());
			// Any failure re-initialises the login SDK and starts a login at once, without
			// consulting loginInProgress.
			CallSdkInitializer.getInstance().initLoginSdk();
			callback.onLoginRequired();
			if(MyApplication.notificationsEnabled) {
                messageLoginWithCallback(activity, callback);
            } else {
                loginWithCallback(activity, callback);
            }		    
		}
	}
	
	public void setPicture(String picture){
		this.picture = picture;
		AccountPrefs.getInstanceWithContext(MyApplication.getInstance().getAppContext()).setPhonePicture(picture);
	}
	
	/**
	 * Lets a caller clear the guard, since the shown callbacks reset it only after a successful
	 * login.
	 */
	public void setLoginInProgress(boolean loginInProgress){
		this.loginInProgress = loginInProgress;
	}
	
	public void login2(Activity activity){
	    
		if(!NetworkChecker.getInstance().isNetworkAvailable(activity.getApplicationContext())){
			log.e("to do login but there is no internet!");
		}
		LoginSdk loginSdk = new LoginSdk();
		loginSdk.login(activity, new LoginSuccessHandler(this));
	}

	public void messageLoginWithCallback(Activity activity, LoginStateCallback callback){
		if(!NetworkChecker.getInstance().isNetworkAvailable(MyApplication.getInstance())){
			log.e("to loginMsg but there is no internet!");
		}
		LoginSdk loginSdk = new LoginSdk();
		loginSdk.messageLogin(activity, true, true, new MessageLoginCallback(this, callback));
	}

	/**
	 * Reloads the token from prefs into memory as a side effect, overwriting any in-memory token.
	 */
	public boolean hasSsoToken(){
		token = AccountPrefs.getInstanceWithContext(MyApplication.getInstance()).getToken();
		return !TextUtils.isEmpty(token);
	}

	/**
	 * Returns null at once; the user info for the current uid is handled later by
	 * PersonalInfoResponse.
	 */
	public String fetchUserInfo(Activity activity){
		 GetResponseTask.getGetResponseTaskInstance().getUserInfoByUid(uid, new PersonalInfoResponse(this, activity));
		return null;	
	}
	
	/**
	 * Writes all six fields as they are, so null fields are passed to the prefs too; the login
	 * callbacks call this after filling the fields.
	 */
	public void saveAccount(){
		AccountPrefs prefs = AccountPrefs.getInstanceWithContext(MyApplication.getInstance());

		prefs.setPhoneNickname(nickname);
		prefs.setPhoneNumber(phone);
		prefs.setToken(token);
		prefs.setUid(uid);
		prefs.setPhonePicture(picture);
		prefs.setPhoneUsername(username);
	}

	/*
	 * This is the method used to do login.
	 * In it we use letv login sdk interfaces to do things.
	 */
	public void loginWithCallback(Activity activity, LoginStateCallback callback) {
		// verify internet available
		// we can still do login in case there was no internet!
		if(!NetworkChecker.getInstance().isNetworkAvailable(MyApplication.getInstance())){
			log.e("to do login but there is no internet!");
		}
		// calling letv login-sdk login interface
        LoginSdk loginSdk = new LoginSdk();
	    loginSdk.login(activity, new LoginSuccessSyncHandler(this, callback));
	}

	/**
	 * Clears local state even when the SDK logout throws, so the device ends signed out locally
	 * either way.
	 */
	public void logout2() {
		// using login sdk logout interface
		try {
			new LoginSdkLogout().logout(MyApplication.getInstance());
		} catch (Exception e) {
			log.e("sdk logout exception!");
			e.printStackTrace();
		}
		
		phone			 = null;		
		nickname 	 	 = null;		
		uid 		 	 = null;
		username	 	 = null;
		picture 	 	 = null;
		token		 	 = null;	
		MyApplication.getInstance().setPushToken("");	
		MyApplication.getInstance().setUserAccount("");		
		AccountPrefs.getInstanceWithContext(MyApplication.getInstance().getAppContext()).clearAccount();
	}
	
	/**
	 * An empty or null picture triggers a reload from prefs, and the loaded value is cached in the
	 * field.
	 */
	public String getPicture(){
		if(TextUtils.isEmpty(picture)){
			picture = AccountPrefs.getInstanceWithContext(MyApplication.getInstance().getAppContext()).getPhonePicture();
		}
		return picture;
	}	
	
	public String getToken(){
		if(TextUtils.isEmpty(token)){
			token = AccountPrefs.getInstanceWithContext(MyApplication.getInstance().getAppContext()).getToken();
		}
		return token;
	}
}
