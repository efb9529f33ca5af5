/*
 * Carries a client token and reference number for a digital loan bank list request and parses the
 * reply. A non-empty RefNo in the transaction body leads to a DigitalLoanListResult whose banks
 * are decoded one by one with Gson from ListItems.BankList. Otherwise the fault detail becomes a
 * ServiceError.
 */
package app.masterpass5;

import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.DigitalLoanListResult;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DigitalLoanListRequest {

    /**
     * Gson writes this field under client_token, unlike the camel-case keys used by the other
     * request classes.
     */
    @SerializedName("client_token")
    public String clientToken;

    @SerializedName("referenceNo")
    public String referenceNo;

    public DigitalLoanListRequest(String clientToken, String referenceNo) {
        super();
        this.clientToken = clientToken;
        this.referenceNo = referenceNo;
    }

    public Object parseResponse(String response_json) throws Exception {

        JSONObject response_jsonObject = new JSONObject(response_json);
        JSONObject responseObject = response_jsonObject.getJSONObject("Data").getJSONObject("Body").getJSONObject("Response").getJSONObject("Result").getJSONObject("TransactionBody");
        // Both chains are resolved up front, so a reply missing either one throws JSONException
        // before the RefNo check.
        JSONObject detail = response_jsonObject.getJSONObject("Data").getJSONObject("Body").getJSONObject("Fault").getJSONObject("Detail").getJSONObject("ServiceFaultDetail");

        if (responseObject.has("RefNo") && !responseObject.getString("RefNo").equals("")) {
            DigitalLoanListResult digitalLoanListResult = new DigitalLoanListResult();
            digitalLoanListResult.setRefNo(responseObject.getString("RefNo"));

            // ListItems and BankList are required on success. An empty BankList gives an empty
            // list, and the list keeps the array's order.
            JSONArray jsonArray = responseObject.getJSONObject("ListItems").getJSONArray("BankList");

            Gson gson = new GsonBuilder().create();

            ArrayList<DigitalLoanBank> digitalLoanList = new ArrayList<DigitalLoanBank> ();

            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element is turned back into text and mapped onto DigitalLoanBank by Gson,
                // which ignores keys that match no field of that class.
                digitalLoanList.add(gson.fromJson(jsonArray.getJSONObject(i).toString(), DigitalLoanBank.class));
            }

            digitalLoanListResult.setBanks(digitalLoanList);

            return digitalLoanListResult;
        } else {
            ServiceError serviceError = new ServiceError();

            serviceError.setRefNo(detail.getString("RefNo"));
            serviceError.setResponseCode(detail.getString("ResponseCode"));
            serviceError.setResponseDesc(detail.getString("ResponseDesc"));
            if (detail.has("InternalResponseCode")) serviceError.setInternalRespCode(detail.getString("InternalResponseCode"));
            if (detail.has("InternalResponseMessage")) serviceError.setInternalRespDesc(detail.getString("InternalResponseMessage"));

            return serviceError;
        }
    }
}
