/*
 * Base for sets of fourteen boolean flags named DG1 to DG14, with accessors and JSON conversion
 * keyed by the same names. Subclasses add fromJson factories and default flag sets. They extend
 * toJsonObject and updateDGsFromJson with further keys, calling the base versions first so the
 * shared keys are handled here. toJson delegates to toJsonObject, and updateDGsFromJson overwrites
 * every flag from a JSON object.
 */
package com.ralnevio.documentreader.api.params.rfid.dg;

import com.ralnevio.documentreader.api.DocumentReader;

import org.json.JSONObject;

public abstract class DataGroups {
    /**
     * Each flag starts false; subclass default factories switch selected ones on through the
     * setters.
     */
    protected boolean mDG1;
    protected boolean mDG2;
    protected boolean mDG3;
    protected boolean mDG4;
    protected boolean mDG5;
    protected boolean mDG6;
    protected boolean mDG7;
    protected boolean mDG8;
    protected boolean mDG9;
    protected boolean mDG10;
    protected boolean mDG11;
    protected boolean mDG12;
    protected boolean mDG13;
    protected boolean mDG14;

    public boolean isDG1() {
        return mDG1;
    }

    public boolean isDG2() {
        return mDG2;
    }

    public boolean isDG3() {
        return mDG3;
    }

    public boolean isDG4() {
        return mDG4;
    }

    public boolean isDG5() {
        return mDG5;
    }

    public boolean isDG6() {
        return mDG6;
    }

    public boolean isDG7() {
        return mDG7;
    }

    public boolean isDG8() {
        return mDG8;
    }

    public boolean isDG9() {
        return mDG9;
    }

    public boolean isDG10() {
        return mDG10;
    }

    public boolean isDG11() {
        return mDG11;
    }

    public boolean isDG12() {
        return mDG12;
    }
    public boolean isDG13() {
        return mDG13;
    }
    public boolean isDG14() {
        return mDG14;
    }

    public void setDG1(boolean DG1) {
        this.mDG1 = DG1;
    }

    public void setDG2(boolean DG2) {
        this.mDG2 = DG2;
    }

    public void setDG3(boolean DG3) {
        this.mDG3 = DG3;
    }

    public void setDG4(boolean mDG4) {
        this.mDG4 = mDG4;
    }

    public void setDG5(boolean mDG5) {
        this.mDG5 = mDG5;
    }

    public void setDG6(boolean mDG6) {
        this.mDG6 = mDG6;
    }

    public void setDG7(boolean mDG7) {
        this.mDG7 = mDG7;
    }

    public void setDG8(boolean mDG8) {
        this.mDG8 = mDG8;
    }

    public void setDG9(boolean mDG9) {
        this.mDG9 = mDG9;
    }

    public void setDG10(boolean mDG10) {
        this.mDG10 = mDG10;
    }

    public void setDG11(boolean mDG11) {
        this.mDG11 = mDG11;
    }

    public void setDG12(boolean mDG12) {
        this.mDG12 = mDG12;
    }

    public void setDG13(boolean mDG13) {
        this.mDG13 = mDG13;
    }

    public void setDG14(boolean mDG14) {
        this.mDG14 = mDG14;
    }

    public String toJson() {
        JSONObject json = toJsonObject();
        // toJsonObject returns null when building the object fails, so toJson returns null too
        // rather than throwing.
        return json != null ? json.toString() : null;
    }

    public JSONObject toJsonObject() {
        try {
            // Keys match those read by updateDGsFromJson, so feeding this output back in restores
            // the same flags.
            JSONObject json = new JSONObject();
            json.put("DG1", isDG1());
            json.put("DG2", isDG2());
            json.put("DG3", isDG3());
            json.put("DG4", isDG4());
            json.put("DG5", isDG5());
            json.put("DG6", isDG6());
            json.put("DG7", isDG7());
            json.put("DG8", isDG8());
            json.put("DG9", isDG9());
            json.put("DG10", isDG10());
            json.put("DG11", isDG11());
            json.put("DG12", isDG12());
            json.put("DG13", isDG13());
            json.put("DG14", isDG14());

            return json;
        } catch (Exception e) {
            DocumentReader.Instance().LOG.d(e);
        }
        return null;
    }

    /**
     * A null argument leaves every flag unchanged. A non-null object replaces all fourteen: keys
     * that are absent or not boolean-like become false, so {"DG1":true} clears DG2 to DG14.
     */
    public void updateDGsFromJson(JSONObject dataGroups) {
        if (dataGroups == null) {
            return;
        }

        try {
            mDG1 = dataGroups.optBoolean("DG1");
            mDG2 = dataGroups.optBoolean("DG2");
            mDG3 = dataGroups.optBoolean("DG3");
            mDG4 = dataGroups.optBoolean("DG4");
            mDG5 = dataGroups.optBoolean("DG5");
            mDG6 = dataGroups.optBoolean("DG6");
            mDG7 = dataGroups.optBoolean("DG7");
            mDG8 = dataGroups.optBoolean("DG8");
            mDG9 = dataGroups.optBoolean("DG9");
            mDG10 = dataGroups.optBoolean("DG10");
            mDG11 = dataGroups.optBoolean("DG11");
            mDG12 = dataGroups.optBoolean("DG12");
            mDG13 = dataGroups.optBoolean("DG13");
            mDG14 = dataGroups.optBoolean("DG14");
        } catch (Exception e) {
            DocumentReader.Instance().LOG.d(e);
        }
    }
}
