package com.lantefen.mobil.bexflowsdk.n.bexresponses;

import java.io.Serializable;

/**
 * Every answer of the service: result is "ok" when the request succeeded.
 */
public class BaseResponse implements Serializable {
    private String result;

    public String getResult() {
        return result;
    }
}
