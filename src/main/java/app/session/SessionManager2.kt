/*
 * Keeps the signed-in member's session in the sessionManagerPref preferences file through its base
 * class. The session holds the tokens, the login flow, the segment code, and the member profile
 * and card detail stored as JSON. Settings, contact, email and passport values are derived from
 * the stored profile each time they are read. One object serves Kotlin callers, Java callers
 * through the JvmName accessors, and the SessionManager2 alias. Logging out clears the file and
 * tells the widget the user is signed out.
 */
package app.session

import android.annotation.SuppressLint
import analytics2.AnalyticsTracker
import app.context.AppContextProvider
import app.flow2.EncryptedPreferencesMigrator
import app.model3.MemberCardDetail
import app.model3.MemberContact
import app.model3.MemberContactNumber
import app.model3.MemberPassport
import app.model3.PgsMember
import app.model3.PGSMemberEmail
import app.model3.PgsMemberProfile
import app.preferences.Resettable
import app.storage.JsonConverter
import app.util4.equalsNormalized
import app.util4.orFalse
import app.util4.orTrue
import torrenor.widget.LoginStatus
import torrenor.widget.TorreNorWidgetIntents

@SuppressLint(
    "StaticFieldLeak",
    "TooManyFunctions",
)
/**
 * The base class is built from the application context when the object is first touched, so
 * AppContextProvider must already have a context by then.
 */
