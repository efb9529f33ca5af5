package pelriren.masterpass.management;

import pelriren.masterpass.attributes.MasterPassEditText;
import pelriren.masterpass.interfaces.PurchaseListener;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.response.ServiceResult;
import pelriren.masterpass.results.PurchaseResult;
import pelriren.masterpass.util.InternalErrorCodes;
import pelriren.masterpass.util.MasterPassInfo;

import java.net.URLEncoder;

import app.masterpass5.ApiException2;
import app.masterpass5.PurchaseRequest;

public class PurchaseTask implements Runnable {

    public final MasterPassManager manager;

    // request variables
    public final PurchaseListener listener;
    public final String transactionId;
    public final MasterPassEditText cvvField;
    public final String merchantId;
    public final String note;
    public final String reference;
    public final Integer installmentCount;
    public final String extraParam1;
    public final String extraParam2;
    public final int amount;

    /**
     * Creates new purchase object with given parameters
     *
     * @param listener:         result action listener interface
     * @param transactionId:    payment transaction Id
     * @param amount:           transaction amount
     * @param note:             additional note for purchase
     * @param reference:         transaction reference number
     * @param merchantId:       merchant id
     * @param cvvField:         cvv field of user masterpass card
     * @param installmentCount: installment count for purchase
     * @param extraParam1:      additional param
     * @param extraParam2:      additional param
     */
    public PurchaseTask(MasterPassManager manager, String transactionId, PurchaseListener listener, MasterPassEditText cvvField, String merchantId, int amount, String note, String reference, Integer installmentCount, String extraParam1, String extraParam2) {
        this.manager = manager;
        this.transactionId = transactionId;
        this.listener = listener;
        this.cvvField = cvvField;
        this.merchantId = merchantId;
        this.amount = amount;
        this.note = note;
        this.reference = reference;
        this.installmentCount = installmentCount;
        this.extraParam1 = extraParam1;
        this.extraParam2 = extraParam2;
    }

    @Override
    public void run() {
        try {
            if (transactionId == null || transactionId.isEmpty()) {
                InternalError error = new InternalError();
                error.setErrorCode(InternalErrorCodes.E006.getName());
                error.setErrorDesc(InternalErrorCodes.E006.getValue());

                // call InternalError callback
                listener.onInternalError(error);
                return;
            }
            // if cvv is not empty
            String encryptedCard = "";
            if (cvvField != null && !cvvField.isEmpty()) {
                if (cvvField.validate()) {
                    encryptedCard = manager.encryptor.getEncData(cvvField);
                } else {
                    InternalError error = new InternalError();
                    error.setErrorCode(InternalErrorCodes.E005.getName());
                    error.setErrorDesc(InternalErrorCodes.E005.getValue());

                    // call InternalError callback
                    listener.onInternalError(error);
                    return;
                }
                // if cvv is empty but require for payment
            } else if (MasterPassInfo.isCvvRequire()) {
                InternalError error = new InternalError();
                error.setErrorCode(InternalErrorCodes.E004.getName());
                error.setErrorDesc(InternalErrorCodes.E004.getValue());

                // call InternalError callback
                listener.onInternalError(error);
                return;
            }

            // encode url values
            String encodedTransactionId = URLEncoder.encode(transactionId, "utf-8");

            // build the request object
            PurchaseRequest purchaseRequest = new PurchaseRequest(merchantId, manager.merchantId, encodedTransactionId, String.valueOf(amount), note, reference, MasterPassInfo.getMacroMerchantId(), encryptedCard, MasterPassInfo.getAdditionalParameters(), installmentCount, extraParam1, extraParam2);
            // parse and return service response
            Object response = purchaseRequest.parseResponse(manager.connector.sendRequest(purchaseRequest, "/remotePurchaseOther"));

            if (response instanceof ServiceResponse) {
                ServiceResponse lastResponse = (ServiceResponse) response;
                MasterPassManager.lastResponse = lastResponse;
                // user verification is asked, build a service result for the listener
                ServiceResult serviceResult = new ServiceResult();
                // initial service result
                serviceResult.setRefNo(lastResponse.getRefNo());
                serviceResult.setResponseCode(lastResponse.getResponseCode());
                serviceResult.setResponseDesc(lastResponse.getResponseDesc());

                // call VerifyUser callback
                listener.onVerifyUser(serviceResult);
            } else if (response instanceof PurchaseResult) {
                // call Success callback
                listener.onSuccess((PurchaseResult) response);
            } else if (response instanceof ServiceError) {
                // call ServiceError callback
                listener.onServiceError((ServiceError) response);
            } else if (response instanceof InternalError) {
                // call InternalError callback
                listener.onInternalError((InternalError) response);
            }
        } catch (Exception e) {
            InternalError error = new InternalError();

            // check error type and parse
            if (e instanceof ApiException2) {
                error.setErrorCode(InternalErrorCodes.E001.getName());
                if (!e.getMessage().isEmpty()) {
                    error.setErrorDesc(e.getMessage());
                } else {
                    error.setErrorDesc(InternalErrorCodes.E001.getValue());
                }
            } else {
                error.setErrorCode(InternalErrorCodes.E000.getName());
                error.setErrorDesc(InternalErrorCodes.E000.getValue());
            }

            // call InternalError callback
            listener.onInternalError(error);
            e.printStackTrace();
        }
    }
}
