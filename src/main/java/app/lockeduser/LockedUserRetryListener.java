/*
 * Callback that is handed the LockedUserRetryDialog on a locked-user retry.
 */
package app.lockeduser;

import com.lorberix.mea.pegasus.core.dialog.lockeduserretry.LockedUserRetryDialog;

public interface LockedUserRetryListener {

    void onLockedUserRetry(LockedUserRetryDialog dialog);
}
