package pelriren.masterpass.results;

/**
 * Result of the account check. The account status is a string of '0'/'1' flags, one character per
 * account state bit.
 */
public class CheckMasterPassResult {
    private String refNo;
    private String accountStatus;

    public String getRefNo() {
        return refNo;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }
}
