/*
 * Carries the inputs for a money send transaction and maps the JSON reply to one of three
 * outcomes. parseResponse resolves the transaction body and fault detail under Data.Body. It
 * returns a MoneySendResult when the body holds a RefNo, a ServiceResponse when the fault detail
 * holds a Token, and a ServiceError otherwise. In both checks the literal text "null" counts as
 * missing, the same as an empty string.
 */
package app.masterpass5;

import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.MoneySendResult;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

import org.json.JSONObject;

public class MoneySendRequest {

    @SerializedName("token")
    public String token;
    @SerializedName("msisdn")
    public String msisdn;
    @SerializedName("moneySendType")
    public String moneySendType;
    @SerializedName("senderAliasName")
    public String senderAliasName;
    @SerializedName("recipientAliasName")
    public String recipientAliasName;
    @SerializedName("amount")
    public String amount;
    @SerializedName("orderNo")
    public String orderNo;
    @SerializedName("referenceNo")
    public String referenceNo;
    @SerializedName("macroMerchantId")
    public String macroMerchantId;
    @SerializedName("cvc")
    public String cvc;
    /**
     * Free-form extra values; as a map of String to Object, Gson writes it as a nested JSON object
     * keyed by the map's keys.
     */
    @SerializedName("additionalParams")
    public HashMap<String, Object> additionalParams;
    /**
     * A boxed Integer so the caller can pass null; with default settings Gson leaves null fields
     * out of its output.
     */
    @SerializedName("installmentCount")
    public Integer installmentCount;
    @SerializedName("rewardName")
    public String rewardName;
    @SerializedName("rewardValue")
    public String rewardValue;
    @SerializedName("userId")
    public String userId;
    @SerializedName("password")
    public String password;
    @SerializedName("encPassword")
    public String encPassword;
    @SerializedName("sendSmsMerchant")
    public String sendSmsMerchant;
    @SerializedName("clientIp")
    public String clientIp;
    @SerializedName("encCPin")
    public String encCPin;
    /**
     * The Java name differs from the wire key: Gson writes this field as aav.
     */
    @SerializedName("aav")
    public String authVerificationValue;

    public MoneySendRequest(String token,
                            String msisdn,
                            String moneySendType,
                            String senderAliasName,
                            String recipientAliasName,
                            String amount,
                            String orderNo,
                            String referenceNo,
                            String macroMerchantId,
                            String cvc,
                            HashMap<String, Object> additionalParams,
                            Integer installmentCount,
                            String rewardName,
                            String rewardValue) {
        super();
        this.token = token;
        this.msisdn = msisdn;
        this.moneySendType = moneySendType;
        this.senderAliasName = senderAliasName;
        this.recipientAliasName = recipientAliasName;
        this.amount = amount;
        this.orderNo = orderNo;
        this.referenceNo = referenceNo;
        this.macroMerchantId = macroMerchantId;
        this.cvc = cvc;
        this.additionalParams = additionalParams;
        this.installmentCount = installmentCount;
        this.rewardName = rewardName;
        this.rewardValue = rewardValue;
        // These fields are not constructor arguments. They start with fixed values, several of
        // them empty strings, and callers may reassign them since they are public.
        this.userId = "";
        this.password = "";
        this.encPassword = "";
        this.sendSmsMerchant = "Y";
        this.clientIp = "";
        this.encCPin = "11";
        this.authVerificationValue = "aav";
    }

    public Object parseResponse(String response_json) throws Exception {

        JSONObject response_jsonObject = new JSONObject(response_json);
        JSONObject responseObject = response_jsonObject.getJSONObject("Data").getJSONObject("Body").getJSONObject("Response").getJSONObject("Result").getJSONObject("TransactionBody");
        // Both chains are fetched with getJSONObject before any test, so a reply lacking either
        // one throws JSONException.
        JSONObject detail = response_jsonObject.getJSONObject("Data").getJSONObject("Body").getJSONObject("Fault").getJSONObject("Detail").getJSONObject("ServiceFaultDetail");

        // For example, a body RefNo of "null" or "" skips this branch, and the fault detail is
        // checked next.
        if (responseObject.has("RefNo") && !responseObject.getString("RefNo").equals("null") && !responseObject.getString("RefNo").equals("")) {
            MoneySendResult moneySendResult = new MoneySendResult();
            moneySendResult.setRefNo(responseObject.getString("RefNo"));
            // On this branch the body must also carry Token, or getString throws.
            moneySendResult.setToken(responseObject.getString("Token"));

            return moneySendResult;
        } else if (detail.has("Token") && !detail.getString("Token").equals("null") && !detail.getString("Token").equals("")) {
            ServiceResponse transactionResponse = new ServiceResponse();
            transactionResponse.setRefNo(detail.getString("RefNo"));
            transactionResponse.setToken(detail.getString("Token"));
            transactionResponse.setResponseCode(detail.getString("ResponseCode"));
            transactionResponse.setResponseDesc(detail.getString("ResponseDesc"));
            if (detail.has("Url3D")) transactionResponse.setUrl3D(detail.getString("Url3D"));
            if (detail.has("Url3DSuccess")) transactionResponse.setUrl3DSuccess(detail.getString("Url3DSuccess"));
            if (detail.has("Url3DError")) transactionResponse.setUrl3DError(detail.getString("Url3DError"));
            return transactionResponse;
        } else {
            // Fallback for every other reply: RefNo, ResponseCode and ResponseDesc must be in the
            // fault detail or getString throws. The internal code and message are optional.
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
