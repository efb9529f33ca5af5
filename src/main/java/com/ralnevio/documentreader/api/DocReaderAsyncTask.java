package com.ralnevio.documentreader.api;

import android.os.AsyncTask;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.results.DocumentReaderResults;

import java.util.Map;

/**
 * A reader task whose background step returns a parsed core answer (the map of
 * DocReaderResultsJsonParser); on the main thread the answer's action, results and error are
 * handed to onPostExecuteNotification. No answer means the task already reported through its
 * progress.
 */
abstract class DocReaderAsyncTask extends AsyncTask<Object, Object, Map<String, Object>> {

    @Override
    protected void onPostExecute(Map<String, Object> result) {
        super.onPostExecute(result);
        if (result == null)
            return;
        Object action = result.get("action");
        onPostExecuteNotification(action instanceof Integer ? (Integer) action : 4,
                (DocumentReaderResults) result.get("docReaderResults"),
                (DocumentReaderException) result.get("error"));
    }

    public abstract void onPostExecuteNotification(int status, DocumentReaderResults results, DocumentReaderException error);
}
