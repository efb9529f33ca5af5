/*
 * Turns the destination repository's data into the port-picker list: it streams up to four
 * recently searched departures, caches the full port list and localized smart-search keywords once
 * through refreshPorts, and builds the ordered rows shown for a query. refreshPorts must complete
 * before buildSearchItems, searchPorts with the cached keywords, or findPortByCode can see data,
 * because ports and smartSearchKeywords start empty. searchPorts ranks matches in tiers, with
 * prefix matches ahead of substring matches, and a final pass moves the SAW port ahead of IST or
 * IST_SAW.
 */
package app.search

import com.renbefen.pegasus.R
import app.destination.Destination
import app.destination.DestinationRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.localization.LocalizationHelper
import app.localization.LocalizedStrings
import app.port.model.PortListNoAvailablePortUIModel
import app.port.model.PortContentUIModel
import app.port.model.PortListDirectFlightsUIModel
import app.port.model.PortListHeaderUIModel
import app.port.model.PortListUIModel
import app.port.model.PortListLocationPermissionUIModel
import app.remoteconfig.RemoteConfig2
import app.util4.isTrue
import app.util4.normalizeForSearch
import app.util4.orFalse
import app.common.result.ViewState
import java.text.Collator
import java.util.LinkedHashSet
import java.util.Locale

class PortSearch(private val ioDispatcher: CoroutineDispatcher) {
    /**
     * Both headers resolve their strings once, when the instance is constructed, so later calls
     * reuse those texts.
     */
    private val filteredPortsHeader = PortListHeaderUIModel(LocalizedStrings.getString(R.string.searchFlights_filteredPorts_label))
    private val recentSearchesHeader = PortListHeaderUIModel(LocalizedStrings.getString(R.string.searchFlights_recentSearches_title))
    /**
     * Keys are the text between "smartSearch_" and "_filter" in the localization keys, and values
     * are the normalized comma-separated keywords. Lookups use the lowercased port code, so an
     * entry matches only if its key text is already lowercase.
     */
    private var smartSearchKeywords: Map<String, List<String>> = emptyMap()
    private var ports: List<PortContentUIModel> = emptyList()
    /**
     * Set only after a Success from observeDestinationsFor, so refreshPorts keeps retrying until a
     * load succeeds.
     */
    private var loaded = false

    fun observePorts(): Flow<ViewState<List<PortContentUIModel>>> {
        return DestinationRepository.observeDestinations()
            .map { state: ViewState<List<Destination>> ->
                when (state) {
                    is ViewState.Success -> {
                        // A lastSearchTime of zero or below marks a destination that was never
                        // searched. For example, times 5, 0, 9, 3, 7 and 1 keep 9, 7, 5 and 3, in
                        // that order.
                        val usedDestinations = state.data.filter { it.lastSearchTime > 0 }
                        val top4 = usedDestinations
                            .sortedByDescending { it.lastSearchTime }
                            .take(4)
                        ViewState.Success(top4)
                    }

                    is ViewState.Error -> state
                    ViewState.Idle -> ViewState.Idle
                    // Non-success states pass through unchanged in both map steps, so collectors
                    // still see Loading, Idle and Error.
                    ViewState.Loading -> ViewState.Loading
                }
            }
            .map { state ->
                when (state) {
                    is ViewState.Success -> ViewState.Success(
                        state.data.mapNotNull { destination ->
                            destination.departure?.toLocationEntity()?.let { PortContentUIModel(it) }
                        }
                    )

                    is ViewState.Error -> state
                    ViewState.Idle -> ViewState.Idle
                    ViewState.Loading -> ViewState.Loading
                }
            }
    }

    /**
     * Matches are taken only from observePorts' recent list, which has already been cut to four
     * entries, so a port that was searched but falls outside those four is never emitted.
     */
    fun observePortsByCode(portCode: String): Flow<ViewState<List<PortContentUIModel>>> = flow {
        observePorts().collect { state ->
            if (state is ViewState.Success) {
                emit(ViewState.Success(
                    state.data.filter { it.portCode == portCode }.take(4)
                ))
            } else {
                emit(state)
            }
        }
    }

