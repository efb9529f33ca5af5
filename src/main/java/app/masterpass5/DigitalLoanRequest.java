/*
 * Carries the fields of a digital loan request, which Gson serializes under the key in each
 * SerializedName, and turns the service's JSON reply into a result object. parseResponse reads
 * both Data.Body.Response.Result.TransactionBody and Data.Body.Fault.Detail.ServiceFaultDetail, so
 * a reply missing either path throws JSONException. It then returns a DigitalLoanUrlResult, a
 * ServiceResponse or a ServiceError, checked in that order.
 */
package app.masterpass5;

import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.DigitalLoanUrlResult;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

import org.json.JSONObject;

public class DigitalLoanRequest {

    @SerializedName("client_token")
    public String clientToken;

    @SerializedName("referenceNo")
    public String referenceNo;

    @SerializedName("amount")
    public String amount;

    @SerializedName("orderNo")
    public String orderNo;

    @SerializedName("campaignCode")
    public String campaignCode;

    @SerializedName("msisdn")
    public String msisdn;

    @SerializedName("basketInfo")
    public String basketInfo;

    @SerializedName("macroMerchantId")
    public String macroMerchantId;

    @SerializedName("bankIca")
    public String bankIca;

    @SerializedName("loanBankIca")
    public String loanBankIca;

    @SerializedName("additionalParams")
    public HashMap<String , Object> additionalParams;

    @SerializedName("sendSms")
    public String sendSms;

    @SerializedName("language")
    public String language;

    /**
     * The argument order differs from the field order: the two ICA values come right after the
     * token, and macroMerchantId, sendSms and language come after additionalParams.
     */
    public DigitalLoanRequest(String clientToken, String bankIca, String loanBankIca, String referenceNo,
                              String amount, String orderNo, String campaignCode, String msisdn,
                              String basketInfo, HashMap<String , Object> additionalParams,
                              String macroMerchantId, String sendSms, String language){

        this.clientToken = clientToken;
        this.referenceNo = referenceNo;
        this.amount = amount;
        this.orderNo = orderNo;
        this.campaignCode = campaignCode;
        this.msisdn = msisdn;
        this.basketInfo = basketInfo;
        this.macroMerchantId = macroMerchantId;
        this.bankIca = bankIca;
        this.loanBankIca = loanBankIca;
        this.additionalParams = additionalParams;

        this.sendSms = sendSms;
        this.language = language;
    }

    public Object parseResponse(String strResp) throws Exception {

        JSONObject jsonResp = new JSONObject(strResp);
        JSONObject body = jsonResp.getJSONObject("Data").getJSONObject("Body").getJSONObject("Response").getJSONObject("Result").getJSONObject("TransactionBody");
        JSONObject detail = jsonResp.getJSONObject("Data").getJSONObject("Body").getJSONObject("Fault").getJSONObject("Detail").getJSONObject("ServiceFaultDetail");

        // A non-empty RefNo in the transaction body takes priority over anything in the fault
        // detail. Here a RefNo holding the text "null" still counts as present.
        if (body.has("RefNo") && !body.getString("RefNo").equals("")) {

            DigitalLoanUrlResult result = new DigitalLoanUrlResult();
            result.setRefNo(body.getString("RefNo"));
            // When RefNo is set, UrlLoan must be a JSON object or this throws. The result keeps it
            // as JSON text, not as a parsed object.
            result.setUrl(body.getJSONObject("UrlLoan").toString());

            return result;

        } else if(detail.has("Token") && !detail.getString("Token").equals("null") && !detail.getString("Token").equals("")) {
            // Reached when the body has no usable RefNo but the fault detail carries a token that
            // is neither empty nor the text "null". RefNo, ResponseCode and ResponseDesc must then
            // exist in the detail, while the three loan URLs are copied only when present.
            ServiceResponse response = new ServiceResponse();

            response.setRefNo(detail.getString("RefNo"));
            response.setToken(detail.getString("Token"));
            response.setResponseCode(detail.getString("ResponseCode"));
            response.setResponseDesc(detail.getString("ResponseDesc"));

            if (detail.has("UrlLoan")) {
                response.setUrlLoan(detail.getString("UrlLoan"));
            }
            if (detail.has("UrlLoanSuccess")) {
                response.setUrlLoanSuccess(detail.getString("UrlLoanSuccess"));
            }
            if (detail.has("UrlLoanError")) {
                response.setUrlLoanError(detail.getString("UrlLoanError"));
            }

            return response;
        } else {
            // Fallback for every other reply. RefNo, ResponseCode and ResponseDesc are required
            // here too, so a detail lacking them throws JSONException instead of returning an
            // error.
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

            return error;
        }
    }
}
