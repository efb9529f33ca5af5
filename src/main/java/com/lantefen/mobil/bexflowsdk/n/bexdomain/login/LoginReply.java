package com.lantefen.mobil.bexflowsdk.n.bexdomain.login;

import com.lantefen.mobil.bexflowsdk.n.bexdomain.card.CardInfo;
import java.io.Serializable;

/**
 * The signed-in user's profile, saved cards and the merchant being paid.
 */
public class LoginReply implements Serializable {
    private UserProfile userProfile;
    private CardInfo[] cards;
    private MerchantProfile merchantProfile;

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public CardInfo[] getCards() {
        return cards;
    }

    public MerchantProfile getMerchantProfile() {
        return merchantProfile;
    }
}
