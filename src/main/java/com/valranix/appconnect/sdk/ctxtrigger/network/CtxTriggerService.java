package com.valranix.appconnect.sdk.ctxtrigger.network;

import qb.a_2;

import sb.f_2;
import sb.t_2;

public interface CtxTriggerService {

    /**
     * Fetches context triggers for one device id. The response maps to CtxTriggerResponseModel.
     */
    @f_2("context-trigger-dispatcher/context-triggers")
    a_2<CtxTriggerResponseModel> getCtxTriggers(@t_2("deviceId") String deviceId);

}
