/*
 * Caches a device row's widgets, filled once when device_item is inflated and read back from the
 * row's tag on reuse.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class DeviceViewHolder {
    ImageView iconView;
    TextView nameView;
    LinearLayout headerLayout;
    View headerLine;
    View dividerView;

    final ContactDeviceListAdapter adapter;

    public DeviceViewHolder(final ContactDeviceListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

}
