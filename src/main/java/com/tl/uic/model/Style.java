/*
 * Holds the visual style of a UI element and turns it into a JSON object. Numeric fields use -1
 * and reference fields use null to mean unset, and getJSON skips unset fields, but it writes
 * hidden without any check. The color setters pass their input through toRgb, which keeps only the
 * low 24 bits. Fields assigned directly keep whatever value they were given. equals and hashCode
 * cover the same fields, so equal styles get equal hashes.
 */
package com.tl.uic.model;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.JsonSerializable;
import unnamed.LogInternal;

public class Style extends JsonSerializable implements Serializable {
    private static final long serialVersionUID = -8622804542409266251L;

    /**
     * -1 marks an unset color, and getJSON leaves it out. A value that went through a setter can
     * never be -1: toRgb(-1) gives 0xFFFFFF (16777215), and that value is then written.
     */
    public long textColor = -1;
    public long textAlphaColor = -1;
    /**
     * These two private colors can only be set through their setters, so they always hold masked
     * values.
     */
    private long textBGAlphaColor = -1;
    public long textBGColor = -1;

    public long bgColor = -1;
    private long bgAlphaColor = -1;

    /**
     * A Boolean rather than a boolean, so it may be null; equals and hashCode both handle that
     * case.
     */
    public Boolean hidden = false;

    public String textAlignment = null;

    public int paddingBottom = -1;
    public int paddingLeft = -1;
    public int paddingRight = -1;
    public int paddingTop = -1;

    /**
     * null means no row style. When set, it is written under its lowercase toString name.
     */
    public TableRowStyleType tableRowStyle = null;
    public long tableRowStyleColor = -1;

    public Style() {
        Boolean.valueOf(true);
    }

    /**
     * Keeps only the RGB part. For example, 0x80FF0000 is stored as 0xFF0000 (16711680), and the
     * top byte is dropped.
     */
    public final void setTextColor(final long textColor) {
        this.textColor = Style.toRgb(textColor);
    }

    public final void setTextBGAlphaColor(final long textBGAlphaColor) {
        this.textBGAlphaColor = Style.toRgb(textBGAlphaColor);
    }

    public final void setBgColor(final long bgColor) {
        this.bgColor = Style.toRgb(bgColor);
    }

    /**
     * The int is widened to long before masking, so a negative argument such as -1 is stored as
     * 0xFFFFFF.
     */
    public final void setBgAlphaColor(final int bgAlphaColor) {
        this.bgAlphaColor = Style.toRgb(bgAlphaColor);
    }

    @Override
    public final JSONObject getJSON() {
        JSONObject object = new JSONObject();

        // If any put fails, the error is logged and the partly filled object is returned, so the
        // caller still gets an object.
        try {
            if (textColor != -1)
                object.put("textColor", textColor);

            if (textAlphaColor != -1)
                object.put("textAlphaColor", textAlphaColor);

            if (textBGColor != -1)
                object.put("textBGColor", textBGColor);

            if (textBGAlphaColor != -1)
                object.put("textBGAlphaColor", textBGAlphaColor);

            if (bgColor != -1)
                object.put("bgColor", bgColor);

            if (bgAlphaColor != -1)
                object.put("bgAlphaColor", bgAlphaColor);

            if (textAlignment != null)
                object.put("textAlign", textAlignment);

            if (paddingBottom != -1)
                object.put("paddingBottom", paddingBottom);

            if (paddingLeft != -1)
                object.put("paddingLeft", paddingLeft);

            if (paddingRight != -1)
                object.put("paddingRight", paddingRight);

            if (paddingTop != -1)
                object.put("paddingTop", paddingTop);

            // The enum overrides toString, so this writes names such as "roundrect" rather than
            // the constant name.
            if (tableRowStyle != null)
                object.put("tableRowStyle", tableRowStyle.toString());

            if (tableRowStyleColor != -1)
                object.put("tableRowStyleColor", tableRowStyleColor);

            object.put("hidden", hidden);
        } catch (Exception exception) {
            LogInternal.logException(exception, "Error creating json object for Style.");
        }

        return object;
    }

