package api.dto

import com.google.gson.annotations.SerializedName

/**
 * Links one pnr leg to the new rule bundle and fare key for a reissue. Every field is nullable.
 */
data class ReissueBundle (
        /**
         * The pnr leg id
         */
        @field:SerializedName("pnrLegId")
        val pnrLegId: String?,
        /**
         * The new booking  rule fare family key which we want buy by using reissue operation
         */
        @field:SerializedName("newRuleBundleId")
        val newRuleBundleId: String?,
        /**
         * The bundle fare key
         */
        @field:SerializedName("bundleFareKey")
        val bundleFareKey: String?) {
}
