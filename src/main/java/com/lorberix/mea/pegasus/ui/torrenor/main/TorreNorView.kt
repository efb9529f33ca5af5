/*
 * Declares what a presenter can do to the TorreNor main screen. It can show or hide sections such
 * as loading, content, flight checklist, SSR, announcements, related PNRs, actions, footer and
 * progress, and feed them lists, texts and flags. It also exposes the selected flight index and a
 * visibility map, so state can be read back. Because it extends BackNavigationWarningHost, every
 * implementation also fills that role.
 */
package com.lorberix.mea.pegasus.ui.torrenor.main

import android.text.SpannableString
import app.model3.PgsFlight
import app.ssr.torrenor.TorreNorSsrModel
import announcement.TorreNorAnnouncementItem
import mvp2.BackNavigationWarningHost
import pegasus.parametric.text.ParametricLocalizedTextModel
import redirection.RedirectionViewUIModel
import com.lorberix.mea.pegasus.ui.torrenor.main.relatedpnr.RelatedPnrItem as RelatedPnr
import app.melratia.TorreNorViewType

interface TorreNorView: BackNavigationWarningHost {
    fun clearSelection()
    fun navigateToHome()
    fun refreshScreen()
    fun hideContent()
    fun showCancelledFlightInfo()
    fun showLoading()
    fun showTutorial()
    fun showContent()
    fun dimForegrounds()
    fun setBottomSheetVisible(visible: Boolean)
    fun setContactInfoVisible(visible: Boolean)
    fun setLoadingVisible(visible: Boolean)
    fun setFlightChecklistVisible(visible: Boolean)
    fun setSsrIndicatorVisible(visible: Boolean)
    fun setAnnouncementsTitleVisible(visible: Boolean)
    fun setOpenFlightWarningVisible(visible: Boolean)
    fun showFlightChecklist(hasError: Boolean)
    fun showFlightPagerState()
    fun showRetryButton()
    fun setErrorState(hasError: Boolean)
    fun setContinueEnabled(enabled: Boolean)
    fun showItems(modelList: List<RedirectionViewUIModel>)
    /**
     * Index into the list last given to setFlightListWithIndex.
     */
    val selectedFlightIndex: Int
    /**
     * All three action states are passed together, so one call updates every action.
     */
    fun setActionsEnabled(reissueEnabled: Boolean, refundEnabled: Boolean, openTicketEnabled: Boolean)
    fun setFooterVisible(display: Boolean)
    fun setViewType(type: TorreNorViewType)
    fun setSsrSectionVisible(visible:Boolean)
    /**
     * Maps an Int key to whether that item is visible.
     */
    val visibilityMap: Map<Int, Boolean>
    /**
     * When currentFlightIndex is omitted it is 0, the first flight of the list.
     */
    fun setFlightListWithIndex(flightList: ArrayList<PgsFlight>, currentFlightIndex: Int = 0)
    fun showSsrView(activeSsrView: Int)
    /**
     * When isRestricted is omitted it is false.
     */
    fun updateSSRModels(ssrModelList: List<TorreNorSsrModel>, isRestricted: Boolean=false)
    fun clearSsrModels()
    fun showSsrFailText(ssrFailText: SpannableString)
    fun showAnnouncements(announcementList: List<TorreNorAnnouncementItem>)
    fun setAnnouncementsVisible(visible: Boolean)
    fun setWarningVisible(visible: Boolean)
    fun setEmptyVisible(visible: Boolean)
    fun setRetryVisible(visible: Boolean)
    fun setRelatedPnrVisible(visible: Boolean)
    fun setReissueVisible(visible: Boolean)
    fun setRefundVisible(visible: Boolean)
    fun setOpenTicketVisible(visible: Boolean)
    fun setSeatVisible(visible: Boolean)
    fun setCheckInVisible(visible: Boolean)
    fun setAddFlightVisible(addFlightVisible: Boolean)
    fun setMessageVisible(visible: Boolean)
    fun setDividerVisible(visible: Boolean)
    fun setRefreshEnabled(enabled: Boolean)
    fun setBannerVisible(visible: Boolean)
    fun setButtonText(text: String, enabled: Boolean)
    fun setTitleText(text: String)
    fun setActiveView(activeView: Int)
    fun setProgressVisible(visible: Boolean)
    fun setProgressStep(step: Int)
    fun setCancelledFlightAnnouncementVisible(visible: Boolean)
    fun setActive(active: Boolean)
    fun showRelatedPnrGroups(relatedPnrGroupList: ArrayList<RelatedPnr>)
    fun showEmptyState()
    fun hideAnnouncements()
    /**
     * Takes nullable text, so callers may pass null.
     */
    fun showImportantAnnouncement(importantAnnouncementText: SpannableString?)
    fun showPnr(pnrNo: String)
    fun showWarning(warningText: ParametricLocalizedTextModel)
    /**
     * Takes a nullable message, so callers may pass null.
     */
    fun showInfoMessage(info: String?)
}
