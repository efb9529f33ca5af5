// Stands in for the airline's backend: what the app's start asks for (app init and its switches,
// check-in's meal and IFE steps' switches computed from the meals and IFE on offer), version, loyalty
// switches, common lists and parameters, the port matrix) and the CMS (texts, images, PDFs,
// travel guides, campaigns).
package backend

import api.dto.AppInitResponse
import api.dto.ConfigParameter
import api.dto.CountriesResponse
import api.dto.Country
import api.dto.CurrencyCodesResponse
import api.dto.Destination
import api.dto.GetBackendResponse
import api.dto.GetLoyaltyParametersResponse
import api.dto.LoyaltyParameter
import api.dto.ParameterResponse
import api.dto.ParametersResponse
import api.dto.PortMatrixResponse
import com.google.gson.internal.LinkedTreeMap
import com.lorberix.mea.pegasus.api.AppInitApi
import com.lorberix.mea.pegasus.api.BackendApi
import com.lorberix.mea.pegasus.api.CommonApi
import com.lorberix.mea.pegasus.api.PortMatrixApi
import com.lorberix.mea.pegasus.api.VersionApi
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import network.api.GetTravelGuideUrlsItem
import network.api.GetTravelGuideUrlsRequest
import network.api.GetTravelGuideUrlsResponse
import network.api.ImageResponse
import network.api.LocalizationResponse
import network.api.PdfResponse

internal class StartRoutes(private val server: BackendServer) {
    private val data = server.data
    private val airline = Airline(server)

    /** The moment the data file's contents count as last updated, for the "since" checks. */
    private val updated = LocalDate.now().atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()

    fun register() = with(server) {
        on(AppInitApi::getConfigParameterList) {
            // check-in offers its meal step while the airline has meals, and its IFE step while it sells IFE
            val offered = mapOf("displayCheckinMeal" to data.meals.isNotEmpty(), "displayIfe" to data.ife.code.isNotEmpty())
            AppInitResponse((data.config.parameters + offered).map { (code, active) -> ConfigParameter(code, active, code.startsWith("ff")) })
        }
        on(AppInitApi::getAvailableActions) {
            val start = runCatching { LocalDate.parse(Errors.need(query("startDate"), "startDate")) }
                .getOrElse { throw Errors.invalid("startDate") }
            val member = server.state.memberOf(token)
            mapOf(
                "startDate" to start.toString(),
                "actionList" to buildList {
                    add("FLIGHT_SEARCH")
                    add("PNR_SEARCH")
                    if (member != null) add("MEMBER_TRAVELS")
                    if (server.state.bookings.values.any { it.memberId == member?.id && it.status == "TK" }) add("CHECKIN")
                },
            )
        }
        on(AppInitApi::getLoyaltyParameters) {
            val names = body<api.dto.GetLoyaltyParametersRequest>().parameterNameList
            val wanted = if (names.isNullOrEmpty()) data.config.loyalty.keys else names
            GetLoyaltyParametersResponse(wanted.map { LoyaltyParameter(it, data.config.loyalty[it]) })
        }
        on(BackendApi::getBackendInfo) {
            GetBackendResponse(api.dto.AdditionalVersionInfo(data.config.backendVersion))
        }
        // The version check itself runs on every call (BackendServer.checkVersion); passing it is this answer.
        on(VersionApi::checkVersion) { null }

        on(CommonApi::getCurrencyCodeList) { CurrencyCodesResponse(data.rates.keys.toList()) }
        on(CommonApi::getCountryList) {
            CountriesResponse(data.countries.map { Country(it.code, it.icaoCode, it.name, it.phoneCode, it.schengen) })
        }
        on(CommonApi::getCityList) {
            data.ports.groupBy { it.cityCode }.map { (code, ports) ->
                mapOf("code" to code, "name" to ports.first().city, "countryCode" to ports.first().country, "portList" to ports.map { it.code })
            }
        }
        on(CommonApi::getGroupTypeList) {
            data.groupTypes.map { mapOf("code" to it, "name" to airline.tr("backend_groupType_$it")) }
        }
        on(CommonApi::getLanguageList) { data.languages.map { mapOf("code" to it, "name" to data.text("backend_language_$it", it)) } }
        on(CommonApi::getParameters) {
            val ids = body<api.dto.ParametersRequest>().parameterIdList
            val parameters = data.parameters + server.state.parameters
            val wanted = if (ids.isNullOrEmpty()) parameters.keys else ids.filter { it in parameters }
            ParametersResponse(wanted.map { ParameterResponse(it, parameters[it]) })
        }
        on(PortMatrixApi::getPortMatrix) {
            val since = query("lastUpdatedDateTime")?.toLongOrNull() ?: 0L
            val required = since < updated
            PortMatrixResponse(
                lastUpdatedDateTime = updated,
                updateRequired = required,
                destinationList = if (!required) null else data.ports.map { port ->
                    val arrivals = data.schedule.filter { it.from == port.code }.map { it.to }.distinct()
                    Destination(airline.portLocation(port), arrivals.mapNotNull { data.port(it) }.map { airline.portLocation(it) })
                },
            )
        }

        // region CMS (network.cms.CMSApi; its interface is not in the build yet, so by path)

        route("GET", "/localization", null) {
            val language = cmsLanguage()
            val since = query("LastUpdatedDateTime")?.toLongOrNull() ?: 0L
            val texts = LinkedTreeMap<String, String>()
            if (since < updated) data.cms.texts[language].orEmpty().forEach { (key, text) -> texts[key] = text }
            LocalizationResponse(texts, updated, "", true, query("PlatformInfo")?.toIntOrNull(), language)
        }
        route("GET", "/image", null) {
            val since = query("LastUpdatedDateTime")?.toLongOrNull() ?: 0L
            val images = LinkedTreeMap<String, String>()
            if (since < updated) data.cms.images.forEach { (key, file) -> images[key] = fileUrl(file) }
            ImageResponse(images, true, updated, "")
        }
        route("GET", "/PdfFiles", null) {
            val since = query("LastUpdatedDateTime")?.toLongOrNull() ?: 0L
            val files = LinkedTreeMap<String, String>()
            if (since < updated) data.cms.pdfs.forEach { (key, file) -> files[key] = fileUrl(file) }
            PdfResponse(updated, "", files, true, cmsLanguage())
        }
        route("POST", "/GetTravelGuideUrls", GetTravelGuideUrlsRequest::class.java) {
            val request = body<GetTravelGuideUrlsRequest>()
            val ports = Errors.need(request.ports, "ports")
            GetTravelGuideUrlsResponse(
                "",
                ports.mapNotNull { port -> data.cms.travelGuides[port]?.let { GetTravelGuideUrlsItem(port, it) } },
                true,
                request.language,
            )
        }
        route("GET", "/campaign", null) { cmsCampaigns(data.cms.campaigns) }
        route("GET", "/campaignById", null) {
            val ids = Errors.need(query("CampaignIds"), "CampaignIds").split(',').map { it.trim() }
            cmsCampaigns(data.cms.campaigns.filter { it.id in ids })
        }
        // The files the CMS answers point at: a one-pixel image or an empty document.
        route("GET", "/files/{name}", null) {
            val name = path("name")
            if (name !in data.cms.images.values && name !in data.cms.pdfs.values) throw Errors.notFound(name)
            mapOf("file" to name)
        }
        route("GET", "/manage-booking/{page}", null) { mapOf("page" to path("page")) }

        // endregion
    }

