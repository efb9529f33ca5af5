package com.ralnevio.documentreader.api.results;

import com.ralnevio.documentreader.api.DocumentReader;

import org.json.JSONObject;

/**
 *  Class for storing information about rectangle boundaries of field.
 */
public class DocReaderFieldRect {

    /**
     * <p>The method is used to generate a DocReaderFieldRect object from a JSON-formatted string.
     *
     * <p>It may be used to restore a DocReaderFieldRect instance from a string
     * received from the {@link #toJson()} method.</p>
     *
     * @param  json   The string containing a serialized form of a DocReaderFieldRect instance,
     *                as returned by the {@link #toJson()} method.
     * @return        A new DocReaderFieldRect object
     *                or {@code null} if the string cannot be processed.
     */
    public static DocReaderFieldRect fromJson (String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return fromJson(new JSONObject(json));
        } catch (Exception e) {
            DocumentReader.Instance().LOG.d(e);
            return null;
        }
    }

    /**
     * <p>The method is used to generate a DocReaderFieldRect object from a JSONObject.</p>
     *
     * @param  json   The JSONObject with serialized data of DocReaderFieldRect,
     *                usually it is response from Native method.
     * @return        The new DocReaderFieldRect instance
     *                or {@code null} if the object cannot be processed.
     */
    public static DocReaderFieldRect fromJson (JSONObject json) {
        if (json == null) return null;
        try {
            DocReaderFieldRect rect = new DocReaderFieldRect();
            // Missing edges become 0.
            rect.bottom = json.optInt("bottom");
            rect.top    = json.optInt("top");
            rect.left   = json.optInt("left");
            rect.right  = json.optInt("right");

            return rect;
        } catch (Exception e) {
            DocumentReader.Instance().LOG.d(e);
            return null;
        }
    }

    public DocReaderFieldRect() {
        this.left   = 0;
        this.top    = 0;
        this.bottom = 0;
        this.right  = 0;
    }

    /**
     * The arguments are left, top, right, bottom, in that order. Right and bottom are both ints,
     * so swapping them compiles without warning.
     */
    public DocReaderFieldRect(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.bottom = bottom;
        this.right = right;
    }

    public int left;
    public int top;
    public int bottom;
    public int right;


    /**
     * abs makes the result independent of which edge is larger. Top 10 and bottom 40 give 30, and
     * so do top 40 and bottom 10.
     */
    public int getHeight () { return Math.abs(top - bottom);  }

    /**
     * Width follows the same rule: left 5 and right 25 give 20, and so do left 25 and right 5.
     */
    public int getWidth () { return Math.abs(left - right);  }

    public String toJson() {
        // On a JSON error this method logs and returns null, so callers must check the result.
        try {
            JSONObject json = new JSONObject();
            json.put("bottom", bottom);
            json.put("top", top);
            json.put("left", left);
            json.put("right", right);

            return json.toString();
        } catch (Exception e) {
            DocumentReader.Instance().LOG.d(e);
            return null;
        }
    }
}
