/*
 * Parcelable carrier for a reissue flow: bundles and selected SSRs, the old bundle and fare ids
 * keyed by segment, and optional campaign codes.
 */
package app.bundle.upgrade

import android.os.Parcelable
import app.model3.ReissueBundle
import app.model3.SelectedSsr
import kotlinx.parcelize.Parcelize

@Parcelize
data class PrivoNexReissueFlowModel(
    val reissueBundleList: List<ReissueBundle>,
    val selectedSsrList: List<SelectedSsr>,
    val oldBundleIdBySegmentMap: Map<String, String>,
    val oldBundleFareIdBySegmentMap: Map<String, String>,
    val campaignPinNumber: String?,
    val campaignCode: String?
) : Parcelable
