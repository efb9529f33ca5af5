/*
 * Holds the fields that finish a registration, which Gson writes out under the names in its
 * annotations, and turns the JSON reply into one of three result types. parseResponse reads both
 * the Data.Body.Response.Result.TransactionBody path and the
 * Data.Body.Fault.Detail.ServiceFaultDetail path, so both must exist or a JSONException escapes.
 * It checks the transaction body first, then the fault detail. The result is a
 * CompleteRegisterResult on success, a ServiceResponse when the fault carries a usable Token, and
 * a ServiceError otherwise.
 */
package app.masterpass5;

import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.CompleteRegisterResult;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class CompleteRegisterRequest {

    @SerializedName("token")
    public String token;

    @SerializedName("msisdn")
    public String msisdn;

    /**
     * Sent in JSON as "token2", not under the field's own name.
     */
    @SerializedName("token2")
    public String secondToken;

    @SerializedName("cardAliasName")
    public String cardAliasName;

    @SerializedName("referenceNo")
    public String referenceNo;

    public CompleteRegisterRequest(String token, String msisdn, String secondToken, String cardAliasName, String referenceNo) {
        this.token = token;
        this.msisdn = msisdn;
        this.secondToken = secondToken;
        this.cardAliasName = cardAliasName;
        this.referenceNo = referenceNo;
    }

    /**
     * Callers must tell CompleteRegisterResult, ServiceResponse and ServiceError apart with
     * instanceof, since the return type is Object.
     */
    public Object parseResponse(String response) throws Exception {
        JSONObject jsonObjectResult = new JSONObject(response);

        JSONObject transactionBody = jsonObjectResult.getJSONObject("Data").getJSONObject("Body").getJSONObject("Response")
                .getJSONObject("Result").getJSONObject("TransactionBody");
        JSONObject jsonObjectError = jsonObjectResult.getJSONObject("Data").getJSONObject("Body").getJSONObject("Fault")
                .getJSONObject("Detail").getJSONObject("ServiceFaultDetail");

        // Success needs a RefNo that is present and is neither "null" nor empty. For example,
        // RefNo "" moves on to the Token check on the fault detail.
        if (transactionBody.has("RefNo") && !transactionBody.getString("RefNo").equals("null") && !transactionBody.getString("RefNo").equals("")) {
            CompleteRegisterResult payResult = new CompleteRegisterResult();
            payResult.setRefNo(transactionBody.getString("RefNo"));
            // Token must be present in the transaction body when RefNo is usable, or getString
            // throws.
            payResult.setToken(transactionBody.getString("Token"));
            return payResult;
        } else if (jsonObjectError.has("Token") && !jsonObjectError.getString("Token").equals("null") && !jsonObjectError.getString("Token").equals("")) {
            ServiceResponse payResponse = new ServiceResponse();
            payResponse.setRefNo(jsonObjectError.getString("RefNo"));
            payResponse.setToken(jsonObjectError.getString("Token"));
            payResponse.setResponseCode(jsonObjectError.getString("ResponseCode"));
            payResponse.setResponseDesc(jsonObjectError.getString("ResponseDesc"));
            if (jsonObjectError.has("Url3D")) payResponse.setUrl3D(jsonObjectError.getString("Url3D"));
            if (jsonObjectError.has("Url3DSuccess"))
                payResponse.setUrl3DSuccess(jsonObjectError.getString("Url3DSuccess"));
            if (jsonObjectError.has("Url3DError"))
                payResponse.setUrl3DError(jsonObjectError.getString("Url3DError"));
            return payResponse;
        } else {
            // This is the fallback when neither check passed. It needs RefNo, ResponseCode and
            // ResponseDesc in the fault detail, and the two internal fields are copied only if
            // present.
            ServiceError serviceError = new ServiceError();
            serviceError.setRefNo(jsonObjectError.getString("RefNo"));
            serviceError.setResponseCode(jsonObjectError.getString("ResponseCode"));
            serviceError.setResponseDesc(jsonObjectError.getString("ResponseDesc"));
            if (jsonObjectError.has("InternalResponseCode"))
                serviceError.setInternalRespCode(jsonObjectError.getString("InternalResponseCode"));
            if (jsonObjectError.has("InternalResponseMessage"))
                serviceError.setInternalRespDesc(jsonObjectError.getString("InternalResponseMessage"));
            return serviceError;
        }
    }
}
