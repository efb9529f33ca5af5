package com.solretix.asn1;

import com.nimbusds.jose.jca.JCAContext;

import java.security.Provider;
import java.security.SecureRandom;

public final class CryptoProviders extends JCAContext
{
    public Provider primaryProvider;
    public Provider secondaryProvider;
    public Provider tertiaryProvider;

    public CryptoProviders()
    {
        this(null, null, null, null, null);
    }

    /**
     * The first provider and the random source go to JCAContext. The other three are stored
     * as given, and may be null.
     */
    public CryptoProviders(Provider provider, Provider provider1, Provider provider2, Provider provider3, SecureRandom securerandom)
    {
        super(provider, securerandom);
        primaryProvider = provider1;
        secondaryProvider = provider2;
        tertiaryProvider = provider3;
    }

}
