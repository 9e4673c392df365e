/*
 * Updates the main tab screen's header each time the selected tab changes. It sets the title for
 * the new tab, shows the search and group chat buttons only on the first tab, and refreshes the
 * call log when the second tab opens.
 */
package unnamed;

import android.view.View;
import android.widget.TabHost;

import com.quadatec.android.videochat.MainTabActivity;

public class TabChangeListener implements TabHost.OnTabChangeListener
{
    final MainTabActivity activity;

    private TabChangeListener(MainTabActivity activity)
    {
        this.activity = activity;
    }

    /**
     * The setup argument is ignored and only selects this public constructor.
     */
    public TabChangeListener(MainTabActivity activity, TabSetupArgs tabsetupargs)
    {
        this(activity);
    }

    public void onTabChanged(String s)
    {
        int i;
        // The index comes from the tab host, not from the tag s, and it indexes the alt-title
        // array, so that array needs an entry for every tab.
        i = MainTabActivity.getTabHost(activity).getCurrentTab();
        
        MainTabActivity.getLog(activity).i((new StringBuilder()).append("==TabHost Position ==").append(i).toString());
        MainTabActivity.getTitleView(activity).setText(MainTabActivity.getTabAltTitles(activity)[i]);
        // All three controls are hidden first so a tab other than 0 never keeps them from the
        // previous tab.
        activity.searchButton.setVisibility(View.GONE);
       	MainTabActivity.getGroupChatButton(activity).setVisibility(View.GONE);
        activity.searchLayout.setVisibility(View.GONE);
        if(i == 0)
        {
            activity.searchButton.setVisibility(View.VISIBLE);
            MainTabActivity.getGroupChatButton(activity).setVisibility(View.VISIBLE);
        }
        if (i == 1)
        {
        	activity.refreshCallLog();
        }
    }
}
