/*
 * Carries the inputs for adding a card and turns the service's JSON reply into one of three result
 * objects. parseResponse reads two fixed paths under Data.Body: the transaction body and the fault
 * detail. A non-empty RefNo in the body yields an AddCardToMasterPassResult. Otherwise a non-empty
 * Token in the fault detail yields a ServiceResponse with optional 3D URLs, and anything else
 * becomes a ServiceError built from the same fault detail.
 */
package app.masterpass5;

import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.AddCardToMasterPassResult;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class AddCardRequest {

    @SerializedName("token")
    public String token;
    @SerializedName("msisdn")
    public String msisdn;
    @SerializedName("cardAliasName")
    public String cardAliasName;
    @SerializedName("referenceNo")
    public String referenceNo;

    public AddCardRequest(String token, String msisdn, String cardAliasName, String referenceNo) {
        super();
        this.token = token;
        this.msisdn = msisdn;
        this.cardAliasName = cardAliasName;
        this.referenceNo = referenceNo;
    }

    public Object parseResponse(String response_json) throws Exception {

        JSONObject response_jsonObject = new JSONObject(response_json);
        // Both paths are fetched with getJSONObject before any check, so a reply missing either
        // the Response chain or the Fault chain throws JSONException instead of returning a
        // result.
        JSONObject responseObject = response_jsonObject.getJSONObject("Data").getJSONObject("Body").getJSONObject("Response").getJSONObject("Result").getJSONObject("TransactionBody");
        JSONObject detail = response_jsonObject.getJSONObject("Data").getJSONObject("Body").getJSONObject("Fault").getJSONObject("Detail").getJSONObject("ServiceFaultDetail");

        if (responseObject.has("RefNo") && !responseObject.getString("RefNo").equals("")) {
            AddCardToMasterPassResult addCardToMasterPassResult = new AddCardToMasterPassResult();
            addCardToMasterPassResult.setRefNo(responseObject.getString("RefNo"));

            return addCardToMasterPassResult;
        } else if (detail.has("Token") && !detail.getString("Token").equals("")) {
            ServiceResponse serviceResponse = new ServiceResponse();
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