    /**
     * Keeps bits 0 to 23 and returns them boxed as a Long. For example, 0x12345678 becomes
     * 0x345678.
     */
    public static Long toRgb(long color) {
        return (Long) (color & 0x00FFFFFF);
    }

    /**
     * Each long is folded to an int with value ^ (value >>> 32), and the results are combined in a
     * fixed order with multiplier 31. An unset -1 folds to 0, because 0xFFFFFFFFFFFFFFFF ^
     * 0x00000000FFFFFFFF has all-zero low 32 bits.
     */
    @Override
    public final int hashCode() {
        int prime = 31;
        int result = ((((((((prime + ((int) (this.bgAlphaColor ^ (this.bgAlphaColor >>> 32)))) * 31) + ((int) (this.bgColor ^ (this.bgColor >>> 32)))) * 31) + (this.hidden == null ? 0 : this.hidden.hashCode())) * 31) + this.paddingBottom) * 31) + this.paddingLeft;
        result = (((((((((result * 31) + this.paddingRight) * 31) + this.paddingTop) * 31) + (this.tableRowStyle == null ? 0 : this.tableRowStyle.hashCode())) * 31) + ((int) (this.tableRowStyleColor ^ (this.tableRowStyleColor >>> 32)))) * 31) + (this.textAlignment != null ? this.textAlignment.hashCode() : 0);
        result = ((((result * 31) + ((int) (this.textAlphaColor ^ (this.textAlphaColor >>> 32)))) * 31) + ((int) (this.textBGAlphaColor ^ (this.textBGAlphaColor >>> 32)))) * 31;
        long value = this.textBGColor;
        int textBGColorHash = (int) (value ^ (value >>> 32));
        value = this.textColor;
        return ((result + textBGColorHash) * 31) + ((int) (value ^ (value >>> 32)));
    }

    /**
     * Compares every field that hashCode uses and stops at the first mismatch. tableRowStyle is
     * compared by identity, which is correct for enum constants. The instanceof check lets a
     * subclass instance compare equal.
     */
    @Override
    public final boolean equals(final Object obj) {
        boolean isEqual = true;
        if (this != obj) {
            if (obj == null) {
                isEqual = false;
            } else if (!(obj instanceof Style)) {
                isEqual = false;
            } else {
                Style richStyle = (Style) obj;
                if (this.bgAlphaColor != richStyle.bgAlphaColor) {
                    isEqual = false;
                } else if (this.bgColor != richStyle.bgColor) {
                    isEqual = false;
                } else {
                    if (this.hidden == null) {
                        if (richStyle.hidden != null) {
                            return false;
                        }
                    } else if (!this.hidden.equals(richStyle.hidden)) {
                        return false;
                    }
                    if (this.paddingBottom != richStyle.paddingBottom) {
                        isEqual = false;
                    } else if (this.paddingLeft != richStyle.paddingLeft) {
                        isEqual = false;
                    } else if (this.paddingRight != richStyle.paddingRight) {
                        isEqual = false;
                    } else if (this.paddingTop != richStyle.paddingTop) {
                        isEqual = false;
                    } else if (this.tableRowStyle != richStyle.tableRowStyle) {
                        isEqual = false;
                    } else if (this.tableRowStyleColor != richStyle.tableRowStyleColor) {
                        isEqual = false;
                    } else {
                        if (this.textAlignment == null) {
                            if (richStyle.textAlignment != null) {
                                return false;
                            }
                        } else if (!this.textAlignment.equals(richStyle.textAlignment)) {
                            return false;
                        }
                        if (this.textAlphaColor != richStyle.textAlphaColor) {
                            isEqual = false;
                        } else if (this.textBGAlphaColor != richStyle.textBGAlphaColor) {
                            isEqual = false;
                        } else if (this.textBGColor != richStyle.textBGColor) {
                            isEqual = false;
                        } else if (this.textColor != richStyle.textColor) {
                            isEqual = false;
                        }
                    }
                }
            }
        }
        return isEqual;
    }
}
