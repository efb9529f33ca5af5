/*
 * Data-group flags for DG1 to DG14 only, built from JSON or from a default set. Both fromJson
 * overloads fall back to the default instance, never null, when the input is null, empty or cannot
 * be parsed.
 */
package com.ralnevio.documentreader.api.params.rfid.dg;

import com.ralnevio.documentreader.api.DocumentReader;

import org.json.JSONObject;

public class EDLDataGroups extends DataGroups {
    public static EDLDataGroups fromJson(String json) {
        if ((json != null) && !json.isEmpty()) {
            try {
                return fromJson(new JSONObject(json));
            } catch (Exception e) {
                DocumentReader.Instance().LOG.d(e);
            }
        }
        return defaultSettingsInstance();
    }
    
    public static EDLDataGroups fromJson(JSONObject json) {
        if (json == null) {
            return defaultSettingsInstance();
        }
        // Starting from a fresh instance rather than the defaults means any key absent from json
        // ends up false.
        EDLDataGroups inst = new EDLDataGroups();
        inst.updateDGsFromJson(json);
        return inst;
    }

    /**
     * Turns on DG1–DG6 and DG11–DG14; DG7–DG10 keep their false initial value.
     */
    public static EDLDataGroups defaultSettingsInstance() {
        EDLDataGroups dgs = new EDLDataGroups();
        dgs.setDG1(true);
        dgs.setDG2(true);
        dgs.setDG3(true);
        dgs.setDG4(true);
        dgs.setDG5(true);
        dgs.setDG6(true);
        dgs.setDG11(true);
        dgs.setDG12(true);
        dgs.setDG13(true);
        dgs.setDG14(true);

        return dgs;
    }

    @Override
    public void updateDGsFromJson(JSONObject dataGroups) {
        if (dataGroups == null) {
            return;
        }
        super.updateDGsFromJson(dataGroups);
    }
}
