package com.lantefen.mobil.bexflowsdk.n.bexresponses;

import java.util.Map;

/**
 * The service's error answer: its code, a text for the user and parameters (vposError tells that the
 * bank's virtual POS refused the payment).
 */
public class ErrorResponse {
    private String code;
    private String description;
    private Map<String, Object> parameters;

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public Map<String, Object> getParameters() {
        return parameters;
    }
}
