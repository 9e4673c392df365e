/*
 * Groups the avatar, name, number, status text, left and right panels, divider and invite button
 * of one search-result row, together with its SearchResultAdapter.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quadatec.android.videochat.view.CircleImageView;

public final class SearchResultViewHolder {
    public CircleImageView avatar;
    public TextView nameView;
    public TextView numberView;
    TextView statusView;
    View leftPanel;
    View rightPanel;
    View divider;
    public Button inviteButton;
    final SearchResultAdapter outer;

    public SearchResultViewHolder(SearchResultAdapter outer) {
        this.outer = outer;
    }
}
