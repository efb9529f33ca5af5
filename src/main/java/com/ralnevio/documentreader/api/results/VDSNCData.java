/*
 * Holds parsed seal data: type, version, issuing country, the message as raw JSON, signature
 * algorithm, signature and certificate bytes, notification codes and a certificate chain. The
 * constructor is private, so instances come only from fromJson, and fields are exposed through
 * getters with no setters. The string fromJson guards against null or empty text and delegates to
 * the JSONObject overload, and toJson writes the same keys back.
 */
package com.ralnevio.documentreader.api.results;

import com.ralnevio.documentreader.api.DocumentReader;
import com.ralnevio.documentreader.api.internal.utils.JsonUtil;
import com.ralnevio.documentreader.api.results.rfid.CertificateChain;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VDSNCData {
    private String type;
    private int version;
    private String issuingCountry;
    private JSONObject message;
    private String signatureAlg;
    private BytesData signature;
    private BytesData certificate;
    /**
     * Null when the Notifications key is absent or its array is empty, never an empty array.
     */
    private long[] notifications;
    /**
     * Never null; it stays empty when no chain is present.
     */
    private List<CertificateChain> certificateChain = new ArrayList<>();

    private VDSNCData() {
    }

    public String getType() {
        return this.type;
    }

    public int getVersion() {
        return this.version;
    }

    public String getIssuingCountry() {
        return this.issuingCountry;
    }

    public JSONObject getMessage() {
        return this.message;
    }

    public String getSignatureAlg() {
        return this.signatureAlg;
    }

    public BytesData getSignature() {
        return this.signature;
    }

    public BytesData getCertificate() {
        return this.certificate;
    }

    /**
     * Returns the stored array itself, so changes made by the caller alter this instance.
     */
    public long[] getNotifications() {
        return this.notifications;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<CertificateChain> getCertificateChain() {
        return this.certificateChain;
    }

    public static VDSNCData fromJson(String jsonString) {
        VDSNCData result = null;
        try {
            if (jsonString == null || jsonString.isEmpty()) {
                return null;
            }

            JSONObject jsonObject = new JSONObject(jsonString);
            result = fromJson(jsonObject);
        } catch (Exception e) {
            DocumentReader.Instance().LOG.d(e);
        }

        return result;
    }

    public static VDSNCData fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        VDSNCData result = new VDSNCData();
        result.type = jsonObject.optString("Type");
        result.version = jsonObject.optInt("Version");
        result.issuingCountry = jsonObject.optString("IssuingCountry");
        result.message = jsonObject.optJSONObject("Message");
        result.signatureAlg = jsonObject.optString("SignatureAlg");
        result.signature = BytesData.fromJson(jsonObject.optJSONObject("Signature"));
        result.certificate = BytesData.fromJson(jsonObject.optJSONObject("Certificate"));
        JSONArray notifications = jsonObject.optJSONArray("Notifications");

        // A non-numeric entry reads as 0 through optLong, which keeps positions aligned: [5, "x",
        // 7] gives {5, 0, 7}.
        if ((notifications != null) && (notifications.length() > 0)) {
            result.notifications = new long[notifications.length()];
            for (int notificationPosition = 0; notificationPosition < notifications.length(); notificationPosition++) {
                result.notifications[notificationPosition] = notifications.optLong(notificationPosition);
            }
        } else {
            result.notifications = null;
        }

        JSONArray certJsonArray = jsonObject.optJSONArray("CertificateChain");
        if ((certJsonArray != null) && (certJsonArray.length() > 0)) {
            // Entries for which CertificateChain.fromJson returns null are dropped, so the list
            // can be shorter than the array.
            for (int i = 0; i < certJsonArray.length(); i++) {
                CertificateChain tmpCert = CertificateChain.fromJson(certJsonArray.optJSONObject(i));
                if (tmpCert != null) {
                    result.certificateChain.add(tmpCert);
                }
            }
        }

        return result;
    }

    /**
     * A JSONException partway through is logged, and the keys written before it are still
     * returned, because the catch falls through to toString.
     */
    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Type", type);
            jsonObject.put("Version", version);
            jsonObject.put("IssuingCountry", issuingCountry);
            jsonObject.put("Message", message);
            jsonObject.put("SignatureAlg", signatureAlg);
            // Signature and certificate go through BytesData.toJson and are parsed back so that
            // they nest as objects.
            jsonObject.put("Signature", new JSONObject(signature.toJson()));
            jsonObject.put("Certificate", new JSONObject(certificate.toJson()));
            JsonUtil.safePutLongArrayValue(jsonObject, "Notifications", notifications);
            JSONArray certList = new JSONArray();
            for (CertificateChain cert : certificateChain) {
                String jsonRFIDCertificate = cert.toJson();
                if (jsonRFIDCertificate != null) {
                    JSONObject certJson = new JSONObject(jsonRFIDCertificate);
                    certList.put(certJson);
                }
            }
            // CertificateChain is always written, as an empty array when the chain is empty, while
            // Notifications is left to JsonUtil.safePutLongArrayValue.
            jsonObject.put("CertificateChain", certList);
        } catch (JSONException e) {
            DocumentReader.Instance().LOG.e(e);
        }

        return jsonObject.toString();
    }
}
