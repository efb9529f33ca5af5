/*
 * Holds the fields of a purchase call, each tied to a JSON key through Gson's @SerializedName, and
 * turns the service's JSON reply into one of three result objects. The constructor copies the
 * caller's purchase details and gives the user, password, SMS, client IP, PIN and aav fields fixed
 * starting values. parseResponse walks a Data.Body envelope and chooses the result from which
 * fields are filled. A transaction reference gives a PurchaseResult, and a fault detail that
 * carries a token gives a ServiceResponse with any 3D and loan URLs. Anything else gives a
 * ServiceError.
 */
package app.masterpass5;

import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.PurchaseResult;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

import org.json.JSONObject;

public class PurchaseRequest {
	@SerializedName("token")
	public String token;

	@SerializedName("msisdn")
	public String msisdn;

	@SerializedName("listAccountName")
	public String listAccountName;

	@SerializedName("amount")
	public String amount;

	@SerializedName("orderNo")
	public String orderNo;

	@SerializedName("referenceNo")
	public String referenceNo;

	@SerializedName("macroMerchantId")
	public String macroMerchantId;

	@SerializedName("cvc")
	public String cvc;

	/**
	 * Extra key/value pairs, stored exactly as passed with no null check.
	 */
	@SerializedName("additionalParams")
	public HashMap<String,Object> additionalParams;

	/**
	 * Boxed Integer, so the caller can leave it null.
	 */
	@SerializedName("installmentCount")
	public Integer installmentCount;

	@SerializedName("rewardName")
	public String rewardName;

	@SerializedName("rewardValue")
	public String rewardValue;
	@SerializedName("userId")
	public String userId;

	@SerializedName("password")
	public String password;

	@SerializedName("encPassword")
	public String encPassword;

	@SerializedName("sendSmsMerchant")
	public String sendSmsMerchant;

	@SerializedName("clientIp")
	public String clientIp;

	@SerializedName("encCPin")
	public String encCPin;

	@SerializedName("aav")
	public String aav;

	/**
	 * Arguments are copied as given. The fields that are not parameters always start from the
	 * fixed values assigned at the end.
	 */
	public PurchaseRequest(final String token, final String msisdn, final String listAccountName, final String amount, final String orderNo, final String referenceNo,
					final String macroMerchantId, final String cvc, final HashMap<String,Object> additionalParams,
					final Integer installmentCount, final String rewardName,final String rewardValue ) {
		this.token = token;
		this.msisdn = msisdn;
		this.listAccountName = listAccountName;
		this.amount = amount;
		this.orderNo = orderNo;
		this.referenceNo = referenceNo;
		this.macroMerchantId = macroMerchantId;
		this.cvc = cvc;
		this.additionalParams = additionalParams;
		this.installmentCount = installmentCount;
		this.rewardName = rewardName;
		this.rewardValue = rewardValue;
		// Every instance gets these fixed values. Because the fields are public and not final,
		// callers can still overwrite them after construction.
		this.userId = "";
		this.password = "";
		this.encPassword = "";
		this.sendSmsMerchant = "Y";
		this.clientIp = "";
		this.encCPin = "11";
		this.aav = "aav";
	}

	/**
	 * getJSONObject throws JSONException when a key is missing or is not an object. The reply must
	 * therefore contain both the Response.Result.TransactionBody path and the
	 * Fault.Detail.ServiceFaultDetail path, even when only one of them carries data; otherwise the
	 * exception propagates to the caller.
	 */
	public Object parseResponse(final String response) throws Exception {
		final JSONObject jsonResponse = new JSONObject(response);

		final JSONObject jsonBody = jsonResponse.getJSONObject("Data").getJSONObject("Body");
		final JSONObject jsonTransactionBody = jsonBody.getJSONObject("Response").getJSONObject("Result").getJSONObject("TransactionBody");
		final JSONObject jsonServiceFaultDetail = jsonBody.getJSONObject("Fault").getJSONObject("Detail").getJSONObject("ServiceFaultDetail");

		// A RefNo counts only if the key exists and its text is neither "null" nor empty. In that
		// case Token must also be present, or getString throws.
		if (jsonTransactionBody.has("RefNo") && !jsonTransactionBody.getString("RefNo").equals("null") && !jsonTransactionBody.getString("RefNo").equals("")) {
			PurchaseResult payElement = new PurchaseResult();

			payElement.setRefNo(jsonTransactionBody.getString("RefNo"));
			payElement.setToken(jsonTransactionBody.getString("Token"));

			return payElement;
		} else if (jsonServiceFaultDetail.has("Token") && !jsonServiceFaultDetail.getString("Token").equals("null") &&
				!jsonServiceFaultDetail.getString("Token").equals("")) {
			// Reached when there is no usable RefNo but the fault detail holds a non-empty token.
			// RefNo, ResponseCode and ResponseDesc are required here, while each URL is copied
			// only if its key exists.
			ServiceResponse response2 = new ServiceResponse();

			response2.setRefNo(jsonServiceFaultDetail.getString("RefNo"));

			response2.setToken(jsonServiceFaultDetail.getString("Token"));

			response2.setResponseCode(jsonServiceFaultDetail.getString("ResponseCode"));
			response2.setResponseDesc(jsonServiceFaultDetail.getString("ResponseDesc"));
			if(jsonServiceFaultDetail.has("Url3D"))
				response2.setUrl3D(jsonServiceFaultDetail.getString("Url3D"));
			if(jsonServiceFaultDetail.has("Url3DSuccess"))
				response2.setUrl3DSuccess(jsonServiceFaultDetail.getString("Url3DSuccess"));
			if(jsonServiceFaultDetail.has("Url3DError"))
				response2.setUrl3DError(jsonServiceFaultDetail.getString("Url3DError"));
			if(jsonServiceFaultDetail.has("UrlLoan"))
				response2.setUrlLoan(jsonServiceFaultDetail.getString("UrlLoan"));
			if(jsonServiceFaultDetail.has("UrlLoanSuccess"))
				response2.setUrlLoanSuccess(jsonServiceFaultDetail.getString("UrlLoanSuccess"));
			if(jsonServiceFaultDetail.has("UrlLoanError"))
				response2.setUrlLoanError(jsonServiceFaultDetail.getString("UrlLoanError"));

			return response2;
		}
		else {
			// Fallback for a reply that matched neither check. For example, a TransactionBody with
			// RefNo "null" and a fault detail with an empty Token lands here. RefNo, ResponseCode
			// and ResponseDesc must be present; the internal code and message are optional.
			ServiceError error = new ServiceError();

			error.setRefNo(jsonServiceFaultDetail.getString("RefNo"));

			error.setResponseCode(jsonServiceFaultDetail.getString("ResponseCode"));
			error.setResponseDesc(jsonServiceFaultDetail.getString("ResponseDesc"));
			if(jsonServiceFaultDetail.has("InternalResponseCode"))
				error.setInternalRespCode(jsonServiceFaultDetail.getString("InternalResponseCode"));
			if(jsonServiceFaultDetail.has("InternalResponseMessage"))
				error.setInternalRespDesc(jsonServiceFaultDetail.getString("InternalResponseMessage"));
			return error;
		}
	}
}
