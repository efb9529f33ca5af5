package app.masterpass5;

import pelriren.masterpass.data.MasterPassCard;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.GetCardsResult;

import com.google.gson.annotations.SerializedName;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Request for the cards of the user's account; listType names the list asked for ("ACCOUNT").
 */
public class GetCardsRequest {

    @SerializedName("token")
    public String token;
    @SerializedName("msisdn")
    public String msisdn;
    @SerializedName("referenceNo")
    public String referenceNo;
    @SerializedName("listType")
    public String listType;

    public GetCardsRequest(String token, String msisdn, String referenceNo, String listType) {
        this.token = token;
        this.msisdn = msisdn;
        this.referenceNo = referenceNo;
        this.listType = listType;
    }

    /**
     * A non-empty body RefNo gives GetCardsResult with the cards of the body's Cards array (none
     * when it is absent); anything else gives ServiceError from the fault detail. Both paths must
     * exist, as in the other requests.
     */
    public Object parseResponse(String response) throws Exception {
        JSONObject root = new JSONObject(response);
        JSONObject body = root.getJSONObject("Data").getJSONObject("Body").getJSONObject("Response").getJSONObject("Result").getJSONObject("TransactionBody");
        JSONObject detail = root.getJSONObject("Data").getJSONObject("Body").getJSONObject("Fault").getJSONObject("Detail").getJSONObject("ServiceFaultDetail");

        if (body.has("RefNo") && !body.getString("RefNo").equals("")) {
            ArrayList<MasterPassCard> cards = new ArrayList<>();
            JSONArray items = body.optJSONArray("Cards");
            for (int i = 0; items != null && i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                MasterPassCard card = new MasterPassCard();
                card.setName(item.optString("Name"));
                card.setMaskedPan(item.optString("Value1"));
                card.setUniqueId(item.optString("UniqueId"));
                card.setCardStatus(item.optString("CardStatus"));
                cards.add(card);
            }
            GetCardsResult result = new GetCardsResult();
            result.setRefNo(body.getString("RefNo"));
            result.setCards(cards);
            return result;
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
