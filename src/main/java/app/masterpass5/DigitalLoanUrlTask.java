/*
 * Runs one digital-loan URL request and reports the outcome through a DigitalLoanUrlListener. run
 * builds a DigitalLoanRequest from its own fields, the manager's merchantId and values read from
 * MasterPassInfo, sends it to the /digitalLoanUrl path through the manager's connector, and parses
 * the reply. A ServiceResponse is stored in the static MasterPassManager.lastResponse and
 * summarised for onVerifyUser. The other outcomes go straight to their listener methods, and any
 * exception becomes an InternalError.
 */
package app.masterpass5;

import pelriren.masterpass.interfaces.DigitalLoanUrlListener;
import pelriren.masterpass.management.MasterPassManager;
import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.response.ServiceResult;
import pelriren.masterpass.results.DigitalLoanUrlResult;
import pelriren.masterpass.util.InternalErrorCodes;
import pelriren.masterpass.util.MasterPassInfo;

public class DigitalLoanUrlTask implements Runnable {

    public final MasterPassManager manager;

    public final String token;

    public final String msisdn;

    public final String rtaPan;

    public final String expiryDate;

    public final String amount;

    public final String orderNo;

    public final String accountAliasName;

    public final DigitalLoanUrlListener listener;

    public DigitalLoanUrlTask(MasterPassManager manager, String token, String msisdn, String rtaPan, String expiryDate, String amount, String orderNo, String accountAliasName, DigitalLoanUrlListener listener) {
        this.manager = manager;
        this.token = token;
        this.msisdn = msisdn;
        this.rtaPan = rtaPan;
        this.expiryDate = expiryDate;
        this.amount = amount;
        this.orderNo = orderNo;
        this.accountAliasName = accountAliasName;
        this.listener = listener;
    }

    @Override
    public void run() {

        try {
            // Two of the arguments are fixed literals rather than task fields, so every request
            // from this task carries the same values there.
            DigitalLoanRequest request = new DigitalLoanRequest(token, msisdn, rtaPan, "101252836185", expiryDate, amount, orderNo, manager.merchantId, accountAliasName, MasterPassInfo.getAdditionalParameters(), MasterPassInfo.getMacroMerchantId(), "N", MasterPassInfo.getLanguage());

            Object response = request.parseResponse(manager.connector.send(request, "/digitalLoanUrl"));

            if (response instanceof ServiceResponse) {
                ServiceResponse lastResponse = (ServiceResponse) response;
                // Static field, so this replaces whatever response an earlier task or listener
                // stored there.
                MasterPassManager.lastResponse = lastResponse;

                // The listener gets only RefNo, ResponseCode and ResponseDesc in a ServiceResult;
                // any other field of the ServiceResponse is reachable only through lastResponse.
                ServiceResult serviceResult = new ServiceResult();
                serviceResult.setRefNo(lastResponse.getRefNo());
                serviceResult.setResponseCode(lastResponse.getResponseCode());
                serviceResult.setResponseDesc(lastResponse.getResponseDesc());

                listener.onVerifyUser(serviceResult);
            } else if (response instanceof DigitalLoanUrlResult) {
                listener.onSuccess((DigitalLoanUrlResult) response);
            } else if (response instanceof ServiceError) {
                listener.onServiceError((ServiceError) response);
            } else if (response instanceof InternalError) {
                listener.onInternalError((InternalError) response);
            }

        } catch (Exception e) {
            InternalError internalError = new InternalError();
            // ApiException2 gives E001 with its message, or E001's own text if the message is
            // empty; anything else gives E000 with its fixed text.
            if (e instanceof ApiException2)
            {
                internalError.setErrorCode(InternalErrorCodes.E001.getName());
                internalError.setErrorDesc(e.getMessage().isEmpty() ?  InternalErrorCodes.E001.getValue() : e.getMessage());
            } else {
                internalError.setErrorCode(InternalErrorCodes.E000.getName());
                internalError.setErrorDesc(InternalErrorCodes.E000.getValue());
            }

            listener.onInternalError(internalError);
            e.printStackTrace();
        } }
}
