/*
 * Animates a RefreshableView's header margin down to 0 on a background thread. It then sets
 * currentStatus to 2, publishes a final 0 and calls the refresh listener. That onRefresh call runs
 * on the background thread, not the UI thread.
 */
package unnamed;

import android.os.AsyncTask;

import com.quadatec.android.videochat.contacts.view.RefreshableView;

/**
 * 回滚动画逻辑
 */
public class HeaderRestoreTask extends AsyncTask<Void, Integer, Void> {
    final RefreshableView view;

    public HeaderRestoreTask(RefreshableView view) {
        this.view = view;
    }

    @Override
    protected Void doInBackground(Void... topMargin) {
        return animateRestore(topMargin);
    }

    protected Void animateRestore(Void... params) {
        int topMargin = view.headerLayoutParams.topMargin;
        while (true) {
            // Example: a margin of 65 publishes 45, 25 and 5. The next step, -15, is clamped to 0,
            // which is published after the status change.
            topMargin = topMargin - 20;
            if (topMargin <= 0) {
                topMargin = 0;
                break;
            }
            publishProgress(topMargin);
            try {
                Thread.sleep(10);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        view.currentStatus = 2;
        publishProgress(0);

        // 回弹至顶部后通知监听器
        if (view.mListener != null) {
            view.mListener.onRefresh();
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... topMargin) {
        updateHeaderMargin(topMargin);
    }

    /**
     * 更新壳体
     */
    protected void updateHeaderMargin(Integer... topMargin) {
        // view.updateHeaderView runs on every frame, including the final 0 published after status
        // 2 is set.
        view.updateHeaderView();
        view.headerLayoutParams.topMargin = (topMargin[0]);
        view.header.setLayoutParams(view.headerLayoutParams);
    }
}
