/*
 * Caches two campaign lists: a general CMS list and a member-specific list. Each list is handed
 * out through its own cmsSubject or memberSubject object. Each list has a FetchState that goes
 * UN_FETCHED → WAITING → FETCHED, and compareAndSet on that state lets only the first caller start
 * a Retrofit request while later callers share the pending object. The member list is fetched in
 * two steps: the member endpoint returns campaign ids, then those ids are joined and sent to the
 * CMS, and the full campaigns are sorted and emitted. Every failure emits an empty list, but only
 * a CMS failure returns its state to UN_FETCHED so that a later call retries. The stored Call
 * references let resets cancel requests in flight and let failure handlers ignore callbacks from
 * calls that are no longer tracked.
 */
package app.campaign

import api.dto.AvailableMemberCampaign
import api.dto.GetAvailableMemberCampaignsResponse
import app.campaign2.Campaign
import app.campaign2.CampaignsResponse
import app.di3.AppStateTracker
import app.di3.FilterKey
import app.network3.RetrofitProvider
import app.rx.SchedulerTransformers
import app.session.SessionManager2
import app.util4.BooleanUtils
import app.util4.CollectionUtils
import com.lorberix.mea.pegasus.api.CampaignApi
import com.lorberix.mea.pegasus.api.model.CampaignType
import com.lorberix.mea.pegasus.network.cms.CMSApi
import java.time.LocalDateTime
import java.util.Comparator
import java.util.concurrent.atomic.AtomicReference
import lb0.c_2
import network.api.RetrofitServiceCache
import oa0.l_2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object CampaignRepository {
    /**
     * Null until the first fetch, and set back to null by a reset or a CMS failure; callers
     * waiting on a fetch hold this same object.
     */
    private val cmsSubject = AtomicReference<c_2<ArrayList<Campaign>>>(null)
    private val memberSubject = AtomicReference<c_2<ArrayList<Campaign>>>(null)
    private val cmsState = AtomicReference(FetchState.UN_FETCHED)
    private val memberState = AtomicReference(FetchState.UN_FETCHED)
    /**
     * Compared by identity in the failure handlers, so a failure from a call that a reset cleared
     * or cancelled does not touch the newer state.
     */
    private val cmsCall = AtomicReference<Call<CampaignsResponse>>(null)
    private val memberCampaignsCall = AtomicReference<Call<GetAvailableMemberCampaignsResponse>>(null)
    private val filterCall = AtomicReference<Call<CampaignsResponse>>(null)

    init {
        // Every FILTER_BACKGROUND state observed triggers resetOnEvent, which ignores the value
        // and clears both lists so the next access fetches again.
        AppStateTracker.observeState(FilterKey.FILTER_BACKGROUND)
            .A(this::resetOnEvent)
    }

    private fun resetOnEvent(integer: Int?) {
        resetAll()
    }

    fun getCampaigns(): l_2<ArrayList<Campaign>> = if (SessionManager2.hasMemberProfile()) {
        // A new list is created on each call, so member and CMS results appended by the
        // accumulator do not pile up across calls; without a member profile only the CMS result is
        // returned.
        val list = ArrayList<Campaign>()
        memberCampaignsSingle()
            .g(cmsCampaignsSingle())
            .d(list) { acc: ArrayList<Campaign>, next: ArrayList<Campaign> -> acc.addAll(next) }
            .c(SchedulerTransformers.ioTransformer())
    } else cmsCampaignsSingle()

    fun cmsCampaignsSingle(): l_2<ArrayList<Campaign>> {
        // WAITING also takes this branch, but fetchCms only starts a request from UN_FETCHED, so
        // callers arriving during a fetch get the already pending cmsSubject.
        return if (cmsState.get() != FetchState.FETCHED) {
            fetchCms()
            return cmsSubject.get()
        } else l_2.n(cmsSubject.get()?.y() ?: ArrayList())
    }

    private fun fetchCms() {
        if (cmsState.compareAndSet(FetchState.UN_FETCHED, FetchState.WAITING)) {
            // compareAndSet keeps an existing object, so callers already holding it still receive
            // this fetch's result.
            cmsSubject.compareAndSet(null, c_2.x())
            val cmsApi: CMSApi = RetrofitServiceCache.createApi(CMSApi::class)
            val call = cmsApi.getGenericCampaigns()
            cmsCall.compareAndSet(null, call)
            call.enqueue(callbackOf(this::onCmsSuccess) { throwable -> if (cmsCall.get() === call) onCmsFailure(throwable) })
        }
    }

    private fun onCmsFailure(throwable: Throwable) {
        // Going back to UN_FETCHED allows a retry, and getAndSet hands the current waiters an
        // empty list while making the retry create a fresh object.
        cmsState.set(FetchState.UN_FETCHED)
        cmsSubject.getAndSet(null)?.onSuccess(ArrayList())
        cmsCall.set(null)
    }

    private fun onCmsSuccess(campaigns: ArrayList<Campaign>) {
        cmsState.set(FetchState.FETCHED)
        cmsSubject.get()?.onSuccess(campaigns)
        cmsCall.set(null)
    }

    /**
     * Every response that reaches onResponse calls onSuccess. It passes the campaigns only when
     * the HTTP call succeeded, the body's successful flag is true and the list is non-empty. For
     * example, HTTP 200 with successful=false yields an empty list.
     */
    private fun callbackOf(onSuccess: (ArrayList<Campaign>) -> Unit, onError: (Throwable) -> Unit) =
        object : Callback<CampaignsResponse> {
            override fun onFailure(call: Call<CampaignsResponse>, throwable: Throwable) {
                onError(throwable)
            }

            override fun onResponse(
                call: Call<CampaignsResponse>,
                response: Response<CampaignsResponse>?
            ) {
                if (BooleanUtils.isTrue(response?.isSuccessful)) {
                    val campaignsResponse: CampaignsResponse = response!!.body()!!
                    if (BooleanUtils.isTrue(campaignsResponse.successful)
                        && !CollectionUtils.isEmpty(campaignsResponse.campaigns)
                    ) {
                        onSuccess(campaignsResponse.campaigns!!)
                    } else onSuccess(ArrayList())
                } else onSuccess(ArrayList())
            }
        }

    fun memberCampaignsSingle(): l_2<ArrayList<Campaign>> = if (memberState.get() != FetchState.FETCHED) {
            fetchMemberCampaigns()
            memberSubject.get()
        } else l_2.n(memberSubject.get()?.y() ?: ArrayList())

    private fun fetchMemberCampaigns() {
        // Follows the same single-flight pattern as fetchCms, using memberState and memberSubject.
        if (memberState.compareAndSet(FetchState.UN_FETCHED, FetchState.WAITING)) {
            memberSubject.compareAndSet(null, c_2.x())
            val campaignApi: CampaignApi = RetrofitProvider.instance.getApi(CampaignApi::class)
            val call = campaignApi.getAvailableMemberCampaigns()
            memberCampaignsCall.compareAndSet(null, call)
            call.enqueue(object : Callback<GetAvailableMemberCampaignsResponse> {
                override fun onFailure(
                    call: Call<GetAvailableMemberCampaignsResponse>?,
                    throwable: Throwable
                ) {
                    if (memberCampaignsCall.get() === call) onMemberError(throwable)
                }

                override fun onResponse(
                    call: Call<GetAvailableMemberCampaignsResponse>?,
                    response: Response<GetAvailableMemberCampaignsResponse>?
                ) {
                    // A failed HTTP response, or one with no member campaigns, finishes with an
                    // empty list; otherwise a second CMS request resolves the returned ids.
                    if (BooleanUtils.isTrue(response?.isSuccessful)) {
                        if (CollectionUtils.isEmpty(response?.body()?.availableMemberCampaigns)) {
                            onMemberSuccess(ArrayList(), response?.body())
                        } else filterMemberCampaigns(response?.body()!!)
                    } else onMemberSuccess(ArrayList(), response?.body())
                }
            })
        }
    }

    private fun filterMemberCampaigns(response: GetAvailableMemberCampaignsResponse) {
        // For example, ids "A", null and "B" produce "A,B", which is sent to the CMS as one
        // argument.
        val codes = CampaignCodeJoiner().joinCodes(response.availableMemberCampaigns ?: emptyList())
        val cmsApi: CMSApi = RetrofitServiceCache.createApi(CMSApi::class)
        val call = cmsApi.getAvailableMemberCampaigns(codes)
        filterCall.compareAndSet(null, call)
        call.enqueue(
            callbackOf(
                { campaigns -> onMemberSuccess(campaigns, response) },
                { throwable -> if (filterCall.get() === call) onFilterFailure(throwable) }
            )
        )
    }

    private fun onFilterFailure(throwable: Throwable) {
        emitEmptyMemberCampaigns(throwable)
    }

    private fun onMemberSuccess(
        campaigns: ArrayList<Campaign>,
        availableMemberCampaignsResponse: GetAvailableMemberCampaignsResponse?
    ) {
        memberState.set(FetchState.FETCHED)
        sortAndEmit(campaigns, availableMemberCampaignsResponse)
        memberCampaignsCall.set(null)
        filterCall.set(null)
    }

    private fun onMemberError(throwable: Throwable) {
        emitEmptyMemberCampaigns(throwable)
    }

    private fun emitEmptyMemberCampaigns(throwable: Throwable) {
        // Moves to FETCHED only from WAITING, so a state that a reset has set to UN_FETCHED stays
        // as it is; unlike the CMS path, a failure stops further member fetches until a reset.
        memberState.compareAndSet(FetchState.WAITING, FetchState.FETCHED)
        memberSubject.get()?.onSuccess(ArrayList())
        memberCampaignsCall.set(null)
        filterCall.set(null)
    }

    // Emits FF Bol point campaigns first, then segmented ones, each sorted by offline date
    private fun sortAndEmit(
        campaigns: ArrayList<Campaign>,
        availableMemberCampaignsResponse: GetAvailableMemberCampaignsResponse?
    ) {
        val orderedCMS: MutableList<Campaign> = ArrayList()
        val orderedFFBolPoints: MutableList<Campaign> = ArrayList()
        for (campaign in campaigns) {
            // Without a member response nothing matches, and an empty list is emitted.
            val responses = availableMemberCampaignsResponse?.availableMemberCampaigns ?: continue
            for (response in responses) {
                // Each matching entry copies its dates onto the campaign; an entry whose type is
                // null contributes only its dates and does not add the campaign.
                if (campaign.keyId == response.campaignId) {
                    applyResponseTimes(campaign, response)
                    when (response.campaignType) {
                        CampaignType.SEGMENTED_CAMPAIGN -> orderedCMS.add(campaign)
                        CampaignType.FF_BOL_POINT -> orderedFFBolPoints.add(campaign)
                        null -> {}
                    }
                }
            }
        }
        // Campaigns with a null offlineDate sort after all dated ones; for example, offline dates
        // t2, null, t1 with t1 before t2 come out as t1, t2, null.
        val comparator = Comparator.nullsLast(Comparator.naturalOrder<LocalDateTime>())

        val sortedFFBol = orderedFFBolPoints.sortedWith { o1, o2 ->
            comparator.compare(
                o1.offlineDate,
                o2.offlineDate
            )
        }
        val sortedCms = orderedCMS.sortedWith { o1, o2 ->
            comparator.compare(
                o1.offlineDate,
                o2.offlineDate
            )
        }

        // Goes to whatever memberSubject holds now; if a reset has cleared it, the result is
        // dropped.
        memberSubject.get()?.onSuccess(ArrayList(
            mutableListOf<Campaign>().apply {
                addAll(sortedFFBol)
                addAll(sortedCms)
            }
        ))
    }

    private fun applyResponseTimes(
        campaign: Campaign,
        response: AvailableMemberCampaign
    ) {
        // Only non-null response dates replace the dates that came from the CMS.
        response.campaignStartDate?.let { campaign.campaignStartDate = it }
        response.campaignEndDate?.let { campaign.campaignEndDate = it }
    }

    fun resetAll() {
        resetCmsState()
        resetMemberState()
    }

    private fun resetCmsState() {
        // cmsCall is cleared before the cancel, so an onFailure raised by cancelling fails the
        // identity check and is ignored.
        cmsState.set(FetchState.UN_FETCHED)
        val call = cmsCall.getAndSet(null)
        call?.cancel()
        cmsSubject.set(null)
    }

    fun resetMemberState() {
        memberState.set(FetchState.UN_FETCHED)
        memberSubject.set(null)
        // The tracked calls are cleared before they are cancelled, so failures from the cancelled
        // calls fail the identity checks.
        memberCampaignsCall.getAndSet(null)?.cancel()
        filterCall.getAndSet(null)?.cancel()
    }

    val isMemberFetched: Boolean
        get() = memberState.get() == FetchState.FETCHED

    val isCmsFetched: Boolean
        get() = cmsState.get() == FetchState.FETCHED
}
