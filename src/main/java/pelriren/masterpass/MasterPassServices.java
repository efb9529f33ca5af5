package pelriren.masterpass;

import android.content.Context;
import android.widget.CheckBox;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.masterpass5.CheckMasterPassTask;
import app.masterpass5.DeleteCardTask;
import app.masterpass5.GetCardsTask;
import app.masterpass5.LinkCardTask;
import app.masterpass5.ResendOtpTask;
import app.masterpass5.Transaction3DListenerAdapter;
import pelriren.masterpass.attributes.MasterPassEditText;
import pelriren.masterpass.attributes.MasterPassWebView;
import pelriren.masterpass.interfaces.CheckMasterPassListener;
import pelriren.masterpass.interfaces.DeleteCardListener;
import pelriren.masterpass.interfaces.GetCardsListener;
import pelriren.masterpass.interfaces.LinkCardToClientListener;
import pelriren.masterpass.interfaces.PurchaseListener;
import pelriren.masterpass.interfaces.RegisterCardListener;
import pelriren.masterpass.interfaces.ResendOtpListener;
import pelriren.masterpass.interfaces.ValidateTransaction3DListener;
import pelriren.masterpass.interfaces.ValidateTransactionListener;
import pelriren.masterpass.management.MasterPassManager;
import pelriren.masterpass.management.PurchaseTask;
import pelriren.masterpass.management.RegisterCardTask;
import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.management.ValidateTransactionTask;

/**
 * The SDK's entry point for the app: one instance per user (the phone number or user id the calls
 * are made for). Each call runs its task off the main thread and answers through its listener on
 * that thread; the 3-D Secure page is loaded in the given web view on the caller's thread.
 */
public class MasterPassServices {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final MasterPassManager manager;

    public MasterPassServices(Context context, String msisdn) {
        this.manager = new MasterPassManager(context, msisdn);
    }

    public void checkMasterPass(String token, String referenceNo, CheckMasterPassListener listener) {
        EXECUTOR.execute(new CheckMasterPassTask(manager, token, referenceNo, listener));
    }

    public void getCards(String token, String referenceNo, GetCardsListener listener) {
        EXECUTOR.execute(new GetCardsTask(manager, token, referenceNo, listener));
    }

    public void linkCardToClient(String token, String referenceNo, LinkCardToClientListener listener) {
        EXECUTOR.execute(new LinkCardTask(manager, token, referenceNo, listener));
    }

    /**
     * Registers the card in the number field under cardName; the terms box must be checked for
     * the card to be sent to the service.
     */
    public void registerCard(String token, MasterPassEditText cardNumber, int expiryMonth, int expiryYear,
                             String cardName, String referenceNo, CheckBox termsAndConditions,
                             RegisterCardListener listener) {
        EXECUTOR.execute(new RegisterCardTask(manager, termsAndConditions, listener, cardNumber, null,
                expiryMonth, expiryYear, "", cardName, token, referenceNo));
    }

    public void deleteCard(String token, String cardName, String referenceNo, DeleteCardListener listener) {
        EXECUTOR.execute(new DeleteCardTask(manager, cardName, listener, token, referenceNo));
    }

    /**
     * Pays amount (in kuruş/cents) for orderId with the stored card named cardName.
     */
    public void purchase(String token, String cardName, int amount, String orderId, String referenceNo,
                         Integer installmentCount, String rewardName, String rewardValue,
                         MasterPassEditText cvv, PurchaseListener listener) {
        EXECUTOR.execute(new PurchaseTask(manager, cardName, listener, cvv, token, amount, orderId,
                referenceNo, installmentCount, rewardName, rewardValue));
    }

    public void resendOtp(String referenceNo, ResendOtpListener listener) {
        EXECUTOR.execute(new ResendOtpTask(manager, referenceNo, listener));
    }

    /**
     * Sends the one-time password in the field for the transaction that asked for it.
     */
    public void validateTransaction(MasterPassEditText otp, String referenceNo, ValidateTransactionListener listener) {
        EXECUTOR.execute(new ValidateTransactionTask(manager, otp, listener, referenceNo));
    }

    /**
     * Opens the 3-D Secure page of the transaction that asked for it in the web view.
     */
    public void validateTransaction3D(MasterPassWebView webView, ValidateTransaction3DListener listener) {
        ServiceResponse response = MasterPassManager.lastResponse != null ? MasterPassManager.lastResponse : new ServiceResponse();
        webView.loadUrl(response, new Transaction3DListenerAdapter(manager, listener));
    }
}
