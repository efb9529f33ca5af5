/*
 * Insurance screen contract: supplies a title, renders an InsuranceState, and is a
 * BackNavigationWarningHost.
 */
package insurance

import com.lorberix.mea.pegasus.ui.ssr.other.insurance.InsuranceState
import mvp2.BackNavigationWarningHost

interface InsuranceView : BackNavigationWarningHost {
  fun getInsuranceTitle(): String
  fun setInsuranceState(state: InsuranceState)
}
