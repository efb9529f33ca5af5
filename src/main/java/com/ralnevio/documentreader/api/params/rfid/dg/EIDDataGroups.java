/*
 * Extends the base flags with DG15 to DG21, giving twenty-one flags read from and written to JSON
 * under keys DG1 to DG21. Parsing goes through fromJson, which falls back to
 * defaultSettingsInstance on null, empty or unparsable input. It then calls updateDGsFromJson,
 * which lets the base read DG1 to DG14 before reading the extra keys. toJsonObject likewise starts
 * from the base object and adds the extra keys.
 */
package com.ralnevio.documentreader.api.params.rfid.dg;

import com.ralnevio.documentreader.api.DocumentReader;

import org.json.JSONException;
import org.json.JSONObject;

public class EIDDataGroups extends DataGroups {
    /**
     * Flags beyond the base fourteen, each false until set.
     */
    private boolean mDG15;
    private boolean mDG16;
    private boolean mDG17;
    private boolean mDG18;
    private boolean mDG19;
    private boolean mDG20;
    private boolean mDG21;

    public static EIDDataGroups fromJson(String json){
        if (( json != null) && !json.isEmpty()) {
            try {
                // A parse failure is logged and the default set is returned, so this overload
                // never returns null.
                return fromJson(new JSONObject(json));
            } catch (Exception e) {
                DocumentReader.Instance().LOG.d(e);
            }
        }
        return defaultSettingsInstance();
    }
    
    public static EIDDataGroups fromJson(JSONObject json) {
        if (json == null) {
            return defaultSettingsInstance();
        }
        // Keys missing from json become false, not their default value.
        EIDDataGroups inst = new EIDDataGroups();
        inst.updateDGsFromJson(json);
        return inst;
    }

    /**
     * Turns on DG1–DG12 and DG17–DG21; DG13–DG16 are set false, which matches their initial value.
     */
    public static EIDDataGroups defaultSettingsInstance() {
        EIDDataGroups dgs = new EIDDataGroups();
        dgs.setDG1(true);
        dgs.setDG2(true);
        dgs.setDG3(true);
        dgs.setDG4(true);
        dgs.setDG5(true);
        dgs.setDG6(true);
        dgs.setDG7(true);
        dgs.setDG8(true);
        dgs.setDG9(true);
        dgs.setDG10(true);
        dgs.setDG11(true);
        dgs.setDG12(true);
        dgs.setDG13(false);
        dgs.setDG14(false);
        dgs.setDG15(false);
        dgs.setDG16(false);
        dgs.setDG17(true);
        dgs.setDG18(true);
        dgs.setDG19(true);
        dgs.setDG20(true);
        dgs.setDG21(true);
        return dgs;
    }

    public boolean isDG15() {
        return mDG15;
    }

    public boolean isDG16() {
        return mDG16;
    }

    public boolean isDG17() {
        return mDG17;
    }

    public boolean isDG18() {
        return mDG18;
    }

    public boolean isDG19() {
        return mDG19;
    }

    public boolean isDG20() {
        return mDG20;
    }

    public boolean isDG21() {
        return mDG21;
    }

    public void setDG15(boolean mDG15) {
        this.mDG15 = mDG15;
    }

    public void setDG16(boolean mDG16) {
        this.mDG16 = mDG16;
    }

    public void setDG17(boolean mDG17) {
        this.mDG17 = mDG17;
    }

    public void setDG18(boolean mDG18) {
        this.mDG18 = mDG18;
    }

    public void setDG19(boolean mDG19) {
        this.mDG19 = mDG19;
    }

    public void setDG20(boolean mDG20) {
        this.mDG20 = mDG20;
    }

    public void setDG21(boolean mDG21) {
        this.mDG21 = mDG21;
    }

    @Override
    public String toJson() {
        JSONObject json = toJsonObject();
        return json != null ? json.toString() : null;
    }

    @Override
    public JSONObject toJsonObject() {
        // If the base fails and returns null, a fresh object is used, so the result then holds
        // only DG15–DG21 but is never null.
        JSONObject json = super.toJsonObject();
        if (json == null) {
            json = new JSONObject();
        }

        try {
            json.put("DG15", isDG15());
            json.put("DG16", isDG16());
            json.put("DG17", isDG17());
            json.put("DG18", isDG18());
            json.put("DG19", isDG19());
            json.put("DG20", isDG20());
            json.put("DG21", isDG21());
        } catch (JSONException e) {
            DocumentReader.Instance().LOG.d(e);
        }
        return json;
    }

    @Override
    public void updateDGsFromJson(JSONObject dataGroups) {
        // Null leaves all twenty-one flags unchanged; otherwise the base fourteen are read first,
        // then these seven, each false when absent.
        if (dataGroups == null) {
            return;
        }
        super.updateDGsFromJson(dataGroups);
        mDG15 = dataGroups.optBoolean("DG15");
        mDG16 = dataGroups.optBoolean("DG16");
        mDG17 = dataGroups.optBoolean("DG17");
        mDG18 = dataGroups.optBoolean("DG18");
        mDG19 = dataGroups.optBoolean("DG19");
        mDG20 = dataGroups.optBoolean("DG20");
        mDG21 = dataGroups.optBoolean("DG21");
    }
}
