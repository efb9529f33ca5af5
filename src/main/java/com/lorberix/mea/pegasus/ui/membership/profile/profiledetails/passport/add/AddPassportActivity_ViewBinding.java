/*
 * Wires the add-passport screen's scan image and save button to onScanClick and onSaveButtonClick,
 * without assigning any fields. Both views are required; unbind drops the activity reference and
 * detaches both listeners.
 */
package com.lorberix.mea.pegasus.ui.membership.profile.profiledetails.passport.add;

import android.view.View;

import butterknife.Unbinder;

import com.renbefen.pegasus.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class AddPassportActivity_ViewBinding implements Unbinder {
	public AddPassportActivity target;

	/**
	 * Stored only so unbind can clear its listener.
	 */
	public View scanView;

	public View saveButtonView;

	public AddPassportActivity_ViewBinding(final AddPassportActivity target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.activity_add_passport_imageview_scan, "method 'onScanClick'");
		scanView = view;
		// Debounced, so repeated quick taps on the scan image start one scan call.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onScanClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.activity_add_passport_button_save, "method 'onSaveButtonClick'");
		saveButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onSaveButtonClick();
			}
		});
	}

	@Override
	public void unbind() {
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first means a repeated unbind fails at the null check above before
		// touching the now-null views.
		target = null;

		scanView.setOnClickListener(null);
		scanView = null;
		saveButtonView.setOnClickListener(null);
		saveButtonView = null;
	}
}
