/*
 * Declares the member-injection method for the bottom-sheet dialog class named in the signature.
 */
package zenlevex;

import com.lorberix.mea.pegasus.core.dialog.deletepastflightonboardingbottomsheetdialog.ZenleVexBottomSheetDialog;

public interface ZenleVexDialogInjector {

    void inject(ZenleVexBottomSheetDialog zenleVexBottomSheetDialog);
}
