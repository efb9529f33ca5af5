package com.ralnevio.documentreader.api.internal.parser;

import com.ralnevio.documentreader.api.DocumentReader;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.params.ProcessParam;
import com.ralnevio.documentreader.api.results.DocLivenessRect;
import com.ralnevio.documentreader.api.results.DocumentReaderDocumentType;
import com.ralnevio.documentreader.api.results.DocumentReaderGraphicResult;
import com.ralnevio.documentreader.api.results.DocumentReaderResults;
import com.ralnevio.documentreader.api.results.DocumentReaderTextField;
import com.ralnevio.documentreader.api.results.DocumentReaderTextResult;
import com.ralnevio.documentreader.api.results.ElementPosition;
import com.ralnevio.documentreader.api.results.ImageQualityGroup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the core's answers. Every parse gives a map with the action under "action" (an Integer),
 * the error under "error" when there is one, and the results under "docReaderResults". No answer,
 * or one that isn't JSON, is action 4 with an error.
 */
public class DocReaderResultsJsonParser {
    private DocReaderResultsJsonParser() {
    }

    private static Map<String, Object> failure(String message) {
        Map<String, Object> map = new HashMap<>();
        map.put("action", 4);
        map.put("error", new DocumentReaderException(500, message));
        return map;
    }

    private static JSONObject parse(String json) {
        if (json == null || json.isEmpty())
            return null;
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            DocumentReader.Instance().LOG.d(e);
            return null;
        }
    }

    /** The action and error of a core answer: action 0 unless given, error from "error". */
    public static Map<String, Object> parseCoreResponse(String json) {
        JSONObject object = parse(json);
        if (object == null)
            return failure("Core returned no results");
        Map<String, Object> map = new HashMap<>();
        map.put("action", object.optInt("action", 0));
        JSONObject error = object.optJSONObject("error");
        if (error != null)
            map.put("error", new DocumentReaderException(error.optInt("code"), error.optString("message", null)));
        return map;
    }

    /** A processing answer: its action, error and the results under "results". */
    public static Map<String, Object> parseCoreResults(String json) {
        Map<String, Object> map = parseCoreResponse(json);
        JSONObject object = parse(json);
        if (object == null)
            return map;
        JSONObject results = object.optJSONObject("results");
        if (results != null)
            map.put("docReaderResults", parseResults(results));
        return map;
    }

    public static Map<String, Object> parseTccParamsResults(String json) {
        return parseCoreResponse(json);
    }

    /** The error of starting a backend transaction, or null when it started. */
    public static DocumentReaderException parseStartBackendProcessing(String json, ProcessParam processParam) {
        Map<String, Object> map = parseCoreResponse(json);
        if (map.containsKey("error"))
            return (DocumentReaderException) map.get("error");
        if ((int) map.get("action") != 0)
            return new DocumentReaderException(500, "Backend transaction was not created");
        return null;
    }

    private static DocumentReaderResults parseResults(JSONObject json) {
        DocumentReaderResults results = new DocumentReaderResults();
        JSONArray textFields = json.optJSONArray("textFields");
        if (textFields != null) {
            results.textResult = new DocumentReaderTextResult();
            for (int i = 0; i < textFields.length(); i++) {
                JSONObject fieldJson = textFields.optJSONObject(i);
                if (fieldJson == null)
                    continue;
                DocumentReaderTextField field = new DocumentReaderTextField();
                field.fieldType = fieldJson.optInt("fieldType");
                field.lcid = fieldJson.optInt("lcid");
                field.value = fieldJson.optString("value", null);
                field.status = fieldJson.optInt("status");
                results.textResult.fields.add(field);
            }
        }
        JSONObject graphicResult = json.optJSONObject("graphicResult");
        if (graphicResult != null)
            results.graphicResult = DocumentReaderGraphicResult.fromJson(graphicResult);
        JSONArray positions = json.optJSONArray("documentPosition");
        if (positions != null) {
            for (int i = 0; i < positions.length(); i++) {
                ElementPosition position = ElementPosition.fromJson(positions.optJSONObject(i));
                if (position != null)
                    results.documentPosition.add(position);
            }
        }
        JSONArray quality = json.optJSONArray("imageQuality");
        if (quality != null) {
            for (int i = 0; i < quality.length(); i++) {
                ImageQualityGroup group = ImageQualityGroup.fromJson(quality.optJSONObject(i));
                if (group != null)
                    results.imageQuality.add(group);
            }
        }
        JSONArray liveness = json.optJSONArray("docLivenessRects");
        if (liveness != null) {
            for (int i = 0; i < liveness.length(); i++) {
                DocLivenessRect rect = DocLivenessRect.fromJson(liveness.optJSONObject(i));
                if (rect != null)
                    results.docLivenessRects.add(rect);
            }
        }
        JSONArray documentTypes = json.optJSONArray("documentType");
        if (documentTypes != null) {
            for (int i = 0; i < documentTypes.length(); i++) {
                DocumentReaderDocumentType type = DocumentReaderDocumentType.fromJson(documentTypes.optJSONObject(i));
                if (type != null)
                    results.documentType.add(type);
            }
        }
        results.rfidResult = json.optInt("rfidResult");
        results.morePagesAvailable = json.optInt("morePagesAvailable");
        results.ppmIn = json.optInt("ppmIn");
        results.highResolution = json.optBoolean("highResolution");
        results.videoCaptureSessionId = json.optString("videoCaptureSessionId", null);
        return results;
    }
}
