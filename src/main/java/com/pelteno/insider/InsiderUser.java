package com.pelteno.insider;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The current user's profile: the app sets its attributes, and logout clears them.
 */
public class InsiderUser {

    private final Map<String, Object> attributes = new LinkedHashMap<>();
    private InsiderGender gender;

    public Map<String, Object> getAttributes() {
        return Collections.unmodifiableMap(attributes);
    }

    public InsiderGender getGender() {
        return gender;
    }

    public InsiderUser setGender(InsiderGender gender) {
        this.gender = gender;
        return this;
    }

    public InsiderUser setCustomAttributeWithString(String key, String value) {
        attributes.put(key, value);
        return this;
    }

    public InsiderUser setCustomAttributeWithInt(String key, int value) {
        attributes.put(key, value);
        return this;
    }

    public InsiderUser setCustomAttributeWithDouble(String key, double value) {
        attributes.put(key, value);
        return this;
    }

    public InsiderUser setCustomAttributeWithBoolean(String key, boolean value) {
        attributes.put(key, value);
        return this;
    }

    public InsiderUser setCustomAttributeWithDate(String key, Date value) {
        attributes.put(key, value);
        return this;
    }

    public void logout() {
        attributes.clear();
        gender = null;
    }
}
