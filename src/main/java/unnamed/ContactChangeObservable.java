/*
 * Process-wide Observable that notifies its observers each time a device is set. getInstance
 * creates the single instance lazily under the class lock.
 */
package unnamed;

import com.quadatec.android.videochat.contacts.bean.Device;

import java.util.Observable;

public class ContactChangeObservable extends Observable{
    private Device device;

    private static ContactChangeObservable instance = null;

    public void setDevice(Device device) {
        this.device = device;
        // setChanged must come first; without it, notifyObservers does nothing.
        setChanged();
        notifyObservers();
    }

    public static synchronized ContactChangeObservable getInstance(){
        if(instance == null){
            instance = new ContactChangeObservable();
        }
        return instance;
    }


}
