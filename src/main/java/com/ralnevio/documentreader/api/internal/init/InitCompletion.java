package com.ralnevio.documentreader.api.internal.init;

import com.ralnevio.documentreader.api.DocumentReader;
import com.ralnevio.documentreader.api.completions.IDocumentReaderInitCompletion;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;

/**
 * Reports the licensing result of an initialization to the app: 0 is success, the licensing
 * codes 1-7, 10 and 11 come as error 100 plus the code, any other code as the generic error 3.
 */
public class InitCompletion {
    private InitCompletion() {
    }

    public static void initCompletion(int responseCode, String message, IDocumentReaderInitCompletion completion) {
        if (completion == null)
            return;
        boolean ready = DocumentReader.Instance().isReady();
        if (responseCode == 0) {
            completion.onInitCompleted(ready, null);
            return;
        }
        boolean licensingCode = (responseCode >= 1 && responseCode <= 7) || responseCode == 10 || responseCode == 11;
        completion.onInitCompleted(ready, new DocumentReaderException(licensingCode ? 100 + responseCode : 3, message));
    }
}
