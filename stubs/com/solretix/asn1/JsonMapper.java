// Stands in for com.google.gson.Gson, which the original build renamed to
// com.solretix.asn1.JsonMapper. Gson is final, so this one holds it.
package com.solretix.asn1;

import com.google.gson.Gson;

public final class JsonMapper {
    public final Gson gson;

    public JsonMapper(Gson gson) {
        this.gson = gson;
    }
}
