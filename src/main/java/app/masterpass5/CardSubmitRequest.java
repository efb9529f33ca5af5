/*
 * Holds the fields of a card submission, which Gson writes out under the names in its annotations,
 * and turns the service's JSON reply into a result object. parseResponse reads both the
 * Data.Body.Response.Result.TransactionBody path and the Data.Body.Fault.Detail.ServiceFaultDetail
 * path, so a reply lacking either one throws a JSONException instead of returning. When both are
 * there, the fault detail alone decides the outcome: a usable Token gives a ServiceResponse, and
 * anything else gives a ServiceError.
 */
package app.masterpass5;

import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.response.ServiceError;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class CardSubmitRequest {

    @SerializedName("token")
    public String token;

    @SerializedName("msisdn")
    public String msisdn;

    @SerializedName("encPan")
    public String encPan;

    @SerializedName("cvv")
    public String cvv;

    @SerializedName("referenceNo")
    public String referenceNo;

    public CardSubmitRequest(String token, String msisdn, String encPan, String cvv, String referenceNo) {
        this.token = token;
        this.msisdn = msisdn;
        this.encPan = encPan;
        this.cvv = cvv;
        this.referenceNo = referenceNo;
    }

    /**
     * Returns a plain Object, so callers must tell ServiceResponse from ServiceError with
     * instanceof checks.
     */
    public Object parseResponse(String response) throws Exception {
        JSONObject json = new JSONObject(response);

        // Fails with a JSONException when the transaction body is missing
        json.getJSONObject("Data").getJSONObject("Body").getJSONObject("Response")
                .getJSONObject("Result").getJSONObject("TransactionBody");
        JSONObject serviceFaultDetail = json.getJSONObject("Data").getJSONObject("Body").getJSONObject("Fault")
                .getJSONObject("Detail").getJSONObject("ServiceFaultDetail");

        // A Token counts as usable only if it is present and is neither the text "null" nor empty.
        // For example, Token "null" with RefNo "R1" falls through to the ServiceError branch.
        if (serviceFaultDetail.has("Token") && !serviceFaultDetail.getString("Token").equals("null") && !serviceFaultDetail.getString("Token").equals("")) {
            ServiceResponse payResponse = new ServiceResponse();
            payResponse.setRefNo(serviceFaultDetail.getString("RefNo"));
            payResponse.setToken(serviceFaultDetail.getString("Token"));
            payResponse.setResponseCode(serviceFaultDetail.getString("ResponseCode"));
            payResponse.setResponseDesc(serviceFaultDetail.getString("ResponseDesc"));
            // The three 3D URLs are optional and stay unset on the response when absent.
            if (serviceFaultDetail.has("Url3D")) payResponse.setUrl3D(serviceFaultDetail.getString("Url3D"));
            if (serviceFaultDetail.has("Url3DSuccess"))
                payResponse.setUrl3DSuccess(serviceFaultDetail.getString("Url3DSuccess"));
            if (serviceFaultDetail.has("Url3DError"))
                payResponse.setUrl3DError(serviceFaultDetail.getString("Url3DError"));
            return payResponse;
        } else {
            ServiceError serviceError = new ServiceError();
            // RefNo, ResponseCode and ResponseDesc are required in both branches, because
            // getString throws if any of them is missing.
            serviceError.setRefNo(serviceFaultDetail.getString("RefNo"));
            serviceError.setResponseCode(serviceFaultDetail.getString("ResponseCode"));
            serviceError.setResponseDesc(serviceFaultDetail.getString("ResponseDesc"));
            if (serviceFaultDetail.has("InternalResponseCode"))
                serviceError.setInternalRespCode(serviceFaultDetail.getString("InternalResponseCode"));
            if (serviceFaultDetail.has("InternalResponseMessage"))
                serviceError.setInternalRespDesc(serviceFaultDetail.getString("InternalResponseMessage"));
            return serviceError;
        }
    }
}
