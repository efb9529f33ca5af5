package pelriren.masterpass.data;

import java.io.Serializable;

/**
 * A card stored in the user's MasterPass account, as the card list returns it: the card's name
 * (its alias in the account), masked number, the id the service keeps for it, and its status flags
 * (a string of '0'/'1' characters, one per card state).
 */
public class MasterPassCard implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String maskedPan;
    private String uniqueId;
    private String cardStatus;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMaskedPan() {
        return maskedPan;
    }

    public void setMaskedPan(String maskedPan) {
        this.maskedPan = maskedPan;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }
}
