/*
 * Seven constants with no fields or behavior, NONE among them.
 */
package pelriren.masterpass.attributes;

public enum FieldType {
    NONE,
    CARDNUMBER,
    CARDNUMBER_ICONABLE,
    CVV,
    OTP,
    MPIN,
    RTA
}
