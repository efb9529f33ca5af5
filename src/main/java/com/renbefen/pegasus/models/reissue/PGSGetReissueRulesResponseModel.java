/*
 * Response pairing shared meta with a body whose rules are a plain list of strings.
 */
package com.renbefen.pegasus.models.reissue;

import com.renbefen.pegasus.models.PGSMeta;

import java.util.ArrayList;

import unnamed.JsonField;

public final class PGSGetReissueRulesResponseModel {

    @JsonField(value = "meta")
    public PGSMeta meta;

    @JsonField(value = "response")
    public Response response;

    public class Response {

        @JsonField(value = "rules")
        private ArrayList<String> rules;

        /**
         * Returns the stored list itself, not a copy, so callers can change it; it is null when
         * never set.
         */
        public ArrayList<String> getRules() {
            return rules;
        }
    }
}
