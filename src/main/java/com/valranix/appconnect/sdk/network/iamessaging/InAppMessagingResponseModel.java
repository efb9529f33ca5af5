/*
 * Holds the parsed body of an in-app messaging response, adding a global capping block and a list
 * of messages, read from the JSON keys "globalCapping" and "messages", to the fields of the base
 * response.
 */
package com.valranix.appconnect.sdk.network.iamessaging;

import com.squareup.moshi.Json;

import com.valranix.appconnect.sdk.network.BaseResponseModel;
import com.valranix.appconnect.sdk.network.NullSafe;
import com.valranix.appconnect.sdk.network.models.GlobalCapping;
import com.valranix.appconnect.sdk.network.models.InAppMessage;

import java.util.List;

@NullSafe
public final class InAppMessagingResponseModel extends BaseResponseModel {

    @Json(name = "globalCapping")
    private GlobalCapping globalCapping;

    @Json(name = "messages")
    private List<InAppMessage> messages;

    public GlobalCapping getGlobalCapping() {
        return globalCapping;
    }

    /**
     * Returns the stored list itself, so a change made by one caller is seen by every later
     * caller.
     */
    public List<InAppMessage> getMessages() {
        return messages;
    }
}