    private fun BackendCall.cmsLanguage() = (query("Language") ?: language).take(2).lowercase().let { if (it in data.languages) it else data.languages.first() }

    private fun fileUrl(file: String) = server.cmsUrl + "files/" + file

    /** The CMS campaign list in the fields the app's CampaignsResponse reads (that class is not in the build yet). */
    private fun BackendCall.cmsCampaigns(list: List<CmsCampaignData>): Map<String, Any?> {
        val language = cmsLanguage()
        val today = LocalDate.now()
        val format = DateTimeFormatter.ISO_LOCAL_DATE_TIME
        return mapOf(
            "Items" to list.sortedBy { it.order }.map { campaign ->
                val start: LocalDateTime = today.atStartOfDay()
                mapOf(
                    "Id" to campaign.id,
                    "Title" to data.text(campaign.titleKey, language),
                    "ListTitle" to data.text(campaign.titleKey, language),
                    "KeyID" to campaign.id,
                    "DetailTitle" to data.text(campaign.titleKey, language),
                    "Text" to data.text(campaign.textKey, language),
                    "ImageAndroidUrl" to fileUrl(campaign.image),
                    "ImageAndroidCampanyUrl" to fileUrl(campaign.image),
                    "OnlineDate" to start.format(format),
                    "OfflineDate" to start.plusDays(campaign.days).format(format),
                    "LoginRequired" to campaign.loginRequired,
                    "IsCampaign" to true,
                    "CampaignStartDate" to start.format(format),
                    "CampaignEndDate" to start.plusDays(campaign.days).format(format),
                    "IsShowInBannerArea" to campaign.banner,
                    "IsShowInCampaignArea" to true,
                    "Order" to campaign.order,
                    "BannerOrder" to campaign.order,
                )
            },
            "Messages" to "",
            "Issuccessful" to true,
            "Language" to language,
        )
    }
}
