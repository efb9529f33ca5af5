package pelriren.masterpass.results;

/**
 * Result of adding a card to the MasterPass account: the service reference number.
 */
public class AddCardToMasterPassResult {
    private String refNo;

    public String getRefNo() {
        return refNo;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }
}
