package com.letv.loginsdk.network.volley;

/**
 * A stack for requests whose answer is a status alone: BasicNetwork hands on its reason phrase
 * and reads no body.
 */
public class HurlFileStack extends HurlStack {
}
