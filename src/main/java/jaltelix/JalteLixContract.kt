/*
 * View contract exposing the chosen option, or null when none is.
 */
package jaltelix

import app.model3.Option
import mvp2.BackNavigationWarningHost

interface JalteLixContract : BackNavigationWarningHost {

    fun getSelectedOption(): Option?
}
