package lockeduserretry;

import com.lorberix.mea.pegasus.core.dialog.lockeduserretry.LockedUserRetryDialog;

/**
 * Sets the injected members of LockedUserRetryDialog. Hilt_LockedUserRetryDialog casts the app
 * component to this interface once it is attached.
 */
public interface LockedUserRetryDialog_GeneratedInjector {
    void injectLockedUserRetryDialog(LockedUserRetryDialog lockedUserRetryDialog);
}
