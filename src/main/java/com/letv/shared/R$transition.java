/*
 * Holds eight int constants named for list-view item transitions, with consecutive values from
 * 2131099648 to 2131099655. Each is a compile-time constant, so callers keep the number they were
 * compiled against.
 */
package com.letv.shared;

public final class R$transition {
    public static final int listview_add_items = 2131099648;
    public static final int listview_delete_items_with_checkbox_slidedown = 2131099649;
    public static final int listview_delete_items_with_checkbox_slideup = 2131099650;
    public static final int listview_delete_items_without_checkbox_slidedown = 2131099651;
    public static final int listview_delete_items_without_checkbox_slideup = 2131099652;
    public static final int listview_item_add_checkbox = 2131099653;
    public static final int listview_item_delete_checkbox = 2131099654;
    public static final int listview_show_empty_view = 2131099655;
}
