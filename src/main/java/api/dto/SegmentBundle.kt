/*
 * Both properties default to null, so SegmentBundle() builds an empty segment and bundle pair.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class SegmentBundle(
        @SerializedName("segmentId") private val segmentId: String? = null,
        @SerializedName("bundleId") private val bundleId: String? = null,
)
