package pelriren.masterpass.results;

/**
 * Result of the card unique id query: the reference number and the id the service keeps for the card.
 */
public class CardUniqueIDResult {
    private String refNo;
    private String cardUniqueId;

    public String getRefNo() {
        return refNo;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public String getCardUniqueId() {
        return cardUniqueId;
    }

    public void setCardUniqueId(String cardUniqueId) {
        this.cardUniqueId = cardUniqueId;
    }
}
