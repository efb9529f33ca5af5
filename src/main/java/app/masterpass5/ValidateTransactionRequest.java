/*
 * Carries a validation code and its reference numbers, and maps the validation reply to a
 * ValidateTransactionResult, a ServiceResponse or a ServiceError. Both reply paths are read
 * through optPath, so a reply can omit either chain under Data.Body without failing on lookup.
 * CardUniqueId is copied onto the returned object whenever its source object holds it.
 */
package app.masterpass5;

import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.ValidateTransactionResult;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class ValidateTransactionRequest {

    @SerializedName("validationCode")
    public String validationCode;
    @SerializedName("validationRefNo")
    public String validationRefNo;
    @SerializedName("referenceNo")
    public String referenceNo;

    public ValidateTransactionRequest(String validationCode, String validationRefNo, String referenceNo) {
        this.validationCode = validationCode;
        this.validationRefNo = validationRefNo;
        this.referenceNo = referenceNo;
    }

    public Object parseResponse(String response_json) throws Exception {

        JSONObject response_jsonObject = new JSONObject(response_json);
        // This path and the fault path below are both resolved before any check. A reply missing
        // either object resolves it to an empty object.
        JSONObject responseObject = optPath(response_jsonObject.getJSONObject("Data").getJSONObject("Body"), "Response", "Result", "TransactionBody");
        // Data and Body are still required: getJSONObject throws if either is missing, before
        // optPath runs.
        JSONObject detail = optPath(response_jsonObject.getJSONObject("Data").getJSONObject("Body"), "Fault", "Detail", "ServiceFaultDetail");


        if (responseObject.has("RefNo") && !responseObject.getString("RefNo").equals("")) {
            ValidateTransactionResult validateTransactionResult = new ValidateTransactionResult();
            validateTransactionResult.setRefNo(responseObject.getString("RefNo"));
            // A success reply must also carry Token in the body, or getString throws.
            validateTransactionResult.setToken(responseObject.getString("Token"));

            if (responseObject.has("CardUniqueId")) validateTransactionResult.setCardUniqueId(responseObject.getString("CardUniqueId"));

            return validateTransactionResult;
        } else if (detail.has("Token") && !detail.getString("Token").equals("")) {
            ServiceResponse serviceResponse = new ServiceResponse();
            serviceResponse.setRefNo(detail.getString("RefNo"));
            serviceResponse.setToken(detail.getString("Token"));
            serviceResponse.setResponseCode(detail.getString("ResponseCode"));
            serviceResponse.setResponseDesc(detail.getString("ResponseDesc"));
            if (detail.has("Url3D")) serviceResponse.setUrl3D(detail.getString("Url3D"));
            if (detail.has("Url3DSuccess")) serviceResponse.setUrl3DSuccess(detail.getString("Url3DSuccess"));
            if (detail.has("Url3DError")) serviceResponse.setUrl3DError(detail.getString("Url3DError"));
            if (detail.has("CardUniqueId")) serviceResponse.setCardUniqueId(detail.getString("CardUniqueId"));

            return serviceResponse;
        } else {
            ServiceError serviceError = new ServiceError();
            // If neither chain was present, detail is the empty object from optPath and this
            // getString throws JSONException, so such a reply still fails here.
            serviceError.setRefNo(detail.getString("RefNo"));
            serviceError.setResponseCode(detail.getString("ResponseCode"));
            serviceError.setResponseDesc(detail.getString("ResponseDesc"));
            if (detail.has("InternalResponseCode")) serviceError.setInternalRespCode(detail.getString("InternalResponseCode"));
            if (detail.has("InternalResponseMessage")) serviceError.setInternalRespDesc(detail.getString("InternalResponseMessage"));
            if (detail.has("CardUniqueId")) serviceError.setCardUniqueId(detail.getString("CardUniqueId"));

            return serviceError;
        }
    }

    /**
     * Walks the keys in order and returns the object at the end of the chain, or a fresh empty
     * JSONObject as soon as a key is missing or not an object. With no keys it returns root
     * itself. For example, keys Fault, Detail, ServiceFaultDetail over {"Fault":{"Detail":{}}}
     * stop at the third key and return {}.
     */
    private static JSONObject optPath(JSONObject root, String... keys) {
        JSONObject current = root;
        for (String key : keys) {
            current = current.optJSONObject(key);
            if (current == null) return new JSONObject();
        }
        return current;
    }
}
