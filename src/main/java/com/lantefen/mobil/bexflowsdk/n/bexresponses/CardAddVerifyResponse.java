package com.lantefen.mobil.bexflowsdk.n.bexresponses;

import com.lantefen.mobil.bexflowsdk.n.bexdomain.card.CardAddVerifyData;

public class CardAddVerifyResponse extends BaseResponse {
    private CardAddVerifyData data;

    public CardAddVerifyData getData() {
        return data;
    }
}
