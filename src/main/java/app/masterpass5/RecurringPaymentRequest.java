/*
 * Carries the fields of a recurring-payment request, with JSON key names set through
 * @SerializedName, and parses the service's JSON reply into one of three outcomes. The constructor
 * stores its arguments and turns the ActionType into a one-letter code. parseResponse needs both
 * the TransactionBody and ServiceFaultDetail paths, then returns a RecurringPaymentResult, a
 * ServiceResponse carrying a token and optional 3D URLs, or a ServiceError, tested in that order.
 */
package app.masterpass5;

import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.RecurringPaymentResult;
import pelriren.masterpass.util.ActionType;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class RecurringPaymentRequest {

    @SerializedName("token")
    public String token;
    @SerializedName("msisdn")
    public String msisdn;
    @SerializedName("amount")
    public String amount;
    @SerializedName("listAccountName")
    public String listAccountName;
    @SerializedName("referenceNo")
    public String referenceNo;
    @SerializedName("endDate")
    public String endDate;
    @SerializedName("actionType")
    public String actionType;
    @SerializedName("productId")
    public String productId;

    public RecurringPaymentRequest(String token, String msisdn, String amount, String listAccountName, String referenceNo, String endDate, ActionType actionType, String productId) {
        this.token = token;
        this.msisdn = msisdn;
        this.amount = amount;
        this.listAccountName = listAccountName;
        this.referenceNo = referenceNo;
        this.endDate = endDate;
        // INSERT gives "A", UPDATE "U" and DELETE "D". actionType must not be null, since
        // switching on a null enum throws NullPointerException, and any other constant leaves the
        // field null.
        switch (actionType) {
            case INSERT:
                this.actionType = "A";
                break;
            case UPDATE:
                this.actionType = "U";
                break;
            case DELETE:
                this.actionType = "D";
                break;
        }
        this.productId = productId;
    }

    public Object parseResponse(String response) throws Exception {

        // A missing key anywhere on either path makes getJSONObject throw JSONException, so a
        // reply lacking one of the paths fails here before any branch is chosen.
        JSONObject data = new JSONObject(response);
        JSONObject transactionBody = data.getJSONObject("Data").getJSONObject("Body").getJSONObject("Response").getJSONObject("Result").getJSONObject("TransactionBody");
        JSONObject errorBody = data.getJSONObject("Data").getJSONObject("Body").getJSONObject("Fault").getJSONObject("Detail").getJSONObject("ServiceFaultDetail");

        //result
        if (transactionBody.has("RefNo") && !transactionBody.getString("RefNo").equals("")) {
            RecurringPaymentResult result = new RecurringPaymentResult();
            // Only RefNo is copied into the result; other TransactionBody keys are ignored.
            result.setRefNo(transactionBody.getString("RefNo"));

            return result;
        }
        //service error with 3d
        else if (errorBody.has("Token") && !errorBody.getString("Token").equals("")) {
            // Reached only when the success test fails and the fault detail has a non-empty Token;
            // an empty or absent Token falls through to ServiceError.
            ServiceResponse result = new ServiceResponse();
            result.setRefNo(errorBody.getString("RefNo"));
            result.setToken(errorBody.getString("Token"));
            result.setResponseCode(errorBody.getString("ResponseCode"));
            result.setResponseDesc(errorBody.getString("ResponseDesc"));

            // Each 3D URL is optional and set only when its key is present, while RefNo, Token,
            // ResponseCode and ResponseDesc above are required because getString throws on a
            // missing key.
            if (errorBody.has("Url3D")) {
                result.setUrl3D(errorBody.getString("Url3D"));
            }
            if (errorBody.has("Url3DSuccess")) {
                result.setUrl3DSuccess(errorBody.getString("Url3DSuccess"));
            }
            if (errorBody.has("Url3DError")) {
                result.setUrl3DError(errorBody.getString("Url3DError"));
            }
            return result;
        }
        // warningError
        else {
            ServiceError result = new ServiceError();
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
