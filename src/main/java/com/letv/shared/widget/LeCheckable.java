package com.letv.shared.widget;

import android.widget.Checkable;

/**
 * A Checkable whose change of state can be shown with or without its animation.
 */
public interface LeCheckable extends Checkable {
    void setChecked(boolean checked, boolean animate);
}
