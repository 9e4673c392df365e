/*
 * Holds a fixed array of items, read directly rather than copied, and gives the count and one text
 * per item for WheelView.setViewAdapter.
 */
package com.letv.loginsdk.datepicker.wheelview.adapter;

import android.content.Context;

/**
 * The items of a wheel, shown by their text.
 */
public class ArrayWheelAdapter<T> {

    protected final Context mContext;
    private final T[] mItems;

    public ArrayWheelAdapter(Context context, T[] items) {
        mContext = context;
        mItems = items;
    }

    public int getItemsCount() {
        return mItems.length;
    }

    public String[] getItemTexts() {
        String[] texts = new String[mItems.length];
        for (int i = 0; i < texts.length; i++) {
            // String.valueOf turns a null item into the text "null" rather than throwing.
            texts[i] = String.valueOf(mItems[i]);
        }
        return texts;
    }
}
