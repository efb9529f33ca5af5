package com.lantefen.mobil.bexflowsdk.n.bexdomain.register;

import java.io.Serializable;

/**
 * A new account's two services: left adds the first card, right pays (its reply holds the amount
 * and the merchant).
 */
public class RegisterData implements Serializable {
    private RegisterLink left;
    private RegisterLink right;

    public RegisterLink getLeft() {
        return left;
    }

    public RegisterLink getRight() {
        return right;
    }
}
