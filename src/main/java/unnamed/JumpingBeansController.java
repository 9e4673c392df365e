/*
 * Returned by JumpingBeansBuilder to stop the bouncing animation; of is the entry point that
 * starts a builder. stop tears down each span it was given. It then rebuilds the view's current
 * text without JumpingBeansSpan instances, keeping every other span at its original range and
 * flags.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.TextView;

import com.quadatec.android.videochat.call.answer.animation.JumpingBeansSpan;

import java.lang.ref.WeakReference;

public final class JumpingBeansController {
    private final JumpingBeansSpan[] spans;
    /**
     * Held weakly so the controller does not keep the view alive. If the view is gone, stop only
     * tears down the spans.
     */
    private final WeakReference<TextView> textViewRef;

    JumpingBeansController(JumpingBeansSpan[] jumpingBeansSpans, TextView textView) {
        this.spans = jumpingBeansSpans;
        this.textViewRef = new WeakReference<>(textView);
    }

    private static CharSequence stripJumpingSpans(Spanned spanned) {
        // Built from the plain string, so it starts with no spans; only the non-bouncing ones are
        // copied back.
        SpannableStringBuilder stripped = new SpannableStringBuilder(spanned.toString());
        Object[] spans = spanned.getSpans(0, spanned.length(), Object.class);

        for (Object span : spans) {
            if (!(span instanceof JumpingBeansSpan)) {
                stripped.setSpan(span, spanned.getSpanStart(span), spanned.getSpanEnd(span), spanned.getSpanFlags(span));
            }
        }

        return stripped;
    }

    public static JumpingBeansBuilder of(@NonNull TextView textView) {
        return new JumpingBeansBuilder(textView);
    }

    private static void stripSpans(TextView textView) {
        if (textView != null) {
            CharSequence text = textView.getText();
            // Text that is not Spanned carries no spans and is left as it is.
            if (text instanceof Spanned) {
                textView.setText(stripJumpingSpans((Spanned) text));
            }
        }
    }

    public void stop() {

        for (JumpingBeansSpan jumpingBeansSpan : spans) {
            // Array slots are checked for null before teardown.
            if (jumpingBeansSpan != null) {
                jumpingBeansSpan.teardown();
            }
        }

        stripSpans(textViewRef.get());
    }
}
