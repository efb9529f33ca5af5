/*
 * Wraps a ProcessParam's RFID core parameters and the RFID scenario options into a single JSON
 * object string for the native core.
 */
package com.ralnevio.documentreader.api.internal.params;

import com.ralnevio.documentreader.api.internal.utils.JsonUtil;
import com.ralnevio.documentreader.api.params.ProcessParam;
import com.ralnevio.documentreader.api.params.RfidScenario;
import com.ralnevio.documentreader.api.results.DocumentReaderResults;

import org.json.JSONObject;

/**
 * Internal class to generate processing parameters of the native core
 */
public class CoreRfidParams {
    /**
     * The scenario is serialized together with the given recognition results to form
     * "RFIDTEST_OPTIONS". Both processParam and rfidScenario are dereferenced directly, so neither
     * may be null.
     */
    public static String toJson(ProcessParam processParam, RfidScenario rfidScenario, DocumentReaderResults docReaderResult) {
        JSONObject jsonObject = new JSONObject();
        JsonUtil.safePutKeyValue(jsonObject, "processParam", processParam.getRfidCoreJson());
        JsonUtil.safePutKeyValue(jsonObject, "RFIDTEST_OPTIONS", rfidScenario.toCoreJson(docReaderResult));
        return jsonObject.toString();
    }
}
