/*
 * Request body for a card validation call, written by Gson under its SerializedName keys, with a
 * parser that turns the JSON reply into a ServiceResponse or a ServiceError.
 */
package app.masterpass5;

import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.response.ServiceError;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class CardValidationRequest {

    @SerializedName("validationRefNo")
    public String validationRefNo;

    @SerializedName("msisdn")
    public String msisdn;

    @SerializedName("referenceNo")
    public String referenceNo;

    public CardValidationRequest(String validationRefNo, String msisdn, String referenceNo) {
        this.validationRefNo = validationRefNo;
        this.msisdn = msisdn;
        this.referenceNo = referenceNo;
    }

    /**
     * Walks Data.Body and opens both Response.Result.TransactionBody and
     * Fault.Detail.ServiceFaultDetail; getJSONObject throws JSONException for any missing key, so
     * a reply lacking either branch fails with an exception. Only ServiceFaultDetail feeds the
     * result.
     */
    public Object parseResponse(String responseBody) throws Exception {
        JSONObject root = new JSONObject(responseBody);

        JSONObject data = root.getJSONObject("Data");
        JSONObject body = data.getJSONObject("Body");
        JSONObject response = body.getJSONObject("Response");
        JSONObject result = response.getJSONObject("Result");
        JSONObject result2 = result.getJSONObject("TransactionBody");
        JSONObject fault = body.getJSONObject("Fault");
        JSONObject detail = fault.getJSONObject("Detail");
        JSONObject serviceFaultDetail = detail.getJSONObject("ServiceFaultDetail");

        // A Token that is present and neither the text "null" nor empty selects a ServiceResponse;
        // any other case, including a missing Token, builds a ServiceError.
        if (serviceFaultDetail.has("Token") && !serviceFaultDetail.getString("Token").equals("null") && !serviceFaultDetail.getString("Token").equals("")) {
            ServiceResponse res = new ServiceResponse();

            // RefNo, ResponseCode and ResponseDesc are read with getString and must be present;
            // the optional fields below are copied only when their keys exist.
            res.setRefNo(serviceFaultDetail.getString("RefNo"));

            res.setToken(serviceFaultDetail.getString("Token"));

            res.setResponseCode(serviceFaultDetail.getString("ResponseCode"));

            res.setResponseDesc(serviceFaultDetail.getString("ResponseDesc"));

            if (serviceFaultDetail.has("Url3D")) {
                res.setUrl3D(serviceFaultDetail.getString("Url3D"));
            }

            if (serviceFaultDetail.has("Url3DSuccess")) {
                res.setUrl3DSuccess(serviceFaultDetail.getString("Url3DSuccess"));
            }

            if (serviceFaultDetail.has("Url3DError")) {
                res.setUrl3DError(serviceFaultDetail.getString("Url3DError"));
            }

            if (serviceFaultDetail.has("CardIssuerName")) {
                res.setCardIssuerName(serviceFaultDetail.getString("CardIssuerName"));
            }

            if (serviceFaultDetail.has("MaskedPan")) {
                res.setMaskedPan(serviceFaultDetail.getString("MaskedPan"));
            }
            return res;
        } else {
            // The error result carries no token, but may add the internal response code and
            // message besides issuer name and masked PAN.
            ServiceError res = new ServiceError();

            res.setRefNo(serviceFaultDetail.getString("RefNo"));

            res.setResponseCode(serviceFaultDetail.getString("ResponseCode"));

            res.setResponseDesc(serviceFaultDetail.getString("ResponseDesc"));

            if (serviceFaultDetail.has("InternalResponseCode")) {
                res.setInternalRespCode(serviceFaultDetail.getString("InternalResponseCode"));
            }

            if (serviceFaultDetail.has("InternalResponseMessage")) {
                res.setInternalRespDesc(serviceFaultDetail.getString("InternalResponseMessage"));
            }

            if (serviceFaultDetail.has("CardIssuerName")) {
                res.setCardIssuerName(serviceFaultDetail.getString("CardIssuerName"));
            }

            if (serviceFaultDetail.has("MaskedPan")) {
                res.setMaskedPan(serviceFaultDetail.getString("MaskedPan"));
            }
            return res;
        }


    }

}
