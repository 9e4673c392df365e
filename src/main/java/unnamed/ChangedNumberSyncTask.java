package unnamed;

import java.util.Iterator;
import java.util.Map;

/**
 * Writes every pending change to the history database, then empties the pending map.
 */
class ChangedNumberSyncTask implements Runnable {

    final ChangedNumberTracker owner;

    ChangedNumberSyncTask(ChangedNumberTracker tracker) {
        super();
        owner = tracker;
    }

    @Override
    public void run() {
        // Under the tracker's lock, as putNumber and removeNumber are, so a number put during the
        // run is neither lost to the clear nor breaks the iteration.
        synchronized (owner) {
            Iterator<?> iter = owner.changedNumbers.entrySet().iterator();
            String recentPhoneNumber = "";
            while (iter.hasNext()) {
                recentPhoneNumber = "";
                Map.Entry<?, ?> entry = (Map.Entry<?, ?>) iter.next();
                owner.logger.d("==Changed Number Map key==" + entry.getKey() + "=" + entry.getValue());
                String key = entry.getKey().toString();
                // The first key of the lookup result becomes the saved value. When nothing is found,
                // "" is saved.
                Map<String, String> mapContact = ContactDataManager.getInstance().getContactNamesByPhone(key,
                        owner.changedNumbers.get(key));
                if (mapContact != null && mapContact.isEmpty() == false) {
                    Iterator<String> itContact = mapContact.keySet().iterator();
                    if (itContact.hasNext()) {
                        recentPhoneNumber = itContact.next();
                    }
                }
                owner.saveChangedNumber(key, recentPhoneNumber);
            }
            owner.changedNumbers.clear();
            // Reset after clearing so a later start() can queue a new run.
            owner.listening = false;
        }
    }

}
