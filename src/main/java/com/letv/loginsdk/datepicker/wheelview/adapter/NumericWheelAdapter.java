/*
 * Builds the Integer items minValue through maxValue. It then rewrites each text with the format
 * and label, so a wheel shows, for example, padded numbers with a unit.
 */
package com.letv.loginsdk.datepicker.wheelview.adapter;

import android.content.Context;

/**
 * The numbers from minValue to maxValue, each formatted and followed by the label.
 */
public class NumericWheelAdapter extends ArrayWheelAdapter<Integer> {

    private final String mFormat;
    private String mLabel = "";

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, "%d");
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context, range(minValue, maxValue));
        mFormat = format;
    }

    private static Integer[] range(int minValue, int maxValue) {
        // The count is max minus min plus one, e.g. 1 to 12 gives 12 items. A maxValue of minValue
        // minus 1 gives an empty list, and a maxValue lower still gives a negative size, which
        // throws.
        Integer[] items = new Integer[maxValue - minValue + 1];
        for (int i = 0; i < items.length; i++) {
            items[i] = minValue + i;
        }
        return items;
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    @Override
    public String[] getItemTexts() {
        String[] texts = super.getItemTexts();
        for (int i = 0; i < texts.length; i++) {
            // Each text from the base class is parsed back to an Integer before formatting, e.g. 5
            // with "%02d" and label "x" becomes "05x". The label defaults to empty.
            texts[i] = String.format(mFormat, Integer.valueOf(texts[i])) + mLabel;
        }
        return texts;
    }
}
