/*
 * Holds a byte array and some text; clearBytes drops only the byte reference and leaves the text.
 */
package app.masterpass5;

import android.content.Context;

public class PayloadHolder {

    public byte[] bytes;
    public String text;

    public void setText(String txt) {
        text = txt;
    }

    public void clearBytes(String val, Context ctx) {
        bytes = null;
    }
}
