package pelriren.masterpass.response;

import pelriren.masterpass.attributes.MasterPassEditText;
import pelriren.masterpass.util.CardType;

/**
 * A card read over NFC: the field holding its number, its scheme, expiry and issuer prefix.
 */
public class NfcReaderResult {
    private MasterPassEditText cardNumber;
    private CardType cardType;
    private int expireMonth;
    private int expireYear;
    private String issuerIdentificationNumber;

    public MasterPassEditText getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(MasterPassEditText cardNumber) {
        this.cardNumber = cardNumber;
    }

    public CardType getCardType() {
        return cardType;
    }

    public void setCardType(CardType cardType) {
        this.cardType = cardType;
    }

    public int getExpireMonth() {
        return expireMonth;
    }

    public void setExpireMonth(int expireMonth) {
        this.expireMonth = expireMonth;
    }

    public int getExpireYear() {
        return expireYear;
    }

    public void setExpireYear(int expireYear) {
        this.expireYear = expireYear;
    }

    public String getIssuerIdentificationNumber() {
        return issuerIdentificationNumber;
    }

    public void setIssuerIdentificationNumber(String issuerIdentificationNumber) {
        this.issuerIdentificationNumber = issuerIdentificationNumber;
    }
}
