/*
 * Holds a letter together with the alphabet waves view it belongs to. The public constructor only
 * passes the view on to the private one.
 */
package unnamed;

import com.quadatec.android.videochat.contacts.view.AlphabetWavesView;

public class AlphabetEntry {
    final AlphabetWavesView view;
    public String letter;

    private AlphabetEntry(AlphabetWavesView view) {
        this.view = view;
    }

    public AlphabetEntry(AlphabetWavesView view, EaseOutQuintInterpolator marker) {
        this(view);
    }
}
