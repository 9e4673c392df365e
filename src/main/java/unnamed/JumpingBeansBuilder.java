/*
 * Builds bouncing-character spans and sets them on a TextView. Without prepare, build wraps the
 * view's whole text in one span. After prepare, the text is made to end in three dots, and build
 * gives each dot its own span, each offset in time by a stagger. build sets the spanned text on
 * the view and returns a controller holding the spans.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import com.quadatec.android.videochat.call.answer.animation.JumpingBeansSpan;

public class JumpingBeansBuilder {

    private final TextView view;
    private CharSequence text;
    private float amplitude = 0.65F;
    private int duration = 1300;
    /**
     * -1 means unset; createSpans then computes the stagger from the duration and the number of
     * spans.
     */
    private int stagger = -1;
    private boolean prepared;
    private int startIndex;
    private int endIndex;

    JumpingBeansBuilder(TextView textView) {
        this.view = textView;
    }

    private static CharSequence prepareText(TextView textView) {
        CharSequence text = textOrEmpty(textView);
        // A trailing single ellipsis character is dropped before three dots are added: "Calling…"
        // becomes "Calling...", and empty text becomes "...".
        if (text.length() > 0 && endsWithEllipsis(text)) {
            text = text.subSequence(0, text.length() - 1);
        }

        if (!endsWithDots(text)) {
            // Appending through a SpannableStringBuilder keeps any spans already on the text.
            text = (new SpannableStringBuilder(text)).append("...");
        }

        return text;
    }

    private static boolean endsWithEllipsis(CharSequence charSequence) {
        // Callers must pass non-empty text, because an empty sequence would give subSequence(-1,
        // 0).
        CharSequence end = charSequence.subSequence(charSequence.length() - 1, charSequence.length());
        return "\u2026".equals(end);
    }

    private static CharSequence textOrEmpty(TextView textView) {
        return !TextUtils.isEmpty(textView.getText()) ? textView.getText() : "";
    }

    private static boolean endsWithDots(CharSequence charSequence) {
        if (charSequence.length() < 3) {
            return false;
        } else {
            CharSequence end = charSequence.subSequence(charSequence.length() - 3, charSequence.length());
            return "...".equals(end);
        }
    }

    private JumpingBeansSpan[] createSpans(SpannableStringBuilder spannableStringBuilder) {
        if (stagger == -1) {
            // With the defaults and three dots: 1300 / (3 * 3) = 144 after integer division. The
            // computed value is kept for later builds.
            stagger = duration / ((endIndex - startIndex) * 3);
        }

        JumpingBeansSpan[] jumpingBeansSpans = new JumpingBeansSpan[endIndex - startIndex];

        for (int i = startIndex; i < endIndex; ++i) {
            // Each span gets its position among the dots, so the offsets are 0, 1 and 2 times the
            // stagger.
            JumpingBeansSpan jumpingBeansSpan = new JumpingBeansSpan(view, duration, i - startIndex, stagger, amplitude);
            // Exclusive at both ends, so text inserted at either edge is not covered.
            spannableStringBuilder.setSpan(jumpingBeansSpan, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            jumpingBeansSpans[i - startIndex] = jumpingBeansSpan;
        }

        return jumpingBeansSpans;
    }

    private JumpingBeansSpan[] createSingleSpan(SpannableStringBuilder spannableStringBuilder) {
        // One span with no position or stagger, so the whole range moves as a unit.
        JumpingBeansSpan[] jumpingBeansSpans = new JumpingBeansSpan[]{new JumpingBeansSpan(view, duration, 0, 0, amplitude)};
        spannableStringBuilder.setSpan(jumpingBeansSpans[0], startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return jumpingBeansSpans;
    }

    @NonNull
    public JumpingBeansBuilder prepare() {
        text = prepareText(view);
        prepared = true;
        // The prepared text always ends in "...", so startIndex points at the first of those dots
        // and is never negative.
        startIndex = text.length() - 3;
        endIndex = text.length();
        return this;
    }

    @NonNull
    public JumpingBeansController build() {
        // When not prepared, startIndex stays 0, so the single span covers all of the current
        // text; empty text gives a zero-length span at 0.
        if (!prepared) {
            text = textOrEmpty(view);
            endIndex = text.length();
        }
        SpannableStringBuilder s = new SpannableStringBuilder(text);
        JumpingBeansSpan[] spans = prepared ? createSpans(s) : createSingleSpan(s);
        view.setText(s);
        return new JumpingBeansController(spans, view);
    }
}
