/*
 * Carries the fields of a direct card purchase, which Gson serializes under the key in each
 * SerializedName, and maps the service's JSON reply to a result object. parseResponse needs both
 * the transaction body and the service fault detail to exist, or JSONException is thrown before
 * any branch is chosen. The body is checked for success first. Otherwise, a usable token in the
 * fault detail yields a ServiceResponse carrying 3D URLs, and anything else yields a ServiceError.
 */
package app.masterpass5;

import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.DirectPurchaseResult;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

import org.json.JSONObject;

public class DirectPurchaseRequest {

    @SerializedName("token")
    public String token;

    @SerializedName("rtaPan")
    public String rtaPan;

    @SerializedName("expiryDate")
    public String expiryDate;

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

    @SerializedName("cardHolderName")
    public String cardHolderName;

    @SerializedName("additionalParams")
    public HashMap<String , Object> additionalParams;

    @SerializedName("installmentCount")
    public Integer installmentCount;

    @SerializedName("rewardName")
    public String rewardName;

    @SerializedName("rewardValue")
    public String rewardValue;

    /**
     * macroMerchantId and additionalParams are the last two arguments, although their fields are
     * declared earlier. installmentCount is a boxed Integer, so null is accepted.
     */
    public DirectPurchaseRequest(String token, String rtaPan, String expiryDate, String amount, String orderNo, String referenceNo,
                                 String cvc, String cardHolderName, Integer installmentCount, String rewardName, String rewardValue,
                                 String macroMerchantId, HashMap<String , Object> additionalParams){
        this.token = token;
        this.rtaPan = rtaPan;
        this.expiryDate = expiryDate;
        this.amount = amount;
        this.orderNo = orderNo;
        this.referenceNo = referenceNo;
        this.macroMerchantId = macroMerchantId;
        this.cvc = cvc;
        this.cardHolderName = cardHolderName;
        this.additionalParams = additionalParams;
        this.installmentCount = installmentCount;
        this.rewardName = rewardName;
        this.rewardValue = rewardValue;
    }

    public Object parseResponse(String strResp) throws Exception {

        JSONObject jsonResp = new JSONObject(strResp);
        JSONObject body = jsonResp.getJSONObject("Data").getJSONObject("Body").getJSONObject("Response").getJSONObject("Result").getJSONObject("TransactionBody");
        JSONObject detail = jsonResp.getJSONObject("Data").getJSONObject("Body").getJSONObject("Fault").getJSONObject("Detail").getJSONObject("ServiceFaultDetail");

        // Success needs a RefNo that is neither empty nor the text "null". Token is then required
        // as well, while UniqueId is optional.
        if (body.has("RefNo") && !body.getString("RefNo").equals("null") && !body.getString("RefNo").equals("")) {

            DirectPurchaseResult result = new DirectPurchaseResult();

            // The result flag is set to true on this path. Failures come back as other types
            // rather than as a false flag.
            result.setResult(true);
            result.setRefNo(body.getString("RefNo"));
            result.setToken(body.getString("Token"));

            if (body.has("UniqueId")) {
                result.setCardUniqueId(body.getString("UniqueId"));
            }

            return result;

        } else if(detail.has("Token") && !detail.getString("Token").equals("null") && !detail.getString("Token").equals("")) {
            // Taken when the body lacks a usable RefNo but the detail has a token that is neither
            // empty nor "null". The three Url3D fields are copied only when present, and RefNo,
            // ResponseCode and ResponseDesc are required.
            ServiceResponse response = new ServiceResponse();

            response.setRefNo(detail.getString("RefNo"));
            response.setToken(detail.getString("Token"));
            response.setResponseCode(detail.getString("ResponseCode"));
            response.setResponseDesc(detail.getString("ResponseDesc"));

            if (detail.has("Url3D")) {
                response.setUrl3D(detail.getString("Url3D"));
            }
            if (detail.has("Url3DSuccess")) {
                response.setUrl3DSuccess(detail.getString("Url3DSuccess"));
            }
            if (detail.has("Url3DError")) {
                response.setUrl3DError(detail.getString("Url3DError"));
            }

            if (detail.has("UniqueId")) {
                response.setCardUniqueId(detail.getString("UniqueId"));
            }

            return response;
        } else {
            // Any other reply becomes a ServiceError. Its RefNo, ResponseCode and ResponseDesc
            // must exist, and the card's UniqueId is kept when the detail has one.
            ServiceError error = new ServiceError();

            error.setRefNo(detail.getString("RefNo"));
            error.setResponseCode(detail.getString("ResponseCode"));
            error.setResponseDesc(detail.getString("ResponseDesc"));

            if(detail.has("InternalResponseCode")) {
                error.setInternalRespCode(detail.getString("InternalResponseCode"));
            }

            if(detail.has("InternalResponseMessage")) {
                error.setInternalRespDesc(detail.getString("InternalResponseMessage"));
            }

            if (detail.has("UniqueId")) {
                error.setCardUniqueId(detail.getString("UniqueId"));
            }

            return error;
        }
    }
}
