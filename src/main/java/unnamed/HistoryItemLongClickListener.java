/*
 * Handles long presses on a history row by opening a choice dialog for that contact's name and
 * number. The number is picked from a '#'-joined list in the same way as in the tap handler.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;


class HistoryItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final SmartDialSearchFragment fragment;

    HistoryItemLongClickListener(SmartDialSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int pos, long id) {
        // Skips the dialog if the fragment is detached or the position is past the end of
        // historyItems.
        if (this.fragment.getActivity() != null && this.fragment.historyItems.size() > pos) {
            String model = this.fragment.historyItems.get(pos).getOther_phone_number();
            if (model.contains("#")) {
                String[] model1 = model.split("#");
                for (int i = 0; i < model1.length; i++) {
                    if (model1[i].contains(this.fragment.searchText)) {
                        model = model1[i];
                    }
                }
            }
            DialogManager.getInstance().showChoiceDialog(this.fragment.getActivity(), this.fragment.historyItems.get(pos).getOther_name(), model, false);
        }
        // Returns true even when nothing was shown, so the long press is always consumed and no
        // normal item click follows it.
        return true;
    }
}
