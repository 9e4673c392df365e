/*
 * Reads the device's system accounts of type com.letv through AccountManager and finds the
 * account's picture; each query uses only the first matching account. fetchUrl and
 * syncAccountPhone choose between the saved picture, the AccountUtil picture and a
 * DevicePictureTask lookup by the account's mobile number. The lookup result goes to
 * SwitchCallback or AccountSwitchCallback.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.MyApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class LetvAccountHelper {
	private static final String TAG = LetvAccountHelper.class.getSimpleName();
	static LogUtils log = LogUtils.getInstance("letvvoipphone", TAG);
    
	private static LetvAccountHelper instance = null;
	/**
	 * Taken when the instance is built, so the application object must exist before getInstance is
	 * first called.
	 */
	private Context context = MyApplication.getInstance().getAppContext();	
	private boolean loginPending = false;
	private BroadcastReceiver receiver = null;
	private final Object lock = new Object();
	private ArrayList<Object> pending = new ArrayList<Object>();
	private String cachedAccount = null;
	
	Set<Object> listeners = Collections.newSetFromMap(new ConcurrentHashMap<Object, Boolean>());

	private final AccountManagerCallback<Bundle> addAccountCallback = new AddAccountCallback(this);
	
	/**
	 * Being synchronized, concurrent first calls still build just one instance.
	 */
	public static synchronized LetvAccountHelper getInstance() {
        if( instance == null ) 
        	instance = new LetvAccountHelper();
        return instance;        
	}
	
	/**
	 * Passing the activity lets AccountManager launch the authenticator's sign-in screen itself,
	 * and cb receives the outcome.
	 */
	private void addLetvAccount(Activity activity, AccountManagerCallback<Bundle> cb) {
		
		AccountManager manager = AccountManager.get(context);
		
		Bundle options = new Bundle();
		options.putBoolean("loginFinish", true);

		manager.addAccount("com.letv", "tokenTypeLetv", null, options, activity, cb , null);
	}
	
	public static boolean isLetvPhone() {
		boolean ret = false;
		// A non-empty value of this system property makes the result true; a missing property
		// gives null or an empty string, and both give false.
		String euiVersion = SystemProperties.get("ro.letv.release.version");
		if(null != euiVersion && !"".equals(euiVersion)){
			ret = true;
		}
		
		log.d("isLetvPhone=" + ret + "&euiVersion=" + euiVersion);
		
		return ret;
	}
	
	/**
	 * Blocks until the authenticator answers, so it must not run on the main thread. It returns
	 * null when there is no account or when any of the three exceptions is caught, and
	 * invalidateToken is passed through to the request.
	 */
	public String getAuthToken(boolean invalidateToken) {
		String token = null;
		AccountManager mgr = AccountManager.get(context);
		Account [] accounts = mgr.getAccountsByType("com.letv");
		if( accounts == null || accounts.length == 0 ) {
			return null;
		}
		try {
			token = mgr.blockingGetAuthToken(accounts[0], "tokenTypeLetv", invalidateToken);
		} catch(OperationCanceledException e1) {
			e1.printStackTrace();
		} catch (AuthenticatorException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
		return token;
	}
	
	/**
	 * 获取账号对应的图片地址
	 * @param executor
	 */
	public void fetchUrl(PictureUrlCallback executor) {
	    // Offline, the saved picture is returned at once. Online before the application is
	    // initialised, the AccountUtil picture is used and also set as the push token. Otherwise a
	    // lookup runs, and executor is called only if the lookup returns code 100.
	    if(NetworkChecker.getInstance().isNetworkAvailable(MyApplication.getInstance().getAppContext()))	{	
	    	if(!MyApplication.isInitialized()){	           
	            MyApplication.getInstance().setPushToken(AccountUtil.getInstance().getPicture());
	            executor.onPictureUrl(AccountUtil.getInstance().getPicture());
	    	} else {
	            new DevicePictureTask(new SwitchCallback(this, executor)).execute(getAccountPhone());
	    	}
		} else {
			String accountPicture = AccountPrefs.getInstanceWithContext(MyApplication.getInstance().getAppContext()).getPhonePicture();
			log.d("==url=="+accountPicture);
			executor.onPictureUrl(accountPicture);
		}
	}
	
	public void addAccount(Activity activity){
		addLetvAccount(activity, addAccountCallback);
	}
	
	/**
	 * Returns an empty string when there is no account, or else whatever the account's mobile user
	 * data holds, which may be null.
	 */
	public String getAccountPhone() {
		AccountManager mgr = AccountManager.get(context);
		String phone = "";
		Account [] accounts = mgr.getAccountsByType("com.letv");
		if( accounts != null && accounts.length > 0 ) {
			phone = mgr.getUserData(accounts[0], "mobile");
		}
		log.d("PhoneVoip-SwitchHelper getLetvAccountNumberForActivity ... phone="+phone);
		return phone;
	}
	
	public boolean hasAccount(){
		AccountManager mgr = AccountManager.get(context);
		
		Account[] accounts = mgr.getAccountsByType("com.letv");
		
		return accounts != null && accounts.length > 0;
	}
	
	public String getAccountName() {
		AccountManager mgr = AccountManager.get(context);
		Account[] accounts = mgr.getAccountsByType("com.letv");
		
		if(accounts == null || accounts.length == 0) {
			return null;
		}
		
		if (!TextUtils.isEmpty(accounts[0].name)) {
			return accounts[0].name;
		} else {
			return null;
		}
	}
	
	/**
	 * Does nothing offline; otherwise it takes the same two branches as fetchUrl but has no caller
	 * to notify, and AccountSwitchCallback saves the result.
	 */
	public void syncAccountPhone(){
        if(NetworkChecker.getInstance().isNetworkAvailable(MyApplication.getInstance().getAppContext()))	{	        
	        if(!MyApplication.isInitialized()){
	            MyApplication.getInstance().setPushToken(AccountUtil.getInstance().getPicture());
	    	} else {
	            new DevicePictureTask(new AccountSwitchCallback(this)).execute(getAccountPhone());
	    	}
	    }
	}
}
