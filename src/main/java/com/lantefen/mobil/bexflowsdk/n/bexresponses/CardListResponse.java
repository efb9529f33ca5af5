package com.lantefen.mobil.bexflowsdk.n.bexresponses;

import com.lantefen.mobil.bexflowsdk.n.bexdomain.login.LoginReply;

/**
 * The user's cards, profile and merchant, as a sign-in gives them.
 */
public class CardListResponse extends BaseResponse {
    private LoginReply data;

    public LoginReply getData() {
        return data;
    }
}
