/*
 * Carries the token, msisdn and reference number for a QR code parse request and maps the
 * service's JSON reply to either a ParseQrCodeResult or a ServiceError. The choice rests only on
 * whether the transaction body holds a non-empty RefNo.
 */
package app.masterpass5;

import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.ParseQrCodeResult;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class QrCodeRequest {

    @SerializedName("token")
    public String token;

    @SerializedName("msisdn")
    public String msisdn;

    @SerializedName("referenceNo")
    public String referenceNo;

    public QrCodeRequest(String token, String msisdn, String referenceNo){
        this.token = token;
        this.msisdn = msisdn;
        this.referenceNo = referenceNo;
    }

    public Object parseResponse(String strResp) throws Exception {

        JSONObject jsonResp = new JSONObject(strResp);
        // Both the transaction body and the fault detail must exist in the reply, or JSONException
        // is thrown before any branch runs.
        JSONObject body = jsonResp.getJSONObject("Data").getJSONObject("Body").getJSONObject("Response").getJSONObject("Result").getJSONObject("TransactionBody");
        JSONObject detail = jsonResp.getJSONObject("Data").getJSONObject("Body").getJSONObject("Fault").getJSONObject("Detail").getJSONObject("ServiceFaultDetail");

        if (body.has("RefNo") && !body.getString("RefNo").equals("")) {

            ParseQrCodeResult result = new ParseQrCodeResult();

            result.setRefNo(body.getString("RefNo"));
            // AccountStatus, Amount, OrderNo and InstallmentCount are all required on success. If
            // one is missing, this throws instead of returning a partial result.
            result.setAccountStatus(body.getString("AccountStatus"));
            result.setAmount(body.getString("Amount"));
            result.setOrderNo(body.getString("OrderNo"));
            result.setInstallmentCount(body.getString("InstallmentCount"));


            return result;

        } else {
            // A missing or empty body RefNo lands here. The detail must then hold RefNo,
            // ResponseCode and ResponseDesc; the two internal fields are optional.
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
