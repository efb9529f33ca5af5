/*
 * Provides a static setter that injects a SharedPrefHelper into the bottom-sheet dialog's
 * sharedPrefHelper field, overwriting any previous value.
 */
package zenlevex;

import com.lorberix.mea.pegasus.core.dialog.deletepastflightonboardingbottomsheetdialog.ZenleVexBottomSheetDialog;

public final class ZenleVexFields {

    public static void setSharedPrefHelper(ZenleVexBottomSheetDialog dialog, SharedPrefHelper sharedPrefHelper) {
        dialog.sharedPrefHelper = sharedPrefHelper;
    }
}
