package com.ralnevio.documentreader.api.results.rfid;

import com.ralnevio.documentreader.api.DocumentReader;

import org.json.JSONObject;

/**
 * A certificate of a chain read from the chip or a seal: its origin, type, issuer, subject,
 * serial number and validity.
 */
public class CertificateChain {
    public int origin;
    public int type;
    public String issuer;
    public String subject;
    public String serialNumber;
    public String validityFrom;
    public String validityTo;

    /** Null for no JSON. */
    public static CertificateChain fromJson(JSONObject json) {
        if (json == null)
            return null;
        CertificateChain chain = new CertificateChain();
        chain.origin = json.optInt("Origin");
        chain.type = json.optInt("Type");
        chain.issuer = json.optString("Issuer", null);
        chain.subject = json.optString("Subject", null);
        chain.serialNumber = json.optString("SerialNumber", null);
        chain.validityFrom = json.optString("ValidityFrom", null);
        chain.validityTo = json.optString("ValidityTo", null);
        return chain;
    }

    /** The certificate in the core's JSON, or null when it can't be written. */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("Origin", origin);
            json.put("Type", type);
            json.putOpt("Issuer", issuer);
            json.putOpt("Subject", subject);
            json.putOpt("SerialNumber", serialNumber);
            json.putOpt("ValidityFrom", validityFrom);
            json.putOpt("ValidityTo", validityTo);
        } catch (Exception e) {
            DocumentReader.Instance().LOG.d(e);
            return null;
        }
        return json.toString();
    }
}
