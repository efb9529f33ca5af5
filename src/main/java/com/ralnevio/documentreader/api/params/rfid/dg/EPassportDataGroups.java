/*
 * Passport data-group flags: the base DG1–DG14 plus DG15 and DG16, converted to and from JSON
 * under keys of the same names. fromJson returns defaultSettingsInstance rather than null on null,
 * empty or unparsable input. Otherwise a fresh instance is filled by updateDGsFromJson, which
 * reads the base keys before DG15 and DG16.
 */
package com.ralnevio.documentreader.api.params.rfid.dg;

import com.ralnevio.documentreader.api.DocumentReader;

import org.json.JSONException;
import org.json.JSONObject;

public class EPassportDataGroups extends DataGroups {
    /**
     * Extra flags beyond the base fourteen, each false until set.
     */
    private boolean mDG15;
    private boolean mDG16;

    public static EPassportDataGroups fromJson(String json) {
        if ((json != null) && !json.isEmpty()) {
            try {
                return fromJson(new JSONObject(json));
            } catch (Exception e) {
                DocumentReader.Instance().LOG.d(e);
            }
        }

        // Reached for null or empty text and after a logged parse failure.
        return defaultSettingsInstance();
    }

    public static EPassportDataGroups fromJson(JSONObject json) {
        if (json == null) {
                return defaultSettingsInstance();
        }
        EPassportDataGroups inst = new EPassportDataGroups();
        // Keys missing from json become false rather than taking their default value.
        inst.updateDGsFromJson(json);
        return inst;
    }

    /**
     * Turns on DG1, DG2, DG5, DG7 and DG11–DG15; every other flag, including DG16, keeps its false
     * initial value.
     */
    public static EPassportDataGroups defaultSettingsInstance() {
        EPassportDataGroups dgs = new EPassportDataGroups();
        dgs.setDG1(true);
        dgs.setDG2(true);
        dgs.setDG5(true);
        dgs.setDG7(true);
        dgs.setDG11(true);
        dgs.setDG12(true);
        dgs.setDG13(true);
        dgs.setDG14(true);
        dgs.setDG15(true);

        return dgs;
    }

    public boolean isDG15() {
        return mDG15;
    }

    public boolean isDG16() {
        return mDG16;
    }

    public void setDG15(boolean mDG15) {
        this.mDG15 = mDG15;
    }

    public void setDG16(boolean mDG16) {
        this.mDG16 = mDG16;
    }

    @Override
    public String toJson() {
        JSONObject json = toJsonObject();
        return json != null ? json.toString() : null;
    }

    @Override
    public JSONObject toJsonObject() {
        // If the base returns null, a fresh object is used, so the output then holds only DG15 and
        // DG16.
        JSONObject json = super.toJsonObject();
        if (json == null) {
            json = new JSONObject();
        }

        try {
            json.put("DG15", isDG15());
            json.put("DG16", isDG16());
        } catch (JSONException e) {
            DocumentReader.Instance().LOG.d(e);
        }
        return json;
    }

    @Override
    public void updateDGsFromJson(JSONObject dataGroups) {
        if (dataGroups == null) {
            return;
        }
        // Base keys are read first; DG15 and DG16 become false when absent.
        super.updateDGsFromJson(dataGroups);
        mDG15 = dataGroups.optBoolean("DG15");
        mDG16 = dataGroups.optBoolean("DG16");
    }
}
