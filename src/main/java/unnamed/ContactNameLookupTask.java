/*
 * Resolves the caller name for an incoming call request and stores it on the service: the display
 * name of the first contact whose number matches the caller phone, or else the service's current
 * phone number.
 */
package unnamed;

import com.quadatec.android.videochat.call.service.BusinessService;
import com.quadatec.cloudsyncsdk.ContactNumerInfo;
import com.quadatec.videochatsdk.api.event.CallRequestEvent;

import java.util.List;

public class ContactNameLookupTask implements Runnable {
    final BusinessService service;
    final CallRequestEvent event;

    public ContactNameLookupTask(BusinessService service, CallRequestEvent event) {
        this.service = service;
        this.event = event;
    }

    @Override
    public void run() {
        List<ContactNumerInfo> infos = ContactDataManager.getInstance().queryContactsByPhoneLike(event.callerPhone);
        // A null or empty result falls back to the current phone number; with several matches only
        // the first is used.
        if (infos != null && infos.size() > 0) {
            BusinessService.setCallerName(service, infos.get(0).getDisPlayName());
        } else {
            BusinessService.setCallerName(service, BusinessService.getCurPhoneNum(service));
        }
    }
}
