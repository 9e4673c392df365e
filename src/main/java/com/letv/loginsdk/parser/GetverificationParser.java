package com.letv.loginsdk.parser;

import android.graphics.BitmapFactory;

import com.letv.loginsdk.bean.GetverificationBean;

import java.nio.charset.StandardCharsets;

/**
 * Decodes a captcha image from the response body; the volley path keeps no headers.
 */
public class GetverificationParser extends LetvNormalParser<GetverificationBean> {

    @Override
    protected GetverificationBean parse(String data) {
        GetverificationBean bean = new GetverificationBean();
        bean.bean = new GetverificationBean.Verification();
        byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
        bean.bean.bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return bean;
    }
}
