/*
 * Response for a free ticket request that carries only the meta block.
 */
package com.renbefen.pegasus.models;

public class PGSFreeTicketResponseModel {

    public PGSMeta meta;

}
