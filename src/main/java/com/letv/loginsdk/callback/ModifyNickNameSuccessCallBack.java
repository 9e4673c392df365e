/*
 * Receives a nickname change's result text and the new nickname. Its state enum holds a single
 * value.
 */
package com.letv.loginsdk.callback;

/**
 * 类描述： 修改昵称结果回调
 */
public abstract class ModifyNickNameSuccessCallBack {

    public abstract void modifyNickNameSuccessCallBack(ModifyNickNameSuccessState state, String result, String nickName);

    public enum ModifyNickNameSuccessState {
        MODIFYNICKNAMESUCCESS
    }
}
