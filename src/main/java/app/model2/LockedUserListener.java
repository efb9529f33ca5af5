/*
 * Callback interface through which a LockedUserDialog is handed to its implementer.
 */
package app.model2;

import com.lorberix.mea.pegasus.core.dialog.lockeduser.LockedUserDialog;

public interface LockedUserListener {
    void onLockedUser(LockedUserDialog lockedUserDialog);
}
