/*
 * Holds the fields of a register-and-purchase request, fifteen supplied by the caller and six
 * fixed by the constructor, each mapped to a JSON key through @SerializedName. parseResponse reads
 * both the TransactionBody and ServiceFaultDetail paths of the reply. Tested in this order, it
 * returns a RegisterAndPurchaseResult when a non-empty RefNo came back, a ServiceResponse when the
 * fault detail carries a non-empty token, or a ServiceError otherwise.
 */
package app.masterpass5;

import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.RegisterAndPurchaseResult;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

import org.json.JSONObject;

public class RegisterAndPurchaseRequest {

    @SerializedName("token")
    public String token;
    @SerializedName("msisdn")
    public String msisdn;
    @SerializedName("rtaPan")
    public String rtaPan;
    @SerializedName("expiryDate")
    public String expiryDate;
    @SerializedName("amount")
    public String amount;
    @SerializedName("orderNo")
    public String orderNo;
    @SerializedName("accountAliasName")
    public String accountAliasName;
    @SerializedName("referenceNo")
    public String referenceNo;
    @SerializedName("macroMerchantId")
    public String macroMerchantId;
    /**
     * Boxed Integer, so it can be null; Gson by default leaves null fields out of the JSON it
     * writes.
     */
    @SerializedName("installmentCount")
    public Integer installmentCount;
    @SerializedName("rewardName")
    public String rewardName;
    @SerializedName("rewardValue")
    public String rewardValue;
    @SerializedName("cardHolderName")
    public String cardHolderName;
    @SerializedName("cvc")
    public String cvc;
    /**
     * The constructor stores the caller's map reference, so later changes the caller makes to that
     * map show up in this request.
     */
    @SerializedName("additionalParams")
    public HashMap<String, Object> additionalParams;
    @SerializedName("clientIp")
    public String clientIp;
    @SerializedName("actionType")
    public String actionType;
    @SerializedName("encPassword")
    public String encPassword;
    @SerializedName("password")
    public String password;
    @SerializedName("encCPin")
    public String encCPin;
    @SerializedName("aav")
    public String aav;

    public RegisterAndPurchaseRequest(String token, String msisdn, String rtaPan, String expiryDate, String amount, String orderNo, String accountAliasName, String referenceNo, String macroMerchantId, Integer installmentCount, String rewardName, String rewardValue, String cardHolderName, String cvc, HashMap<String, Object> additionalParams) {
        this.token = token;
        this.msisdn = msisdn;
        this.rtaPan = rtaPan;
        this.expiryDate = expiryDate;
        this.amount = amount;
        this.orderNo = orderNo;
        this.accountAliasName = accountAliasName;
        this.referenceNo = referenceNo;
        this.macroMerchantId = macroMerchantId;
        this.installmentCount = installmentCount;
        this.rewardName = rewardName;
        this.rewardValue = rewardValue;
        this.cardHolderName = cardHolderName;
        this.cvc = cvc;
        this.additionalParams = additionalParams;

        // These six fields take constant values that no constructor argument can change; being
        // public, they can still be reassigned after construction.
        this.clientIp = "";
        this.actionType = "A";
        this.encPassword = "";
        this.password = "";
        this.encCPin = "11";
        this.aav = "aav";
    }

    public Object parseResponse(String response) throws Exception {

        // Both getJSONObject chains must resolve, since a missing key throws JSONException and
        // aborts parsing before any branch runs.
        JSONObject data = new JSONObject(response);
        JSONObject transactionBody = data.getJSONObject("Data").getJSONObject("Body").getJSONObject("Response").getJSONObject("Result").getJSONObject("TransactionBody");
        JSONObject errorBody = data.getJSONObject("Data").getJSONObject("Body").getJSONObject("Fault").getJSONObject("Detail").getJSONObject("ServiceFaultDetail");

        //result
        if (transactionBody.has("RefNo") && !transactionBody.getString("RefNo").equals("")) {
            RegisterAndPurchaseResult result = new RegisterAndPurchaseResult();
            // Success sets result to true and copies RefNo and Token; Token is required here, as
            // getString throws when it is absent.
            result.setResult(true);
            result.setRefNo(transactionBody.getString("RefNo"));
            result.setToken(transactionBody.getString("Token"));

            return result;
        }
        //service error with 3d
        else if (errorBody.has("Token") && !errorBody.getString("Token").equals("")) {
            // A non-empty Token in the fault detail selects this case; the three Url3D keys below
            // are each copied only when present.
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
            // Fallback when neither a TransactionBody RefNo nor a fault Token is non-empty; RefNo,
            // ResponseCode and ResponseDesc must exist in the fault detail, while the internal
            // code and message are optional.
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
