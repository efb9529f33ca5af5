package com.valranix.appconnect.sdk.internal;

import android.text.Editable;
import android.text.TextWatcher;

import com.valranix.appconnect.sdk.autocollect.component.AppConnectTextWatcher;
import com.valranix.appconnect.sdk.util.TextUtils;

/**
 * Adapter to encapsulate {@link TextWatcher} from the {@link AppConnectTextWatcher}.
 *
 * <strong>For internal and framework use only.</strong>
 */
public final class AppConnectTextWatcherAdapter implements TextWatcher {

    public final AppConnectTextWatcher watcher;

    /**
     * Default constructor of this adapter class.
     *
     * @param watcher the instance of {@link AppConnectTextWatcher} to be encapsulated.
     */
    public AppConnectTextWatcherAdapter(final AppConnectTextWatcher watcher) {
        this.watcher = watcher;
    }

    // suppress empty block because this method is intentionally empty
    @SuppressWarnings("EmptyBlock")
    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int start, final int count,
                                  final int after) {

    }

    // suppress empty block because this method is intentionally empty
    @SuppressWarnings("EmptyBlock")
    @Override
    public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {

    }

    /**
     * Only afterTextChanged is forwarded. Null and empty text never reach the watcher, so clearing
     * a field produces no callback. The watcher gets a String snapshot, not the live Editable.
     */
    @Override
    public void afterTextChanged(final Editable editable) {
        final String stringValue = editable == null ? null : editable.toString();

        if (!TextUtils.isEmpty(stringValue)) {
            watcher.afterTextChanged(stringValue);
        }
    }

}
