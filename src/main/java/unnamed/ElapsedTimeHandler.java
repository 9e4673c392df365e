/*
 * Renders the service's elapsed call time into its status view as minutes and seconds whenever any
 * message arrives.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.quadatec.android.videochat.call.service.FxService;

public class ElapsedTimeHandler extends Handler {

    final FxService service;

    public ElapsedTimeHandler(FxService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        long elapsed = FxService.getLastTime(service);
        // Elapsed milliseconds become mm:ss; for example 125000 gives 02:05, and minutes are not
        // wrapped into hours, so 3600000 shows 60:00.
        FxService.getStatusView(service).setText(String.format("%02d:%02d", elapsed / 60000L, (elapsed / 1000L) % 60L));
    }
}
