/*
 * Holds the three values of a check request and turns the service's JSON reply into either a
 * CheckMasterPassResult or a ServiceError. The reply must carry both
 * Data.Body.Response.Result.TransactionBody and Data.Body.Fault.Detail.ServiceFaultDetail, because
 * parseResponse resolves both paths before it picks a branch and getJSONObject throws
 * JSONException on a missing key.
 */
package app.masterpass5;

import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.CheckMasterPassResult;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class CheckMasterPassRequest {

    @SerializedName("token")
    public String token;
    @SerializedName("userId")
    public String userId;
    @SerializedName("referenceNo")
    public String referenceNo;

    public CheckMasterPassRequest(String token, String userId, String referenceNo) {
        this.token = token;
        this.userId = userId;
        this.referenceNo = referenceNo;
    }

    /**
     * Returns a CheckMasterPassResult when TransactionBody has a non-empty RefNo, and otherwise a
     * ServiceError built from the fault detail, so a reply whose RefNo is "" counts as an error.
     */
    public Object parseResponse(String response) throws Exception {

        JSONObject data = new JSONObject(response);
        JSONObject transactionBody = data.getJSONObject("Data").getJSONObject("Body").getJSONObject("Response").getJSONObject("Result").getJSONObject("TransactionBody");
        JSONObject errorBody = data.getJSONObject("Data").getJSONObject("Body").getJSONObject("Fault").getJSONObject("Detail").getJSONObject("ServiceFaultDetail");

        //result
        if (transactionBody.has("RefNo") && !transactionBody.getString("RefNo").equals("")) {
            CheckMasterPassResult result = new CheckMasterPassResult();
            result.setRefNo(transactionBody.getString("RefNo"));
            result.setAccountStatus(transactionBody.getString("AccountStatus"));

            return result;
        }
        // warningError
        else {
            ServiceError result = new ServiceError();
            // RefNo, ResponseCode and ResponseDesc must exist in the fault detail, since getString
            // throws when a key is missing; the two internal fields below are copied only if
            // present.
            result.setRefNo(errorBody.getString("RefNo"));
            result.setResponseCode(errorBody.getString("ResponseCode"));
            result.setResponseDesc(errorBody.getString("ResponseDesc"));
            if (errorBody.has("InternalResponseCode")) {
                result.setInternalRespCode(errorBody.getString("InternalResponseCode"));
            }
            if (errorBody.has("InternalResponseMessage")) {
                result.setInternalRespDesc(errorBody.getString("InternalResponseMessage"));
            }
            return result;
        }


    }
}