object SessionManager :
    EncryptedPreferencesMigrator(AppContextProvider.getContext().applicationContext, preferencesFileName = "sessionManagerPref"),
    Resettable {
    /**
     * Converts the profile and card detail to and from JSON, and is created on first use.
     */
    val storage: JsonConverter by lazy { JsonConverter() }

    /** The Java-style singleton access that callers of SessionManager2 use. */
    @get:JvmName("instance")
    val instance: SessionManager
        get() = this

    @JvmStatic
    fun getInstance(): SessionManager = this

    /**
     * Reads the stored value on every access and keeps no cached copy.
     */
    @get:JvmName("token")
    val token: String?
        get() = getToken()

    /** Getter- and setter-call forms of the properties below, as the callers write them. */
    @JvmName("memberProfileOf")
    fun getMemberProfile(): PgsMemberProfile? = memberProfile

    @JvmName("memberProfileTo")
    fun setMemberProfile(value: PgsMemberProfile?) {
        memberProfile = value
    }

    @JvmName("memberSettingsOf")
    fun getMemberSettings(): PgsMember? = memberSettings

    /**
     * Returns the same value as memberSettings. The getMember, member and getMemberSettings forms
     * all return the profile's member.
     */
    @JvmName("memberOf")
    fun getMember(): PgsMember? = memberSettings

    val member: PgsMember?
        get() = memberSettings

    @JvmName("memberContactOf")
    fun getMemberContact(): MemberContactNumber? = memberContact

    @JvmName("memberDocumentsOf")
    fun getMemberDocuments(): PGSMemberEmail? = memberDocuments

    @JvmName("memberCardDetailOf")
    fun getMemberCardDetail(): MemberCardDetail? = memberCardDetail

    @JvmName("loginFlowOf")
    fun getLoginFlow(): Int = loginFlow

    @JvmName("loginFlowTo")
    fun setLoginFlow(value: Int) {
        loginFlow = value
    }

    @JvmName("sasSegmentCodeOf")
    fun getSasSegmentCode(): String? = sasSegmentCode

    @JvmName("sasSegmentCodeTo")
    fun setSasSegmentCode(value: String?) {
        sasSegmentCode = value
    }

    @JvmName("tokenRefreshOf")
    fun getTokenRefresh(): String? = tokenRefresh

    @JvmName("tokenRefreshTo")
    fun setTokenRefresh(value: String?) {
        tokenRefresh = value
    }

    /**
     * Logged-in state depends only on a stored profile and not on a token.
     */
    fun isLoggedIn(): Boolean = hasMemberProfile()

    fun isVerified(): Boolean = isMembershipVerified()

    fun isActive(): Boolean = isMembershipActive()

    /** Ends the member's session, as logout does. */
    fun clearSession() = logout()

    fun hasToken(): Boolean = getToken() != null

    /**
     * Runs block on the profile and then stores it again, because changing a profile without
     * assigning it back is not saved. Does nothing when no profile is stored.
     */
    fun updateMemberProfile(block: PgsMemberProfile.() -> Unit) {
        memberProfile?.let { memberProfile ->
            block(memberProfile)
            this.memberProfile = memberProfile
        }
    }

    /**
     * This key is not among the keys that reset passes to migrateKeys.
     */
    var loginFlow: Int
        get() = getInt("KEY_LOGIN_FLOW")
        set(value) = putInt("KEY_LOGIN_FLOW", value)
    var sasSegmentCode: String?
        get() = getString("keySasSegmentCode")
        set(value) = putString("keySasSegmentCode", value)
    /**
     * Stored as a JSON string. Reading yields null when fromJsonOrNull finds no usable value.
     */
    var memberProfile: PgsMemberProfile?
        get() = storage.fromJsonOrNull(getString("keySessionMemberProfile"), PgsMemberProfile::class.java)
        set(value) = putString("keySessionMemberProfile", storage.toJson2(value))

    var memberCardDetail: MemberCardDetail?
        get() = storage.fromJsonOrNull(
            getString("keySessionMemberCardDetail"),
            MemberCardDetail::class.java,
        )

        set(value) = putString("keySessionMemberCardDetail", storage.toJson2(value))
    var tokenRefresh: String?
        get() = getString("keySessionTokenRefresh")
        set(value) = putString("keySessionTokenRefresh", value)

    /**
     * The analytics user id is refreshed on every call, including when the token is set to null.
     */
    fun setToken(value: String?) {
        putString("keySessionToken", value)
        AnalyticsTracker.instance.setUserId()
    }

    fun getToken() = getString("keySessionToken")

    fun hasMemberProfile() = memberProfile != null

    /**
     * With no profile, orFalse makes an absent member count as not verified. isMembershipActive
     * instead treats an absent member as active through orTrue.
     */
    fun isMembershipVerified(): Boolean = memberSettings?.gameOpen.orFalse()
    fun isMembershipActive(): Boolean = memberSettings?.transferOpen.orTrue()

    /**
     * Passes the session keys to migrateKeys. The login flow key is left out of this list.
     */
    override fun reset() = migrateKeys(
        listOf(
            "keySessionToken", "keySessionTokenRefresh", "keySessionMemberProfile", "keySessionMemberCardDetail",
            "keySasSegmentCode",
        ),
    )

    /**
     * Calls clear on the whole preferences file first, then broadcasts NOT_LOGGED_IN to the
     * widget.
     */
    fun logout() {
        clear()
        TorreNorWidgetIntents.broadcastWidgetType(
            LoginStatus.NOT_LOGGED_IN,
        )
    }

    /**
     * Member profile
     */
    val memberSettings: PgsMember?
        get() {
            return memberProfile?.member
        }
    val memberContact: MemberContactNumber?
        get() {
            return memberProfile?.contactNumber
        }
    val memberDocuments: PGSMemberEmail?
        get() {
            return memberProfile?.email
        }
    /**
     * Null when the profile or its passport info is missing.
     */
    val memberDetails: MemberPassport?
        get() {
            // Converts the passport info through toRequest and wraps the result in a
            // MemberPassport.
            return memberProfile?.passportInfo?.toRequest()?.let(::MemberPassport)
        }
    /**
     * Returns the first contact with a matching seqId, or null when there is no profile, no
     * contact list or no match.
     */
    fun findMemberBySeqId(seqId: Long): MemberContact? {
        return memberProfile?.memberContactList?.find { it.seqId == seqId }
    }

    /**
     * Matches name and surname through equalsNormalized and returns that contact's memberId. When
     * names repeat, the first match wins.
     */
    fun findTokenByName(name: String, surname: String): String? {
        return memberProfile?.memberContactList?.find {
            it.name.equalsNormalized(name) &&
                it.surname.equalsNormalized(surname)
        }?.memberId
    }

    /**
     * Uses the same match as findTokenByName but returns the contact's seqId.
     */
    fun findIdByName(name: String, surname: String): Long? {
        return memberProfile?.memberContactList?.find {
            it.name.equalsNormalized(name) &&
                it.surname.equalsNormalized(surname)
        }?.seqId
    }
}

/** The member session under the name most callers use. */
typealias SessionManager2 = SessionManager
