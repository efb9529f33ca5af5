/*
 * Produces the core process-parameter JSON for recognition calls, adding a one-shot identification
 * option on top of what the parent class serializes.
 */
package com.ralnevio.documentreader.api.internal.params;

import com.ralnevio.documentreader.api.DocumentReader;
import com.ralnevio.documentreader.api.internal.utils.JsonUtil;
import com.ralnevio.documentreader.api.params.ProcessParam;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Internal class for generating processing parameters to the native core
 */
public class RecognizeParams extends CoreProcessParams {
    /**
     * Null and false behave alike: neither adds anything to the JSON. Constructors that omit this
     * argument leave it null.
     */
    private Boolean oneShotIdentification = null;

    public RecognizeParams(ImageInputParam imageParam, ProcessParam processParam, Boolean oneShotIdentification) {
        super(imageParam, processParam);
        this.oneShotIdentification = oneShotIdentification;
    }

    public RecognizeParams(ProcessParam processParam, Boolean oneShotIdentification) {
        super(null, processParam);
        this.oneShotIdentification = oneShotIdentification;
    }

    public RecognizeParams(ProcessParam processParam) {
        super(null, processParam);
    }

    public RecognizeParams(ImageInputParam imageParam, ProcessParam processParam) {
        super(imageParam, processParam);
    }

    @Override
    public String getCoreProcessParams() {
        // Parses the parent's JSON and adds keys to it. If parsing fails, the error is logged and
        // the parent's string is returned unchanged.
        String coreParams = super.getCoreProcessParams();
        try {
            JSONObject params = new JSONObject(coreParams);
            if (oneShotIdentification != null && oneShotIdentification){
                JsonUtil.safePutObjectValue(params, "oneShotIdentification", true);
                // One-shot identification always requests the face API in the output, even when
                // processParam.useFaceApi is explicitly false; the processParam object itself is
                // not modified.
                if (processParam.useFaceApi == null || !processParam.useFaceApi){
                    JsonUtil.safePutObjectValue(params, "useFaceApi", true);
                }
            }
            coreParams = params.toString();
        } catch (JSONException e) {
            DocumentReader.Instance().LOG.d(e);
        }
        return coreParams;
    }

    public Boolean getOneShotIdentification() {
        return oneShotIdentification;
    }
}
