/*
 * Holds a card-registration request: eight values from the caller, with the remaining twelve
 * fields set to constants by the constructor, each mapped to a JSON key through @SerializedName.
 * parseResponse reads the reply's TransactionBody and ServiceFaultDetail. It returns a
 * RegisterCardResult for a non-empty RefNo, a ServiceResponse for a non-empty fault Token, or a
 * ServiceError otherwise.
 */
package app.masterpass5;

import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.RegisterCardResult;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class RegisterCardRequest {

    @SerializedName("token")
    public String token;
    @SerializedName("msisdn")
    public String msisdn;
    @SerializedName("rtaPan")
    public String rtaPan;
    @SerializedName("expiryDate")
    public String expiryDate;
    @SerializedName("accountAliasName")
    public String accountAliasName;
    @SerializedName("referenceNo")
    public String referenceNo;
    @SerializedName("cvc")
    public String cvc;
    @SerializedName("clientIp")
    public String clientIp;
    @SerializedName("actionType")
    public String actionType;
    @SerializedName("mobileAccountConfig")
    public String mobileAccountConfig;
    @SerializedName("identityVerificationFlag")
    public String identityVerificationFlag;
    @SerializedName("timeZone")
    public String timeZone;
    @SerializedName("uiChannelType")
    public String uiChannelType;
    @SerializedName("eActionType")
    public String eActionType;
    @SerializedName("cardTypeFlag")
    public String cardTypeFlag;
    @SerializedName("defaultAccount")
    public String defaultAccount;
    @SerializedName("cpinFlag")
    public String cpinFlag;
    @SerializedName("mmrpConfig")
    public String mmrpConfig;
    @SerializedName("delinkReason")
    public String delinkReason;
    @SerializedName("cardHolderName")
    public String cardHolderName;

    /**
     * The parameter order differs from the field order: cardHolderName comes seventh and cvc last,
     * so positional callers must follow this list.
     */
    public RegisterCardRequest(String token, String msisdn, String rtaPan, String expiryDate, String accountAliasName, String referenceNo, String cardHolderName, String cvc) {

        this.token = token;
        this.msisdn = msisdn;
        this.rtaPan = rtaPan;
        this.expiryDate = expiryDate;
        this.accountAliasName = accountAliasName;
        this.referenceNo = referenceNo;
        this.cvc = cvc;
        // From here on every assigned value is a constant, so each request built this way carries
        // the same flags, time zone and channel settings unless the public fields are reassigned
        // afterwards.
        this.clientIp = "";
        this.actionType = "A";
        this.mobileAccountConfig = "MWA";
        this.identityVerificationFlag = "Y";
        this.timeZone = "+01";
        this.uiChannelType = "6";
        this.eActionType = "A";
        this.cardTypeFlag = "05";
        this.defaultAccount = "Y";
        this.cpinFlag = "Y";
        this.mmrpConfig = "110010";
        this.delinkReason = "";
        this.cardHolderName = cardHolderName;
    }

    public Object parseResponse(String response) throws Exception {

        // A reply missing either object path throws JSONException at these lines, since
        // getJSONObject does not return null for absent keys.
        JSONObject data = new JSONObject(response);
        JSONObject transactionBody = data.getJSONObject("Data").getJSONObject("Body").getJSONObject("Response").getJSONObject("Result").getJSONObject("TransactionBody");
        JSONObject errorBody = data.getJSONObject("Data").getJSONObject("Body").getJSONObject("Fault").getJSONObject("Detail").getJSONObject("ServiceFaultDetail");

        //result
        if (transactionBody.has("RefNo") && !transactionBody.getString("RefNo").equals("")) {
            RegisterCardResult result = new RegisterCardResult();
            // Success copies RefNo and Token and sets result to true; a TransactionBody without
            // Token throws here instead of returning.
            result.setResult(true);
            result.setRefNo(transactionBody.getString("RefNo"));
            result.setToken(transactionBody.getString("Token"));

            return result;
        }
        //service error with 3d
        else if (errorBody.has("Token") && !errorBody.getString("Token").equals("")) {
            // Reached only when the success test fails and the fault detail has a non-empty Token;
            // each Url3D key below is copied only if present.
            ServiceResponse result = new ServiceResponse();
            result.setRefNo(errorBody.getString("RefNo"));
            result.setToken(errorBody.getString("Token"));
            result.setResponseCode(errorBody.getString("ResponseCode"));
            result.setResponseDesc(errorBody.getString("ResponseDesc"));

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
            // Everything else becomes a ServiceError; RefNo, ResponseCode and ResponseDesc are
            // required, while InternalResponseCode and InternalResponseMessage are optional.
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
