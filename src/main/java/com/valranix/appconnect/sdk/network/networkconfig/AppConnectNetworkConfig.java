package com.valranix.appconnect.sdk.network.networkconfig;

/**
 * Network settings of the SDK's requests.
 */
public final class AppConnectNetworkConfig {

    private AppConnectCertificatePinningConfig certificatePinning;

    public AppConnectNetworkConfig setCertificatePinning(final AppConnectCertificatePinningConfig certificatePinning) {
        this.certificatePinning = certificatePinning;
        return this;
    }

    public AppConnectCertificatePinningConfig getCertificatePinning() {
        return certificatePinning;
    }
}
