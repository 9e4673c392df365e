/*
 * Finds an avatar picture URL for a phone number and sends it to a handler. When run, it uses a
 * URL given at construction if there is one. Otherwise it searches local contacts whose number
 * matches. Only when no contact matches does it ask the call manager for the phone's user devices
 * through fetchPicture. A comma-separated URL is cut to its first entry. The result is sent to an
 * AvatarHandler built around this loader as a message with what 1 and the URL as obj.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.imageutil.ImageLoader;
import com.quadatec.cloudsyncsdk.ContactNumerInfo;
import com.quadatec.videochatsdk.api.LetvCallManager;
import com.quadatec.videochatsdk.api.queryresult.UserDeviceInfo;

import java.util.List;

public class AvatarLoader implements Runnable {
    private final String tag = AvatarLoader.class.getSimpleName();
    ImageView avatarView;
    ImageLoader imageLoader;
    LogUtils logUtils;
    private Handler handler;
    private String phoneNumber;
    private String pictureUrl;

    public AvatarLoader(Context context, String phoneNumber, ImageView avatarView) {
        this.logUtils = LogUtils.getInstance("examplevoipphone", this.tag);
        this.handler = new AvatarHandler(this);
        this.phoneNumber = phoneNumber;
        this.avatarView = avatarView;
        this.imageLoader = ImageLoader.getInstance();
    }

    public AvatarLoader(String phoneNumber, ImageView avatarView, String pictureUrl) {
        this.logUtils = LogUtils.getInstance("examplevoipphone", this.tag);
        this.handler = new AvatarHandler(this);
        this.phoneNumber = phoneNumber;
        this.avatarView = avatarView;
        this.imageLoader = ImageLoader.getInstance();
        this.pictureUrl = pictureUrl;
    }

    // Returns the picture of the last bound device found for the phone, or "" if none.
    private String fetchPicture(String phone) {
        String picture;
        // Queries for this single phone number, on behalf of the current account and device.
        UserDeviceInfo[] userDeviceInfos = LetvCallManager.getInstance().getUserDeviceByPhone(new String[]{phone}, MyApplication.getInstance().getUserAccount(), MyApplication.getInstance().getAppDeviceId()).userDeviceInfos;
        if (userDeviceInfos == null) {
            picture = "";
        } else if (userDeviceInfos.length == 0) {
            picture = "";
        } else {
            this.logUtils.d("user devices length = " + userDeviceInfos.length);
            picture = null;

            // Later qualifying entries overwrite earlier ones, so the picture of the last
            // qualifying entry wins.
            for (int i = 0; i < userDeviceInfos.length; ++i) {
                UserDeviceInfo deviceInfo = userDeviceInfos[i];
                if (deviceInfo != null) {
                    // An entry qualifies if it has at least one device, or bind info with a
                    // non-empty device id.
                    if (deviceInfo.devies != null && deviceInfo.devies.size() > 0 || deviceInfo.bindInfo != null && !TextUtils.isEmpty(deviceInfo.bindInfo.devId)) {
                        picture = deviceInfo.picture;
                    }

                    this.logUtils.d("picture: " + picture);
                }
            }

            // No qualifying entry, or a qualifying entry with a null picture, gives "" rather than
            // null.
            if (picture == null) {
                picture = "";
            }
        }

        return picture;
    }

    @Override
    public void run() {
        // A null number, or one shorter than 11 characters, ends the run without sending any
        // message.
        if (this.phoneNumber != null && this.phoneNumber.length() >= 11) {
            this.logUtils.d("==run Url==" + this.pictureUrl);
            if (TextUtils.isEmpty(this.pictureUrl)) {
                List<ContactNumerInfo> contacts = ContactDataManager.getInstance().queryContactsByPhoneLike(this.phoneNumber);
                if (contacts != null && contacts.size() > 0) {
                    // The loop breaks only on a comma-containing URL, so otherwise the last
                    // contact with a non-empty URL wins: URLs "a" then "b" give "b", while "a,c"
                    // then "b" give "a".
                    for (ContactNumerInfo numberInfo : contacts) {
                        if (numberInfo.getAccount_user_url() != null && numberInfo.getAccount_user_url().length() > 0) {
                            this.pictureUrl = numberInfo.getAccount_user_url();
                            if (this.pictureUrl.contains(",")) {
                                this.pictureUrl = this.pictureUrl.split(",")[0];
                                break;
                            }
                        }
                    }
                } else {
                    // fetchPicture never returns null, so contains is safe here.
                    this.pictureUrl = this.fetchPicture(this.phoneNumber);
                    if (this.pictureUrl.contains(",")) {
                        this.pictureUrl = this.pictureUrl.split(",")[0];
                    }
                }
            }

            // If contacts matched but none had a URL, obj is left as the constructor's empty or
            // null value.
            Message msg = new Message();
            msg.what = 1;
            msg.obj = this.pictureUrl;
            this.handler.sendMessage(msg);
        }
    }
}
