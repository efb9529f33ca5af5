package pelriren.masterpass.results;

import java.util.List;
import pelriren.masterpass.data.MasterPassCard;

/**
 * Result of the card list query: the cards stored in the user's account.
 */
public class GetCardsResult {
    private String refNo;
    private List<MasterPassCard> cards;

    public String getRefNo() {
        return refNo;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public List<MasterPassCard> getCards() {
        return cards;
    }

    public void setCards(List<MasterPassCard> cards) {
        this.cards = cards;
    }
}
