package com.valranix.appconnect.sdk.actionbased;

import sb.t_2;

/**
 * Interface for fetching the action based push messages from the gateway
 */
public interface AppConnectActionBasedService {

    /**
     * Gets action based push messages from the server with the given parameters.
     *
     * @param deviceId id of the device.
     * @return call object that is used to execute the network request.
     */
    @sb.f_2("push-manager/push/action-based")
    qb.a_2<ActionBasedResponseModel> getActionBasedPushMessages(
            @t_2("deviceId") String deviceId);
}
