package com.quadatec.android.videochat;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost and TabSpec shadows keep the tabs in a list of their own and put the
 * indicators on the TabHost, not on its TabWidget, where MainTabActivity styles them. These empty
 * shadows take their place (robolectric.properties), so the framework's TabHost runs as on a device.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** The same for the tab specs, whose indicators the framework's TabHost makes. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