    suspend fun refreshPorts(count: Int) {
        // Repeated calls after a successful load return at once and do not refresh ports or
        // keywords.
        if (loaded) return
        // withContext returns only after the launched collection completes. The keyword fetch runs
        // alongside that collection in the same scope. An Error state is thrown and cancels the
        // whole block.
        withContext(ioDispatcher) {
            launch {
                DestinationRepository.observeDestinationsFor(count).collect { state: ViewState<List<Destination>> ->
                    when (state) {
                        is ViewState.Success -> {
                            ports = state.data
                                .map { PortContentUIModel(it.toEntity()) }
                            loaded = true
                        }

                        is ViewState.Error -> throw state.exception
                        else -> {}
                    }
                }
            }
            smartSearchKeywords = loadSmartSearchKeywords()
        }
    }

    private suspend fun loadSmartSearchKeywords(): Map<String, List<String>> {
        // Entries with a null value are dropped. For example, "smartSearch_ist_filter" becomes the
        // key "ist".
        return LocalizationHelper.fetchLocalizationMap("smartSearch_%_filter")
            .mapNotNull { (key, value) ->
                value?.let { toSearchKeyword(key) to it.splitKeywords() }
            }.toMap()
    }

    /**
     * Matching ignores case and removes the first "smartSearch_" and every "_filter".
     */
    private fun toSearchKeyword(smartSearchKey: String): String {
        return smartSearchKey
            .replace("smartSearch_", "", true)
            .replace("_filter", "", true)
    }

    /**
     * Each comma-separated piece goes through normalizeForSearch, so keywords are compared in the
     * same form as the normalized query.
     */
    private fun String.splitKeywords() = this.split(",").map { it.normalizeForSearch() }

    fun buildSearchItems(
        query: String = "",
        lastSearchedPortContentList: List<PortContentUIModel> = emptyList(),
        availablePorts: List<PortContentUIModel>? = null,
        showTalsaLio: Boolean = false,
        isToPortFieldEmpty: Boolean = false,
        showDirectFlightsOnly: Boolean = false,
        showLocationPermissionView: Boolean = false
    ): ArrayList<PortListUIModel> {
        val items = ArrayList<PortListUIModel>()
        // A non-null availablePorts replaces the cached ports, and this is what switches the
        // builder into its filtered-list mode.
        val portList = availablePorts ?: ports

        if (showLocationPermissionView) {
            items.add(PortListLocationPermissionUIModel(
                title = LocalizedStrings.getString(R.string.searchFlight_routeSelection_locationPermissionWidget_description),
                buttonText = LocalizedStrings.getString(R.string.searchFlight_locationPermissionWidget_givePermission_button)
            ))
        }

        // Bayrağı sadece filtreli listeye (availablePorts != null) giden akışta ekle
        if (availablePorts != null) {
            items.add(PortListDirectFlightsUIModel(showDirectFlightsOnly))
        }

        // Recent searches appear only for an empty query and are hidden entirely in direct-only
        // mode, because they are not filtered by isDirect.
        if (query.length < 1 && lastSearchedPortContentList.isNotEmpty() && !showDirectFlightsOnly) {
            items.add(recentSearchesHeader)
            items.addAll(lastSearchedPortContentList)
        }

        val searchedPorts = if (query.length < 1) emptyList() else searchPorts(
            portList,
            query,
            smartSearchKeywords
        )

        // With no ports, the list ends after the permission widget, the toggle and the recent
        // searches, with no empty-state row. For example, an empty query, two recents and no
        // available ports gives the header and those two recents.
        if (portList.isEmpty()) {
            return items
        }

        // For an empty query, ten cached ports and two recents, the result is the recent header,
        // the two recents, the all-ports header, and the ten ports after direct filtering.
        if (query.length < 1) {
            val header = createAllPortsHeader(
                showTalsaLio = showTalsaLio && isToPortFieldEmpty,
            )
            items.add(header)
            items.addAll(filterDirectFlights(portList, showDirectFlightsOnly))
        } else {
            if (searchedPorts.isNotEmpty()) {
                items.add(filteredPortsHeader)
                items.addAll(filterDirectFlights(searchedPorts, showDirectFlightsOnly))
            } else {
                // The empty state appears only when nothing matched the query. If matches exist
                // but the direct-only filter removes them all, only the filtered header remains.
                items.add(
                    PortListNoAvailablePortUIModel(
                        LocalizedStrings.getString(R.string.searchFlights_ports_emptyState_title),
                        LocalizedStrings.getString(R.string.searchFlights_ports_emptyState_message)
                    )
                )
            }
        }

        return items
    }

