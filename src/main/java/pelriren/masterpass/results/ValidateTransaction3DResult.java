package pelriren.masterpass.results;

/**
 * Result of a 3-D Secure page that reached its success address: the token of the validated
 * transaction and the bank's message.
 */
public class ValidateTransaction3DResult {
    private String token;
    private String bankMessage;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getBankMessage() {
        return bankMessage;
    }

    public void setBankMessage(String bankMessage) {
        this.bankMessage = bankMessage;
    }
}
