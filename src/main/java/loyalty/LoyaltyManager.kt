/*
 * Fetches three loyalty feature switches from the app-init API, keeps them in memory and publishes
 * the derived flags as LoyaltyParametersState through stateSubject. loadLoyaltyParameters starts
 * the chain; when its callback gets a successful response with a list, setFeatures replaces the
 * stored switches and pushes new flags, then loadGameInformation may request member game
 * information, whose callback pushes isGameAvailableForUser. Every update copies the previous
 * state, so each step changes only its own fields and keeps those set by the other.
 */
package loyalty

import api.dto.GetLoyaltyParametersRequest
import api.dto.GetLoyaltyParametersResponse
import api.dto.GetMemberGameInformationResponse
import api.dto.LoyaltyParameter
import app.network3.ErrorHandlingCallback
import app.network3.RetrofitProvider
import app.session.SessionManager2
import app.util4.BooleanUtils
import com.lorberix.mea.pegasus.api.AppInitApi
import com.lorberix.mea.pegasus.api.GamificationApi
import lb0.a_2
import retrofit2.Call
import retrofit2.Response

object LoyaltyManager {

    /**
     * Empty until the first successful parameters response, so isFeatureEnabled returns false for
     * every name before then.
     */
    private val featureSwitches = mutableListOf<LoyaltyParameter>()

    /**
     * Seeded with an all-false state before any request, so the copy calls in later updates always
     * have a previous state to start from.
     */
    val stateSubject: a_2<LoyaltyParametersState> = a_2.I<LoyaltyParametersState>().also {
        it.onNext(
            LoyaltyParametersState(
                isGamificationEnabled = false,
                isCalneZoEnabled = false,
                isBolBolInvitationEnabled = false,
                isGameAvailableForUser = false
            )
        )
    }

    val state: LoyaltyParametersState
        get() = stateSubject.J()

    /**
     * These three names are the only ones setFeatures turns into state flags.
     */
    fun loadLoyaltyParameters() {
        val request = GetLoyaltyParametersRequest(
            listOf(
                "POINT_TRANSFER_SCREEN_SWITCH",
                "GAMIFICATION_SCREEN_SWITCH",
                "BOLBOL_INVITATION_SWITCH_SCREEN_APP"
            )
        )
        val call = RetrofitProvider.instance.getApi<AppInitApi>().getLoyaltyParameters(request)
        // Both callbacks get the same request id, because each is built from the hash of this
        // object's class name.
        call.enqueue(LoyaltyParametersCallback(LoyaltyManager::class.java.name.hashCode()))
    }

    private fun loadGameInformation() {
        // Runs only with a session token and the gamification switch on; otherwise no request is
        // made and isGameAvailableForUser is left unchanged.
        if (SessionManager2.instance.hasToken() && isFeatureEnabled("GAMIFICATION_SCREEN_SWITCH")) {
            RetrofitProvider.instance.getApi<GamificationApi>().getMemberGameInformation().enqueue(
                GameInformationCallback(LoyaltyManager::class.java.name.hashCode())
            )
        }
    }

    // A switch is on when its value is "T".
    fun isFeatureEnabled(featureName: String?) =
        featureSwitches.any {
            // Both checks are exact and case-sensitive, so a value of "t" or "TRUE" counts as off.
            // With duplicate names, one "T" entry is enough.
            it.name == featureName && it.value == "T"
        }

    private fun setFeatures(featureList: List<LoyaltyParameter>) {
        // Clearing first keeps switches from an earlier response from surviving into this one.
        featureSwitches.clear()
        featureSwitches.addAll(featureList)
        // isGameAvailableForUser is carried over from the previous state here.
        stateSubject.onNext(
            stateSubject.J().copy(
                isGamificationEnabled = isFeatureEnabled("GAMIFICATION_SCREEN_SWITCH"),
                isCalneZoEnabled = isFeatureEnabled("POINT_TRANSFER_SCREEN_SWITCH"),
                isBolBolInvitationEnabled = isFeatureEnabled("BOLBOL_INVITATION_SWITCH_SCREEN_APP")
            )
        )
    }

    class LoyaltyParametersCallback(requestId: Int) :
        ErrorHandlingCallback<GetLoyaltyParametersResponse>(requestId, false) {
        override fun onSuccess(
            call: Call<GetLoyaltyParametersResponse>, response: Response<GetLoyaltyParametersResponse>
        ) {
            // A failed response, a null body or a null list changes nothing and skips the game
            // information request.
            if (BooleanUtils.isTrue(response.isSuccessful)) {
                response.body()?.loyaltyParameterList?.let {
                    setFeatures(it)
                    // Must follow setFeatures, because loadGameInformation reads the gamification
                    // switch from the list just stored.
                    loadGameInformation()
                }
            }
        }
    }

    class GameInformationCallback(requestId: Int) :
        ErrorHandlingCallback<GetMemberGameInformationResponse>(requestId, false) {
        override fun onSuccess(
            call: Call<GetMemberGameInformationResponse>, response: Response<GetMemberGameInformationResponse>
        ) {
            // Unlike the parameters callback, a failure still publishes: an unsuccessful response,
            // or a gameAvailable that is null or false, yields false.
            val isAvailable = BooleanUtils.isTrue(response.isSuccessful) &&
                    BooleanUtils.isTrue(response.body()?.gameAvailable)
            stateSubject.onNext(
                stateSubject.J().copy(isGameAvailableForUser = isAvailable)
            )
        }
    }
}
