package pelriren.masterpass.management;

import android.content.Context;

import app.masterpass5.CardScanCallback;
import app.masterpass5.NfcReader;

public class MasterPassManager {

    // masterpass manager components
    public Context context;

    public static ServiceResponse lastResponse;
    public static CardScanCallback scanCallback;
    /**
     * The card scanner's settings while a scan runs; cleared when the scan reports its result.
     */
    public static Object config;
    public ServiceConnector connector;
    public EncryptionHelper encryptor;
    public MasterPassTextHelper textHelper;

    public NfcReader nfcReader;
    public String merchantId;
    public static boolean validationBypassed;

    /**
     * Creates new request object manager instance
     *
     * @param context:    context of application
     * @param merchantId: merchant id
     */
    public MasterPassManager(Context context, String merchantId) {
        this.context = context;
        connector = new ServiceConnector(context);
        encryptor = new EncryptionHelper();
        textHelper = new MasterPassTextHelper();
        this.merchantId = merchantId;
    }

    /**
     * Sets the static flag to the given value
     *
     * @param isValid: new flag value
     * @return the given value
     */
    public static boolean setFlag(boolean isValid) {
        validationBypassed = isValid;
        return isValid;
    }
}
