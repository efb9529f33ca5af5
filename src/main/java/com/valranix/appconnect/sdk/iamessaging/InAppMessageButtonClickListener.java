package com.valranix.appconnect.sdk.iamessaging;

import com.valranix.appconnect.sdk.network.models.AppConnectButton;
import com.valranix.appconnect.sdk.network.models.InAppMessage;

/**
 * Told when the user taps a button of an in-app message.
 */
public interface InAppMessageButtonClickListener {

    void onClick(InAppMessage message, AppConnectButton button);
}
