/*
 * Screen contract: display wrapped items and an image URI, supply the ancillary product, and host
 * back-navigation warnings.
 */
package renvanex

import analytics3.AncillaryProduct
import mvp2.BackNavigationWarningHost
import java.util.ArrayList

interface RenvaNexView : BackNavigationWarningHost {
    fun showMealItems(resultList: ArrayList<RenvaNexItemWrapper>)
    fun getAncillaryProduct(): AncillaryProduct
    fun showImage(imageUri: String)
}
