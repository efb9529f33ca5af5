package pelriren.masterpass.results;

/**
 * Result of deleting a card from the account: the service reference number.
 */
public class DeleteCardResult {
    private String refNo;

    public String getRefNo() {
        return refNo;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }
}
