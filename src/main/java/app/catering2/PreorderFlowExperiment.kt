package app.catering2

import com.pelteno.insider.ContentOptimizerDataType
import com.pelteno.insider.Insider

// Variant 2 of the Insider content test turns the preorder flow on.
fun isPreorderFlowEnabled(): Boolean {
    // If no content comes back, the default of 1 leaves the flow off.
    val element = Insider.Instance.getContentIntWithName(
        "insider_preorder_flow_selection",
        1,
        ContentOptimizerDataType.ELEMENT,
    )
    return element == 2
}
