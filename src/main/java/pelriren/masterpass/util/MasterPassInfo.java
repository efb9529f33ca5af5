package pelriren.masterpass.util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The SDK's settings, set once by the app before the first call: the service address, the client
 * and merchant ids, the language of the service's texts and of the card scanner, and the optional
 * system credentials that let the register and purchase calls keep a card on the device.
 */
public final class MasterPassInfo {

    private static String url;
    private static String clientID;
    private static String macroMerchantId;
    private static String language;
    private static String cardIOInfoLanguage;
    private static String systemID;
    private static String systemKey;
    private static String resultUrl3D = "";
    private static String resultUrlLoan = "";
    private static boolean cvvRequire = false;
    private static final HashMap<String, Object> additionalParameters = new HashMap<>();
    private static final Set<String> permittedOperations = new HashSet<>();

    private MasterPassInfo() {
    }

    public static String getUrl() {
        return url;
    }

    public static void setUrl(String url) {
        MasterPassInfo.url = url;
    }

    public static String getClientID() {
        return clientID;
    }

    public static void setClientID(String clientID) {
        MasterPassInfo.clientID = clientID;
    }

    public static String getMacroMerchantId() {
        return macroMerchantId;
    }

    public static void setMacroMerchantId(String macroMerchantId) {
        MasterPassInfo.macroMerchantId = macroMerchantId;
    }

    public static String getLanguage() {
        return language;
    }

    public static void setLanguage(String language) {
        MasterPassInfo.language = language;
    }

    public static String getCardIOInfoLanguage() {
        return cardIOInfoLanguage;
    }

    public static void setCardIOInfoLanguage(String cardIOInfoLanguage) {
        MasterPassInfo.cardIOInfoLanguage = cardIOInfoLanguage;
    }

    public static String getSystemID() {
        return systemID;
    }

    public static String getSystemKey() {
        return systemKey;
    }

    /**
     * Sets the system credentials and the operations they permit (by name, e.g. "Register Card"),
     * which ServiceConnector.isPermitted checks.
     */
    public static void setSystemCredentials(String systemID, String systemKey, Set<String> operations) {
        MasterPassInfo.systemID = systemID;
        MasterPassInfo.systemKey = systemKey;
        permittedOperations.clear();
        if (operations != null) {
            permittedOperations.addAll(operations);
        }
    }

    public static Set<String> getPermittedOperations() {
        return permittedOperations;
    }

    public static String getResultUrl3D() {
        return resultUrl3D;
    }


    public static String getResultUrlLoan() {
        return resultUrlLoan;
    }


    public static boolean isCvvRequire() {
        return cvvRequire;
    }


    public static HashMap<String, Object> getAdditionalParameters() {
        return additionalParameters;
    }

}
