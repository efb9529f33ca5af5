/*
 * Reads the home page component variant from Insider, falling back to 1.
 */
package app.homepage

import com.pelteno.insider.ContentOptimizerDataType
import com.pelteno.insider.Insider

object HomePageComponentFlags {

    /**
     * Read once, when the object is first used, so later remote changes are not picked up.
     */
    val homepageComponent = Insider.Instance.getContentIntWithName(
        "Insider_homepage_component_key",
        1,
        ContentOptimizerDataType.ELEMENT
    )

}
