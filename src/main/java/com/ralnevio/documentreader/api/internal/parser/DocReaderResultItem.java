/*
 * Holds the result type, light type and page index of one native core result item and converts it
 * to and from JSON using the keys "result_type", "light" and "page_idx".
 */
package com.ralnevio.documentreader.api.internal.parser;

import com.ralnevio.documentreader.api.DocumentReader;

import org.json.JSONObject;

class DocReaderResultItem {
    int resultType;
    int lightType;
    int pageIdx;


    /**
     * Null, empty or unparsable strings give null; a parse error is logged first.
     */
    public static DocReaderResultItem fromJson(String jsonStr) {
        if (jsonStr != null && !jsonStr.isEmpty()) {
            try {
                JSONObject resultItem = new JSONObject(jsonStr);
                return fromJson(resultItem);
            } catch (Exception ex) {
                DocumentReader.Instance().LOG.d(ex);
            }
        }

        return null;
    }

    public DocReaderResultItem() {}

    /**
     * Returns null, after logging, if building the JSON throws.
     */
    public String toJson(){
         try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("result_type", resultType);
            jsonObject.put("light", lightType);
            jsonObject.put("page_idx", pageIdx);
            return jsonObject.toString();
        } catch (Exception ex) {
            DocumentReader.Instance().LOG.d(ex);
        }

        return null;
    }

    /**
     * Missing keys become 0 through optInt rather than causing a failure, so an empty object
     * yields an item whose three fields are all 0.
     */
    public static DocReaderResultItem fromJson(JSONObject result) {
        if (result != null) {
            try {
                DocReaderResultItem item = new DocReaderResultItem();
                item.resultType = result.optInt("result_type");
                item.lightType = result.optInt("light");
                item.pageIdx = result.optInt("page_idx");
                return item;
            } catch (Exception ex) {
                DocumentReader.Instance().LOG.d(ex);
            }
        }

        return null;
    }
}
