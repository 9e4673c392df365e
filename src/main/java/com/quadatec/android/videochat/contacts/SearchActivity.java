/*
 * Screen that only inflates the textview_layout resource on creation, with everything else
 * inherited from BaseActivity.
 */
package com.quadatec.android.videochat.contacts;

import android.os.Bundle;

import com.quadatec.android.videochat.BaseActivity;
import com.quadatec.android.videochat.R;

public class SearchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.textview_layout);
    }

}
