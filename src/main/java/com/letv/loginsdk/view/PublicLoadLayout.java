/*
 * Wraps a screen's layout in a frame that also holds a loading cover and an error panel.
 * createPage inflates the frame, adds the screen's layout to its content area and stores the
 * overlay views. The loading and error methods only change the visibility and text of those views.
 * They rely on fields that only createPage sets, so an instance built by the constructor alone has
 * them null.
 */
package com.letv.loginsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.letv.loginsdk.R;

/**
 * A screen's root: its content, with a loading cover and an error notice that can be shown over
 * it.
 */
public class PublicLoadLayout extends FrameLayout {

    private View mLoadingLayout;
    private TextView mLoadingText;
    private View mErrorLayout;
    private TextView mErrorText;

    public PublicLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static PublicLoadLayout createPage(Context context, int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(context);
        PublicLoadLayout page = (PublicLoadLayout) inflater.inflate(R.layout.public_loading_layout, null);
        // attachToRoot is true, so the screen's views become children of frame_content.
        inflater.inflate(layoutId, (FrameLayout) page.findViewById(R.id.frame_content), true);
        page.mLoadingLayout = page.findViewById(R.id.loading_layout);
        page.mLoadingText = (TextView) page.findViewById(R.id.loadingText);
        page.mErrorLayout = page.findViewById(R.id.error);
        page.mErrorText = (TextView) page.findViewById(R.id.errorTxt1);
        return page;
    }

    public void loading(boolean show) {
        // Hides any error panel first, so calling loading after an error replaces it.
        mErrorLayout.setVisibility(GONE);
        mLoadingText.setText("");
        mLoadingLayout.setVisibility(show ? VISIBLE : GONE);
    }

    public void loading(boolean show, String text) {
        loading(show);
        // Set after the call above, which has just cleared the text.
        mLoadingText.setText(text);
    }

    public void finish() {
        // Hides only the cover; an error panel already shown stays.
        mLoadingLayout.setVisibility(GONE);
    }

    public void error() {
        showError(R.string.public_loading_datanull);
    }

    public void netError() {
        showError(R.string.public_loading_no_net);
    }

    public void serviceError() {
        showError(R.string.public_loading_service_error);
    }

    private void showError(int text) {
        // The cover is hidden first, so through these methods the cover and the error panel never
        // show together.
        mLoadingLayout.setVisibility(GONE);
        mErrorText.setText(text);
        mErrorLayout.setVisibility(VISIBLE);
    }
}
