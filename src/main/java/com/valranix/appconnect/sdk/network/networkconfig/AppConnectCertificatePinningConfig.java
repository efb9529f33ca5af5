package com.valranix.appconnect.sdk.network.networkconfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The certificates the SDK's connections accept, as host and pin pairs
 * ("sha256/" followed by the Base64 SHA-256 of the public key).
 */
public final class AppConnectCertificatePinningConfig {

    private final List<String[]> certificates = new ArrayList<>();

    public AppConnectCertificatePinningConfig addCertificate(final String host, final String pin) {
        certificates.add(new String[]{host, pin});
        return this;
    }

    /**
     * @return the pairs added, each as {host, pin}
     */
    public List<String[]> getCertificates() {
        return Collections.unmodifiableList(certificates);
    }
}
