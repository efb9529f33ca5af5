package pelriren.masterpass.results;

/**
 * Result of a recurring payment instruction: the service reference number.
 */
public class RecurringPaymentResult {
    private String refNo;

    public String getRefNo() {
        return refNo;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }
}
