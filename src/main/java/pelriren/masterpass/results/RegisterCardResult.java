package pelriren.masterpass.results;

import pelriren.masterpass.data.Card;

/**
 * Result of registering a card. result is true when the service stored the card; a locally
 * returned card (nothing sent) has result false and carries the card.
 */
public class RegisterCardResult {
    private boolean result;
    private String refNo;
    private String token;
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

    public Card getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card = card;
    }
}
