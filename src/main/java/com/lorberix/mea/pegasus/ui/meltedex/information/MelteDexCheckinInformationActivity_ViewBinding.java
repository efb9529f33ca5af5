/*
 * Binds the check-in information activity's title, three disadvantage text views and continue
 * button from the given root view, and clears them again on unbind. The constructor looks up each
 * view by id and writes it straight into the activity's fields, so those fields must be reachable
 * from this class. unbind nulls the stored target and the fields so the view tree can be released.
 * A second unbind call throws because target is already null, so binding and unbinding happen once
 * each, in that order.
 */
package com.lorberix.mea.pegasus.ui.meltedex.information;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class MelteDexCheckinInformationActivity_ViewBinding implements Unbinder {
    public MelteDexCheckinInformationActivity target;

    public MelteDexCheckinInformationActivity_ViewBinding(MelteDexCheckinInformationActivity melteDexCheckinInformationActivity, View view) {
        this.target = melteDexCheckinInformationActivity;
        // Each lookup throws if the id is missing from view or the found view is not a
        // PGSTextView; the quoted field name only feeds that error message.
        melteDexCheckinInformationActivity.textTitle = Utils.findRequiredViewAsType(view, R.id.activity_easy_seat_information_title, "field 'textTitle'", PGSTextView.class);
        melteDexCheckinInformationActivity.textDisadvantages1 = Utils.findRequiredViewAsType(view, R.id.activity_easy_seat_information_disadvantages_1, "field 'textDisadvantages1'", PGSTextView.class);
        melteDexCheckinInformationActivity.textDisadvantages2 = Utils.findRequiredViewAsType(view, R.id.activity_easy_seat_information_disadvantages_2, "field 'textDisadvantages2'", PGSTextView.class);
        melteDexCheckinInformationActivity.textDisadvantages3 = Utils.findRequiredViewAsType(view, R.id.activity_easy_seat_information_disadvantages_3, "field 'textDisadvantages3'", PGSTextView.class);
        melteDexCheckinInformationActivity.continueButton = Utils.findRequiredViewAsType(view, R.id.activity_easy_seat_button_continue, "field 'continueButton'", PGSButton.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        MelteDexCheckinInformationActivity melteDexCheckinInformationActivity = this.target;
        if (melteDexCheckinInformationActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        melteDexCheckinInformationActivity.textTitle = null;
        melteDexCheckinInformationActivity.textDisadvantages1 = null;
        melteDexCheckinInformationActivity.textDisadvantages2 = null;
        melteDexCheckinInformationActivity.textDisadvantages3 = null;
        melteDexCheckinInformationActivity.continueButton = null;
    }
}
