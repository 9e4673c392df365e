/*
 * Keeps login sessions as Android system accounts of one fixed account type, through a lazily
 * created singleton. saveUserInfo adds an account named by the passport name and attaches the
 * name, user id, SSO token and a login count of "1" as user data. getAccount lists the accounts of
 * that type, and deleteAccountData walks that list and removes each account whose stored token
 * equals the given one. Exceptions in these methods are logged rather than thrown.
 */
package com.letv.loginsdk.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.content.Context;

public class ConductAccountInfo {

	private ConductAccountInfo(){}

	/**
	 * Declared volatile so that the double-checked lock in getInstance hands other threads a fully
	 * constructed instance.
	 */
	private volatile static ConductAccountInfo mSaveAccountInfo = null;

	public static ConductAccountInfo getInstance(){
		if(mSaveAccountInfo==null){
			synchronized (ConductAccountInfo.class) {
				if(mSaveAccountInfo ==null){
					mSaveAccountInfo=new ConductAccountInfo();
				}
			}
		}
		return mSaveAccountInfo;
	}

	/**
	 * 保存账号信息 
	 */
	public void saveUserInfo(Context context,String PassPortName,String loginID, String SsoToken) {

		try {
			AccountManager ddAccountManager= AccountManager.get(context);
			Account dadAccount =new Account(PassPortName, "com.letv.LoginSDKAccount");
			// Adds the account with no password. If an account of that name already exists, the
			// platform call returns false, which is not checked here, and the setUserData calls
			// below still overwrite its data.
			ddAccountManager.addAccountExplicitly(dadAccount, null, null);
			ddAccountManager.setUserData(dadAccount, "LoginName", PassPortName);
			ddAccountManager.setUserData(dadAccount, "UID", loginID);
			ddAccountManager.setUserData(dadAccount, "SsoToken", SsoToken);
			ddAccountManager.setUserData(dadAccount, "Login_num", "1");
			LogInfo.log("YDD==","Saveuserinfo成功插入");
		} catch (Exception e) {
			LogInfo.log("YDD  AccountManager", "saveUserInfo Exception : "+e.toString());
		}
	}
	public Account[] getAccount(Context context){
		AccountManager ddAccountManager;
		Account[] dAccount = null;
		try {
			ddAccountManager = AccountManager.get(context);
			dAccount = ddAccountManager.getAccountsByType("com.letv.LoginSDKAccount");
			// An empty result becomes null, so callers such as deleteAccountData only need to test
			// for null.
			if(dAccount.length==0||null==dAccount){
				return null;
			}
		} catch (Exception e) {
			LogInfo.log("YDD  AccountManager", "getaccount Exception: "+e.toString());
		}
		return dAccount;
	}
	public void deleteAccountData(Context mContext, String SsoToken){
		try {
			AccountManager ddAccountManager = null;
			ddAccountManager = AccountManager.get(mContext);
			Account[] dAccount = null;
			dAccount = getAccount(mContext);
			if(dAccount!=null){
				for(int i=0;i<dAccount.length;i++){
					String token = ddAccountManager.getUserData(dAccount[i], "SsoToken");
					if(token != null && token.equals(SsoToken)){
						// Removal is asynchronous and its result is not read, so this method can
						// return before the accounts are gone.
						ddAccountManager.removeAccount(dAccount[i], new AccountManagerCallback<Boolean>() {
							@Override
							public void run(AccountManagerFuture<Boolean> future) {
							}
						}, null);
					}
				}
			}
		} catch (Exception e) {
			LogInfo.log("YDD  AccountManager", "deletedata Exception: "+e.toString());
		}
	}
}
