/*
 * Turns the JSON that the DocReader core returns for one authenticity check into a
 * DocumentReaderAuthenticityCheck and back, and gives that check a combined status and a display
 * name. The string form of fromJson parses the text and hands it to the JSONObject form, which
 * reads the type and page index and then picks an element parser by type for each entry of "List".
 * getStatus folds the statuses of the parsed elements into one value, and toJson writes that
 * computed value as "Result" beside the type, page index and each element's own JSON. getTypeName
 * maps the same type codes to Android string resources.
 */
package com.ralnevio.documentreader.api.results.authenticity;

import android.content.Context;

import com.ralnevio.documentreader.api.DocumentReader;
import com.ralnevio.documentreader.api.R;
import com.ralnevio.documentreader.api.internal.parser.DocReaderStatusVerifier;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DocumentReaderAuthenticityCheck {

    /**
     * Integer field contains page index
     */
    public int pageIndex;

    /**
     * Integer field contains authenticity check type
     */
    public int type;

    /**
     * List of elements for one authenticity function
     */
    public List<DocumentReaderAuthenticityElement> elements = new ArrayList<>();

    /**
     * Starts at 2 and passes the running value with each non-null element's status to
     * DocReaderStatusVerifier.verifyResultStatus, so an empty or null list yields 2; as soon as
     * the combined value reaches 0 it returns without looking at later elements.
     */
    public int getStatus() {
        int newStatus = 2;

        // If the list is changed while the loop runs, the ConcurrentModificationException is
        // swallowed and the status folded up to that point is returned.
        try {
            if (elements != null) {
                for (DocumentReaderAuthenticityElement elem : elements) {
                    if (elem != null) {
                        newStatus = DocReaderStatusVerifier.verifyResultStatus(newStatus, elem.status);
                    }
                    if (newStatus == 0)
                        return newStatus;
                }
            }
        } catch (ConcurrentModificationException ex) {
        }

        return newStatus;
    }

    /**
     * function takes a string from authenticity and parses it to object
     *
     * @param data String with Json object returned from DocReader core.
     * @return returns parsed authenticity check element
     */
    public static DocumentReaderAuthenticityCheck fromJson(String data) {

        // A null or empty string gives null without trying to parse; malformed JSON, or any other
        // exception while parsing, is logged at debug level and also gives null.
        if (data == null || data.isEmpty()) return null;

        try {
            JSONObject obj = new JSONObject(data);
            return fromJson(obj);
        } catch (Exception ex) {
            DocumentReader.Instance().LOG.d(ex);
            return null;
        }
    }

    /**
     * function takes a JSON object from authenticity and parses it to object
     *
     * @param obj JSONObject with JSON object returned from DocReader core.
     * @return returns parsed authenticity check element
     */
    public static DocumentReaderAuthenticityCheck fromJson(JSONObject obj) {
        if (obj != null) {
            DocumentReaderAuthenticityCheck res = new DocumentReaderAuthenticityCheck();

            // optInt gives 0 for a missing key, so a check without "Type" lands on type 0, which
            // no case in the switch below handles, and its entries are dropped.
            res.type = obj.optInt("Type");
            res.pageIndex = obj.optInt("page_idx");

            JSONArray list = obj.optJSONArray("List");
            // Without a "List" array the check is still returned, with an empty elements list.
            if (list == null) return res;
            for (int i = 0; i < list.length(); ++i) {
                DocumentReaderAuthenticityElement element = null;
                // The type decides which class parses every entry, e.g. type 16 parses each entry
                // as a DocumentReaderUvFiberElement and type 128 as a
                // DocumentReaderPhotoIdentResult; an entry that is not a JSON object reaches the
                // parser as null from optJSONObject.
                switch (res.type) {
                    case Integer.MIN_VALUE:   //Common status
                    case 8:
                    case 512:
                    case 4096:
                    case 8192:
                    case 65536:
                    case 4194304:
                    case 8388608:
                        element = DocumentReaderSecurityFeatureCheck.fromJson(list.optJSONObject(i));
                        break;
                    case 4:
                    case 32:
                    case 1024:
                    case 32768:
                    case 131072:
                    case 524288:
                    case 16777216:
                        element = DocumentReaderIdentResult.fromJson(list.optJSONObject(i));
                        break;
                    case 1:
                    case 2:
                        element = DocumentReaderSecurityFeatureCheck.fromJson(list.optJSONObject(i));
                        break;
                    case 16:
                        element = DocumentReaderUvFiberElement.fromJson(list.optJSONObject(i));
                        break;
                    case 64:
                        element = DocumentReaderOCRSecurityTextResult.fromJson(list.optJSONObject(i));
                        break;
                    case 128:
                        element = DocumentReaderPhotoIdentResult.fromJson(list.optJSONObject(i));
                        break;
                    case 2097152:
                        element = DocumentReaderIdentResult.fromJson(list.optJSONObject(i));
                        break;
                    // Unlisted types produce no element, so the returned check keeps its type and
                    // page index but has no elements.
                    default:
                        break;
                }
                // Entries for which the parser returned null are skipped rather than stored.
                if (element != null) {
                    res.elements.add(element);
                }
            }

            return res;
        }

        return null;
    }


    /**
     * Method return Name of authenticity check
     *
     * @param context - activity context
     * @return Name of authenticity check
     */
    public String getTypeName(Context context) {
        // Without a context no resources can be read, so the raw code is returned as decimal text,
        // e.g. "4096".
        if (context == null) return String.valueOf(type);

        switch (type) {
            case Integer.MIN_VALUE:
                return context.getString(R.string.strStatus);
            case 4:
                return context.getString(R.string.strImagePattern);
            case 8:
                return context.getString(R.string.strAxialProtection);
            case 16:
                return context.getString(R.string.strUVFibers);
            case 1:
                return context.getString(R.string.strUVLuminescence);
            case 1024:
                return context.getString(R.string.strOVICheck);
            case 64:
                return context.getString(R.string.strSecurityText);
            case 8192:
                return context.getString(R.string.strPhotoArea);
            case 128:
                return context.getString(R.string.strIPI);
            case 32:
                return context.getString(R.string.strIRVis);
            case 512:
                return context.getString(R.string.strPhotoEmbedType);
            case 2:
                return context.getString(R.string.strIRB900);
            case 32768:
                return context.getString(R.string.strPortraitComparison);
            case 65536:
                return context.getString(R.string.strBarcodeFormatCheck);
            case 0:
                return context.getString(R.string.TCT_Unknown);
            case 4096:
                return context.getString(R.string.strHolograms);

            case 16777216:
                return context.getString(R.string.strEncryptedIPI);

            case 524288:
                return context.getString(R.string.strHologramDetection);

            case 2097152:
                return context.getString(R.string.strLiveness);
            case 4194304:
                return context.getString(R.string.strExtendedOCRCheck);

            case 8388608:
                return context.getString(R.string.strExtendedMRZCheck);
            default:
                // Unknown codes fall back to the generic authentication label followed by the
                // number, e.g. type 256 gives that label, a space, "256" and then the line
                // separator that %n appends.
                return String.format("%s %d%n", context.getString(R.string.strAuthentification), type);
        }
    }


    /**
     * function converts your authenticity result object to JSON string
     *
     * @return returns string with JSON object of authenticity result
     */
    public String toJson() {
        try {
            JSONObject obj = new JSONObject();
            // "Result" is recomputed from the elements through getStatus rather than stored, and
            // fromJson never reads it back.
            obj.put("Result", getStatus());
            obj.put("Type", type);
            obj.put("page_idx", pageIndex);
            // A null elements list leaves "List" out altogether, while an empty one writes an
            // empty array.
            if (elements != null) {
                JSONArray list = new JSONArray();
                for (DocumentReaderAuthenticityElement elem : elements) {
                    if (elem != null) {
                        // Each element serialises itself to a string that is parsed again into a
                        // JSONObject; a null string or null element is skipped, but a string that
                        // fails to parse aborts the whole conversion.
                        String data = elem.toJson();
                        if (data != null)
                            list.put(new JSONObject(data));
                    }
                }
                obj.put("List", list);
            }
            return obj.toString();
        } catch (Exception e) {
            // Any JSON error here is logged and the caller gets null instead of a partial string.
            DocumentReader.Instance().LOG.d(e);
            return null;
        }
    }
}
