/*
 * Wraps an array of CardInfo, storing and returning the same array reference without copying it.
 */
package com.lantefen.mobil.bexflowsdk.n.bexdomain.card;

import org.parceler.Parcel;

@Parcel
public class CardAddVerifyData {

    private CardInfo[] cards;

    public CardInfo[] getCards() {
        return cards;
    }

    public void setCards(CardInfo[] cards) {
        this.cards = cards;
    }

}
