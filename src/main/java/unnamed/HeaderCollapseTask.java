/*
 * Animates a RefreshableView's header upward on a background thread until its top margin reaches
 * the view's hideHeaderHeight, then sets the view's currentStatus to 3. doInBackground computes
 * each margin and publishes it. onProgressUpdate and onPostExecute then apply the margins to the
 * header on the UI thread.
 */
package unnamed;

import android.os.AsyncTask;

import com.quadatec.android.videochat.contacts.view.RefreshableView;

public class HeaderCollapseTask extends AsyncTask<Void, Integer, Integer> {
    final RefreshableView view;

    public HeaderCollapseTask(RefreshableView view) {
        this.view = view;
    }

    @Override
    protected Integer doInBackground(Void... topMargin) {
        return animateCollapse(topMargin);
    }

    /**
     * 回滚动画逻辑
     */
    protected Integer animateCollapse(Void... params) {
        int topMargin = view.headerLayoutParams.topMargin;
        while (true) {
            // The margin steps 20 pixels every 10 ms. Example: a margin of 50 with
            // hideHeaderHeight -100 publishes 30, 10, ... -90. The next step, -110, is clamped to
            // -100 and returned without being published, so onPostExecute sets that final value.
            topMargin = topMargin - 20;
            if (topMargin <= view.hideHeaderHeight) {
                topMargin = view.hideHeaderHeight;
                break;
            }
            publishProgress(topMargin);
            try {
                Thread.sleep(10);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return topMargin;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        setHeaderMargin(values);
    }

    /**
     * 移动壳体
     */
    protected void setHeaderMargin(Integer... values) {
        view.headerLayoutParams.topMargin = values[0];
        view.header.setLayoutParams(view.headerLayoutParams);
    }

    @Override
    protected void onPostExecute(Integer topMargin) {
        finishCollapse(topMargin);
    }

    /**
     * 隐藏状态
     */
    protected void finishCollapse(Integer topMargin) {
        view.headerLayoutParams.topMargin = topMargin;
        view.header.setLayoutParams(view.headerLayoutParams);
        view.currentStatus = 3;
    }
}
