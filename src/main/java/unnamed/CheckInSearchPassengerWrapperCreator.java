package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.renbefen.pegasus.ui.models.PGSCheckInSearchPassengerWrapper;

/**
 * PGSCheckInSearchPassengerWrapper's parcel creator: rebuilds a wrapper through its parcel
 * constructor.
 */
public final class CheckInSearchPassengerWrapperCreator implements Parcelable.Creator<PGSCheckInSearchPassengerWrapper> {
    @Override
    public PGSCheckInSearchPassengerWrapper createFromParcel(Parcel source) {
        return new PGSCheckInSearchPassengerWrapper(source);
    }

    @Override
    public PGSCheckInSearchPassengerWrapper[] newArray(int size) {
        return new PGSCheckInSearchPassengerWrapper[size];
    }
}
