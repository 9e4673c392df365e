package unnamed;

import com.quadatec.android.videochat.LaunchActivity;

/**
 * LaunchActivity's listener for the domain request: logs the result. The splash goes on either
 * way, and DomainConfig keeps its defaults for the labels it did not get.
 */
public class DomainRequestCallback implements DomainConfig.RequestListener {
    final LaunchActivity activity;

    public DomainRequestCallback(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isSuccess) {
        LaunchActivity.getLogger(activity).d("requestDomain onResult: " + isSuccess);
    }
}
