/*
 * Carries the token, msisdn and reference number of a token request and maps the JSON reply to a
 * ServiceResponse or a ServiceError. The outcome rests only on the fault detail. A token that is
 * present, non-empty and not the text "null" gives a ServiceResponse, and anything else gives a
 * ServiceError.
 */
package app.masterpass5;

import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.response.ServiceError;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class TokenRequest2 {

    @SerializedName("token")
    public String token;

    @SerializedName("msisdn")
    public String msisdn;

    @SerializedName("referenceNo")
    public String referenceNo;

    public TokenRequest2(String token, String msisdn, String referenceNo){
        this.token = token;
        this.msisdn = msisdn;
        this.referenceNo = referenceNo;
    }

    public Object parseResponse(String strResp) throws Exception {

        JSONObject jsonResp = new JSONObject(strResp);
        // the transaction body is not read, but the response must contain it
        jsonResp.getJSONObject("Data").getJSONObject("Body").getJSONObject("Response").getJSONObject("Result").getJSONObject("TransactionBody");
        // The detail path must exist as well, because both branches read RefNo, ResponseCode and
        // ResponseDesc from it and throw JSONException if any of them is missing.
        JSONObject detail = jsonResp.getJSONObject("Data").getJSONObject("Body").getJSONObject("Fault").getJSONObject("Detail").getJSONObject("ServiceFaultDetail");


        // A detail whose Token is "null" or empty falls through to the error branch, whatever
        // ResponseCode says.
        if(detail.has("Token") && !detail.getString("Token").equals("null") && !detail.getString("Token").equals("")) {
            ServiceResponse response = new ServiceResponse();

            response.setRefNo(detail.getString("RefNo"));
            response.setToken(detail.getString("Token"));
            response.setResponseCode(detail.getString("ResponseCode"));
            response.setResponseDesc(detail.getString("ResponseDesc"));

            // The three Url3D fields, CardIssuerName and MaskedPan are each copied only when the
            // detail has them, so the returned object may leave any of them unset.
            if (detail.has("Url3D")) {
                response.setUrl3D(detail.getString("Url3D"));
            }
            if (detail.has("Url3DSuccess")) {
                response.setUrl3DSuccess(detail.getString("Url3DSuccess"));
            }
            if (detail.has("Url3DError")) {
                response.setUrl3DError(detail.getString("Url3DError"));
            }
            if (detail.has("CardIssuerName")) {
                response.setCardIssuerName(detail.getString("CardIssuerName"));
            }
            if (detail.has("MaskedPan")) {
                response.setMaskedPan(detail.getString("MaskedPan"));
            }

            return response;
        } else {
            // Error replies also keep the optional internal code and message, CardIssuerName and
            // MaskedPan, each only when present.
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

            if(detail.has("CardIssuerName")) {
                error.setCardIssuerName(detail.getString("CardIssuerName"));
            }
            if (detail.has("MaskedPan")) {
                error.setMaskedPan(detail.getString("MaskedPan"));
            }

            return error;
        }
    }
}
