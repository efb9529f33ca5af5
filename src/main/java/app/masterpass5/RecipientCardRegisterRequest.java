/*
 * Holds the fields of a recipient card registration request and turns the service's JSON reply
 * into either a RecipientCardRegisterResult or a ServiceError. The public fields carry Gson
 * @SerializedName keys, so Gson writes them under those names; for instance, fingerprint is
 * written as "fp". parseResponse walks Data.Body for both the transaction body and the fault
 * detail. It then chooses success when a non-empty RetrievalReferenceNo is present.
 */
package app.masterpass5;

import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.RecipientCardRegisterResult;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class RecipientCardRegisterRequest {

    @SerializedName("token")
    public String token;
    @SerializedName("referenceNo")
    public String referenceNo;
    @SerializedName("version")
    public String version;
    @SerializedName("msisdn")
    public String msisdn;
    @SerializedName("dateTime")
    public String dateTime;
    @SerializedName("rtaPan")
    public String rtaPan;
    @SerializedName("recipientCardAliasName")
    public String recipientCardAliasName;
    @SerializedName("language")
    public String language;
    @SerializedName("fp")
    public String fingerprint;
    @SerializedName("clientId")
    public String clientId;
    @SerializedName("clientType")
    public String clientType;

    /**
     * Only the token, reference number, msisdn, rtaPan and alias come from arguments, and language
     * is fixed to "tur". The version, dateTime, fingerprint, clientId and clientType fields stay
     * null unless they are assigned later through the public fields.
     */
    public RecipientCardRegisterRequest(String token, String msisdn,
                     String rtaPan, String recipientCardAliasName,String refNo) {

        this.token = token;
        this.referenceNo = refNo;
        this.msisdn = msisdn;


        this.rtaPan = rtaPan;
        this.recipientCardAliasName = recipientCardAliasName;

        this. language = "tur";



    }

    public Object parseResponse(String response)
            throws Exception {

        JSONObject firstJsonObject = new JSONObject(response);

        JSONObject job22 = firstJsonObject.getJSONObject("Data");
        JSONObject job2 = job22.getJSONObject("Body");
        JSONObject job3object = job2.getJSONObject("Response");
        JSONObject job4object = job3object.getJSONObject("Result");
        JSONObject responseArray = job4object.getJSONObject("TransactionBody");

        // The fault path is read up front, so a reply must contain both
        // Response.Result.TransactionBody and Fault.Detail.ServiceFaultDetail. org.json's
        // getJSONObject throws JSONException for a missing key, and that exception propagates to
        // the caller.
        JSONObject detail1 = job2.getJSONObject("Fault");

        JSONObject detail2 = detail1.getJSONObject("Detail");
        JSONObject detail3 = detail2.getJSONObject("ServiceFaultDetail");

        // An empty RetrievalReferenceNo counts as absent, so a body with "RetrievalReferenceNo":""
        // yields a ServiceError. On success, CardUniqueId is required as well.
        if (responseArray.has("RetrievalReferenceNo")
                && !responseArray.getString("RetrievalReferenceNo").equals("")) {
            RecipientCardRegisterResult result = new RecipientCardRegisterResult();

            result.setRetrievalReferenceNo(
                    responseArray.getString("RetrievalReferenceNo")
                    );

            result.setCardUniqueId(
                    responseArray.getString("CardUniqueId")
                    );

            return result;
        } else {
            ServiceError error = new ServiceError();

            error.setRefNo(
                    detail3.getString("RefNo"));
            error.setResponseCode(
                    detail3.getString("ResponseCode"));
            error.setResponseDesc(
                    detail3.getString("ResponseDesc"));
            // The internal code and message are optional and are copied only when present. RefNo,
            // ResponseCode and ResponseDesc are required, and getString throws if any of them is
            // missing.
            if (detail3.has("InternalResponseCode"))
                error.setInternalRespCode(
                        detail3.getString("InternalResponseCode")
                       );
            if (detail3.has("InternalResponseMessage"))
                error.setInternalRespDesc(
                        detail3.getString("InternalResponseMessage")
                        );
            return error;
        }

    }
}
