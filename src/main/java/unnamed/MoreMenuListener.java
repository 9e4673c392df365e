/*
 * Callbacks that MoreMenuPopup fires when its toggle, first or last item is tapped.
 */
package unnamed;

public interface MoreMenuListener {

	public void onToggled(boolean enabled);

	public void onFirstOption();

	public void onThirdOption();
}
