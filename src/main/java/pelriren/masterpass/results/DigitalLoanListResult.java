package pelriren.masterpass.results;

import java.util.List;
import app.masterpass5.DigitalLoanBank;

/**
 * Result of the digital loan bank list: the banks that offer a loan for the purchase.
 */
public class DigitalLoanListResult {
    private String refNo;
    private List<DigitalLoanBank> banks;

    public String getRefNo() {
        return refNo;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public List<DigitalLoanBank> getBanks() {
        return banks;
    }

    public void setBanks(List<DigitalLoanBank> banks) {
        this.banks = banks;
    }
}
