/*
 * Applies load results to the owning CallLogFragment on the thread whose Looper it was created on.
 * Message 1000 refills contacts from loadedContacts in place, refreshes the adapter, switches
 * between the list and the empty placeholder, and sends the first row's number to the callback.
 * Message 1001 starts a reload, or re-posts itself one second later while loadingContacts is still
 * true, so loads started through this path do not overlap.
 */
package unnamed;

import android.Manifest;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.quadatec.android.videochat.MainTabActivity;
import com.quadatec.android.videochat.dialpadcalllog.bean.ContactHistoryInfo;

import java.util.ArrayList;

class CallLogHandler extends Handler {

    final CallLogFragment owner;

    CallLogHandler(CallLogFragment owner) {
        this.owner = owner;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                if (owner.contacts == null) {
                    owner.contacts = new ArrayList<>();
                }
                // The list is cleared and refilled rather than replaced, so the adapter keeps its
                // reference to the same list.
                if (owner.contacts.size() > 0) {
                    owner.contacts.clear();
                }
                owner.contacts.addAll(owner.loadedContacts);
                if (owner.adapter != null) {
                    owner.adapter.notifyDataSetChanged();
                }
                if (owner.contacts.size() > 0) {
                    // The placeholder is hidden, and the activity told onStateChanged(false), only
                    // when both the placeholder and the root view are visible.
                    if (owner.emptyLayout != null
                            && owner.emptyLayout.getVisibility() == View.VISIBLE
                            && owner.rootView != null
                            && owner.rootView.getVisibility() == View.VISIBLE) {
                        if (owner.getActivity() != null) {
                            MainTabActivity activity = ((MainTabActivity) owner
                                    .getActivity());
                            activity.onStateChanged(false);
                        }

                        owner.emptyLayout.setVisibility(View.GONE);
                    }

					// Runs on every refresh that yields rows, so the keypad is prefilled again
					// each time.
					if (owner.callback != null) {
						owner.callback.onFirstNumber(owner.contacts.get(0)
								.getOther_phone_number());
					}
                } else {
                    if (owner.emptyLayout != null) {
                        owner.emptyLayout.setVisibility(View.VISIBLE);
                    }

                    // With an activity, the placeholder is shifted above the tabs by the
                    // activity's call log count; without one, it is centered.
                    MainTabActivity activity = (MainTabActivity) owner.getActivity();
                    if (activity != null) {
                        owner.moveEmptyViewAboveTabs(activity);
                        activity.onStateChanged(true);
                    } else {
                        owner.centerEmptyView();
                    }
                }
                break;

            case 1001:
                // A reload is skipped, and retried later, while a load task has not yet finished.
                if (!owner.loadingContacts) {
                    if (PermissionUtils.isMarshmallowOrLater()) {
                        // On Marshmallow or later with no activity attached, nothing happens and
                        // no retry is scheduled.
                        if (owner.getActivity() != null) {
                            if (PermissionUtils
                                    .hasPermission(owner.getActivity(), Manifest.permission.READ_CONTACTS)) {
                                owner.loadHistory();
                            } else {
                                owner.logger.d("not have READ_CONTACTS  permisssion");
                            }
                        }
                    } else {
                        owner.loadHistory();
                    }
                } else {
                    // a load is still running, try again later
                    if (owner.handler.hasMessages(1001)) {
                        owner.handler.removeMessages(1001);
                    }
                    // Any queued retry is replaced, so at most one delayed 1001 waits at a time;
                    // each retry comes 1000 ms later.
                    owner.handler.sendEmptyMessageDelayed(1001, 1000);
                }
                break;

        }
    }
}
