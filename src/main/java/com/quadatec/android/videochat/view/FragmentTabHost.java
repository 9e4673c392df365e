/*
 * setup must run before tabs are added. It stores the manager and container and routes TabHost's
 * tab changes to onTabChanged, while setOnTabChangedListener only stores an outside listener that
 * is called afterwards. Each tab keeps a FragmentTabInfo with its tag, class and args.
 * doTabChanged detaches the previous tab's fragment and attaches the new one, creating it the
 * first time. On attach to a window, fragments the manager already holds under tab tags are reused
 * and all but the current one are detached.
 */
package com.quadatec.android.videochat.view;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;

import unnamed.FragmentTabHostSavedStateCreator;
import unnamed.FragmentTabInfo;

/**
 * A TabHost whose tab contents are framework Fragments: the current tab's fragment is attached
 * to the container given in setup, the others are detached.
 */
public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {
    /**
     * Tabs in the order they were added; lookups go by tag.
     */
    private final ArrayList<FragmentTabInfo> tabs = new ArrayList<FragmentTabInfo>();
    private Context context;
    private FragmentManager fragmentManager;
    private int containerId;
    private TabHost.OnTabChangeListener onTabChangeListener;
    /**
     * The tab whose fragment is attached; null until the first change.
     */
    private FragmentTabInfo lastTab;
    /**
     * True between attach and detach. While it is false, tab changes leave fragments alone and
     * onAttachedToWindow catches up.
     */
    private boolean attached;

    public FragmentTabHost(Context context) {
        super(context, null);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        setup();
        this.context = context;
        this.fragmentManager = manager;
        this.containerId = containerId;
        // Calls the super setter because this class's own override only stores the outside
        // listener.
        super.setOnTabChangedListener(this);
    }

    @Override
    public void setOnTabChangedListener(TabHost.OnTabChangeListener l) {
        onTabChangeListener = l;
    }

    public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
        // TabHost wants content for every tab. An empty, zero-size view keeps it invisible, while
        // the fragment in the container shows the real content.
        tabSpec.setContent(tag -> {
            View v = new View(context);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        });
        String tag = tabSpec.getTag();
        FragmentTabInfo info = new FragmentTabInfo(tag, clss, args);
        if (attached) {
            // A fragment left from a saved state is detached until its tab is shown.
            Fragment fragment = FragmentTabInfo.setFragment(info, fragmentManager.findFragmentByTag(tag));
            if (fragment != null && !fragment.isDetached()) {
                fragmentManager.beginTransaction().detach(fragment).commit();
            }
        }
        tabs.add(info);
        addTab(tabSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        String currentTag = getCurrentTabTag();
        FragmentTransaction ft = null;
        for (FragmentTabInfo tab : tabs) {
            // Binds each tab to any fragment the manager holds under its tag, such as one
            // recreated after a restore, so it is reused rather than added twice.
            Fragment fragment = FragmentTabInfo.setFragment(tab,
                    fragmentManager.findFragmentByTag(FragmentTabInfo.getTag(tab)));
            if (fragment != null && !fragment.isDetached()) {
                if (FragmentTabInfo.getTag(tab).equals(currentTag)) {
                    lastTab = tab;
                } else {
                    if (ft == null) {
                        ft = fragmentManager.beginTransaction();
                    }
                    ft.detach(fragment);
                }
            }
        }
        attached = true;
        // The current tab's fragment is shown in the same transaction as the detaches.
        // executePendingTransactions runs it at once instead of later.
        ft = doTabChanged(currentTag, ft);
        if (ft != null) {
            ft.commit();
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState ss = new SavedState(super.onSaveInstanceState());
        // Only the current tab's tag is saved; restoring selects that tab by tag.
        ss.curTab = getCurrentTabTag();
        return ss;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        setCurrentTabByTag(ss.curTab);
    }

    @Override
    public void onTabChanged(String tabId) {
        // When not attached, fragments are left for onAttachedToWindow, but the outside listener
        // is still told.
        if (attached) {
            FragmentTransaction ft = doTabChanged(tabId, null);
            if (ft != null) {
                ft.commit();
            }
        }
        if (onTabChangeListener != null) {
            onTabChangeListener.onTabChanged(tabId);
        }
    }

    private FragmentTransaction doTabChanged(String tabId, FragmentTransaction ft) {
        FragmentTabInfo newTab = null;
        // A linear search; if tags repeat, the last match wins.
        for (FragmentTabInfo tab : tabs) {
            if (FragmentTabInfo.getTag(tab).equals(tabId)) {
                newTab = tab;
            }
        }
        if (newTab == null) {
            // Every tab added goes into tabs, so an unknown tag means a tag that was never added.
            throw new IllegalStateException("No tab known for tag " + tabId);
        }
        // Reselecting the current tab changes nothing and returns ft as passed in, possibly null,
        // so callers check it before commit.
        if (lastTab != newTab) {
            if (ft == null) {
                ft = fragmentManager.beginTransaction();
            }
            if (lastTab != null && FragmentTabInfo.getFragment(lastTab) != null) {
                ft.detach(FragmentTabInfo.getFragment(lastTab));
            }
            Fragment fragment = FragmentTabInfo.getFragment(newTab);
            if (fragment == null) {
                // The fragment is built by class name with the tab's args. It is added under the
                // tab's tag so findFragmentByTag finds it later.
                fragment = FragmentTabInfo.setFragment(newTab, Fragment.instantiate(context,
                        FragmentTabInfo.getClss(newTab).getName(), FragmentTabInfo.getArgs(newTab)));
                ft.add(containerId, fragment, FragmentTabInfo.getTag(newTab));
            } else {
                ft.attach(fragment);
            }
            lastTab = newTab;
        }
        return ft;
    }

    public static class SavedState extends View.BaseSavedState {
        /**
         * Parcelable uses CREATOR to rebuild a SavedState from a Parcel.
         */
        public static final Parcelable.Creator CREATOR = new FragmentTabHostSavedStateCreator();
        String curTab;

        SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in, ClassLoader loader) {
            super(in);
            // The read order must match writeToParcel: the super state first, then curTab.
            curTab = in.readString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(curTab);
        }
    }
}
