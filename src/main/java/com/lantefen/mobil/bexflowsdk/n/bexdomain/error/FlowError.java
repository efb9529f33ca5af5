package com.lantefen.mobil.bexflowsdk.n.bexdomain.error;

import java.io.Serializable;

/**
 * An error of a flow request: the service's status code and message, and whether the bank's
 * virtual POS refused the payment. A connection failure has a message alone.
 */
public class FlowError implements Serializable {
    private final String status;
    private final String error;
    private final boolean vposFailed;

    public FlowError(String status, String error, boolean vposFailed) {
        this.status = status;
        this.error = error;
        this.vposFailed = vposFailed;
    }

    public FlowError(String error) {
        this(null, error, false);
    }

    public String getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public boolean isVposFailed() {
        return vposFailed;
    }
}
