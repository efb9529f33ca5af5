/*
 * Shows an indeterminate progress dialog whose text comes from the public message field, and
 * passes a user cancel on to an optional listener.
 */
package com.lorberix.mea.android.core.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class MTSProgressDialogFragment extends DialogFragment {

	/**
	 * Read only when onCreateDialog builds the dialog, so set it before the fragment is shown;
	 * later changes do not reach a dialog already built.
	 */
	public String message;
	public DialogInterface.OnCancelListener cancelListener;

	public MTSProgressDialogFragment() {
		super();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);

		if (cancelListener != null) {
			cancelListener.onCancel(dialog);
		}
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Show a vanilla indeterminate ProgressDialog
		ProgressDialog dialog = new ProgressDialog(getActivity());
		
		dialog.setMessage(message);
		
		return dialog;
	}
}
