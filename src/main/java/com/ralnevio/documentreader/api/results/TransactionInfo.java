/*
 * Reads a transaction id and tag from JSON text, returning null for null or empty text, for a
 * missing or empty transactionId, or for unparseable input, which is ignored without logging.
 */
package com.ralnevio.documentreader.api.results;

import org.json.JSONObject;

public class TransactionInfo {
    public String transactionId;
    public String tag;

    public static TransactionInfo fromJson(String jsonString) {
        if (jsonString != null && !jsonString.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                if (!jsonObject.optString("transactionId").isEmpty()) {
                    TransactionInfo transactionInfo = new TransactionInfo();
                    transactionInfo.transactionId = jsonObject.optString("transactionId");
                    // A missing tag reads as an empty string, since optString defaults to one.
                    transactionInfo.tag = jsonObject.optString("tag");
                    return transactionInfo;
                }
            } catch (Exception ignore) {
            }
        }

        return null;
    }
}
