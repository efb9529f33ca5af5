/*
 * Hooks the remember-me checkbox on the semi-forced login screen so each checked-state change is
 * reported to collectOnCheckedChangeEvents and then passed to onRememberMeCheckedChanged.
 */
package com.lorberix.mea.pegasus.ui.membership.semiforcedlogin;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class SemiForcedLoginFragment_ViewBinding implements Unbinder {
	public SemiForcedLoginFragment target;

	/**
	 * Reference to the checkbox view, kept alongside the listener it receives.
	 */
	public View rememberCheckboxView;

	public SemiForcedLoginFragment_ViewBinding(final SemiForcedLoginFragment target, View source) {
		this.target = target;

		View view;
		// Required lookup: binding fails if the layout lacks this id, and the cast to
		// CompoundButton that follows throws if the view is not one.
		view = Utils.findRequiredView(source, R.id.fragmentSemiForcedLoginCheckboxRemember, "method 'onRememberMeCheckedChanged'");
		rememberCheckboxView = view;
		((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				// The static call receives the button and new state before the fragment does, so
				// both see the same isChecked value for every toggle.
				AppConnectInternal.collectOnCheckedChangeEvents(button, isChecked);
				target.onRememberMeCheckedChanged(isChecked);
			}
		});
	}
}
