/*
 * Receives the texts and image URL built by MelteDexAdvantagesPresenter. Its refresh calls either
 * showDefaultState or the four show methods, and openUrl2 gets the header image URL.
 */
package app.di.meltedex

import mvp2.BackNavigationWarningHost
import pegasus.parametric.text.ParametricLocalizedTextModel

interface MelteDexAdvantagesView : BackNavigationWarningHost {
    fun showDefaultState()
    fun showHeader(header: ParametricLocalizedTextModel)
    fun showDisadvantageHeader(disadvantageHeader: ParametricLocalizedTextModel)
    fun showAdvantages(advantages: List<ParametricLocalizedTextModel>)
    fun showDisadvantages(disadvantages: List<ParametricLocalizedTextModel>)
    fun openUrl2(url: String)
}
