/*
 * Background loop that, while the service is alive, recomputes the elapsed call time about once
 * per second and sends message 0 to the service's handler so it is redrawn.
 */
package unnamed;

import com.quadatec.android.videochat.call.service.FxService;

public class ElapsedTimeTicker implements Runnable {

    final FxService service;

    private ElapsedTimeTicker(FxService service) {
        this.service = service;
    }

    public ElapsedTimeTicker(FxService service, ElapsedTimeHandler handler) {
        this(service);
    }

    @Override
    public void run() {
        while (FxService.isAlive(service)) {
            try {
                FxService.setLastTime(service, System.currentTimeMillis() - FxService.getCallStartTime(service));
                // Removing any pending message 0 first keeps at most one redraw queued if the
                // handler falls behind.
                FxService.getHandler(service).removeMessages(0);
                FxService.getHandler(service).sendEmptyMessage(0);
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
