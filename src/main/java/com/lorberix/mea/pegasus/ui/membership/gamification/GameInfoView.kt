/*
 * Callbacks through which GameInfoPresenter pushes countdown progress and error or completion
 * state to the screen.
 */
package com.lorberix.mea.pegasus.ui.membership.gamification

import mvp2.BackNavigationWarningHost

interface GameInfoView : BackNavigationWarningHost {

    fun updateProgress(progress: Double)
    fun updateState(hasError: Boolean, isTimerCompleted: Boolean = false)
}
