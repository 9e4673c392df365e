/*
 * Parcelable creator for VoipInCallBean. createFromParcel builds the bean through its Parcel
 * constructor via createBean. newArray returns an array of the requested size with every slot
 * null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.quadatec.android.videochat.call.bean.VoipInCallBean;

public final class VoipInCallBeanCreator implements Parcelable.Creator<VoipInCallBean> {
    public VoipInCallBean createBean(Parcel parcel) {
        VoipInCallBean endContacts = new VoipInCallBean(parcel);
        return endContacts;
    }

    public VoipInCallBean[] newBeanArray(int size) {
        VoipInCallBean[] beans = new VoipInCallBean[size];
        return beans;
    }

    @Override
    public VoipInCallBean createFromParcel(Parcel source) {
        return this.createBean(source);
    }

    @Override
    public VoipInCallBean[] newArray(int size) {
        return this.newBeanArray(size);
    }
}
