/*
 * Reconciles the contact shown in ContactsDetailsActivity with the avatar URL and feature string
 * that QueryUserDeviceTask fetched. QueryUserDeviceTask posts it with runOnUiThread, so the avatar
 * reload and support-state refresh happen on the UI thread.
 */
package unnamed;

import android.text.TextUtils;

import com.quadatec.android.videochat.contacts.ContactsDetailsActivity;

class ApplyDeviceInfoTask implements Runnable {

    final QueryUserDeviceTask task;
    final String pictureUrl;
    final String supportFeatures;

    ApplyDeviceInfoTask(QueryUserDeviceTask task, String pictureUrl, String supportFeatures) {
        this.task = task;
        this.pictureUrl = pictureUrl;
        this.supportFeatures = supportFeatures;
    }

    @Override
    public void run() {
        // Set by either branch so that the contact is saved once, and only when its URL or its
        // features differ from the stored values.
        boolean changed = false;
        if (!TextUtils.isEmpty(pictureUrl)) {
            // An empty or null URL never clears an existing avatar; only a different, non-empty
            // URL replaces it.
            if (!pictureUrl.equals(ContactsDetailsActivity.getContactInfo(task.activity).getAccount_user_url())) {
                ContactsDetailsActivity.getContactInfo(task.activity).setAccount_user_url(pictureUrl);
                ContactsDetailsActivity.getContactInfo(task.activity).setData_1(pictureUrl);
                ContactsDetailsActivity.loadAvatarFor(task.activity, pictureUrl);
                changed = true;
            }
        }
        // supportFeatures comes from a StringBuilder in QueryUserDeviceTask, so it is never null
        // here.
        if (!supportFeatures.equals(ContactsDetailsActivity.getContactInfo(task.activity).getData_2())) {
            ContactsDetailsActivity.getContactInfo(task.activity).setData_2(supportFeatures);
            ContactsDetailsActivity.refreshSupportState(task.activity);
            changed = true;
        }
        if (changed) {
            ContactDataManager.getInstance().updateUserPhoto(ContactsDetailsActivity.getContactInfo(task.activity), pictureUrl);
        }
    }

}
