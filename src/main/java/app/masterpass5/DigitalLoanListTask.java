/*
 * Runs one bank-list request and reports its outcome through a DigitalLoanListListener. run builds
 * the request, sends it to the /digitalLoanBankList path through the manager's connector, parses
 * the reply and calls the listener method that matches the parsed type. Any exception from
 * building, sending or parsing is turned into an InternalError and passed to onInternalError
 * instead.
 */
package app.masterpass5;

import pelriren.masterpass.interfaces.DigitalLoanListListener;
import pelriren.masterpass.management.MasterPassManager;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.DigitalLoanListResult;
import pelriren.masterpass.util.InternalErrorCodes;

public class DigitalLoanListTask implements Runnable {

    public final MasterPassManager manager;

    public final String token;

    public final String mobileNumber;

    public final DigitalLoanListListener listener;

    public DigitalLoanListTask(MasterPassManager manager, String token, String mobileNumber, DigitalLoanListListener listener) {
        this.manager = manager;
        this.token = token;
        this.mobileNumber = mobileNumber;
        this.listener = listener;
    }

    @Override
    public void run() {

        try {
            DigitalLoanListRequest request = new DigitalLoanListRequest(token, mobileNumber);

            Object response = request.parseResponse(manager.connector.send(request, "/digitalLoanBankList"));

            // Dispatch is by runtime type, so a parsed value that matches none of the three types
            // reaches no listener method at all.
            if (response instanceof DigitalLoanListResult) {
                listener.onSuccess((DigitalLoanListResult) response);
            } else if (response instanceof ServiceError) {
                listener.onServiceError((ServiceError) response);
            } else if (response instanceof InternalError) {
                listener.onInternalError((InternalError) response);
            }

        } catch (Exception e) {
            InternalError internalError = new InternalError();
            // ApiException2 maps to E001 with the exception's own message, falling back to E001's
            // text when that message is empty; every other exception maps to E000 with its fixed
            // text.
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
