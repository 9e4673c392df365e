/*
 * Process-wide singleton that forwards a nickname change result to whichever
 * ModifyNickNameSuccessCallBack was last registered, always with the MODIFYNICKNAMESUCCESS state.
 */
package com.letv.loginsdk.callback;

/**
 * 类描述： 修改昵称成功的回调
 */
public class ModifyNickNameSuccess {

	private static volatile ModifyNickNameSuccess mModifyNickNameSuccess;

	private ModifyNickNameSuccessCallBack mCallBack;

	private ModifyNickNameSuccess() {

	}

	public static ModifyNickNameSuccess getInstance() {
		if (null == mModifyNickNameSuccess) {
			synchronized (ModifyNickNameSuccess.class) {
				if (null == mModifyNickNameSuccess) {
					mModifyNickNameSuccess = new ModifyNickNameSuccess();
				}
			}
		}
		return mModifyNickNameSuccess;
	}

	public void callBack(String result, String nickName) {
		ModifyNickNameSuccessCallBack mClass;
		// With no callback set, the result and nickName are dropped; the lookup goes through
		// getInstance, which returns this same singleton.
		if (null != (mClass = ModifyNickNameSuccess.getInstance().getmCallBack())) {
			mClass.modifyNickNameSuccessCallBack(
					ModifyNickNameSuccessCallBack.ModifyNickNameSuccessState.MODIFYNICKNAMESUCCESS, result, nickName);
		}
	}

	public ModifyNickNameSuccessCallBack getmCallBack() {
		return mCallBack;
	}

	public void setmCallBack(ModifyNickNameSuccessCallBack mCallBack) {
		this.mCallBack = mCallBack;
	}

}
