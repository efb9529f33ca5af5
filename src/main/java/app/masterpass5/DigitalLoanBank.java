package app.masterpass5;

/**
 * A bank offering a digital loan, as the service lists it (mapped by Gson from the list items).
 */
public class DigitalLoanBank {
    private String bankName;
    private String bankIca;
    private String bankLogoUrl;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankIca() {
        return bankIca;
    }

    public void setBankIca(String bankIca) {
        this.bankIca = bankIca;
    }

    public String getBankLogoUrl() {
        return bankLogoUrl;
    }

    public void setBankLogoUrl(String bankLogoUrl) {
        this.bankLogoUrl = bankLogoUrl;
    }
}
