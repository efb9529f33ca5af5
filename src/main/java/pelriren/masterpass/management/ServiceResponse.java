package pelriren.masterpass.management;

/**
 * The service's answer to a call that needs another step, kept as MasterPassManager.lastResponse:
 * the token the next call sends, and the 3-D Secure and loan page addresses. The page addresses
 * start empty, so a call made without one fails with E009 instead of loading nothing.
 */
public class ServiceResponse {
    private String refNo;
    private String token;
    private String responseCode;
    private String responseDesc;
    private String url3D = "";
    private String url3DSuccess;
    private String url3DError;
    private String urlLoan = "";
    private String urlLoanSuccess;
    private String urlLoanError;
    private String cardIssuerName;
    private String maskedPan;
    private String cardUniqueId;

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

    public String getUrl3D() {
        return url3D;
    }

    public void setUrl3D(String url3D) {
        this.url3D = url3D;
    }

    public String getUrl3DSuccess() {
        return url3DSuccess;
    }

    public void setUrl3DSuccess(String url3DSuccess) {
        this.url3DSuccess = url3DSuccess;
    }

    public String getUrl3DError() {
        return url3DError;
    }

    public void setUrl3DError(String url3DError) {
        this.url3DError = url3DError;
    }

    public String getUrlLoan() {
        return urlLoan;
    }

    public void setUrlLoan(String urlLoan) {
        this.urlLoan = urlLoan;
    }

    public String getUrlLoanSuccess() {
        return urlLoanSuccess;
    }

    public void setUrlLoanSuccess(String urlLoanSuccess) {
        this.urlLoanSuccess = urlLoanSuccess;
    }

    public String getUrlLoanError() {
        return urlLoanError;
    }

    public void setUrlLoanError(String urlLoanError) {
        this.urlLoanError = urlLoanError;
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

    public String getCardUniqueId() {
        return cardUniqueId;
    }

    public void setCardUniqueId(String cardUniqueId) {
        this.cardUniqueId = cardUniqueId;
    }
}
