package valronix;

import com.lorberix.mea.pegasus.ui.checkin.share.success.ValroNixSuccessBottomSheetDialog;

/**
 * This is the single entry point that receives a ValroNixSuccessBottomSheetDialog to inject.
 */
public interface ValroNixDialogInjector {
    void injectDialog(ValroNixSuccessBottomSheetDialog dialog);
}
