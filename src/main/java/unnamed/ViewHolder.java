/*
 * Holds one number row's text, checkbox and two area views, cached in the row's tag by
 * NumberListAdapter so recycled rows skip findViewById.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

//列表项
public final class ViewHolder {

    final NumberSelectDialog outer;
    public TextView nameText;
    public CheckBox checkBox;
    public View plainArea;
    public View checkArea;

    public ViewHolder(NumberSelectDialog outer) {
        this.outer = outer;
    }
}
