package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.renbefen.pegasus.ui.models.PGSApisInfoWrapper;

/**
 * PGSApisInfoWrapper's parcel creator: rebuilds a wrapper through its parcel constructor.
 */
public final class ApisInfoWrapperCreator implements Parcelable.Creator<PGSApisInfoWrapper> {
    @Override
    public PGSApisInfoWrapper createFromParcel(Parcel source) {
        return new PGSApisInfoWrapper(source);
    }

    @Override
    public PGSApisInfoWrapper[] newArray(int size) {
        return new PGSApisInfoWrapper[size];
    }
}
