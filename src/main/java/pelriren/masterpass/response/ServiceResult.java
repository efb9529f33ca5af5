package pelriren.masterpass.response;

/**
 * What the service answered to a call that needs another step (a one-time password, a 3-D Secure
 * page): its reference number, response code and text, and the card it concerns.
 */
public class ServiceResult {
    private String refNo;
    private String responseCode;
    private String responseDesc;
    private String cardUniqueId;
    private String cardIssuerName;
    private String maskedPan;

    public String getRefNo() {
        return refNo;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseDesc() {
        return responseDesc;
    }

    public void setResponseDesc(String responseDesc) {
        this.responseDesc = responseDesc;
    }

    public String getCardUniqueId() {
        return cardUniqueId;
    }

    public void setCardUniqueId(String cardUniqueId) {
        this.cardUniqueId = cardUniqueId;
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

    /**
     * The text to show the user for this answer: the service's response description.
     */
    public String getMdMsg() {
        return responseDesc;
    }
}
