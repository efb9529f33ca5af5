/*
 * Carries a token, msisdn and reference number and maps the reply's fault detail to a
 * ServiceResponse or a ServiceError. Unlike the other request classes, it never reads a RefNo from
 * the transaction body. The outcome depends only on whether ServiceFaultDetail holds a usable
 * Token, so both results come from the same detail object.
 */
package app.masterpass5;

import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.response.ServiceError;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class TokenRequest {

    @SerializedName("token")
    public String token;
    @SerializedName("msisdn")
    public String msisdn;
    @SerializedName("referenceNo")
    public String referenceNo;

    public TokenRequest(String token, String msisdn, String referenceNo) {
        super();
        this.token = token;
        this.msisdn = msisdn;
        this.referenceNo = referenceNo;
    }

    public Object parseResponse(String response_json) throws Exception {

        JSONObject response_jsonObject = new JSONObject(response_json);
        // Only checks that the transaction body is present; its content is not used.
        response_jsonObject.getJSONObject("Data").getJSONObject("Body").getJSONObject("Response").getJSONObject("Result").getJSONObject("TransactionBody");
        // Fetched with getJSONObject, so a reply without the Fault chain throws JSONException even
        // when the transaction body is present.
        JSONObject detail = response_jsonObject.getJSONObject("Data").getJSONObject("Body").getJSONObject("Fault").getJSONObject("Detail").getJSONObject("ServiceFaultDetail");

        // A Token that is empty or the literal text "null" is treated as missing and leads to the
        // ServiceError branch.
        if (detail.has("Token") && !detail.getString("Token").equals("null") && !detail.getString("Token").equals("")) {

            ServiceResponse serviceResponse = new ServiceResponse();
            // RefNo, ResponseCode and ResponseDesc are required in the detail on both branches.
            // The 3D URLs and the internal code and message are copied only when present.
            serviceResponse.setRefNo(detail.getString("RefNo"));
            serviceResponse.setToken(detail.getString("Token"));
            serviceResponse.setResponseCode(detail.getString("ResponseCode"));
            serviceResponse.setResponseDesc(detail.getString("ResponseDesc"));
            if (detail.has("Url3D")) serviceResponse.setUrl3D(detail.getString("Url3D"));
            if (detail.has("Url3DSuccess")) serviceResponse.setUrl3DSuccess(detail.getString("Url3DSuccess"));
            if (detail.has("Url3DError")) serviceResponse.setUrl3DError(detail.getString("Url3DError"));
            return serviceResponse;
        } else {
            ServiceError serviceError = new ServiceError();
            serviceError.setRefNo(detail.getString("RefNo"));
            serviceError.setResponseCode(detail.getString("ResponseCode"));
            serviceError.setResponseDesc(detail.getString("ResponseDesc"));
            if (detail.has("InternalResponseCode")) serviceError.setInternalRespCode(detail.getString("InternalResponseCode"));
            if (detail.has("InternalResponseMessage")) serviceError.setInternalRespDesc(detail.getString("InternalResponseMessage"));
            return serviceError;
        }
    }
}
