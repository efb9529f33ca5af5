/*
 * Response that carries only the shared meta block, with no body field.
 */
package com.renbefen.pegasus.models.reissue;

import com.renbefen.pegasus.models.PGSMeta;

public final class PGSFreeReissueResponseModel {

    public PGSMeta meta;
}
