package com.lantefen.mobil.bexflowsdk.n.bexdomain.register;

import java.io.Serializable;

public class RegisterReply implements Serializable {
    private RegisterPayment data;

    public RegisterPayment getData() {
        return data;
    }
}
