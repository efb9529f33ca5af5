package com.ralnevio.documentreader.api.params;

import com.ralnevio.documentreader.api.internal.utils.JsonUtil;
import com.ralnevio.documentreader.api.params.rfid.ReprocParams;
import com.ralnevio.documentreader.api.params.rfid.dg.EDLDataGroups;
import com.ralnevio.documentreader.api.params.rfid.dg.EIDDataGroups;
import com.ralnevio.documentreader.api.params.rfid.dg.EPassportDataGroups;
import com.ralnevio.documentreader.api.results.DocumentReaderResults;
import com.ralnevio.documentreader.api.results.DocumentReaderTextField;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * What an RFID chip reading reads: the data groups of each kind of chip, the access data (the
 * MRZ) and where the reprocessing service is.
 */
public class RfidScenario {
    private EPassportDataGroups ePassportDataGroups = EPassportDataGroups.defaultSettingsInstance();
    private EIDDataGroups eIDDataGroups = EIDDataGroups.defaultSettingsInstance();
    private EDLDataGroups eDLDataGroups = EDLDataGroups.defaultSettingsInstance();
    private ReprocParams reprocessParams;
    private String mrz;

    public EPassportDataGroups ePassportDataGroups() {
        return ePassportDataGroups;
    }

    public EIDDataGroups eIDDataGroups() {
        return eIDDataGroups;
    }

    public EDLDataGroups eDLDataGroups() {
        return eDLDataGroups;
    }

    public ReprocParams getReprocessParams() {
        return reprocessParams;
    }

    public void setReprocessParams(ReprocParams reprocessParams) {
        this.reprocessParams = reprocessParams;
    }

    public String getMrz() {
        return mrz;
    }

    public void setMrz(String mrz) {
        this.mrz = mrz;
    }

    /**
     * The reading options for the core. Without an MRZ set here, the text fields of the last
     * recognition go along, for the core to take the access data from.
     */
    public String toCoreJson(DocumentReaderResults results) {
        JSONObject json = new JSONObject();
        JsonUtil.safePutObjectValue(json, "ePassportDataGroups", ePassportDataGroups.toJsonObject());
        JsonUtil.safePutObjectValue(json, "eIDDataGroups", eIDDataGroups.toJsonObject());
        JsonUtil.safePutObjectValue(json, "eDLDataGroups", eDLDataGroups.toJsonObject());
        if (mrz != null) {
            JsonUtil.safePutKeyValue(json, "mrz", mrz);
        } else if (results != null && results.textResult != null) {
            JSONArray fields = new JSONArray();
            for (DocumentReaderTextField field : results.textResult.fields) {
                JSONObject fieldJson = new JSONObject();
                JsonUtil.safePutObjectValue(fieldJson, "fieldType", field.fieldType);
                JsonUtil.safePutKeyValue(fieldJson, "value", field.value);
                fields.put(fieldJson);
            }
            JsonUtil.safePutObjectValue(json, "textFields", fields);
        }
        return json.toString();
    }
}
