/*
 * Maps wheel calls onto NumberPicker. setViewAdapter turns an adapter's items into displayed
 * values over the range 0 to count minus 1, so the picker's value is the item index, which
 * getCurrentItem and setCurrentItem read and write. Scroll state changes are relayed to every
 * added OnWheelScrollListener, while setVisibleItems changes nothing.
 */
package com.letv.loginsdk.datepicker.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.letv.loginsdk.datepicker.wheelview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of texts that the user turns to pick one: the platform's NumberPicker showing an
 * adapter's items.
 */
public class WheelView extends NumberPicker {

    private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<OnWheelScrollListener>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Blocking descendants keeps the picker's inner text field from taking focus, so a tap
        // does not open the keyboard for typing.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                // Every listener hears each change. The fling state matches neither branch, so a
                // drag then fling reports started, then finished once idle.
                for (OnWheelScrollListener listener : mScrollingListeners) {
                    if (scrollState == SCROLL_STATE_IDLE) {
                        listener.onScrollingFinished(WheelView.this);
                    } else if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                        listener.onScrollingStarted(WheelView.this);
                    }
                }
            }
        });
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        // Clamps the old index into the new list, e.g. index 30 with a 28-item adapter gives 27.
        int current = Math.min(getValue(), adapter.getItemsCount() - 1);
        // NumberPicker reads the displayed array at value minus min, so the old array is cleared
        // first. A shorter array left in place could be read past its end while the range grows.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(adapter.getItemsCount() - 1);
        setDisplayedValues(adapter.getItemTexts());
        setValue(current);
    }

    /**
     * Wrapping lets the last item scroll round to the first.
     */
    public void setCyclic(boolean cyclic) {
        setWrapSelectorWheel(cyclic);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        mScrollingListeners.add(listener);
    }

    /** NumberPicker always shows the picked item with one neighbour on each side. */
    public void setVisibleItems(int count) {
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCurrentItem(int index) {
        setValue(index);
    }
}
