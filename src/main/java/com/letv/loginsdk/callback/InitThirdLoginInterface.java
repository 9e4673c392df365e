/*
 * A single call hands over ten String parameters at once, each an app id, key, secret, token or
 * redirect address for a third-party sign-in, in this fixed order.
 */
package com.letv.loginsdk.callback;

public interface InitThirdLoginInterface {

    void initThirdLogin(String qqAppId, String qqAppKey, String SinaAppKey, String redirectUrl, String wxAppId, String wxAppScret,
                        String superIdAppID, String superIdAppSecret, String superIdAppSignToken, String GoogleServerClientId);
}
