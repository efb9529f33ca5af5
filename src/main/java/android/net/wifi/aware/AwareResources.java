package android.net.wifi.aware;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Provides access to Wi-Fi Aware resource information.
 */
public final class AwareResources implements Parcelable {
    // Stub: loading this class always fails.
    static {
        // A static initializer may not end in an unconditional throw, so the throw sits inside if
        // (true). Any access that initializes this class throws NoClassDefFoundError, so the
        // native methods below never run.
        if (true) {
            throw new NoClassDefFoundError();
        }
    }

    /**
     * Returns the number of currently available subscribe sessions.
     */
    public native int getAvailableSubscribeSessionsCount();

    /**
     * Returns the number of currently available publish sessions.
     */
    public native int getAvailablePublishSessionsCount();

    /**
     * Returns the number of currently available data paths.
     */
    public native int getAvailableDataPathsCount();

    @Override
    public native int describeContents();

    @Override
    public native void writeToParcel(Parcel dest, int flags);
}
