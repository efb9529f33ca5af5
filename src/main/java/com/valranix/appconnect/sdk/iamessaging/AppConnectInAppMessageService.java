package com.valranix.appconnect.sdk.iamessaging;

import com.valranix.appconnect.sdk.network.iamessaging.InAppMessagingResponseModel;

import ga.g0_2;

import qb.a_2;

import sb.f_2;
import sb.t_2;
import sb.w_2;
import sb.y_2;

/**
 * The path string and the "deviceId" and "channel" names are part of the request contract, so
 * renaming them changes what is sent.
 */
public interface AppConnectInAppMessageService {

    @f_2("inapp-message/in-app/v2")
    a_2<InAppMessagingResponseModel> getInAppMessages(
            @t_2("deviceId") String aDeviceId,
            @t_2("channel") String aChannel
    );

    /**
     * No path is given in the annotation, so the whole address comes from aUrl.
     */
    @w_2
    @f_2
    a_2<g0_2> getInAppMessageContent(@y_2 String aUrl);
}
