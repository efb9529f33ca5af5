/*
 * Retrofit endpoint that uploads one captured snapshot as a multipart POST, with the given
 * filename placed into the request path.
 */
package com.valranix.appconnect.sdk.snapshot;

import retrofit2.Call;

import com.valranix.appconnect.sdk.network.snapshot.CollectSnapshotsResponseModel;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * Service for uploading captured snapshots.
 */
public interface AppConnectSnapshotService {

    /**
     * The filename fills the {filename} path segment, and the single part carries the uploaded
     * content.
     */
    @Multipart
    @POST("screen-tracking/capture/ANDROID/{filename}")
    Call<CollectSnapshotsResponseModel> collectSnapshots(@Path("filename") String filename,
        @Part MultipartBody.Part part);
}
