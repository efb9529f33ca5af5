package session;

import android.content.Context;

import com.lantefen.mobil.bexflowsdk.n.bexdomain.card.CardInfo;
import com.lantefen.mobil.bexflowsdk.n.bexdomain.login.MerchantProfile;

import app.quanelix.enums.CitizenType;

/**
 * The payment flow's session: the ticket, token and merchant the app started the flow with, and what
 * sign-in or registration gave (the user, the service path, the cards, the merchant's profile). One
 * flow at a time: BexPaymentLauncher clears it when a flow starts.
 * <p>
 * The service is addressed with the token as the authorization header and the service path with the
 * ticket in the request path, so the header and path getters read those values. A new account has two
 * services: the card one (left) the card is registered through, and the payment one (right) the
 * installments are read from.
 */
public class SessionManager2 {

    private static SessionManager2 instance;

    private Context context;
    private boolean active;
    private String ticket;
    private String token;
    private String merchantId;
    private String userId;
    private String userName;
    private String path;
    private CardInfo[] cards = new CardInfo[0];
    private boolean cardSelected;
    private String name;
    private String surname;
    private String citizenId;
    private CitizenType citizenType = CitizenType.UNSPECIFIED;
    private MerchantProfile merchantProfile;
    private String amount;
    private String leftPath;
    private String leftToken;
    private String rightPath;
    private String rightToken;

    public static synchronized SessionManager2 getInstance() {
        if (instance == null) {
            instance = new SessionManager2();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** Forgets everything of the previous flow; the context stays. */
    public void clear() {
        Context keep = context;
        instance = new SessionManager2();
        instance.context = keep;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getTicketId() {
        return ticket;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAuthHeader() {
        return token;
    }

    public String getSessionKey() {
        return token;
    }

    public String getSessionToken() {
        return token;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getClientId() {
        return merchantId;
    }

    public String getVersion() {
        return ticket;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPathId() {
        return path;
    }

    public String getPathParam() {
        return path;
    }

    public String getServicePath() {
        return path;
    }

    public String getServiceBase() {
        return path;
    }

    public String getServiceVersion() {
        return ticket;
    }

    public String getNoncePathParam() {
        return ticket;
    }

    public CardInfo[] getCards() {
        return cards;
    }

    /** A missing card list counts as no cards. */
    public void setCards(CardInfo[] cards) {
        this.cards = cards == null ? new CardInfo[0] : cards;
    }

    public void setCardSelected(boolean cardSelected) {
        this.cardSelected = cardSelected;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getCitizenId() {
        return citizenId;
    }

    public void setCitizenId(String citizenId) {
        this.citizenId = citizenId;
    }

    public CitizenType getCitizenType() {
        return citizenType;
    }

    public void setCitizenType(CitizenType citizenType) {
        this.citizenType = citizenType;
    }

    public MerchantProfile getMerchant() {
        return merchantProfile;
    }

    public void setMerchantProfile(MerchantProfile merchantProfile) {
        this.merchantProfile = merchantProfile;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setLeftPath(String leftPath) {
        this.leftPath = leftPath;
    }

    public void setLeftToken(String leftToken) {
        this.leftToken = leftToken;
    }

    public void setRightPath(String rightPath) {
        this.rightPath = rightPath;
    }

    public void setRightToken(String rightToken) {
        this.rightToken = rightToken;
    }

    public String getRegisterKey() {
        return leftToken;
    }

    public String getRegisterHeader() {
        return leftToken;
    }

    public String getRegisterPath() {
        return leftPath;
    }

    public String getRegisterPathParam() {
        return leftPath;
    }

    public String getInstallmentsKey() {
        return rightToken;
    }

    public String getInstallmentsPath() {
        return rightPath;
    }
}
