/*
 * Tracks Insider message center notifications against two id lists kept as JSON in a preferences
 * file: read ids and deleted ids. Each fetching operation asks the SDK for up to a year of
 * notifications and parses its JSON array into InsiderNotification objects. The sync methods
 * overwrite a list with the campId of every fetched notification. getUnreadNotifications filters
 * the fetched set against the stored deleted ids. addDeletedNotificationId updates the deleted
 * list locally without fetching.
 */
package com.lorberix.mea.pegasus.core.util

import app.context.AppContextProvider
import com.google.gson.reflect.TypeToken
import com.pelteno.insider.Insider
import java.util.Calendar
import java.util.Date
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import insider.notification.InsiderNotification
import org.json.JSONArray
import app.storage.JsonConverter
import app.storage.JsonSharedPreferenceStore
import app.util4.DateFormatter

class InsiderNotificationManager {

    private val preferences = JsonSharedPreferenceStore(AppContextProvider.application().applicationContext, "insiderNotificationPref")

    val readNotificationIdList: List<String>
        get() {
            val type = object : TypeToken<List<String>>() {}.type
            return preferences.getJsonValue("readNotificationIdList", emptyList(), type)
        }

    private val deletedNotificationIdList: List<String>
        get() {
            val type = object : TypeToken<List<String>>() {}.type
            return preferences.getJsonValue("deletedNotificationIdList", emptyList(), type)
        }

    // Requests up to 50 message center notifications from the last year.
    private fun fetchNotifications(onResult: (List<InsiderNotification>) -> Unit) {
        // The window starts exactly one year before the current instant and ends at a fresh Date
        // taken when the request is made.
        val oneYearBefore = DateFormatter.toCalendar(Date()).apply {
            add(Calendar.YEAR, -1)
        }.time
        Insider.Instance.getMessageCenterData(
            50,
            oneYearBefore,
            Date()
        ) { data ->
            onResult(parseNotifications(data))
        }
    }

    /**
     * A null array gives an empty list, and entries that are not JSON objects or fail conversion
     * are skipped rather than failing the whole parse.
     */
    private fun parseNotifications(jsonArray: JSONArray?): List<InsiderNotification> {
        val jsonConverter = JsonConverter()
        return jsonArray?.let { array ->
            List(array.length()) { index ->
                array.optJSONObject(index)?.let {
                    jsonConverter.fromJsonOrNull<InsiderNotification>(it.toString(), InsiderNotification::class.java)
                }
            }.filterNotNull()
        }.orEmpty()
    }

    fun syncReadNotificationIds() {
        // The new scope is not tied to any lifecycle, so the stored list changes whenever the SDK
        // callback arrives.
        CoroutineScope(Dispatchers.IO).launch {
            fetchNotifications { notifications ->
                preferences.putJsonValue("readNotificationIdList", notifications.mapNotNull { it.campId })
            }
        }
    }

    // Fetched notifications without the ones whose id is in the deleted list.
    suspend fun getUnreadNotifications(): List<InsiderNotification> = suspendCancellableCoroutine { continuation ->
        fetchNotifications { notifications ->
            val drops = deletedNotificationIdList
            // The deleted list is read when the callback fires, notifications without a campId are
            // left out, and campId is compared through its string form.
            continuation.resume(
                notifications.filter { notification ->
                    notification.campId != null && !drops.contains(notification.campId.toString())
                }
            )
        }
    }

    fun syncDeletedNotificationIds() {
        CoroutineScope(Dispatchers.IO).launch {
            fetchNotifications { list ->
                preferences.putJsonValue("deletedNotificationIdList", list.mapNotNull { it.campId })
            }
        }
    }

    fun addDeletedNotificationId(id: String) {
        val list = deletedNotificationIdList.toMutableList().also {
            // The newest id goes first and take(50) drops the oldest, so a full 50-entry list plus
            // one new id keeps the new id and the 49 most recent; repeated ids are not merged.
            it.add(0, id)
        }.take(50)
        preferences.putJsonValue("deletedNotificationIdList", list)
    }

}
