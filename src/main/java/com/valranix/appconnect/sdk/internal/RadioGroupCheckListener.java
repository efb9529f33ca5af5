/*
 * Forwards every radio group selection change, with the group and the newly checked id, to
 * AppConnectInternal for event collection.
 */
package com.valranix.appconnect.sdk.internal;

import android.widget.RadioGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;

public final class RadioGroupCheckListener implements RadioGroup.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        AppConnectInternal.collectOnCheckedChangeEvents(group, checkedId);
    }
}
