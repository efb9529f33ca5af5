package unnamed;

import com.renbefen.pegasus.models.PGSProfile;

/**
 * The legacy screens' member session: the profile of the member who signed in, held for the
 * process. A member is signed in while the profile has a login key.
 */
public final class SessionManager {

    private static PGSProfile profile;

    private SessionManager() {
    }

    public static synchronized PGSProfile getProfile() {
        return profile;
    }

    public static synchronized void saveProfile(PGSProfile newProfile) {
        profile = newProfile;
    }

    public static synchronized boolean isLoggedIn() {
        return profile != null && profile.login_key != null;
    }
}
