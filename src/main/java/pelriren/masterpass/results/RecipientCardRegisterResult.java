package pelriren.masterpass.results;

/**
 * Result of registering a money transfer recipient card.
 */
public class RecipientCardRegisterResult {
    private String cardUniqueId;
    private String retrievalReferenceNo;

    public String getCardUniqueId() {
        return cardUniqueId;
    }

    public void setCardUniqueId(String cardUniqueId) {
        this.cardUniqueId = cardUniqueId;
    }

    public String getRetrievalReferenceNo() {
        return retrievalReferenceNo;
    }

    public void setRetrievalReferenceNo(String retrievalReferenceNo) {
        this.retrievalReferenceNo = retrievalReferenceNo;
    }
}
