package com.ralnevio.documentreader.api.params.rfid;

import com.ralnevio.documentreader.api.internal.utils.JsonUtil;

import org.json.JSONObject;

/**
 * Where the chip reading reaches the terminal certificate service (TCC) and the certificates it
 * authenticates with.
 */
public class TccParams {
    private String serviceUrlTA;
    private String serviceUrlPA;
    private String pfxCertUrl;
    private String pfxPassPhrase;

    public String getServiceUrlTA() {
        return serviceUrlTA;
    }

    public void setServiceUrlTA(String serviceUrlTA) {
        this.serviceUrlTA = serviceUrlTA;
    }

    public String getServiceUrlPA() {
        return serviceUrlPA;
    }

    public void setServiceUrlPA(String serviceUrlPA) {
        this.serviceUrlPA = serviceUrlPA;
    }

    public String getPfxCertUrl() {
        return pfxCertUrl;
    }

    public void setPfxCertUrl(String pfxCertUrl) {
        this.pfxCertUrl = pfxCertUrl;
    }

    public void setPfxPassPhrase(String pfxPassPhrase) {
        this.pfxPassPhrase = pfxPassPhrase;
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        JsonUtil.safePutKeyValue(json, "serviceUrlTA", serviceUrlTA);
        JsonUtil.safePutKeyValue(json, "serviceUrlPA", serviceUrlPA);
        JsonUtil.safePutKeyValue(json, "pfxCertUrl", pfxCertUrl);
        JsonUtil.safePutKeyValue(json, "pfxPassPhrase", pfxPassPhrase);
        return json.toString();
    }
}
