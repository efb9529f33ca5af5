/*
 * Body of the action based push response. It extends BaseResponseModel with the list of pushes and
 * a global capping object.
 */
package com.valranix.appconnect.sdk.actionbased;

import com.valranix.appconnect.sdk.network.BaseResponseModel;
import com.valranix.appconnect.sdk.network.NullSafe;
import com.valranix.appconnect.sdk.network.models.GlobalCapping;

import java.util.List;

@NullSafe
public final class ActionBasedResponseModel extends BaseResponseModel {

    @com.squareup.moshi.Json(name = "pushes")
    private List<ActionBasedMessage> pushes;

    @com.squareup.moshi.Json(name = "globalCapping")
    private GlobalCapping globalCapping;

    public GlobalCapping getGlobalCapping() {
        return globalCapping;
    }

    public List<ActionBasedMessage> getPushes() {
        return pushes;
    }
}
