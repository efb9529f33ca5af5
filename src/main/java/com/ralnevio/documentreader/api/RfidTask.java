/*
 * Reads an RFID chip through an NFC tag in the background and delivers the parsed results to a
 * completion. doInBackground connects the tag, raises its transceive timeout and sends
 * reprocessing settings to the core. It then calls ReadRFID with the process params and scenario
 * options and parses the reply into a map. A failure is published as status 3, which
 * onProgressUpdate forwards to the completion. The shared transceiver's NFC references are cleared
 * when the task finishes or is cancelled.
 */
package com.ralnevio.documentreader.api;

import com.ralnevio.common.utils.RegulaLog;
import com.ralnevio.documentreader.api.completions.IDocumentReaderCompletion;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.internal.parser.DocReaderResultsJsonParser;
import com.ralnevio.documentreader.api.internal.utils.JsonUtil;
import com.ralnevio.documentreader.api.nfc.IUniversalNfcTag;
import com.ralnevio.documentreader.api.params.rfid.ReprocParams;
import com.ralnevio.documentreader.api.results.DocumentReaderResults;

import java.util.Map;

import org.json.JSONObject;

class RfidTask extends DocReaderAsyncTask {

    private IDocumentReaderCompletion completion;
    private IUniversalNfcTag tag;

    public RfidTask(IUniversalNfcTag tag, IDocumentReaderCompletion completion) {
        super();
        this.tag = tag;
        this.completion = completion;
    }

    /**
     * Nulls the tag and both RFID completions held by the shared transceiver, so they do not
     * outlive this read.
     */
    private void clearReferences(){
        DocumentReader.Instance().universalDataTransceiver.nfcTag = null;
        DocumentReader.Instance().universalDataTransceiver.rfidRequestCompletion = null;
        DocumentReader.Instance().universalDataTransceiver.rfidCompletion = null;
    }

    /**
     * Passes reprocessing settings to the core. When there are no ReprocParams, null is passed
     * instead. Otherwise the payload has the form
     * {"reprocParams":{"serviceUrl":...,"failIfNoService":...}}.
     */
    private void setUpReprocessServiceURL() {
        ReprocParams reprocessingParams = DocumentReader.Instance().rfidScenario().getReprocessParams();
        if (reprocessingParams == null){
            CoreWrapper.getInstance().Process(12523, null);
            return;
        }
        JSONObject paramsObject = new JSONObject();
        JSONObject reprocObject = new JSONObject();
        JsonUtil.safePutKeyValue(reprocObject, "serviceUrl", reprocessingParams.getServiceUrl());
        JsonUtil.safePutObjectValue(reprocObject, "failIfNoService", reprocessingParams.getFailIfNoService());
        JsonUtil.safePutObjectValue(paramsObject, "reprocParams", reprocObject);
        String params = paramsObject.toString();
        RegulaLog.d("Reprocessing params: " + params);
        params = CoreWrapper.getInstance().Process(12523, params);
        RegulaLog.d("Result of set up reprocessing params: " + params);
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
        // Cancellation clears only the transceiver references; this task's tag and completion
        // fields stay set.
        clearReferences();
    }

    @Override
    public void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
        // Values are cast by position, so they must be published in the order status, results,
        // error.
        completion.onCompleted((Integer) values[0], (DocumentReaderResults) values[1], (DocumentReaderException) values[2]);
    }

    @Override
    public Map<String, Object> doInBackground(Object... params) {
        tag.connect();
        // Raises the timeout to at least 15000 ms and leaves a longer one unchanged: 5000 becomes
        // 15000, while 20000 stays as it is.
        if (tag.getTransceiveTimeout() < 15000) tag.setTransceiveTimeout(15000);
        setUpReprocessServiceURL();
        JSONObject processParam = new JSONObject();
        // Both entries are stored as strings. RFIDTEST_OPTIONS is built from the RFID scenario
        // together with the current documentReaderResults.
        JsonUtil.safePutKeyValue(processParam, "processParam", DocumentReader.Instance().processParams().getRfidCoreJson());
        JsonUtil.safePutKeyValue(processParam, "RFIDTEST_OPTIONS", DocumentReader.Instance().rfidScenario()
                .toCoreJson(DocumentReader.Instance().documentReaderResults));
        try {
            String resultsJson = CoreWrapper.getInstance().ReadRFID(processParam.toString());
            return DocReaderResultsJsonParser.parseCoreResults(resultsJson);
        } catch (Exception e) {
            RegulaLog.d(e);
            // onProgressUpdate expects a DocumentReaderException as the error
            Exception error = e instanceof DocumentReaderException ? e : new DocumentReaderException(3, e.getMessage());
            // Any non-DocumentReaderException is wrapped with code 3 first, so the cast in
            // onProgressUpdate holds.
            publishProgress(3, null, error);
            return null;
        }
    }

    @Override
    public void onPostExecute(Map<String, Object> results) {
        // The completion and tag are dropped only after super.onPostExecute has run with the
        // results.
        super.onPostExecute(results);
        tag = null;
        completion = null;
        clearReferences();
    }

    @Override
    public void onPostExecuteNotification(int status, DocumentReaderResults results, DocumentReaderException error) {
        // Forwards to the completion, which must still be set at the time of this call.
        completion.onCompleted(status, results, error);
    }
}
