package com.lantefen.mobil.bexflowsdk.n.bexresponses;

import com.lantefen.mobil.bexflowsdk.n.bexdomain.card.CardAddData;

public class CardAddResponse extends BaseResponse {
    private CardAddData data;

    public CardAddData getData() {
        return data;
    }
}
