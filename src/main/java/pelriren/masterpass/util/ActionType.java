package pelriren.masterpass.util;

/**
 * What a recurring payment instruction does to the instruction stored for the card.
 */
public enum ActionType {
    INSERT, UPDATE, DELETE
}
