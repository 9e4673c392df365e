package unnamed;

import android.os.Handler;
import android.os.Message;

import com.quadatec.android.videochat.call.service.FxService;

/**
 * Every message refreshes the status text with the formatted elapsed time, whatever msg.what is.
 */
public class ElapsedTimeHandler extends Handler {

    final FxService service;

    public ElapsedTimeHandler(FxService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        FxService.getStatusView(service).setText(FxService.getFormat(service).format(FxService.getLastTime(service)));
    }
}
