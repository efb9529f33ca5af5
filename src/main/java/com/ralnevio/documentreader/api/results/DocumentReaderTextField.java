/*
 * Represents one recognized text field: its candidate values from different sources, plus
 * comparison and validity lists and status codes. value() chooses a preferred candidate by source
 * type, value(int) finds the first candidate with an exact source, and the name getters pass the
 * type or locale code to translation lookups with an Android Context.
 */
package com.ralnevio.documentreader.api.results;

import android.content.Context;

import com.ralnevio.documentreader.api.enums.LCID;
import com.ralnevio.documentreader.api.enums.eVisualFieldType;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;

public class DocumentReaderTextField {
    public int fieldType = 0;
    public int lcid = 0;
    public String value;
    public List<DocumentReaderValue> values = new ArrayList<>();
    public List<DocumentReaderComparison> comparisonList = new ArrayList<>();
    public List<DocumentReaderValidity> validityList = new ArrayList<>();
    public int status = 0;
    public int comparisonStatus;
    public int validityStatus;

    /**
     * Trace: sources 17, 18 and 102 in that order pick 17, then 18, then 102, while sources 102
     * then 17 keep 102. Other source types are never chosen, so the result is null when only those
     * exist. If the list changes during iteration, the best candidate found so far is returned.
     */
    public DocumentReaderValue value() {
        DocumentReaderValue result = null;
        try {
            // Source type 3 is taken at once; otherwise 102 is preferred over 18, and 18 over 17
            for (DocumentReaderValue tmp : values) {
                int sourceType = tmp.sourceType;
                if (sourceType == 3) {
                    return tmp;
                }
                if (sourceType == 102) {
                    result = tmp;
                } else if (sourceType == 18) {
                    if (result == null || result.sourceType != 102) {
                        result = tmp;
                    }
                } else if (sourceType == 17) {
                    if (result == null || (result.sourceType != 102 && result.sourceType != 18)) {
                        result = tmp;
                    }
                }
            }

            return result;
        } catch (ConcurrentModificationException ignored) {
        }

        return result;

    }

    /**
     * Returns the first value whose source matches, or null when none matches or the list changes
     * during the scan.
     */
    public DocumentReaderValue value(int source) {
        DocumentReaderValue result = null;
        try {
            for (DocumentReaderValue singleValue : values) {
                if (singleValue.sourceType == source) {
                    result = singleValue;
                    break;
                }
            }
            return result;
        } catch (ConcurrentModificationException ignored) {
        }

        return result;
    }

    public String getFieldName(Context context) {
        return eVisualFieldType.getTranslation(context, fieldType);
    }

    public String getLcidName(Context context) {
        return LCID.getTranslation(context, lcid);
    }
}
