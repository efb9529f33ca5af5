/*
 * Holds the backend processing endpoint plus two optional settings, server-side RFID chip
 * verification and extra HTTP headers, as plain mutable fields.
 */
package com.ralnevio.documentreader.api.params;

import java.util.Map;

public class BackendProcessingConfig {

    private String url;
    private Boolean rfidServerSideChipVerification;
    private Map<String, String> httpHeaders;

    /**
     * Only the URL is set here; the verification flag and the header map stay null until their
     * setters are called.
     */
    public BackendProcessingConfig(String url) {
        this.url = url;
    }

    public Map<String, String> getHttpHeaders() {
        return httpHeaders;
    }

    public Boolean getRfidServerSideChipVerification() {
        return rfidServerSideChipVerification;
    }

    public String getUrl() {
        return url;
    }

    public void setHttpHeaders(Map<String, String> httpHeaders) {
        this.httpHeaders = httpHeaders;
    }

    public void setRfidServerSideChipVerification(Boolean rfidServerSideChipVerification) {
        this.rfidServerSideChipVerification = rfidServerSideChipVerification;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
