package com.ralnevio.documentreader.api.results;

import com.ralnevio.documentreader.api.DocumentReader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class stores images and graphic information extracted from document.
 */
public class DocumentReaderGraphicResult {

    /**
     * <p>The method is used to generate a DocumentReaderGraphicResult object from a JSON-formatted string.
     *
     * <p>It may be used to restore a DocumentReaderGraphicResult instance from a string
     * received from the {@link #toJson()} method.</p>
     *
     * @param  json   The string containing a serialized form of a DocumentReaderGraphicResult instance,
     *                as returned by the {@link #toJson()} method.
     * @return        A new DocumentReaderGraphicResult object
     *                or {@code null} if the string cannot be processed.
     */
    public static DocumentReaderGraphicResult fromJson (String json) {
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
     * <p>The method is used to generate a DocumentReaderGraphicResult object from a JSONObject.</p>
     *
     * @param  json   The JSONObject with serialized data of DocumentReaderGraphicResult,
     *                usually it is response from Native method.
     * @return        The new DocumentReaderGraphicResult instance
     *                or {@code null} if the object is {@code null}.
     */
    public static DocumentReaderGraphicResult fromJson (JSONObject json) {
        if (json == null) return null;

        DocumentReaderGraphicResult result = new DocumentReaderGraphicResult();

        ArrayList<DocumentReaderGraphicField> fieldArray = new ArrayList<>();
        // The input has two levels: fieldList holds containers, and each container has a valueList
        // of fields. Missing arrays and non-object entries are skipped, so a non-null input always
        // gives a list, possibly empty.
        JSONArray fieldList = json.optJSONArray("fieldList");
        if (fieldList != null) {
            for (int i = 0; i < fieldList.length(); i++) {
                JSONObject typeContainer = fieldList.optJSONObject(i);
                if (typeContainer != null) {
                    JSONArray valueList = typeContainer.optJSONArray("valueList");
                    if (valueList != null) {
                        for (int j = 0; j < valueList.length(); j++) {
                            JSONObject fieldObject = valueList.optJSONObject(j);
                            if (fieldObject != null) {
                                try {
                                    // A field keeps its own fieldType, and only a field lacking
                                    // one inherits the container's. This mutates the caller's
                                    // JSON.
                                    if (!fieldObject.has("fieldType")) {
                                        fieldObject.put("fieldType", typeContainer.optInt("fieldType"));
                                    }
                                } catch (JSONException e) {
                                    DocumentReader.Instance().LOG.e(e);
                                }

                                // A field that fails to parse is dropped on its own, and the other
                                // fields are kept.
                                DocumentReaderGraphicField field = DocumentReaderGraphicField.fromJson(fieldObject);
                                if (field != null) {
                                    fieldArray.add(field);
                                }
                            }
                        }
                    }
                }
            }
        }

        result.fields = fieldArray;

        return result;
    }

    //------------------------------------------------------------------------------------------------//

    public List<DocumentReaderGraphicField> fields = new ArrayList<>();

    /**
     * <p>
     * The method is used to dump the content of a DocumentReaderGraphicResult object to JSON-formatted string.
     * </p>
     *
     * @return  The string representation of the DocumentReaderGraphicResult object instance.
     */

    public String toJson() {
        // Null fields give a null string.
        if (fields != null) {
            try {
                JSONArray jsonArray = new JSONArray();
                for (DocumentReaderGraphicField f : fields) {
                    if (f == null) continue;

                    String fieldDescription = f.toJson();
                    if (fieldDescription == null) continue;

                    JSONObject fieldJson = new JSONObject(fieldDescription);

                    jsonArray.put(fieldJson);
                }

                // All fields go into a single container with no container-level fieldType. Each
                // field carries its own, and fromJson keeps it because it fills only missing ones.
                JSONObject typeContainer = new JSONObject();
                typeContainer.put("valueList", jsonArray);

                JSONArray fieldList = new JSONArray();
                fieldList.put(typeContainer);

                JSONObject resultContainer = new JSONObject();
                resultContainer.put("fieldList", fieldList);

                return resultContainer.toString();
            } catch (JSONException e) {
                DocumentReader.Instance().LOG.e(e);
            }
        }

        return null;
    }
}
