// Stands in for com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings (firebase-config: no
// registry serves it), renamed sj.p_2 by the original build; b_2 = its Builder.
package sj;

public final class p_2 {
    public final long minimumFetchIntervalInSeconds;

    p_2(long minimumFetchIntervalInSeconds) {
        this.minimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
    }

    public static final class b_2 {
        private long minimumFetchIntervalInSeconds = 12 * 60 * 60;

        /** build */
        public p_2 c() {
            return new p_2(minimumFetchIntervalInSeconds);
        }

        /** setMinimumFetchIntervalInSeconds */
        public b_2 e(long seconds) {
            if (seconds < 0) {
                throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. " + seconds + " is an invalid argument");
            }
            this.minimumFetchIntervalInSeconds = seconds;
            return this;
        }
    }
}
