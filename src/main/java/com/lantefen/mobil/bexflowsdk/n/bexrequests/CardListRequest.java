package com.lantefen.mobil.bexflowsdk.n.bexrequests;

import java.io.Serializable;

public class CardListRequest implements Serializable {
    private String userId;

    public CardListRequest(String userId) {
        this.userId = userId;
    }
}
