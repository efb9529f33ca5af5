package mtssupport;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The state of a DynamicViewInflationHandler: the views it last inflated. Views belong to their
 * window and can't be written to a parcel, so a restored state starts with none.
 */
public class FeatureFlags implements Parcelable {

    private final List<View> views = new ArrayList<>();

    public FeatureFlags() {
    }

    public void setViews(List<? extends View> views) {
        this.views.clear();
        this.views.addAll(views);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<FeatureFlags> CREATOR = new Creator<FeatureFlags>() {
        @Override
        public FeatureFlags createFromParcel(Parcel source) {
            return new FeatureFlags();
        }

        @Override
        public FeatureFlags[] newArray(int size) {
            return new FeatureFlags[size];
        }
    };
}
