// Stands in for com.nimbusds.jose.jca.JCAContext (nimbus-jose-jwt), which the original build
// renamed to com.solretix.asn1.ProviderContext: the JCA provider and random source to use.
package com.solretix.asn1;

import java.security.Provider;
import java.security.SecureRandom;

public class ProviderContext extends com.nimbusds.jose.jca.JCAContext {
    public ProviderContext(Provider provider, SecureRandom secureRandom) {
        super(provider, secureRandom);
    }
}
