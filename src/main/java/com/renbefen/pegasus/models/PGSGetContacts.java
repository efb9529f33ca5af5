/*
 * Response holding meta plus a contact list. Response is a non-static inner class, so each
 * instance belongs to an enclosing PGSGetContacts.
 */
package com.renbefen.pegasus.models;

import java.util.List;

public class PGSGetContacts {

    public PGSMeta meta;
    public Response response;

    public class Response {
        public List<PGSContact> contact_list;
    }
}
