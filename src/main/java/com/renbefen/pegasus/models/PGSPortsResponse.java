/*
 * Response envelope that pairs a meta block with a list of ports.
 */
package com.renbefen.pegasus.models;

import java.util.List;

public class PGSPortsResponse {

    public PGSMeta meta;

    public Response response;

    public static class Response {

        public List<PGPort> ports;

    }

}
