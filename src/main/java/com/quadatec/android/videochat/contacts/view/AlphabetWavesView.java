/*
 * Draws a column of letters, each in an evenly tall row, and turns a touch's vertical position
 * into a row index that it highlights and reports to the listener. setAlphabetList builds the rows
 * and clears the pick. While mInSelect is true, setSelection ignores outside code and the touch
 * pick alone moves the highlight. popAlphabet and transitionToHidden show and clear a large copy
 * of the picked letter. Lifting the finger posts hideTask to run after HIDE_DELAY, and a new touch
 * removes it before it can run.
 */
package com.quadatec.android.videochat.contacts.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AlphabetChangeListener;
import unnamed.AlphabetEntry;
import unnamed.AlphabetHandler;
import unnamed.EaseOutQuintInterpolator;
import unnamed.EnvLanguageSwitchMap;
import unnamed.HideWavesTask;
import unnamed.ToggleFlipListener;

/**
 * The side bar of section letters beside a contact list. Touching or sliding over it picks a
 * letter: the listener gets it, and the picked letter pops up large beside the bar until a
 * moment after the finger lifts.
 */
public class AlphabetWavesView extends View {

    /** The language the letters are read in; Taiwan and Hong Kong write "#" as "其他". */
    public enum EnvLanguage {
        CN, TW, HK, OTHER
    }

    /**
     * Milliseconds between the finger lifting, or the gesture being cancelled, and hideTask
     * running; a touch within that time removes the pending task.
     */
    private static final long HIDE_DELAY = 800L;

    /**
     * While true, setSelection leaves the highlight alone and onTouchEvent reports only row
     * changes; in this class only transitionToHidden sets it back to false.
     */
    public boolean mInSelect = false;
    public boolean mShowingPrimary = true;

    /**
     * One entry per letter, in display order; a letter's row index is its position in this list.
     */
    private final List<AlphabetEntry> entries = new ArrayList<AlphabetEntry>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final AlphabetHandler handler = new AlphabetHandler(this);
    private final HideWavesTask hideTask = new HideWavesTask(this);
    private final EaseOutQuintInterpolator interpolator = new EaseOutQuintInterpolator();
    private AlphabetChangeListener listener;
    /**
     * -1 means no row is picked: onDraw highlights nothing and popAlphabet does nothing.
     */
    private int selection = -1;
    /**
     * The letter onDraw shows large; null hides it.
     */
    private String popped = null;
    /**
     * Pixels per dp, used to turn the 12 and 24 dp text sizes into pixels.
     */
    private final float density;

    public AlphabetWavesView(Context context) {
        this(context, null);
    }

    public AlphabetWavesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlphabetWavesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = context.getResources().getDisplayMetrics().density;
        // Centre alignment makes the x given to drawText the middle of each letter, so getWidth()
        // / 2 centres it in the bar.
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnAlphabetListener(AlphabetChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces every letter. An empty list leaves the bar drawing nothing and ignoring touches.
     * The selection is reset because an old index may not match the new letters.
     */
    public void setAlphabetList(List<String> letters) {
        entries.clear();
        for (String letter : letters) {
            AlphabetEntry entry = new AlphabetEntry(this, interpolator);
            entry.letter = letter;
            entries.add(entry);
        }
        selection = -1;
        invalidate();
    }

    /** Marks the letter at this index, as the list scrolls; it tells no listener. */
    public void setSelection(int index) {
        if (!mInSelect) {
            selection = index;
            invalidate();
        }
    }

    public int getSelection() {
        return selection;
    }

    public String getPoppedLetter() {
        return popped;
    }

    /** Shows the picked letter large beside the bar. */
    public void popAlphabet() {
        // The range check keeps a -1 or stale selection from throwing.
        if (selection >= 0 && selection < entries.size()) {
            popped = entries.get(selection).letter;
            invalidate();
        }
    }

    /** Fades the popped letter out and ends the pick. */
    public void transitionToHidden() {
        mInSelect = false;
        popped = null;
        ObjectAnimator fade = ObjectAnimator.ofFloat(this, "alpha", 0.6f, 1f);
        fade.setInterpolator(interpolator);
        fade.addListener(new ToggleFlipListener(this));
        fade.start();
        invalidate();
    }

    /**
     * Only "#" is relabelled, and only when the locale's EnvLanguage falls in the switch map's
     * first two cases; every other letter is shown as it is.
     */
    private String label(String letter) {
        if ("#".equals(letter)) {
            switch (EnvLanguageSwitchMap.$SwitchMap$com$stv$android$videochat$contacts$view$AlphabetWavesView$EnvLanguage[envLanguage().ordinal()]) {
                case 1:
                case 2:
                    return "其他";
                default:
                    break;
            }
        }
        return letter;
    }

    /**
     * A "zh" locale gives TW or HK by country, and CN for any other country or for none; every
     * other language gives OTHER.
     */
    private EnvLanguage envLanguage() {
        Locale locale = getResources().getConfiguration().locale;
        if ("zh".equals(locale.getLanguage())) {
            if ("TW".equals(locale.getCountry())) {
                return EnvLanguage.TW;
            }
            return "HK".equals(locale.getCountry()) ? EnvLanguage.HK : EnvLanguage.CN;
        }
        return EnvLanguage.OTHER;
    }

    private float rowHeight() {
        // Each letter gets an equal share of the height. For example, a height of 520 px with 26
        // letters gives rows 20 px tall. An empty list gives 0 instead of dividing by zero.
        return entries.isEmpty() ? 0 : (float) getHeight() / entries.size();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no letters or no height the row height is 0, so no index could be worked out and
        // the touch is declined.
        if (entries.isEmpty() || getHeight() == 0) {
            return false;
        }
        int action = event.getAction();
        // With 20 px rows, y = 95 gives index 4, the fifth letter. A y above the top or below the
        // bottom is clamped to the first or last index, so dragging past an end keeps the end
        // letter.
        int index = (int) (event.getY() / rowHeight());
        index = Math.max(0, Math.min(entries.size() - 1, index));
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Cancels a hide posted by an earlier lift, so the pick stays while the finger is
                // down again.
                removeCallbacks(hideTask);
                // While a pick is on, sliding within one row does not repeat the callback. When no
                // pick is on, every down or move reports.
                if (index != selection || !mInSelect) {
                    selection = index;
                    handler.sendEmptyMessage(0);
                    if (listener != null) {
                        listener.onResult(action, entries.get(index).letter);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Hiding waits HIDE_DELAY instead of happening at once.
                postDelayed(hideTask, HIDE_DELAY);
                return true;
            default:
                // Other actions are consumed too, so the gesture stays with the bar.
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float row = rowHeight();
        // Text is 80% of the row height but never more than 12 dp. For example, a 20 px row at
        // density 2 gives min(16, 24) = 16 px.
        paint.setTextSize(Math.min(row * 0.8f, 12 * density));
        for (int i = 0; i < entries.size(); i++) {
            paint.setColor(i == selection ? Color.rgb(0x1e, 0x88, 0xe5) : Color.DKGRAY);
            // The baseline sits 80% of the way down the row, which leaves room below it for
            // descenders.
            canvas.drawText(label(entries.get(i).letter), getWidth() / 2f, row * i + row * 0.8f, paint);
        }
        if (popped != null) {
            paint.setColor(Color.rgb(0x1e, 0x88, 0xe5));
            paint.setTextSize(24 * density);
            // The popped letter is drawn at 24 dp with its baseline at the bottom of the selected
            // row. Its position follows selection, so a later change of selection moves it.
            canvas.drawText(label(popped), getWidth() / 2f, row * selection + row, paint);
        }
    }
}
