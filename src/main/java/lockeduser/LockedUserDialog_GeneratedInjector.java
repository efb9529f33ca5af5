package lockeduser;

import com.lorberix.mea.pegasus.core.dialog.lockeduser.LockedUserDialog;

/**
 * Sets the injected members of LockedUserDialog. Hilt_LockedUserDialog casts the app component to
 * this interface once it is attached.
 */
public interface LockedUserDialog_GeneratedInjector {
    void injectLockedUserDialog(LockedUserDialog lockedUserDialog);
}
