/*
 * Shares the app's download page to WeChat (friend chat or timeline), QQ or Sina Weibo through
 * each vendor's SDK. The WeChat and QQ clients are created on first use and kept on this instance.
 * The Weibo API must be supplied through setWeiboApi before shareToWeibo or handleWeiboResponse
 * can do anything. When WeChat or Weibo is not installed, a toast asks the user to install it. QQ
 * results go to a ShareUiListener, which logs them through this class's logger.
 */
package unnamed;

import com.quadatec.android.videochat.R;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.R;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

/** 分享帮助类 */
public class ShareHelper {
  private final String tag = ShareHelper.class.getSimpleName();
  LogUtils logger = LogUtils.getInstance("samplevoipphone", tag);
  /**
   * Passed unchanged as req.scene, matching WeChat's session (0) and timeline (1) scene values.
   */
  private final int sceneSession = 0;
  private final int sceneTimeline = 1;
  /** 微信 api */
  private IWXAPI wxApi;
  /** qq分享api */
  private Tencent tencent;
  /** 微博分享api */
  private IWeiboShareAPI weiboApi;
  /** 微信应用是否安装 */
  private boolean wxAppInstalled;
  /** 分享图片的地址 */
  private final String imageUrl = "http://pic.downcc.com/upload/2016-7/2016714106103060.png";

  /** 调用微信分享页面实现分享功能 */
  private void shareToWeChat(int flag, Activity activity) {
    logger.d("==flag==" + flag);
    // 初始化一个 WXWebpageObject 对象
    // 用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
    WXWebpageObject wxWebpage = new WXWebpageObject();
    wxWebpage.webpageUrl = "http://download.example/videocall/download";

    WXMediaMessage msg = new WXMediaMessage(wxWebpage);
    msg.title = activity.getResources().getString(R.string.share_title);
    msg.description = activity.getResources().getString(R.string.share_summary);

    // The thumbnail bitmap is decoded from resources again on every share.
    Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.drawable.tmp_logo_icon);
    msg.setThumbImage(thumb);
    // 构造一个Req
    SendMessageToWX.Req req = new SendMessageToWX.Req();
    // The current time in milliseconds tags the request, so two shares in the same millisecond
    // would get the same tag.
    req.transaction = String.valueOf(System.currentTimeMillis());
    req.message = msg;
    // Any flag other than 0 becomes the timeline scene, so a flag of 5 posts to the timeline.
    req.scene = (flag == sceneSession) ? sceneSession : sceneTimeline;

    // 调用微信api发送分享请求
    wxApi.sendReq(req);
  }

  /**
   * 分享到微信朋友
   *
   * @param activity Activity
   */
  public void shareToWeChatSession(Activity activity) {
    // The client is created and registered only once and then reused by both WeChat share methods.
    if (wxApi == null) {
      wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");

      // 将应用的appid注册到微信
      wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    // Checked on every call, so installing WeChat later takes effect without rebuilding the
    // client.
    wxAppInstalled = wxApi.isWXAppInstalled();
    if (wxAppInstalled) {
      // 分享好友标识
      shareToWeChat(sceneSession, activity);
    } else {
      ToastHelper.getInstance()
          .show(activity, activity.getResources().getString(R.string.please_install_app), 0);
    }
  }

  /**
   * 响应微博的请求
   *
   * @param intent Intent
   * @param listener IWeiboHandler.Response
   */
  public void handleWeiboResponse(Intent intent, IWeiboHandler.Response listener) {
    // Throws NullPointerException if setWeiboApi has not been called.
    weiboApi.handleWeiboResponse(intent, listener);
  }

  /** 设置微博api */
  public void setWeiboApi(IWeiboShareAPI api) {
    weiboApi = api;
  }

  /**
   * 分享到微信朋友圈
   *
   * @param activity Activity
   */
  public void shareToWeChatTimeline(Activity activity) {
    if (wxApi == null) {
      wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");

      // 将应用的appid注册到微信
      wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    wxAppInstalled = wxApi.isWXAppInstalled();
    if (wxAppInstalled) {
      // 分享朋友圈标识
      shareToWeChat(sceneTimeline, activity);
    } else {
      ToastHelper.getInstance()
          .show(activity, activity.getResources().getString(R.string.please_install_app), 0);
    }
  }

  /**
   * 分享QQ
   *
   * @param activity Activity
   */
  public void shareToQQ(Activity activity) {
    if (tencent == null) {
      // The QQ instance is created on the first share and reused after that.
      tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
    }
    final Bundle params = new Bundle();
    params.putInt("req_type", 1);
    params.putString("title", activity.getResources().getString(R.string.share_title));
    params.putString(
        "summary", activity.getResources().getString(R.string.share_summary));
    params.putString("targetUrl", "http://download.example/videocall/download");
    params.putString("imageUrl", imageUrl);
    params.putString("appName", activity.getResources().getString(R.string.app_name));
    // A new listener is made for each share, and it only logs the result.
    tencent.shareToQQ(activity, params, new ShareUiListener(this));
  }

  /**
   * 分享到新浪微博
   *
   * @param activity Activity
   */
  public void shareToWeibo(Activity activity) {
    // With no API set, the method returns without any message.
    if (weiboApi != null) {
      boolean installed = weiboApi.isWeiboAppInstalled();
      int apiSupport = weiboApi.getWeiboAppSupportAPI();
      logger.i("====support api===" + apiSupport);

      // An installed app with apiSupport below 10351 falls through both branches, so nothing is
      // sent and no message is shown.
      if (!installed) {
        ToastHelper.getInstance()
            .show(activity, activity.getResources().getString(R.string.please_install_app), 0);
      } else if (apiSupport >= 10351) {
        // 获取文本对象
        TextObject textObject = new TextObject();
        textObject.text = activity.getString(R.string.share_summary);

        // 1. 初始化微博的分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.textObject = textObject;

        // 分享图片
        ImageObject imageObject = new ImageObject();
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.tmp_logo_icon);
        // The same bitmap is later used as the web page thumbnail.
        imageObject.setImageObject(bitmap);
        weiboMessage.imageObject = imageObject;

        // 用户可以分享其它媒体资源（网页、音乐、视频、声音中的一种）
        WebpageObject mediaObject = new WebpageObject();
        // A fresh GUID is generated for each share.
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = activity.getResources().getString(R.string.app_name);
        mediaObject.description = activity.getResources().getString(R.string.share_summary);

        // 设置 Bitmap 类型的图片到网页对象里
        mediaObject.setThumbImage(bitmap);
        mediaObject.actionUrl = "http://download.example/videocall/download";
        mediaObject.defaultText = activity.getResources().getString(R.string.app_name);

        weiboMessage.mediaObject = mediaObject;

        // 2. 初始化从第三方到微博的消息请求
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;

        // 3. 发送请求消息到微博，唤起微博分享界面
        weiboApi.sendRequest(activity, request);
      }
    }
  }
}
