package pelriren.masterpass.results;

import pelriren.masterpass.data.Card;

/**
 * Result of a purchase made with a card that is not stored. result is true when the service took
 * the payment; a locally returned card (no payment sent) has result false and carries the card.
 */
public class DirectPurchaseResult {
    private boolean result;
    private String refNo;
    private String token;
    private String cardUniqueId;
    private Card card;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getRefNo() {
        return refNo;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCardUniqueId() {
        return cardUniqueId;
    }

    public void setCardUniqueId(String cardUniqueId) {
        this.cardUniqueId = cardUniqueId;
    }

    public Card getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card = card;
    }
}
