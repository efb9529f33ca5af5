/*
 * Carries the token, reference number and rtaPan for a card unique id lookup, and parses the JSON
 * reply into either a CardUniqueIDResult or a ServiceError. Gson's @SerializedName annotations map
 * the fields to their JSON keys. parseResponse reads both the success body and the fault detail
 * under Data.Body before deciding. It picks success when RefNo is present and non-empty.
 */
package app.masterpass5;

import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.CardUniqueIDResult;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class CardUniqueIdRequest {

    @SerializedName("token")
    public String token;
    @SerializedName("referenceNo")
    public String referenceNo;
    @SerializedName("rtaPan")
    public String rtaPan;

    /**
     * The second argument is stored as rtaPan and the third as referenceNo, an order that differs
     * from the field declarations.
     */
    public CardUniqueIdRequest(String token,
                               String number,String refNo) {

        this.token = token;
        this.rtaPan = number;
        this.referenceNo = refNo;

    }

    public Object parseResponse(String response)
            throws Exception {


        JSONObject firstJsonObject = new JSONObject(response);

        JSONObject job22 = firstJsonObject.getJSONObject("Data");
        JSONObject job2 = job22.getJSONObject("Body");
        JSONObject job3object = job2.getJSONObject("Response");
        JSONObject job4object = job3object.getJSONObject("Result");
        JSONObject responseArray = job4object.getJSONObject("TransactionBody");
        // Fault.Detail.ServiceFaultDetail is read even when the reply is a success. org.json's
        // getJSONObject throws JSONException if any level of either path is missing, and that
        // exception propagates to the caller.
        JSONObject detail1 = job2.getJSONObject("Fault");
        JSONObject detail2 = detail1.getJSONObject("Detail");
        JSONObject detail3 = detail2.getJSONObject("ServiceFaultDetail");

        // A RefNo of "" is treated like a missing one and sends parsing to the error branch. On
        // success, CardUniqueId must also exist, or getString throws.
        if (responseArray.has("RefNo")
                && !responseArray.getString("RefNo").equals("")) {

            CardUniqueIDResult result = new CardUniqueIDResult();
            result.setRefNo(
                    responseArray.getString("RefNo")
                    );
            result.setCardUniqueId(responseArray.getString("CardUniqueId") );



            return result;
        } else {

            ServiceError error = new ServiceError();
            error.setRefNo(
                    detail3.getString("RefNo"));
            error.setResponseCode(
                    detail3.getString("ResponseCode"));
            error.setResponseDesc(
                    detail3.getString("ResponseDesc"));


            // The internal response code and message are optional and are copied only when
            // present.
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
