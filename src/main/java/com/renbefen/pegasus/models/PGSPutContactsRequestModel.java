/*
 * Request body holding the list of contacts to store.
 */
package com.renbefen.pegasus.models;

import java.util.List;

public class PGSPutContactsRequestModel {

    public List<PGSContact> contact_list;
}