    /**
     * When showOnly is set, only ports for which isDirect.isTrue() holds are kept, and the input
     * order is preserved.
     */
    private fun filterDirectFlights(list: List<PortContentUIModel>, showOnly: Boolean) =
        if (showOnly) list.filter { it.isDirect.isTrue() } else list

    private fun createAllPortsHeader(
        showTalsaLio: Boolean,
    ): PortListHeaderUIModel {
        // The header action needs both the caller's flag and the remote config switch to be on.
        val showAction = showTalsaLio && RemoteConfig2.isTalsaLioRouteSelectionEnabled
        return PortListHeaderUIModel(
            headerTitle = LocalizedStrings.getString(R.string.searchFlights_allPorts_label),
            showTalsaLio = showAction,
        )
    }

    /**
     * The default collator uses PRIMARY strength, so names that differ only by case or accents
     * compare as equal when sorted. A new collator is built on every call that does not pass one.
     */
    fun searchPorts(
        portList: List<PortContentUIModel>,
        query: String,
        smartSearchKeywords: Map<String, List<String>> = emptyMap(),
        languageCollator: Collator = Collator.getInstance(Locale.getDefault()).apply {
            strength = Collator.PRIMARY
        }
    ): List<PortContentUIModel> {
        // An empty query returns the input list as is, unsorted and without SAW reordering.
        if (query.isEmpty()) return portList
        val q = query.normalizeForSearch()

        // LinkedHashSet: Birden fazla grupta eşleşen portun çift kaydını önler.
        // Sıralama önemli: Önce eklenen gruplar listede üstte görünür.
        val byQuality = LinkedHashSet<PortContentUIModel>().apply {
            // 1) 'Başlangıç' Eşleşmeleri (En Yüksek Kalite)
            addAll(portList.filter { it.portName.normalizeForSearch().startsWith(q, true) }
                .sortedWith { o1, o2 -> languageCollator.compare(o1.portName, o2.portName) })
            // Every tier is sorted by portName, even the city, country and code tiers. A port
            // keeps the position of the first tier it entered, as decided by its equals and
            // hashCode.
            addAll(portList.filter { it.cityName.normalizeForSearch().startsWith(q, true) }
                .sortedWith { o1, o2 -> languageCollator.compare(o1.portName, o2.portName) })
            addAll(portList.filter { it.countryName.normalizeForSearch().startsWith(q, true) }
                .sortedWith { o1, o2 -> languageCollator.compare(o1.portName, o2.portName) })
            addAll(portList.filter { it.portCode.normalizeForSearch().startsWith(q, true) }
                .sortedWith { o1, o2 -> languageCollator.compare(o1.portName, o2.portName) })
            // Akıllı arama anahtar kelimeleri sorguyla başlayan portlar
            if (smartSearchKeywords.isNotEmpty()) {
                addAll(portList.filter { smartSearchStartsWith(it.portCode, q, smartSearchKeywords) }
                    .sortedWith { o1, o2 -> languageCollator.compare(o1.portName, o2.portName) })
            }

            // 2) 'İçeren' Eşleşmeleri (Daha Düşük Öncelik)
            addAll(portList.filter { it.portName.normalizeForSearch().contains(q, true) }
                .sortedWith { o1, o2 -> languageCollator.compare(o1.portName, o2.portName) })
            // Any port matched by a prefix tier also contains the query, so these substring tiers
            // only add ports that were not matched yet. For the query "an", a city "Bangkok" is
            // added here, not above.
            addAll(portList.filter { it.cityName.normalizeForSearch().contains(q, true) }
                .sortedWith { o1, o2 -> languageCollator.compare(o1.portName, o2.portName) })
            addAll(portList.filter { it.countryName.normalizeForSearch().contains(q, true) }
                .sortedWith { o1, o2 -> languageCollator.compare(o1.portName, o2.portName) })
            addAll(portList.filter { it.portCode.normalizeForSearch().contains(q, true) }
                .sortedWith { o1, o2 -> languageCollator.compare(o1.portName, o2.portName) })
            if (smartSearchKeywords.isNotEmpty()) {
                addAll(portList.filter { smartSearchContains(it.portCode, q, smartSearchKeywords) }
                    .sortedWith { o1, o2 -> languageCollator.compare(o1.portName, o2.portName) })
            }
        }

        // Reordering runs after the tiers are deduplicated, so SAW can move above ports from a
        // higher tier.
        return byQuality.toMutableList().apply { reorderIstSawPorts(this) }
    }

