/*
 * Carries the inputs for removing a card, fills the remaining request fields with fixed values,
 * and maps the JSON reply to a DeleteCardResult or a ServiceError. Unlike the add-card flow, it
 * has no token branch: a reply either carries a non-empty RefNo in the transaction body or is read
 * as a fault.
 */
package app.masterpass5;

import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.DeleteCardResult;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class DeleteCardRequest {

    @SerializedName("token")
    public String token;
    @SerializedName("msisdn")
    public String msisdn;
    @SerializedName("accountAliasName")
    public String accountAliasName;
    @SerializedName("referenceNo")
    public String referenceNo;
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
    @SerializedName("rtaPan")
    public String rtaPan;
    @SerializedName("cardTypeFlag")
    public String cardTypeFlag;
    @SerializedName("defaultAccount")
    public String defaultAccount;
    @SerializedName("cpinFlag")
    public String cpinFlag;
    @SerializedName("expiryDate")
    public String expiryDate;
    @SerializedName("mmrpConfig")
    public String mmrpConfig;
    @SerializedName("delinkReason")
    public String delinkReason;
    @SerializedName("cardHolderName")
    public String cardHolderName;
    @SerializedName("cvv")
    public String cvv;

    /**
     * Only token, msisdn, accountAliasName and referenceNo come from the caller. Every other field
     * gets a fixed value here, and the card data fields (rtaPan, expiryDate, cardHolderName, cvv)
     * plus clientIp start as empty strings. Because they are public, any of them can be reassigned
     * after construction.
     */
    public DeleteCardRequest(String token, String msisdn, String accountAliasName, String referenceNo) {
        super();
        this.token = token;
        this.msisdn = msisdn;
        this.accountAliasName = accountAliasName;
        this.referenceNo = referenceNo;

        this.clientIp = "";
        this.actionType = "E";
        this.mobileAccountConfig = "MWA";
        this.identityVerificationFlag = "Y";
        this.timeZone = "+01";
        this.uiChannelType = "6";
        this.eActionType = "D";
        this.rtaPan = "";
        this.cardTypeFlag = "05";
        this.defaultAccount = "Y";
        this.cpinFlag = "Y";
        this.expiryDate = "";
        this.mmrpConfig = "110010";
        this.delinkReason = "manually deleted";
        this.cardHolderName = "";
        this.cvv = "";
    }

    public Object parseResponse(String response_json) throws Exception {

        JSONObject response_jsonObject = new JSONObject(response_json);
        // The result path is optional; the fault path is resolved only when no RefNo is returned.
        JSONObject body = response_jsonObject.getJSONObject("Data").getJSONObject("Body");
        // If Body has Response but Response lacks Result, optJSONObject returns null and the reply
        // falls to the fault branch. A Response that exists but is not an object still throws from
        // getJSONObject.
        JSONObject result = body.has("Response") ? body.getJSONObject("Response").optJSONObject("Result") : null;
        JSONObject responseObject = result != null ? result.optJSONObject("TransactionBody") : null;

        if (responseObject != null && responseObject.has("RefNo") && !responseObject.getString("RefNo").equals("")) {
            DeleteCardResult deleteCardResult = new DeleteCardResult();
            deleteCardResult.setRefNo(responseObject.getString("RefNo"));

            return deleteCardResult;
        } else {
            // Here the fault chain is required: a reply with no usable RefNo and no
            // Fault.Detail.ServiceFaultDetail throws JSONException. So does a detail missing
            // RefNo, ResponseCode or ResponseDesc.
            JSONObject detail = body.getJSONObject("Fault").getJSONObject("Detail").getJSONObject("ServiceFaultDetail");
            ServiceError serviceError = new ServiceError();
            serviceError.setRefNo(detail.getString("RefNo"));
            serviceError.setResponseCode(detail.getString("ResponseCode"));
            serviceError.setResponseDesc(detail.getString("ResponseDesc"));
            // The internal code and message are optional and stay unset on the ServiceError when
            // absent.
            if (detail.has("InternalResponseCode")) serviceError.setInternalRespCode(detail.getString("InternalResponseCode"));
            if (detail.has("InternalResponseMessage")) serviceError.setInternalRespDesc(detail.getString("InternalResponseMessage"));
            return serviceError;
        }
    }
}
