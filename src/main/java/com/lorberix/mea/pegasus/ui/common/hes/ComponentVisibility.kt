/*
 * Sealed flag holder saying whether a component is shown; some subtypes add an optional-title flag
 * or an optional area model, defaulting to off and null.
 */
package com.lorberix.mea.pegasus.ui.common.hes

import hes.ui.HesAreaUIModel

sealed class ComponentVisibility(val showComponent: Boolean) {

    class PlainVisibility(showComponent: Boolean) : ComponentVisibility(showComponent)
    class TitleVisibility(showComponent: Boolean, val showOptionalTitle: Boolean = false) : ComponentVisibility(showComponent)
    class ModelVisibility(showComponent: Boolean,val showOptionalTitle: Boolean = false, val uiModel: HesAreaUIModel? = null) : ComponentVisibility(showComponent)
    class SimpleVisibility(showComponent: Boolean) : ComponentVisibility(showComponent)

}
