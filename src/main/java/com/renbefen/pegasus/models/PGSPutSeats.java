/*
 * Response to a seat update: the meta block plus the resulting current seat list.
 */
package com.renbefen.pegasus.models;

import java.util.List;

public class PGSPutSeats {

    public PGSMeta meta;

    public Response response;

    public class Response {

        public List<PGSSeatModel> current_seat_list;
    }


}
