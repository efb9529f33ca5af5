/*
 * Callback reporting an insurance change, flagging whether insurance is now added.
 */
package insurance

interface InsuranceListener {
    fun onInsuranceChanged(insuranceAdded: Boolean)
}
