package com.valranix.appconnect.sdk.snapshot;

import com.valranix.appconnect.sdk.network.snapshot.CollectSnapshotsResponseModel;

import ga.a0_2;

import sb.Multipart;
import sb.POST;
import sb.Part;
import sb.Path;

/**
 * Service for uploading captured snapshots.
 */
public interface AppConnectSnapshotService {

    /**
     * The filename fills a path segment after the fixed ANDROID segment, and the captured data
     * travels as the single multipart part.
     */
    @Multipart
    @POST("screen-tracking/capture/ANDROID/{filename}")
    qb.a_2<CollectSnapshotsResponseModel> collectSnapshots(@Path("filename") String filename,
        @Part a0_2.b_2 part);
}
