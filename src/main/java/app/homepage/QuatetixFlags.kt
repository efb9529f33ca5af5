package app.homepage

import com.pelteno.insider.ContentOptimizerDataType
import com.pelteno.insider.Insider

object QuatetixFlags {
    const val QUATETIX_KEY = "insider_mainMenu_Quatetix_key"
    private const val QUATETIX_VISIBLE = 2

    fun isQuatetixEnabled(): Boolean {
        // Falls back to QUATETIX_VISIBLE - 1, so a missing or unfetched value reads as 1 and the
        // flag stays off. Only exactly 2 enables it.
        return Insider.Instance.getContentIntWithName(
            QUATETIX_KEY, QUATETIX_VISIBLE - 1, ContentOptimizerDataType.ELEMENT
        ) == QUATETIX_VISIBLE
    }
}
