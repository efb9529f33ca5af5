/*
 * Stores ticket-flow data as JSON under four keys in one lazily opened preference store: the
 * BundleSelection, the easy PNR info, the document type list and the departure routes. Each kind
 * has a save that overwrites, a get that returns the caller's default when the key is absent, and
 * a clear. clearTicketData runs all four clears. reset removes only the first three keys, so
 * departure routes are deleted only by clearTicketData or clearDepartureRoutes.
 */
package com.lorberix.mea.pegasus.ui.model.ticketinfo

import api.dto.DocumentType
import app.model3.Route
import app.preferences.Resettable
import app.storage.JsonPreferenceStore
import app.context.AppContextProvider
import com.google.gson.reflect.TypeToken
import ticketinfo.presenter.BundleSelection
import ticketinfo.presenter.EasyPnrInfo

class TicketInfoDataSource : Resettable {
    /**
     * The application context is fetched on the first storage call, not when the object is built.
     */
    private val preferences: Lazy<JsonPreferenceStore> = lazy { createPreferences() }

    private fun createPreferences(): JsonPreferenceStore {
        val appContext = AppContextProvider.getContext().applicationContext
        return JsonPreferenceStore(appContext, PREF_NAME_TICKET_INFO)
    }

    fun clearTicketData() {
        clearTicketInfo()
        clearEasyPnrInfo()
        clearDocumentTypes()
        clearDepartureRoutes()
    }

    fun clearDepartureRoutes() {
        preferences.value.removeJsonValue(KEY_DEPARTURE_ROUTES)
    }

    fun clearDocumentTypes() {
        preferences.value.removeJsonValue(KEY_DOCUMENT_TYPE_LIST)
    }

    fun clearEasyPnrInfo() {
        preferences.value.removeJsonValue(KEY_EASY_PNR_INFO)
    }

    /**
     * Unlike clearTicketData, this list leaves KEY_DEPARTURE_ROUTES in place, so saved routes are
     * still there after a reset.
     */
    override fun reset() {
        listOf(
            KEY_TICKET_INFO, KEY_EASY_PNR_INFO, KEY_DOCUMENT_TYPE_LIST
        ).forEach { preferences.value.removeJsonValue(it) }
    }

    fun clearTicketInfo() {
        preferences.value.removeJsonValue(KEY_TICKET_INFO)
    }

    fun getDepartureRoutes(defValue: List<Route> = emptyList()): List<Route> {
        // List<Route> is generic, so a TypeToken is needed to keep Route as the element type; a
        // class literal would lose it.
        val returnType = object : TypeToken<List<Route>>() {}.type
        return preferences.value.getJsonValue(KEY_DEPARTURE_ROUTES, defValue, returnType)
    }

    /**
     * The token asks for an ArrayList, so the decoded value is an ArrayList even though
     * saveDocumentTypeList accepts any List.
     */
    fun getDocumentTypeList(defValue: ArrayList<DocumentType> = ArrayList()): ArrayList<DocumentType> {
        val returnType = object : TypeToken<ArrayList<DocumentType>>() {}.type
        return preferences.value.getJsonValue(KEY_DOCUMENT_TYPE_LIST, defValue, returnType)
    }

    /**
     * EasyPnrInfo is not generic, so its class literal is enough for decoding.
     */
    fun getEasyPnrInfo(defValue: EasyPnrInfo): EasyPnrInfo? {
        return preferences.value.getJsonValue(KEY_EASY_PNR_INFO, defValue, EasyPnrInfo::class.java)
    }

    fun getTicketInfo(defValue: BundleSelection): BundleSelection? {
        return preferences.value.getJsonValue(KEY_TICKET_INFO, defValue, BundleSelection::class.java)
    }

    fun saveDepartureRoutes(routes: List<Route>) {
        preferences.value.putJsonValue(KEY_DEPARTURE_ROUTES, routes)
    }

    fun saveDocumentTypeList(documentTypeList: List<DocumentType>) {
        preferences.value.putJsonValue(KEY_DOCUMENT_TYPE_LIST, documentTypeList)
    }

    fun saveEasyPnrInfo(easyPnrInfo: EasyPnrInfo) {
        preferences.value.putJsonValue(KEY_EASY_PNR_INFO, easyPnrInfo)
    }

    fun saveTicketInfo(ticketInfo: BundleSelection) {
        preferences.value.putJsonValue(KEY_TICKET_INFO, ticketInfo)
    }

    companion object {
        private const val PREF_NAME_TICKET_INFO = "TicketInfoSharedPreferences"
        private const val KEY_TICKET_INFO = "KEY_TICKET_INFO"
        private const val KEY_EASY_PNR_INFO = "KEY_EASY_PNR_INFO"
        private const val KEY_DOCUMENT_TYPE_LIST = "KEY_DOCUMENT_TYPE_LIST"
        private const val KEY_DEPARTURE_ROUTES = "KEY_DEPARTURE_ROUTES"
    }
}