    /**
     * Looks only in the cache filled by refreshPorts and returns null before a successful load.
     */
    fun findPortByCode(portCode: String) = ports.find { it.portCode == portCode }

    // Port koduna ait akıllı arama anahtar kelimelerinden biri sorguyu içeriyor mu?
    private fun smartSearchContains(
        portCode: String,
        query: String,
        smartSearchKeywords: Map<String, List<String>>
    ): Boolean {
        // A port with no keyword entry yields null, and orFalse turns that into no match.
        return smartSearchKeywords[portCode.lowercase(Locale.ENGLISH)]?.any {
            it.contains(query, ignoreCase = true)
        }.orFalse()
    }

    // Port koduna ait akıllı arama anahtar kelimelerinden biri sorguyla başlıyor mu?
    private fun smartSearchStartsWith(
        portCode: String,
        query: String,
        smartSearchKeywords: Map<String, List<String>>
    ): Boolean {
        return smartSearchKeywords[portCode.lowercase(Locale.ENGLISH)]?.any {
            it.startsWith(query, ignoreCase = true)
        }.orFalse()
    }

    // SAW'ı, önünde kalan IST / IST_SAW'ın önüne taşır
    private fun reorderIstSawPorts(resultPortList: MutableList<PortContentUIModel>) {
        // Only the first SAW is moved. A list without SAW is left unchanged.
        val sawPort = resultPortList.find { it.portCode == "SAW" } ?: return

        val currentSawIndex = resultPortList.indexOf(sawPort)
        val istIndex = resultPortList.indexOfFirst { it.portCode == "IST" }
        val istSawIndex = resultPortList.indexOfFirst { it.portCode == "IST_SAW" }

        val hasIst = istIndex != -1
        val hasIstSaw = istSawIndex != -1

        // 1. Durum: IST var, IST SAW yok
        if (hasIst && !hasIstSaw && istIndex < currentSawIndex) {
            resultPortList.remove(sawPort)
            resultPortList.add(istIndex, sawPort)
            return
        }

        // 2. Durum: IST yok, IST SAW var
        if (!hasIst && hasIstSaw && istSawIndex < currentSawIndex) {
            resultPortList.remove(sawPort)
            resultPortList.add(istSawIndex, sawPort)
            return
        }

        // 3. Durum: Hem IST hem IST SAW var
        if (hasIst && hasIstSaw) {
            resultPortList.remove(sawPort)
            // remove sonrasında indeksler değiştiği için tekrar alınır
            val currentIstIndex = resultPortList.indexOfFirst { it.portCode == "IST" }
            val currentIstSawIndex = resultPortList.indexOfFirst { it.portCode == "IST_SAW" }
            val targetIndex = minOf(currentIstSawIndex, currentIstIndex)
            resultPortList.add(targetIndex, sawPort)
            return
        }

        // Diğer durumlarda SAW olduğu yerde kalır.
    }
}
