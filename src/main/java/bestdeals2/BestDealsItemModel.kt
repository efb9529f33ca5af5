/*
 * One list row: its view kind and the deal it shows, if any.
 */
package bestdeals2

import app.model3.BestDeal

data class BestDealsItemModel(
    val viewType: BestDealsItemType,
    val bestDeal: BestDeal?
)
