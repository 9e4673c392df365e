package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.quadatec.android.videochat.view.FragmentTabHost.SavedState;

/** Creates the specified parcelable from a source parcel */
public final class FragmentTabHostSavedStateCreator
  implements Parcelable.Creator {

  /** Creates the specified parcelable from a source parcel */
  public SavedState createFromParcelImpl(Parcel parcel) {
    // The second constructor argument is always passed as null.
    return new SavedState(parcel, null);
  }

  /** Creates a new array and populates it with null values */
  public SavedState[] newArrayImpl(int n) {
    // Array slots start out null.
    return new SavedState[n];
  }
  
  @Override
  public Object createFromParcel(Parcel source) {
  	// The untyped Creator methods forward to the typed ones, so restoring yields SavedState
  	// objects.
  	return createFromParcelImpl(source);
  }
  @Override
  public Object[] newArray(int size) {
  	return newArrayImpl(size);
  }
}
