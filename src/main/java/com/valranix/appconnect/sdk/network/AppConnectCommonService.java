package com.valranix.appconnect.sdk.network;

import ga.g0_2;

import qb.a_2;

import sb.f_2;
import sb.y_2;

public interface AppConnectCommonService {

    /**
     * Retrieve image data by its url
     *
     * @param url image url
     */
    @f_2
    a_2<g0_2> retrieveImageData(@y_2 String url);
}
