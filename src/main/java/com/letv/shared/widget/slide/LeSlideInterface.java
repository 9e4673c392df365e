package com.letv.shared.widget.slide;

import android.os.Bundle;

/**
 * What an activity hands on to its swipe-back once LeSlide is attached.
 */
public interface LeSlideInterface {
    /**
     * Slides the activity away and finishes it.
     */
    void onBackPressed();

    void onRestoreInstanceState(Bundle savedInstanceState);
}
