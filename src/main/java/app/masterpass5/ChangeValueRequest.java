/*
 * Request body for changing a value of a given ValueType for a token and msisdn, with a parser
 * that maps the JSON reply to a ServiceResponse or a ServiceError.
 */
package app.masterpass5;

import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.util.ValueType;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class ChangeValueRequest {

    @SerializedName("token")
    public String token;

    @SerializedName("msisdn")
    public String msisdn;

    @SerializedName("oldValue")
    public String oldValue;


    /**
     * Gson uses the key theNewValue for this field, not its Java name.
     */
    @SerializedName("theNewValue")
    public String newValue;

    @SerializedName("valueType")
    public String valueType;

    @SerializedName("referenceNo")
    public String referenceNo;

    /**
     * valueType is kept as the enum constant's name, so a null valueType throws
     * NullPointerException here.
     */
    public ChangeValueRequest(String token, String msisdn,String oldValue, String newValue, ValueType valueType, String referenceNo) {
        this.token = token;
        this.msisdn = msisdn;
        this.oldValue = oldValue;
        this.newValue = newValue;
        this.valueType = valueType.name();
        this.referenceNo = referenceNo;
    }

    /**
     * Needs both Response.Result.TransactionBody and Fault.Detail.ServiceFaultDetail under
     * Data.Body; any missing key makes getJSONObject throw JSONException before a result is built.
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

        // A present Token other than "null" or empty yields a ServiceResponse with RefNo, code,
        // description and any 3D URLs; otherwise a ServiceError with optional internal code and
        // message.
        if (serviceFaultDetail.has("Token") && !serviceFaultDetail.getString("Token").equals("null") && !serviceFaultDetail.getString("Token").equals("")) {
            ServiceResponse res = new ServiceResponse();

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

            return res;
        } else {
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

            return res;
        }
    }

}
