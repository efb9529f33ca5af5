package pelriren.masterpass.management;

import pelriren.masterpass.attributes.MasterPassEditText;
import pelriren.masterpass.interfaces.MoneySendListener;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.response.ServiceResult;
import pelriren.masterpass.results.MoneySendResult;
import pelriren.masterpass.util.InternalErrorCodes;
import pelriren.masterpass.util.MasterPassInfo;
import pelriren.masterpass.util.MoneySendType;

import java.net.URLEncoder;

import app.masterpass5.ApiException2;
import app.masterpass5.MoneySendRequest;

public class MoneySendTask implements Runnable {

    public final MasterPassManager manager;

    // request variables
    public final MoneySendListener listener;
    public final MoneySendType sendType;
    public final String senderNumber;
    public final String recipientNumber;
    public final MasterPassEditText cvvField;
    public final String merchantId;
    public final String note;
    public final String reference;
    public final Integer installmentCount;
    public final String extraParam1;
    public final String extraParam2;
    public final int amount;

    /**
     * Creates new money send task with given parameters
     *
     * @param listener:         result action listener interface
     * @param sendType:         money send type
     * @param senderNumber:     sender number, required for card to card and card to account transfers
     * @param recipientNumber:  recipient number, required for card to card and account to card transfers
     * @param amount:           transaction amount
     * @param note:             additional note/description
     * @param reference:        transaction reference number
     * @param merchantId:       merchant id
     * @param cvvField:         cvv field of user masterpass card
     * @param installmentCount: installment count
     * @param extraParam1:      additional param
     * @param extraParam2:      additional param
     */
    public MoneySendTask(MasterPassManager manager, MoneySendType sendType, String senderNumber, MoneySendListener listener,
                  String recipientNumber, MasterPassEditText cvvField, String merchantId, int amount, String note, String reference,
                  Integer installmentCount, String extraParam1, String extraParam2) {
        this.manager = manager;
        this.sendType = sendType;
        this.senderNumber = senderNumber;
        this.listener = listener;
        this.recipientNumber = recipientNumber;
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
            if (sendType == MoneySendType.CardToCard || sendType == MoneySendType.CardToAccount) {
                if (senderNumber == null || senderNumber.isEmpty()) {
                    InternalError error = new InternalError();
                    error.setErrorCode(InternalErrorCodes.E018.getName());
                    error.setErrorDesc(InternalErrorCodes.E018.getValue());

                    // call InternalError callback
                    listener.onInternalError(error);
                    return;
                }
            }

            if (sendType == MoneySendType.CardToCard || sendType == MoneySendType.AccountToCard) {
                if (recipientNumber == null || recipientNumber.isEmpty()) {
                    InternalError error = new InternalError();
                    error.setErrorCode(InternalErrorCodes.E019.getName());
                    error.setErrorDesc(InternalErrorCodes.E019.getValue());

                    // call InternalError callback
                    listener.onInternalError(error);
                    return;
                }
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
            String encodedSenderNumber = "";
            if (senderNumber != null) {
                encodedSenderNumber = URLEncoder.encode(senderNumber, "utf-8");
            }

            String encodedReceipentNumber = "";
            if (recipientNumber != null) {
                encodedReceipentNumber = URLEncoder.encode(recipientNumber, "utf-8");
            }

            // build the request object
            MoneySendRequest moneySendRequest = new MoneySendRequest(merchantId, manager.merchantId, sendType.name(), encodedSenderNumber, encodedReceipentNumber, String.valueOf(amount), note, reference, MasterPassInfo.getMacroMerchantId(), encryptedCard, MasterPassInfo.getAdditionalParameters(), installmentCount, extraParam1, extraParam2);
            // parse and return service response
            Object response = moneySendRequest.parseResponse(manager.connector.sendRequest(moneySendRequest, "/initiateMoneySend"));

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
            } else if (response instanceof MoneySendResult) {
                // call Success callback
                listener.onSuccess((MoneySendResult) response);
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
