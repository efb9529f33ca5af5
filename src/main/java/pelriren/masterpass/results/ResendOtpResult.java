package pelriren.masterpass.results;

/**
 * Result of sending the one-time password again: the reference number and the card it is for.
 */
public class ResendOtpResult {
    private String refNo;
    private String cardIssuerName;
    private String maskedPan;

    public String getRefNo() {
        return refNo;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public String getCardIssuerName() {
        return cardIssuerName;
    }

    public void setCardIssuerName(String cardIssuerName) {
        this.cardIssuerName = cardIssuerName;
    }

    public String getMaskedPan() {
        return maskedPan;
    }

    public void setMaskedPan(String maskedPan) {
        this.maskedPan = maskedPan;
    }
}
