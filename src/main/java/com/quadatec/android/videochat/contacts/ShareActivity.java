/*
 * Shows a bottom share sheet over a translucent activity and sends a link card through the WeChat
 * SDK. The sheet is not built in onCreate; it is shown the first time the window gains focus, when
 * the decor view can serve as the anchor. The option listeners reach back through the static
 * helpers to send to a chat session or to the timeline, or to close. Once the popup exists, a
 * later focus gain dismisses it and finishes the activity with a slide-down animation.
 */
package com.quadatec.android.videochat.contacts;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.BaseSlideActivity;
import com.quadatec.android.videochat.R;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import unnamed.ShareFirstOptionListener;
import unnamed.ShareSecondOptionListener;
import unnamed.ShareThirdOptionListener;
import unnamed.ShareTouchListener;

public class ShareActivity extends BaseSlideActivity {
  
    private String tag = ShareActivity.class.getSimpleName();
    
    private LogUtils logger = LogUtils.getInstance("letvvoipphone", tag);
    
    private String shareUrl = "http://download.example/hometime/api/v1/jump?from=groupmessage&isappinstalled=0";
    
    /**
     * Scene codes used by sendWebpage: 0 selects a chat session and every other value selects the
     * timeline.
     */
    private final int sceneSession = 0;
    
    private final int sceneTimeline = 1;
    
    /**
     * Created and registered in onCreate, and used by sendWebpage for every send.
     */
    private IWXAPI wxApi = null;
    
    /**
     * Null until the first focus gain; togglePopup uses null to mean the popup has not been shown
     * yet, and closeSharePopup sets it back to null.
     */
    private PopupWindow sharePopup = null;
    
    private TextView headerText = null;
    
    private View anchorView = null;
    
    public static PopupWindow getSharePopup(ShareActivity activity) {
        return activity.sharePopup;
    }
    
    /**
     * Wraps the link in a WeChat webpage message with a title, a description and a thumbnail
     * decoded from an app drawable.
     */
    private void sendWebpage(int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = getResources().getString(R.string.share_message_title);
        message.description = getResources().getString(
                R.string.share_message_des);
        message.setThumbImage(BitmapFactory.decodeResource(getResources(),
                R.drawable.falcon_app_small_icon));

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction tag.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = scene == sceneSession ? SendMessageToWX.Req.WXSceneSession
                : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }
    
    private void bindShareOptions(View paramView) {
        paramView.findViewById(R.id.farcon_call).setOnClickListener(new ShareFirstOptionListener(this));
        paramView.findViewById(R.id.farcon_timeline).setOnClickListener(new ShareSecondOptionListener(this));
        paramView.findViewById(R.id.farcon_cancle).setOnClickListener(new ShareThirdOptionListener(this));
    }
    
    public static void sendWebpageFor(ShareActivity activity, int scene) {
        activity.sendWebpage(scene);
    }
    
    /**
     * First focus gain: the field is null, so the popup is built and shown at the bottom of the
     * decor view. Any later focus gain while the field is set dismisses it and finishes the
     * activity.
     */
    private void togglePopup() {
        if (sharePopup != null) {
            sharePopup.dismiss();
            finish();
            overridePendingTransition(R.anim.activity_stop, R.anim.slide_bottom_out);
        } else {
            showSharePopup();
            sharePopup.showAtLocation(
                    anchorView, Gravity.BOTTOM, 0, 0);
        }
    }
    
    public static void closeSharePopupFor(ShareActivity activity) {
        activity.closeSharePopup();
    }
    
    //创建sharePopup popupwindow
    private void showSharePopup() {
        View view = getLayoutInflater().inflate(R.layout.activity_share_item, null, false);
        // The last argument makes the popup focusable, so it takes input while it is shown.
        sharePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        sharePopup.setAnimationStyle(R.style.share_popup_style);
        bindShareOptions(view);
        view.setOnTouchListener(new ShareTouchListener(this));
    }
    
    /**
     * Requires sharePopup to be non-null; it dismisses the popup, clears the field and closes the
     * activity with the same slide-down animation.
     */
    private void closeSharePopup() {
        sharePopup.dismiss();
        sharePopup = null;
        finish();
        overridePendingTransition(R.anim.activity_stop, R.anim.slide_bottom_out);
    }
    
    @Override
    public void onBackPressed() {
        logger.d("onBackPressed");
        finish();
        overridePendingTransition(R.anim.activity_stop, R.anim.slide_bottom_out);
        super.onBackPressed();
    }
    
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // Both the status and navigation bars are made translucent, so the activity window draws
        // behind them.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        setContentView(R.layout.activity_share);
        headerText = (TextView) findViewById(R.id.tv_titlebar_viewheader);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // The decor view is kept as the anchor for showAtLocation, which uses it to find the
        // window the popup attaches to.
        anchorView = getWindow().getDecorView();
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        logger.d("onWindowFocusChanged" + hasFocus);
        // Loss of focus does nothing; only gaining focus drives togglePopup.
        if (hasFocus) togglePopup();
    }
}
