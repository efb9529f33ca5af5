package pelriren.masterpass.attributes;

/**
 * What a MasterPassEditText holds, which decides how validate() checks it. A field with no type
 * holds free text such as a one-time password or a card name.
 */
public enum AttributeType {
    CARDNUMBER
}
