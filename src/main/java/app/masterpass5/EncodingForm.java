/*
 * Two encoding forms, primitive or constructed, with an empty constructor.
 */
package app.masterpass5;

public enum EncodingForm {
    PRIMITIVE,CONSTRUCTED;

    EncodingForm() {
    }
}
