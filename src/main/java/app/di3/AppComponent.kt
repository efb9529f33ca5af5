package app.di3

import android.app.Activity
import android.app.Service
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import app.context.AppContextProvider
import app.di4.LocationSourceFactory
import app.flow2.AppDataResetter
import app.flow2.OnboardingManager
import app.galvaza.GalvaZaViewModel
import app.jaldebex.api.OkHttpClientProvider
import app.mapping.RepositoryProvider
import app.network.BaseUrlInterceptor
import app.network3.NetworkSettings
import app.network3.SharedPrefsNetworkConfig
import app.pdf.PdfSyncController
import app.startup2.SplashInjection
import app.startup2.SplashPresenter
import com.google.gson.GsonBuilder
import com.lorberix.mea.pegasus.Secrets
import com.lorberix.mea.pegasus.core.PGSApp
import com.lorberix.mea.pegasus.ui.splash.SplashActivity
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.components.ViewWithFragmentComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponent
import di.modules.DispatcherModule
import di.modules.UseCaseModule
import network2.HttpClientProviderImpl
import network2.RetrofitProviderImpl
import javax.inject.Provider
import androidx.lifecycle.ViewModel

/**
 * The app's one dependency-injection component, written by hand where Hilt would generate one.
 * The application returns it as its generated component, and the activity, fragment, view and
 * service component managers of the Hilt runtime hand back this same object (each of their
 * builders builds it), so every Hilt base finds here the injector interface it casts to. The
 * application-wide objects are made once, from the providers in di/modules and app/di2; each
 * inject method sets the screen's injected members the way the generated code would.
 */
internal class AppComponent(private val application: PGSApp) :
    GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    ViewComponentManager.ViewComponentBuilderEntryPoint,
    ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    DefaultViewModelFactories.ActivityEntryPoint,
    DefaultViewModelFactories.FragmentEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    ActivityRetainedComponent,
    ActivityComponent,
    FragmentComponent,
    ViewComponent,
    ViewWithFragmentComponent,
    ServiceComponent,
    accounts.SavedAccountDetailComponent,
    addpoint.PointAddFragmentInjector,
    alverio.MoreOptionsContactUsFragmentInjector,
    announcement.AvailableFlight,
    app.additionalservices.AdditionalServicesInjector,
    com.lorberix.mea.pegasus.ui.membership.notification.NotificationActivityInjector,
    passport2.AddPassportActivityInjector,
    app.addpoint.result.AddPointResultComponent,
    app.ancillary2.OtherSsrActivityInjector,
    app.ancillary2.OtherSsrFragmentInjector,
    app.baggage.ui.BaggageComponent,
    app.booking.BookingInjector,
    app.booking.availability.AvailabilityBundleSelectionInjector,
    app.booking.prm.PassengerInfoPrmActivityInjector,
    app.booking.prm.PassengerInfoPrmChangeWarningInjector,
    app.booking.returnflightoffer.ReturnFlightOfferInjector,
    app.booking.success.BookingSuccessInjector,
    app.briteto.ManageBookingPrivoNexSelectionComponent,
    app.calnezo.CalneZoActivityInjector,
    app.campaign4.CampaignActivityInjector,
    app.campaign4.CampaignFragmentInjector,
    app.checkin.flightlist.CheckInFlightListFragmentInjector,
    app.checkin.flightlist.CheckInFlightListInjector,
    app.checkin.passport.PassportInfoFragmentInjector,
    app.checkin.warning.CheckinWarningActivityComponent,
    app.checkin.warning.CheckinWarningFragmentComponent,
    app.checkin3.CheckinTimaticResultInjector,
    app.checkin6.GroupPnrFragmentInjector,
    app.common.search.SearchInjector,
    app.dalrato.FreezeSuccessInjector,
    app.deeplink.DeepLinkNavigator,
    app.deeplink2.DeepLinkActivityInjector,
    app.di.checkinsummary.CheckinSummaryInjector,
    app.di.giftcard.GiftCardLandingInjector,
    app.di.meltedex.MelteDexCheckinInformationInjector,
    app.di.meltedex.MelteDexInformationInjector,
    app.di.myflights.MyFlightsInjector,
    app.fendeto.FendeToInjector,
    app.filter.base.FilterActivityInjector,
    app.flex.FlexFragmentInjector,
    app.flexiblesearch.FlexibleSearchFlightDetailsFragmentInjector,
    app.flexiblesearch.calendar.FlexibleSearchCalendarComponent,
    app.flexiblesearch.warning.FlexibleSearchWarningInjector,
    app.flightstatus.FlightStatusDetailInjector,
    app.flow.completion.FlowCompletionActivityInjector,
    app.flow.completion.FlowCompletionFragmentInjector,
    app.galrovex.MelteDexWarningInjector,
    app.giftcard.customization.GiftCardCustomizationComponent,
    app.giftcard.di.GiftCardActivityInjector,
    app.giftcard2.GiftCardContactInjector,
    app.home.bestdeals.BestDealsDeparturePortSelectionInjector,
    app.home.bestdeals.PGSBestDealsViewInjector,
    app.ife2.Edge,
    app.invoice.InvoiceInjector,
    app.jalmerix.JalmeRixActivityInjector,
    app.jalmerix.JalmeRixFragmentInjector,
    app.login.di.LoginFragmentInjector,
    app.luggage.base.LuggageMeasurementInjector,
    app.luggage.onboarding.LuggageMeasurementOnboardingInjector,
    app.luggage.onboarding.LuggageMeasurementOnboardingItemInjector,
    app.managebooking.flightselect.FlightListActivityInjector,
    app.managebooking.privonex.ManageBookingPrivoNexSsrInjector,
    app.masterpass.MasterpassPaymentInjector,
    app.masterpass4.SettingsActivityInjector,
    app.masterpass4.SettingsFragmentInjector,
    app.meal.RenvaNexInjector,
    app.meal.list.MealListFragmentInjector,
    app.meltedex.MelteDexRefundActivityInjector,
    app.meltedex.refund.MelteDexRefundSuccessInjector,
    app.membership.points.ProfileActivityInjector,
    app.membership.points.ProfileFragmentInjector,
    app.membership.profile.ProfileDetailsActivityInjector,
    app.membership.profile.ProfileDetailsFragmentInjector,
    app.membership.profileedit.PassengerInfoInjector,
    app.membership2.MembershipActivityInjector,
    app.navigation2.PgsContentActivityInjector,
    app.navigation2.PgsContentModalActivityInjector,
    app.obtemex.ObteMexActivityInjector,
    app.obtemex.ObteMexFragmentInjector,
    com.lorberix.mea.pegasus.ui.storedbarcodes.StoredBarcodesFragmentInjector,
    app.passenger.separation.VelriRoFragmentInjector,
    app.payment2.GetPortMatrixUseCase,
    app.personalizedoffer.ApplicationComponent,
    app.pointhistory.PointHistoryComponent,
    app.pointoffer.PointOfferComponent,
    app.portselection.PortSelectionComponent,
    app.privonex.AutomatedCheckinUIModel,
    app.privotix.ManageBookingPrivoNexAvailabilityInjector,
    app.quatetix.QuatetixFragmentInjector,
    app.refund.RefundOfferListActivityInjector,
    app.refund2.RefundSummaryInjector,
    app.reservationdetails.di.ReservationDetailComponent,
    app.returnflight.ReturnFlightActivityInjector,
    app.searchflight.AuthBannerViewModel,
    app.seat.inject.SeatActivityInjector,
    app.seat.inject.SeatFragmentInjector,
    app.setpassword.SetPasswordFragmentInjector,
    app.setpassword.SetPasswordInjector,
    app.settings.currency.MoreOptionsSettingsInjector,
    app.signup.PasswordSavedFragmentInjector,
    app.signup.SignupLoginFlowModalActivityInjector,
    app.skeleton.FlightDetailsComponent,
    app.ssr.fare.TotalAmountFragmentInjector,
    app.ssr.meal.MealFragmentInjector,
    app.ssr.meal.MealActivityInjector,
    ssrbase.IFEActivityInjector,
    com.lorberix.mea.pegasus.ui.ssr.baggage.selection.BaggageSelectionInjector,
    com.lorberix.mea.pegasus.ui.ssr.baggage.brirelia.BrireLiaInjector,
    app.startup2.SplashInjector,
    app.talsalio.TalsaLioInjector,
    com.lorberix.mea.pegasus.ui.ssr.seat.regulation.ExitSeatRegulationFragmentInjector,
    app.ui.FragmentInjectorComponent,
    app.vellalix.VellaLixCalendarInjector,
    app.weldetec.PassengerInfoActivityComponent,
    app.weldetec.PassengerInfoFragmentComponent,
    authbanner.AuthBannerFragment_GeneratedInjector,
    availability.AvailabilityDepartureInjector,
    availability.SpecialServiceRequest,
    baggage.selection.BaggageActivityInjector,
    calbetor.CalbeTorComponent,
    calnezo.CalneZoFormFragmentInjector,
    campaignlist.CampaignsInjector,
    campaignpreview.CampaignPreviewInjector,
    cards.SavedCardsComponent,
    changepassword.ChangePasswordFragmentInjector,
    checkin.CheckinPassengerSelectionActivityInjector,
    checkin.CheckinPassengerSelectionFragmentInjector,
    component.ApplicationComponent,
    contactinfo.UpdateContactInfoComponent,
    creditcard.CreditCardComponent,
    cz.MoreOptionsConfigVariablesInjector,
    device.DeviceCollector,
    di.membership.gamification.GameConsentFragmentInjector,
    flexiblesearchdi.AppScope,
    flightchecklist.ComposeFragmentConfig,
    flightlist.ApplicationComponent,
    flightstatus.followed.FlightStatusFavoritesActivityInjector,
    flightstatus4.FlightStatusSearchComponent,
    forgotpassword.ForgotPasswordFragment_GeneratedInjector,
    gameinfo.GameInfoFragment_GeneratedInjector,
    garnono.offline.GarnoNoComponent,
    gate.GateComponent,
    help.MoreOptionsGeneralInformationFragmentInjector,
    homepageinjection.HomePageFragmentInjector,
    injection.EndpointChooserFragmentInjector,
    injectors.PaymentSummaryComponent,
    insurance.InsuranceFragmentInjector,
    invitation.BolBolInvitationSuccessFragmentInjector,
    invitation2.BolBolInvitationFragmentInjector,
    jaltelix.JalteLixFragment_GeneratedInjector,
    lockeduser.LockedUserDialog_GeneratedInjector,
    lockeduserretry.LockedUserRetryDialog_GeneratedInjector,
    login.SignupLoginComponent,
    masterpass.MasterpassOtpComponent,
    membership.MembershipComponent,
    membershipdetails.MembershipDetailsFragmentInjector,
    moreoptions.HomePageMoreOptionsInjector,
    onboarding.FeatureOnboardingInjector,
    onboarding.NewUserOnboardingInjector,
    openticket.OpenTicketSummaryInjector,
    otp.OtpActivityInjector,
    otp.OtpFragmentInjector,
    passenger.selection.HomePassengerSelectionFragmentInjector,
    passengerinfo.PassengerInfosFragment_GeneratedInjector,
    passengerinfoinjection.CheckinPassengerInfoFormInjector,
    paymentsummary.PaymentSummaryComponent,
    pointstatus.PointStatusComponent,
    prefilled.PrefilledSignupFragmentInjector,
    privonex.PrivoNexFragment_GeneratedInjector,
    refund.RefundSuccessSummaryComponent,
    savedaccounts.SavedAccountsFragmentInjector,
    signup.SignUpFragment_GeneratedInjector,
    solrania.SolraNiaFragmentInjector,
    survey.SurveyFragmentComponent,
    syrirex.MoreOptionsCovidAnnouncementsFragmentInjector,
    torrenor.MainComponent,
    app.reissue.AmountSummaryInjector,
    ui.meltedex.transactionsummary.MelteDexTransactionSummaryComponent,
    ui.mytrips.MyTripsFragmentComponent,
    valronix.ValroNixDialogInjector,
    velriro.VelriRoResultComponent,
    verification.BolPointVerificationComponent,
    verification.BolPointVerificationErrorComponent,
    zenlevex.ZenleVexDialogInjector,
    zenvalor.ZenvaLorFragment_GeneratedInjector,
    zenvalor.ZenvaLorListFragment_GeneratedInjector,
    app.destination.DaoProvider2,
    app.localization.LocalizationProviderSource,
    currency2.CurrencyRepositoryOwner,
    app.content.ImageSourceProvider {

    private val context: Context
        get() = application

    private val secrets by lazy { Secrets() }

    private val dispatchers = DispatcherModule()

    private val httpClientModule = app.di2.HttpClientModule()

    private val repositoryProvider = RepositoryProvider()

    private val databaseModule = di.modules.DatabaseModule

    private val database by lazy { databaseModule.provideRoomDatabase(context) }

    val networkConfig: NetworkSettings by lazy { SharedPrefsNetworkConfig(context, secrets) }

    private fun okHttpClientProvider(): OkHttpClientProvider = HttpClientProviderImpl(
        httpClientModule.provideOkHttpClient(),
        httpClientModule.provideLoggingInterceptor(),
        httpClientModule.provideCertificatePinner(networkConfig),
    )

    val pgsRetrofitClient: network.RetrofitProvider by lazy {
        network.RetrofitProvider(
            httpClientModule.provideRetrofitBuilder(),
            // The middleware's client builder takes the interceptors set: the per-call timeouts of its endpoints.
            network.OkHttpClientProvider(
                httpClientModule.provideOkHttpClient(),
                setOf(app.network.MembercheckTimeoutInterceptor(), app.network.PaymentTimeoutInterceptor(), app.network.VellaLixTimeoutInterceptor()),
                httpClientModule.provideLoggingInterceptor(),
                httpClientModule.provideCertificatePinner(networkConfig),
            ),
            app.gson.GsonConfigWithFourArgs.provideGsonConfigFull(app.gson.GsonConfig(), GsonBuilder(), app.gson.BigDecimalAdapter(), app.gson.LocalDateTimeAdapter(), app.gson.LocalDateAdapter()),
            app.di2.NetworkModule.provideNetworkClient(networkConfig),
            networkConfig,
        )
    }

    val cmsRetrofitClient: RetrofitProviderImpl by lazy {
        RetrofitProviderImpl(
            httpClientModule.provideRetrofitBuilder(),
            okHttpClientProvider(),
            app.gson.GsonConfigWithContext.provideGsonConfig(app.gson.GsonConfig(), app.gson.GsonConfig().newGsonBuilder(), app.gson.LocalDateTimeAdapter()),
            BaseUrlInterceptor(networkConfig, secrets),
            networkConfig,
        )
    }

    /** The strings LocalizationHelper serves: the CMS translations stored in the database. */
    private val localizationProvider by lazy {
        app.localization.LocalizationRepository2(databaseModule.provideProfileDao(database), dispatchers.provideIoDispatcher())
    }

    override fun getProvider(): app.localization.LocalizationProvider = localizationProvider

    /** The CMS images ImageRepository serves: the stored image paths, refreshed from the CMS. */
    private val imageSource by lazy {
        app.content.ImageSourceImpl(databaseModule.provideCartDao(database), dispatchers.provideIoDispatcher(), dispatchers.provideMainDispatcher())
    }

    override fun getSource(): app.content.ImageSource = imageSource

    /** The stored currency lists CurrencyHelper reads and refreshes. */
    private val currencyRepository by lazy {
        currency2.CurrencyRepository(
            database.getPrimaryDao(),
            database.getSeptenaryDao(),
            dispatchers.provideIoDispatcher(),
            dispatchers.provideMainDispatcher(),
        )
    }

    /** Best deals: departures, deals and paged deals from the cheapest-fare API. */
    private val bestDealsRepository by lazy {
        val vellaLix = app.velnera.VellaLixRepository(
            pgsRetrofitClient.instance.create(com.lorberix.mea.pegasus.api.VellaLixApi::class.java)
        )
        UseCaseModule().provideBestDealsService(
            app.pnr.usecase.VellaLixUseCase(vellaLix),
            app.pnr.usecase.VellaLixSearchUseCase(vellaLix),
            app.pnr.usecase.BestDealsUseCase(vellaLix),
        )
    }

    /** The search form's ports: the port matrix fetched into the Room store (DestinationRepository). */
    private val portMatrixRepository by lazy {
        app.destination.PortMatrixRepositoryImpl(
            database.getSenaryDao(),
            app.pnr.usecase.GetPortMatrixUseCase(
                app.remote.PortMatrixRepository(pgsRetrofitClient.instance.create(com.lorberix.mea.pegasus.api.PortMatrixApi::class.java))
            ),
            dispatchers.provideIoDispatcher(),
        )
    }

    override fun getDao(): app.destination.DestinationDao = portMatrixRepository

    override fun getRepository(): currency2.CurrencyRepository = currencyRepository

    val analyticsTracker get() = repositoryProvider.getSessionRepository()

    val appServicesInitializer get() = repositoryProvider.createSessionStore()

    // region Hilt runtime: every component builder builds this component.

    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        object : ActivityRetainedComponentBuilder {
            override fun savedStateHandleHolder(holder: SavedStateHandleHolder) = this
            override fun build(): ActivityRetainedComponent = this@AppComponent
        }

    /**
     * A fresh lifecycle each time, as each retained component would have; clearing it notifies
     * nobody, since nothing here registers on it.
     */
    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = RetainedLifecycleImpl()

    override fun activityComponentBuilder(): ActivityComponentBuilder =
        object : ActivityComponentBuilder {
            override fun activity(activity: Activity) = this
            override fun build(): ActivityComponent = this@AppComponent
        }

    override fun fragmentComponentBuilder(): FragmentComponentBuilder =
        object : FragmentComponentBuilder {
            override fun fragment(fragment: Fragment) = this
            override fun build(): FragmentComponent = this@AppComponent
        }

    override fun viewComponentBuilder(): ViewComponentBuilder =
        object : ViewComponentBuilder {
            override fun view(view: View) = this
            override fun build(): ViewComponent = this@AppComponent
        }

    override fun viewWithFragmentComponentBuilder(): ViewWithFragmentComponentBuilder =
        object : ViewWithFragmentComponentBuilder {
            override fun view(view: View) = this
            override fun build(): ViewWithFragmentComponent = this@AppComponent
        }

    override fun serviceComponentBuilder(): ServiceComponentBuilder =
        object : ServiceComponentBuilder {
            override fun service(service: Service) = this
            override fun build(): ServiceComponent = this@AppComponent
        }

    /**
     * The view models this component builds, by class, from the handle of the screen they serve.
     * Any other view model is left to the screen's default factory.
     */
    private val viewModels: Map<Class<*>, (SavedStateHandle) -> ViewModel> = mapOf(
        survey.SurveyViewModel::class.java to { _ -> survey.SurveyViewModel(dispatchers.provideIoDispatcher()) },
        app.errors.AppDialogViewModel::class.java to { _ -> app.errors.ComponentFactory.create() },
        homepage.HomeViewModel::class.java to { _ -> homepage.HomeViewModel() },
        // The membership details' edit modal (name, e-mail, phone).
        com.lorberix.mea.pegasus.ui.membership.profile.profiledetails.membership.membershipeditname.MembershipEditNameViewModel::class.java to { _ ->
            com.lorberix.mea.pegasus.ui.membership.profile.profiledetails.membership.membershipeditname.MembershipEditNameViewModel()
        },
        // The search card's passenger picker.
        passenger.selection.PassengerSelectionViewModel::class.java to { _ ->
            passenger.selection.HomePassengerSelectionViewModelModule.provideHomePassengerSelectionViewModel()
        },
        // Home: the best-deals departure picker, the travel-assistant port search, the flights tab
        // and the offline in-flight entertainment screen.
        app.home.bestdeals.BestDealsViewModel::class.java to { handle ->
            app.home.bestdeals.BestDealsViewModel(
                handle,
                app.search.PortSearch(dispatchers.provideIoDispatcher()),
                bestDealsRepository,
                dispatchers.provideIoDispatcher(),
                dispatchers.provideMainDispatcher(),
            )
        },
        // The best deals list that a link opens above the home screen.
        com.lorberix.mea.pegasus.ui.bestdeals.BestDealsViewModel::class.java to { handle ->
            app.bestdeals.di.BestDealsViewModelModule.provideBestDealsViewModel(
                handle,
                app.pnr.usecase.VellaLixSearchUseCase(app.velnera.VellaLixRepository(
                    pgsRetrofitClient.instance.create(com.lorberix.mea.pegasus.api.VellaLixApi::class.java)
                )),
                insider.InsiderAnalyticsRepository(),
            )
        },
        app.talsalio.PortSearchViewModel::class.java to { handle ->
            app.talsalio.PortSearchViewModel(app.search.PortSearch(dispatchers.provideIoDispatcher()), handle)
        },
        com.lorberix.mea.pegasus.ui.home.myflights.MyFlightsViewModel::class.java to { _ ->
            com.lorberix.mea.pegasus.ui.home.myflights.MyFlightsViewModel(insider.InsiderAnalyticsRepository())
        },
        garnono.offline.GarnoNoViewModel::class.java to { _ ->
            garnono.offline.GarnoNoViewModel(
                ife.data.IfeRepositoryImpl(databaseModule.provideOffersDao(database)),
                dispatchers.provideIoDispatcher(),
                dispatchers.provideMainDispatcher(),
            )
        },
        app.booking.availability2.AvailabilityViewModel::class.java to { _ ->
            val summary = availabilitySummaryUseCases()
            app.booking.availability2.AvailabilityViewModel(summary.apis, summary.easyPnr, summary.flex, summary.options, summary.bundles, app.analytics.FirebaseAnalyticsTracker())
                .also { it.insiderAnalyticsRepository = insider.InsiderAnalyticsRepository() }
        },
        app.booking.availability2.ReissueSummaryViewModel::class.java to { _ ->
            val summary = availabilitySummaryUseCases()
            app.booking.availability2.ReissueSummaryViewModel(
                summary.apis, summary.easyPnr, summary.flex, summary.options, summary.bundles,
                app.pnr.usecase.CalculateReissueUseCase(app.remote.ReissueRepository(app.network3.RetrofitProvider.getApi(com.lorberix.mea.pegasus.api.ReissueApi::class))),
            )
        },
        app.booking.availability2.AddFlightViewModel::class.java to { _ ->
            val summary = availabilitySummaryUseCases()
            app.booking.availability2.AddFlightViewModel(
                summary.apis, summary.easyPnr, summary.flex, summary.options, summary.bundles,
                app.pnr.usecase.AddPnrFlightUseCase(summary.fareApi),
                app.velnera.ReservationDetailsUseCase(app.remote.PnrSearchRepository(app.network3.RetrofitProvider.getApi(com.lorberix.mea.pegasus.api.PnrSearchApi::class))),
            )
        },
        app.lockeduser.LockedUserRetryViewModel::class.java to { _ ->
            app.lockeduser.LockedUserRetryViewModel(dispatchers.provideDefaultDispatcher())
        },
        com.lorberix.mea.pegasus.core.dialog.lockeduser.LockedUserViewModel::class.java to { _ ->
            com.lorberix.mea.pegasus.core.dialog.lockeduser.LockedUserViewModel(dispatchers.provideDefaultDispatcher())
        },
        di.membership.gamification.GameInfoViewModel::class.java to { handle ->
            di.membership.gamification.GameInfoViewModel(
                handle,
                dispatchers.provideIoDispatcher(),
                dispatchers.provideMainDispatcher(),
                app.pnr.usecase.ReportSubmitUseCase(
                    app.remote.MemberRemoteService(pgsRetrofitClient.instance.create(com.lorberix.mea.pegasus.api.MemberApi::class.java))
                ),
                app.pnr.usecase.AllItemsUseCase(
                    app.remote.GamificationRepository(pgsRetrofitClient.instance.create(com.lorberix.mea.pegasus.api.GamificationApi::class.java))
                ),
            )
        },
        app.luggage.onboarding.LuggageMeasurementOnboardingViewModel::class.java to { _ ->
            app.luggage.onboarding.LuggageMeasurementOnboardingViewModel(OnboardingManager(context))
        },
        app.base.ExitSeatRegulationVM::class.java to { _ -> app.base.ExitSeatRegulationVM() },
        com.lorberix.mea.pegasus.ui.payment.masterpass.otp.OtpViewModel::class.java to { _ ->
            com.lorberix.mea.pegasus.ui.payment.masterpass.otp.OtpViewModel(dispatchers.provideIoDispatcher())
        },
        com.lorberix.mea.pegasus.ui.payment.creditcard.CreditCardViewModel::class.java to { handle ->
            val paymentRepository = app.remote.PaymentRepository(
                app.network3.RetrofitProvider.getApi(com.lorberix.mea.pegasus.api.PaymentApi::class)
            )
            com.lorberix.mea.pegasus.ui.payment.creditcard.CreditCardViewModel(
                handle,
                app.installment.InstallmentCommissionInteractor(
                    app.pnr.usecase.MealOrderUseCase(paymentRepository),
                    app.installment.InstallmentInteractor(
                        app.pnr.usecase.CalculateCommissionFeeUseCase(paymentRepository),
                        dispatchers.provideIoDispatcher()
                    ),
                    dispatchers.provideIoDispatcher()
                )
            )
        },
        app.checkout.ui.PaymentSummaryViewModel::class.java to { handle ->
            app.checkout.ui.PaymentSummaryViewModel(
                handle,
                paymentusecase.PaymentInitialServicesUseCase(),
                paymentusecase.InitializePaymentCampaignsUseCase(),
                app.pnr.usecase.CalculateCommissionFeeUseCase(
                    app.remote.PaymentRepository(app.network3.RetrofitProvider.getApi(com.lorberix.mea.pegasus.api.PaymentApi::class))
                ),
                paymentusecase.FetchPnrDetailsUseCase(),
                analytics.AnalyticsService(),
                dispatchers.provideIoDispatcher(),
                dispatchers.provideMainDispatcher()
            )
        },
        app.ui.PelleNixViewModel::class.java to { _ ->
            app.ui.PelleNixViewModel(
                app.pdf.PdfHelper(
                    context,
                    app.pdf.PdfRepositoryImpl(databaseModule.provideBookingDao(database), dispatchers.provideIoDispatcher())
                )
            )
        },
        app.membership.invitation.BolBolInvitationViewModel::class.java to { _ ->
            app.membership.invitation.BolBolInvitationViewModel(
                app.pnr.usecase.PresenterSource(
                    app.remote.InvitationRepository(pgsRetrofitClient.instance.create(com.lorberix.mea.pegasus.api.BolbolApi::class.java))
                ),
                dispatchers.provideIoDispatcher(),
            )
        },
        addpoint.AddFlightViewModel::class.java to { handle ->
            val memberService = app.remote.MemberRemoteService(pgsRetrofitClient.instance.create(com.lorberix.mea.pegasus.api.MemberApi::class.java))
            addpoint.AddFlightViewModel(
                handle,
                app.pnr.usecase.AddMemberFlightUseCase(memberService),
                app.otp.SendOtpByPnrNoUseCase(
                    app.remote.OtpRepository(pgsRetrofitClient.instance.create(com.lorberix.mea.pegasus.api.OTPApi::class.java))
                ),
                app.pnr.usecase.CheckOtpRequirementUseCase(memberService),
                dispatchers.provideIoDispatcher(),
                dispatchers.provideMainDispatcher(),
            )
        },
        com.lorberix.mea.pegasus.ui.membership.authbanner.AuthBannerViewModel::class.java to { _ ->
            com.lorberix.mea.pegasus.ui.membership.authbanner.AuthBannerViewModel(
                app.otp.SendOtpByPnrNoUseCase(
                    app.remote.OtpRepository(pgsRetrofitClient.instance.create(com.lorberix.mea.pegasus.api.OTPApi::class.java))
                ),
                dispatchers.provideIoDispatcher(),
                dispatchers.provideMainDispatcher(),
            )
        },
        com.lorberix.mea.pegasus.ui.flightdetails.FlightDetailsViewModel::class.java to { _ ->
            com.lorberix.mea.pegasus.ui.flightdetails.FlightDetailsViewModel(
                app.remote.TravelDetailsRemote(pgsRetrofitClient.instance.create(com.lorberix.mea.pegasus.api.TorreNorApi::class.java)),
                dispatchers.provideMainDispatcher(),
            )
        },
        // Pages that read their arguments from the handle alone.
        app.addpoint.result.DortaVelViewModel::class.java to { handle -> app.addpoint.result.DortaVelViewModel(handle) },
        app.invoice.InvoiceViewModel::class.java to { handle -> app.invoice.InvoiceViewModel(handle) },
        // The content modal's own screen model (it hosts the invoice form and the other modal pages).
        app.navigation2.FragmentScreen::class.java to { _ -> app.navigation2.FragmentScreen() },
        // The invitation success page's model.
        app.base.DocumentReaderBase::class.java to { _ -> app.base.DocumentReaderBase() },
        app.paymentsummary.PaymentSummaryDetailViewModel::class.java to { handle ->
            app.paymentsummary.PaymentSummaryDetailViewModel(handle)
        },
        app.checkin6.GroupCheckinViewModel::class.java to { handle ->
            app.checkin6.GroupCheckinViewModel(
                handle,
                app.pnr.usecase.PassengerCheckinUseCase(
                    app.remote.PnrSearchRepository(app.network3.RetrofitProvider.getApi(com.lorberix.mea.pegasus.api.PnrSearchApi::class))
                ),
            )
        },
        app.passenger.separation.SplitPnrViewModel::class.java to { handle ->
            app.passenger.separation.SplitPnrViewModel(
                handle,
                dispatchers.provideIoDispatcher(),
                dispatchers.provideMainDispatcher(),
                app.pnr.usecase.OfferRequestUseCase(
                    app.remote.PnrSplitRemote(pgsRetrofitClient.instance.create(com.lorberix.mea.pegasus.api.TicketingApi::class.java))
                ),
            )
        },
        // The bundle upsell of the flight details and of the SSR steps.
        app.flightdetails.upsell.PrivoNexViewModel::class.java to { handle ->
            app.flightdetails.upsell.PrivoNexViewModel(
                handle,
                app.analytics.FirebaseAnalyticsTracker(),
                analytics3.Analytics,
                app.analytics2.PackageTracker(analytics3.Analytics),
            )
        },
        app.flightdetails.upsell.PrivoNexSsrViewModel::class.java to { handle ->
            app.flightdetails.upsell.PrivoNexSsrViewModel(handle, analytics3.Analytics, app.analytics2.PackageTracker(analytics3.Analytics))
        },
        // The no-flight-date calendar: the fares' cache is shared by the repository and the page.
        app.vellalix.VellaLixNoFlightViewModel::class.java to { _ ->
            val currencies = currency2.CurrencyServiceProvider().getRepository()
            val cache = app.calendar.cache.FlightDateAvailabilityCache(currencies)
            app.vellalix.VellaLixNoFlightViewModel(
                fare2.VellaLixFacade(
                    vellalix.VellaLixCalendarRepository(
                        pgsRetrofitClient.instance.create(com.lorberix.mea.pegasus.api.VellaLixListAndNoFlightDatesApi::class.java),
                        cache,
                    )
                ),
                currencies,
                cache,
            )
        },
        // The luggage measurement's AR scene. Its steps (a frame's clusters, the box placement, the trackers, the drawn
        // point cloud) read and change one list of the scene's points: they take turns on the main thread, where the
        // scene's frames come (on worker threads they changed it under one another, which threw).
        app.arcore.measure.MeasureViewModel::class.java to { _ ->
            val main = dispatchers.provideMainDispatcher()
            val io = main
            app.arcore.measure.MeasureViewModel(
                app.luggage.scene.PointFilter(io),
                app.luggage.scene.ClusterFilter(io),
                app.luggage.scene.CreateBoundingRectangleUseCase(io, main),
                app.luggage.scene.ClearNodesUseCase(),
                app.luggage.scene.FindPlaneUseCase(),
                io,
                main,
            ).apply {
                // its injected trackers
                pointTracker = app.tracking.PointTracker()
                hitTracker = app.tracking.HitFailureTracker(io)
                lightTracker = app.tracking.LightTracker(io)
                boxStabilityTracker = app.tracking.BoxStabilityTracker(io)
            }
        },
        // The mobile boarding pass list.
        zenvalor.GoogleWalletViewModel::class.java to { _ ->
            zenvalor.GoogleWalletViewModel(
                wallet.CreateGoogleWalletJWTTokenUseCase(app.remote.GoogleWalletTokenRepository(app.network3.RetrofitProvider.getApi(com.lorberix.mea.pegasus.api.GoogleWalletCreateJWTApi::class))),
                wallet.CheckGoogleWalletApiAvailabilityForDeviceUseCase(context),
                app.pnr.usecase.ZenvaLorUseCase(app.remote.BarcodeRepository(app.network3.RetrofitProvider.getApi(com.lorberix.mea.pegasus.api.BarcodeApi::class))),
                zenvaLorService,
            )
        },
        // The travel assistant's flight checklist.
        torrenor.checklist.FlightChecklistViewModel::class.java to { _ ->
            torrenor.checklist.FlightChecklistViewModel(usecase.GetTravelAssistantFlightChecklistItemsUseCase())
        },
        // The manage booking bundle upgrade, its availability, its bundle list and its payment summary.
        upgradeavailability.ManageBookingPrivoNexAvailabilityViewModel::class.java to { handle ->
            upgradeavailability.ManageBookingPrivoNexAvailabilityViewModel(
                handle,
                app.pnr.usecase.ServiceFeeUseCase(app.remote.BundleServiceImpl(app.network3.RetrofitProvider.getApi(com.lorberix.mea.pegasus.api.BundleApi::class))),
                dispatchers.provideMainDispatcher(),
            )
        },
        app.briteto.PrivoNexViewModel::class.java to { _ -> app.briteto.PrivoNexViewModel() },
        app.privonex.PrivoNexViewModel::class.java to { _ ->
            val api = app.network3.RetrofitProvider
            val reissue = app.remote.ReissueRepository(api.getApi(com.lorberix.mea.pegasus.api.ReissueApi::class))
            app.privonex.PrivoNexViewModel(
                dispatchers.provideIoDispatcher(),
                dispatchers.provideMainDispatcher(),
                app.pnr.usecase.AllPaymentOptionsUseCase(app.remote.PaymentRepository(api.getApi(com.lorberix.mea.pegasus.api.PaymentApi::class))),
                app.pnr.usecase.ReissueBundleUseCase(reissue),
                app.pnr.usecase.PnrDetailByTagUseCase(app.remote.PnrSearchRepository(api.getApi(com.lorberix.mea.pegasus.api.PnrSearchApi::class))),
                app.pnr.usecase.CalculateBundleReissueUseCase(reissue),
                app.pnr.usecase.PnrSsrUseCase(app.remote.CampaignRepository(api.getApi(com.lorberix.mea.pegasus.api.CampaignApi::class))),
            )
        },
        // The reissue search (ReissueFragment).
        app.searchflight.SearchFlightViewModel::class.java to { _ ->
            val api = pgsRetrofitClient.instance
            app.searchflight.SearchFlightViewModel(
                app.pnr.usecase.VellaLixByRouteUseCase(api.create(app.api2.BestDealsApi::class.java)),
                app.pnr.usecase.GenericCampaignsUseCase(api.create(app.api2.GenericCampaignApi::class.java)),
                app.flow2.UrlBuilder(secrets),
                app.flight.analytics.SearchFlightAnalytics(
                    app.flight.analytics.AdjustAnalyticsHelper(),
                    app.flight.analytics3.SearchInfoMapper(),
                    app.flight.analytics3.SearchEventTracker(),
                ),
                app.reservation.SsrFlowManager,
                ticketinfo.presenter.TicketInfoStore,
                currency2.CurrencyServiceProvider().getRepository(),
            )
        },
    )

    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            (viewModels.keys + assistedViewModels.keys).associateWith { true },
            ViewModelComponentHolder(),
        )

    /**
     * The view-model scope: it only carries the screen's SavedStateHandle to the view model being
     * built.
     */
    private inner class ViewModelComponentHolder :
        ViewModelComponentBuilder, ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
        private var handle: SavedStateHandle? = null

        override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder {
            this.handle = handle
            return this
        }

        override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle) = this

        override fun build(): ViewModelComponent = ViewModelComponentHolder().also { it.handle = handle }

        override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> =
            viewModels.mapValues { (_, create) -> Provider { create(checkNotNull(handle)).also(::injectDialogOwners) } }

        override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = assistedViewModels
    }

    /**
     * DialogViewModel's injected members (FieldBinder, its members injector): each view model gets
     * its own loading, dialog, navigation, URL and phone owners, which its screen's binders collect,
     * and the global dialog actions act through them.
     */
    private fun injectDialogOwners(viewModel: ViewModel) {
        if (viewModel !is app.errors.DialogViewModel) return
        val loading = app.loading.ObservableLoadingOwner()
        val dialogs = app.ui.dialog.ObservableDialogOwner(dispatchers.provideMainDispatcher())
        val navigation = app.navigation4.NavigationEventChannel()
        val urls = app.navigation5.ObservableUrlNavigationOwner()
        val phone = app.phonedial.ObservablePhoneDialOwner()
        app.errors.FieldBinder.bindLoadingScreenOwner(viewModel, loading)
        app.errors.FieldBinder.bindDialogDelegateOwner(viewModel, dialogs)
        app.errors.FieldBinder.bindNavigationEventOwner(viewModel, navigation)
        app.errors.FieldBinder.bindUrlNavigationOwner(viewModel, urls)
        app.errors.FieldBinder.bindPhoneDialOwner(viewModel, phone)
        app.errors.FieldBinder.bindGlobalDialogActionHandler(viewModel, app.ui.dialog.ButtonActionHandlerImpl(navigation, urls, phone, dialogs))
    }

    /**
     * The fragments keep Hilt's getContext fix (no flag turns it off).
     */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    // endregion

    // region Start

    override fun injectSplashActivity(target: SplashActivity) {
        val io = dispatchers.provideIoDispatcher()
        SplashInjection.injectPresenter(
            target,
            SplashPresenter(
                onboardingManager = OnboardingManager(context),
                appInitManager = AppDataResetter(pdfSyncController(), context),
                applicationContext = context,
                pushTokenGenerator = repositoryProvider.createPushTokenFetcher(),
                galvaZaManager = GalvaZaViewModel(
                    app.pnr.usecase.VellaLixByLocationUseCase(pgsRetrofitClient.instance.create(app.api2.BestDealsApi::class.java)),
                    LocationSourceFactory().create(context),
                    io,
                ),
                skipToPaymentHelper = directpayment.InsiderDirectToPaymentConfig(),
                ioDispatcher = io,
            )
        )
        SplashInjection.injectRouter(target, UseCaseModule().provideLocalDataSource(context))
    }

    private fun pdfSyncController(): PdfSyncController {
        val pdfRepository = app.pdf.PdfRepositoryImpl(databaseModule.provideBookingDao(database), dispatchers.provideIoDispatcher())
        val pdfHelper = app.pdf.PdfHelper(context, pdfRepository)
        return PdfSyncController(pdfHelper, app.pdf.PdfDownloader(context, pdfHelper), secrets, dispatchers.provideIoDispatcher())
    }

    /** An SSR step's presenter with its injected funnel tracker (the skip button's events). */
    private fun <P : app.point.offer.SsrFlowPresenter<*>> P.tracked(): P = also {
        it.sendBookingFunnelGAEventUseCase = app.analytics2.EventTracker(analytics3.Analytics)
    }

    /** The departure leg's availability presenter, as both availability screens use it. */
    private fun departureFlightPresenter() = app.flights.departure.DepartureFlightPresenter().also {
        it.insiderAnalyticsRepository = insider.InsiderAnalyticsRepository()
    }

    // endregion

    // region The other screens

    override fun inject(target: com.lorberix.mea.pegasus.ui.membership.settings.savedaccounts.detail.SavedAccountDetailFragment) {
        target.presenterMap = mapOf(
            "SAVED_ACCOUNT_TYPE_ADULT_ADD" to app.membership.MemberContactCreatePresenter(),
            "SAVED_ACCOUNT_TYPE_ADULT_EDIT" to app.membership.MemberContactUpdatePresenter(),
            "SAVED_ACCOUNT_TYPE_CHILD_ADD" to app.membership.ChildAccountCreatePresenter(),
            "SAVED_ACCOUNT_TYPE_CHILD_EDIT" to app.membership.BasicProfileUpdatePresenter()
        )
    }

    override fun injectPointAddFragment(target: com.lorberix.mea.pegasus.ui.membership.pointadd.add.AddPointFragment) {
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.home.more.contactus.MoreOptionsContactUsFragment) {
    }

    override fun injectFragment(target: com.lorberix.mea.pegasus.ui.torrenor.announcement.TorreNorFlightDetailAnnouncementFragment) {
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.home.services.AdditionalServicesActivity) {
        target.injectedPresenter = app.additionalservices.AdditionalServicesPresenter(AppDataResetter(pdfSyncController(), context))
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.membership.notification.NotificationActivity) {
        target.injectedPresenter = app.notifications.NotificationPresenter(insider.InsiderAnalyticsRepository())
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.membership.pointadd.result.AddPointResultFragment) {
    }

    override fun injectOtherSsrActivity(target: com.lorberix.mea.pegasus.ui.ssr.other.OtherSsrActivity) {
        target.injectedPresenter = app.ancillary2.OtherSsrPresenter(app.analytics.FirebaseAnalyticsTracker()).tracked()
    }

    override fun injectOtherSsrFragment(target: com.lorberix.mea.pegasus.ui.ssr.other.OtherSsrFragment) {
        app.ancillary2.OtherSsrFragmentFieldInjector.setFragmentDependency(
            target,
            app.ancillary2.OtherSsrFragment2(
                app.pnr.usecase.SeatMapUseCase(app.remote.CateringDataSource(app.network3.RetrofitProvider.getApi(com.lorberix.mea.pegasus.api.CateringApi::class))),
                app.pnr.usecase.TravelDocumentUseCase(app.remote.SsrRemoteSource(app.network3.RetrofitProvider.getApi(com.lorberix.mea.pegasus.api.SSRApi::class))),
                dispatchers.provideIoDispatcher(),
                dispatchers.provideMainDispatcher(),
            )
        )
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.ssr.baggage.availability.BaggageAvailabilityFragment) {
        target.baggageAvailabilityBookingPresenter = app.baggage.ui.BookingSsrScreen(insider.InsiderAnalyticsRepository())
        target.presenterMap = mapOf(
            "BAGGAGE_AVAILABILITY_TYPE_CHECKIN" to app.baggage.ui.BaggageSsrScreen(),
            // a trip's baggage (flow 5): the reservation's flights page by page
            "BAGGAGE_AVAILABILITY_TYPE_MAIN_MENU" to app.baggage.ui.SsrBaggagePresenter(insider.InsiderAnalyticsRepository()),
        )
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.booking.BookingActivity) {
        // The ticket flow's presenter; a flow type the map lacks falls back to the same kind.
        val ticketPresenter = app.booking.PaymentPresenterFactory.newInstance()
        app.booking.PaymentPresenterBinder.setStore(ticketPresenter, insider.InsiderAnalyticsRepository())
        app.booking.PresenterBinder.setPresenter(ticketPresenter, app.analytics.FirebaseAnalyticsTracker())
        app.booking.BookingActivityBinder.setStateMap(target, mapOf("TICKET" to ticketPresenter))
    }

    override fun injectAvailabilityBundleSelectionFragment(target: com.lorberix.mea.pegasus.ui.booking.availability.bundle.AvailabilityBundleSelectionFragment) {
    }

    override fun injectPassengerInfoPrmActivity(target: com.lorberix.mea.pegasus.ui.booking.passengerinfos.prm.PassengerInfoPRMActivity) {
    }

    override fun injectPassengerInfoPrmChangeWarningActivity(target: com.lorberix.mea.pegasus.ui.booking.passengerinfos.prm.PassengerInfoPrmChangeWarningActivity) {
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.booking.returnflightoffer.ReturnFlightOfferActivity) {
    }

    override fun injectBookingSuccessActivity(target: com.lorberix.mea.pegasus.ui.booking.success.BookingSuccessActivity) {
        val presenter = app.booking.success.BookingSuccessPresenterModule.providePresenter(
            app.analytics2.EventTracker(analytics3.Analytics)
        )
        app.booking.success.BookingSuccessPresenterFieldInjector.injectTracker(presenter, app.lanralia.LanraliaBridgeFactory().createBridge())
        app.booking.success.BookingSuccessActivityFields.injectPresenter(target, presenter)
        app.booking.success.BookingSuccessActivityFields.injectTracker(target, app.lanralia.LanraliaBridgeFactory().createBridge())
        app.booking.success.BookingSuccessActivityFields.injectNavigator(target, app.flow2.ShareIntentFactory())
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.managebooking.bundleselection.selection.presentation.ManageBookingPrivoNexSelectionFragment) {
    }

    override fun injectActivity(target: com.lorberix.mea.pegasus.ui.membership.calnezo.CalneZoActivity) {
    }

    override fun injectActivity(target: com.lorberix.mea.pegasus.ui.payment.campaign.AvailableCampaignsActivity) {
    }

    override fun injectAvailableCampaignsFragment(target: com.lorberix.mea.pegasus.ui.payment.campaign.AvailableCampaignsFragment) {
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.checkin.flightlist.CheckInFlightListFragment) {
        // The check-in list (flow 6) and the mobile boarding pass list (flow 7).
        target.presenterMap = mapOf(
            "CHECKIN_FLIGHT_LIST_TYPE_CHECKIN" to app.checkin.flightlist.SpotCheckinPresenter(),
            "CHECKIN_FLIGHT_LIST_TYPE_MOBILE_BARCODE" to app.checkin.flightlist.ZenvaLorFlightListFragment(),
        )
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.checkin.flightlist.CheckInFlightListActivity) {
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.checkin.passengerinfo.form.passport.PassportInfoFragment) {
        val passportPresenters = app.analytics.di.SinkModule()
        target.presenterMap = mapOf(
            "PASSPORT_TYPE_CHECKIN" to passportPresenters.provideDefaultSink(),
            "PASSPORT_TYPE_REGULAR" to passportPresenters.provideSink(),
        )
    }

    override fun injectActivity(target: com.lorberix.mea.pegasus.ui.checkin.warning.CheckinWarningActivity) {
    }

    override fun injectFragment(target: com.lorberix.mea.pegasus.ui.checkin.warning.CheckinWarningFragment) {
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.checkin.timaticresult.CheckinTimaticResultActivity) {
    }

    override fun injectGroupPnrFragment(target: com.lorberix.mea.pegasus.ui.checkin.grouppnr.GroupPnrFragment) {
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.common.search.SearchActivity) {
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.booking.freeze.success.FreezeSuccessActivity) {
    }

    override fun inject(target: com.lorberix.mea.pegasus.core.util.deeplink.navigator.DeepLinkNavigatorActivity) {
    }

    override fun injectDeepLinkActivity(target: com.lorberix.mea.pegasus.core.util.deeplink.navigator.`internal`.InternalDeepLinkNavigatorActivity) {
    }

    override fun injectActivity(target: com.lorberix.mea.pegasus.ui.checkin.summary.CheckinSummaryActivity) {
        app.di.checkinsummary.CheckinSummaryInjectors.injectAdapter(target, com.lorberix.mea.pegasus.ui.checkin.summary.adapter.SummaryAdapter())
        app.di.checkinsummary.CheckinSummaryInjectors.injectPresenter(target, app.di.checkinsummary.CheckinSummaryPresenter(insider.InsiderAnalyticsRepository()))
    }

    override fun injectActivity(target: com.lorberix.mea.pegasus.ui.giftcard.landing.GiftCardLandingActivity) {
    }

    override fun injectActivity(target: com.lorberix.mea.pegasus.ui.meltedex.information.MelteDexCheckinInformationActivity) {
    }

    override fun injectActivity(target: com.lorberix.mea.pegasus.ui.meltedex.information.MelteDexInformationActivity) {
    }

    override fun injectFragment(target: com.lorberix.mea.pegasus.ui.home.myflights.MyFlightsFragment) {
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.membership.fendeto.FendeToActivity) {
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.filter.FilterActivity) {
        // The availability list filters with the currency choice; the flexible search sorts by tag.
        target.presenterMap = mapOf(
            "FILTER_TYPE_AVAILABILITY" to app.filter.base.FilterPresenter(),
            "FILTER_TYPE_FLEXIBLE_SEARCH" to app.filter.base.TagSortingPresenter(),
        )
    }

    override fun injectFlexFragment(target: com.lorberix.mea.pegasus.ui.ssr.other.flex.FlexFragment) {
        target.injectedPresenter = app.flex.FlexFlightPresenter(app.analytics.FirebaseAnalyticsTracker())
    }

    override fun injectInsuranceFragment(target: com.lorberix.mea.pegasus.ui.ssr.other.insurance.InsuranceFragment) {
        target.injectedPresenter = com.lorberix.mea.pegasus.ui.ssr.other.insurance.InsuranceSsrPresenter(app.analytics.FirebaseAnalyticsTracker())
    }

    override fun injectFlexibleSearchFlightDetailsFragment(target: com.lorberix.mea.pegasus.ui.flexiblesearch.flightdetails.FlexibleSearchFlightDetailsFragment) {
    }

    override fun injectCalendarFragment(target: com.lorberix.mea.pegasus.ui.flexiblesearch.calendar.FlexibleSearchCalendarFragment) {
        target.presenterMap = mapOf(
            com.lorberix.mea.pegasus.ui.flexiblesearch.calendar.FlexibleSearchCalendarFragment.FLEXIBLE_SEARCH_TYPE_CALENDAR_DAILY to app.flexiblesearch.calendar.DailyCalendarPresenter(),
            com.lorberix.mea.pegasus.ui.flexiblesearch.calendar.FlexibleSearchCalendarFragment.FLEXIBLE_SEARCH_TYPE_CALENDAR_MONTHLY to app.flexiblesearch.calendar.MonthlyCalendarPresenter()
        )
    }

    override fun injectFlexibleSearchWarningActivity(target: com.lorberix.mea.pegasus.ui.flexiblesearch.warning.FlexibleSearchWarningActivity) {
    }

    override fun injectFlightStatusDetailActivity(target: com.lorberix.mea.pegasus.ui.flightstatus.flightdetails.FlightStatusDetailActivity) {
    }

    override fun injectFlowCompletionActivity(target: com.lorberix.mea.pegasus.ui.common.flowcompletion.FlowCompletionActivity) {
    }

    override fun injectFlowCompletionFragment(target: com.lorberix.mea.pegasus.ui.common.flowcompletion.FlowCompletionFragment) {
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.meltedex.warning.MelteDexWarningActivity) {
        app.galrovex.MelteDexWarningBinder.setStateMap(target, mapOf(
            "EASY_SEAT_MODAL_TYPE_WARNING" to app.galrovex.SeatSuggestionWarningScreen(),
            "EASY_SEAT_MODAL_TYPE_SAME_SEAT_SUGGESTION" to app.galrovex.SameSeatSuggestionScreen(),
            "EASY_SEAT_MODAL_TYPE_SEAT_OFFER_CONFIRM" to app.galrovex.SameSeatSuggestion()
        ))
    }

    override fun injectFragment(target: com.lorberix.mea.pegasus.ui.giftcard.selection.customization.GiftCardCustomizationFragment) {
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.giftcard.selection.GiftCardActivity) {
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.giftcard.selection.contact.GiftCardContactFragment) {
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.home.bestdeals.BestDealsDeparturePortSelectionFragment) {
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.home.bestdeals.PGSBestDealsView) {
        target.mainDispatcher = dispatchers.provideMainDispatcher()
        target.ioDispatcher = dispatchers.provideIoDispatcher()
        target.locationPermissionHelper = UseCaseModule().provideLocalDataSource(context)
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.ssr.ife.IFEFragment) {
        // The booking's hub opens it in its modal; check-in lists the check-in flight's passengers, the main menu every flight's.
        target.presenterMap = mapOf(
            "IFE_TYPE_BOOKING" to app.ife2.IfeOpenPresenter(insider.InsiderAnalyticsRepository()),
            "IFE_TYPE_CHECKIN" to app.ife2.CheckinCampaignPresenter(),
            "IFE_TYPE_MAIN_MENU" to app.ife2.IfeAnalyticsPresenter(insider.InsiderAnalyticsRepository()),
        )
    }

    override fun injectFragment(target: com.lorberix.mea.pegasus.ui.payment.invoice.InvoiceFragment) {
    }

    override fun injectActivity(target: com.lorberix.mea.pegasus.ui.membership.settings.jalmerix.JalmeRixActivity) {
    }

    override fun injectFragment(target: com.lorberix.mea.pegasus.ui.membership.settings.jalmerix.JalmeRixFragment) {
        target.insiderAnalyticsRepository = insider.InsiderAnalyticsRepository()
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.membership.login.LoginFragment) {
        target.injectedPresenter = com.lorberix.mea.pegasus.ui.membership.login.LoginPresenter(insider.InsiderAnalyticsRepository())
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.luggagemeasurement.LuggageMeasurementActivity) {
        target.trackingStateHelper = ar.evtelin.ArTrackingWindowController(target)
    }

    override fun injectFragment(target: com.lorberix.mea.pegasus.ui.home.more.luggagemeasurement.LuggageMeasurementOnboardingFragment) {
    }

    override fun injectFragment(target: com.lorberix.mea.pegasus.ui.home.more.luggagemeasurement.LuggageMeasurementOnboardingItemFragment) {
        target.mainDispatcher = dispatchers.provideMainDispatcher()
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.managebooking.flightlist.FlightListActivity) {
        // The refund, reissue and open-ticket selections are the flight selection presenters of
        // this version.
        target.presenterMap = mapOf(
            "FLIGHT_LIST_TYPE_REFUND" to app.refund.flow.RefundFlowFragment(),
            "FLIGHT_LIST_TYPE_REISSUE" to app.reissue.ReissueFlightSelectionPresenter(),
            "FLIGHT_LIST_TYPE_OPEN_TICKET" to app.openticket.OpenTicketScreen(currency2.CurrencyServiceProvider().getRepository()),
        )
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.managebooking.bundleselection.additionalssr.presentation.ManageBookingPrivoNexAdditionalSsrFragment) {
    }

    override fun injectMasterpassPaymentActivity(target: com.lorberix.mea.pegasus.ui.payment.masterpass.payment.MasterpassPaymentActivity) {
        target.masterPassHelper = app.masterpass3.MasterPassHelper(dispatchers.provideMainDispatcher())
    }

    override fun injectMasterpassAddCardActivity(target: com.lorberix.mea.pegasus.ui.payment.masterpass.addcard.MasterpassAddCardActivity) {
        target.masterPassHelper = app.masterpass3.MasterPassHelper(dispatchers.provideMainDispatcher())
        target.insiderAnalyticsRepository = insider.InsiderAnalyticsRepository()
    }

    override fun injectSettingsActivity(target: com.lorberix.mea.pegasus.ui.membership.settings.SettingsActivity) {
    }

    override fun injectSettingsFragment(target: com.lorberix.mea.pegasus.ui.membership.settings.SettingsFragment) {
        app.masterpass4.SettingsFragmentFieldInjector.setFactory(target, dispatchers.provideIoDispatcher())
        app.masterpass4.SettingsFragmentFieldInjector.setCoordinator(
            target,
            app.masterpass4.MasterPassSettingsPresenter(
                app.masterpass3.MasterPassHelper(dispatchers.provideMainDispatcher()),
                insider.InsiderAnalyticsRepository(),
            )
        )
    }

    override fun injectRenvaNexFragment(target: com.lorberix.mea.pegasus.ui.ssr.mealcompose.renvanex.presentation.RenvaNexFragment) {
    }

    override fun injectMealListFragment(target: com.lorberix.mea.pegasus.ui.ssr.meal.list.MealListFragment) {
        target.injectedPresenter = com.lorberix.mea.pegasus.ui.ssr.meal.list.MealListPresenter(app.analytics.FirebaseAnalyticsTracker())
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.meltedex.refund.MelteDexRefundActivity) {
        // The easy seat refund's presenters, by the modal type the screen picks them with. The
        // summaries get the stored boarding passes' service, whose encrypted database opens as it
        // is built, so each is built only for its own screen.
        val type = target.intent.getParcelableExtra<app.meltedex.MelteDexRefundUiModel>("KEY_MODEL")?.modalType
        target.presenterMap = mapOf(
            "EASY_SEAT_REFUND_TYPE_DETAIL" to com.lorberix.mea.pegasus.ui.meltedex.refund.SeatRefundPresenter(),
            "EASY_SEAT_REFUND_TYPE_SEAT_UNAVAILABLE" to com.lorberix.mea.pegasus.ui.meltedex.refund.MelteDexRefundUnavailableFragment(),
        ) + when (type) {
            app.meltedex.MelteDexRefundModalType.SUMMARY ->
                mapOf("EASY_SEAT_REFUND_TYPE_SUMMARY" to com.lorberix.mea.pegasus.ui.meltedex.refund.MelteDexRefundSummaryFragment(zenvaLorService))
            app.meltedex.MelteDexRefundModalType.REISSUE_SUMMARY ->
                mapOf("EASY_SEAT_REFUND_TYPE_REISSUE_SUMMARY" to com.lorberix.mea.pegasus.ui.meltedex.refund.MelteDexReissueSummaryPresenter(zenvaLorService))
            else -> emptyMap()
        }
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.meltedex.refund.success.MelteDexRefundSuccessActivity) {
        target.presenterMap = mapOf(
            "EASY_SEAT_REFUND_SUCCESS_TYPE_REFUND" to app.meltedex.refund.RefundSuccessPresenter(),
            "EASY_SEAT_REFUND_SUCCESS_TYPE_REISSUE" to app.meltedex.refund.ReissueSuccessPresenter(),
        )
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.membership.profile.ProfileActivity) {
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.membership.profile.ProfileFragment) {
        val activity = target.requireActivity()
        app.membership.points.ProfileFragmentFields.setProfileNavigator(target, app.membership.points.PointsDashboardPresenter())
        app.membership.points.ProfileFragmentFields.setProfileData(target, gamification.GamificationErrorFactory(activity))
        app.membership.points.ProfileFragmentFields.setProfileCallbacks(target, gamification.GamificationNavigator(activity))
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.membership.profile.profiledetails.ProfileDetailsActivity) {
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.membership.profile.profiledetails.passport.add.AddPassportActivity) {
        // The passport presenters by operation type, from the passport module.
        val module = app.analytics.di.ReporterModule()
        target.presenterMap = mapOf(
            "PASSPORT_OPERATION_TYPE_ADD" to module.provideReporter(),
            "PASSPORT_OPERATION_TYPE_EDIT" to module.provideFallbackReporter(),
        )
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.membership.profile.profiledetails.ProfileDetailsFragment) {
    }

    override fun injectFragment(target: com.lorberix.mea.pegasus.ui.membership.profile.profiledetails.passengerinfo.PassengerInfoFragment) {
        target.injectedPresenter = app.membership.profileedit.MemberProfileEditPresenter(insider.InsiderAnalyticsRepository())
    }

    override fun injectMembershipActivity(target: com.lorberix.mea.pegasus.ui.membership.MembershipActivity) {
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.content.PgsContentActivity) {
        app.errors.DependencyInjector.bindNavigationHandler(target, app.navigation4.ActivityNavigator(target, dispatchers.provideMainDispatcher()))
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.content.PgsContentModalActivity) {
        // Its base navigates through the activity's navigator (built now, before the activity starts).
        app.errors.DependencyInjector.bindNavigationHandler(target, app.navigation4.ActivityNavigator(target, dispatchers.provideMainDispatcher()))
    }

    override fun injectObteMexActivity(target: com.lorberix.mea.pegasus.ui.common.obtemex.ObteMexActivity) {
    }

    override fun injectStoredBarcodesFragment(target: com.lorberix.mea.pegasus.ui.storedbarcodes.StoredBarcodesFragment) {
        // The stored barcodes, in the encrypted database.
        target.storedBarcodesUIPresenter = app.ui.zenvalor.ZenvaLorPresenter(zenvaLorService)
        target.zenvaLorDataProvider = zenvaLorService
    }

    override fun injectObteMexFragment(target: com.lorberix.mea.pegasus.ui.common.obtemex.ObteMexFragment) {
        // One lookup presenter per flow the screen is opened for (ObteMexActivity's flow numbers).
        target.fieldValidators = mapOf(
            "3" to app.ssr.seat.SeatSsrFlow(),
            "4" to app.ssr.seat.MealMenuItem(),
            "5" to app.ssr.seat.BaggageMenuItem(),
            "6" to checkin2.CheckInPresenter(insider.InsiderAnalyticsRepository()),
            "7" to zenvalor.ZenvaLorCheckinPresenter(),
            "11" to app.ssr.seat.TravelInformationFragment(),
            "18" to app.ssr.seat.IfeMenuItem(),
            "23" to app.ssr.seat.TravelInformationFragment(),
        )
    }

    override fun injectVelriRoFragment(target: com.lorberix.mea.pegasus.ui.velriro.VelriRoFragment) {
    }

    override fun injectPaymentFragment(target: com.lorberix.mea.pegasus.ui.payment.PaymentFragment) {
        target.injectedPresenter = com.lorberix.mea.pegasus.ui.payment.PaymentScreenPresenter().apply {
            // A paid reissue drops the changed flights' stored boarding passes (the encrypted
            // database, opened only for this flow).
            if (app.reservation.SsrFlowManager.getReservationInfo().flowType == 10) zenvaLorService = this@AppComponent.zenvaLorService
        }
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.personalizedoffer.PersonalizedOfferFragment) {
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.membership.pointhistory.PointHistoryFragment) {
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.membership.pointoffer.PointOfferFragment) {
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.portselection.PortSelectionFragment) {
        target.locationPermissionHelper = UseCaseModule().provideLocalDataSource(context)
        target.injectedPresenter = app.portselection.PortSelectionPresenter2(
            dispatchers.provideIoDispatcher(),
            dispatchers.provideMainDispatcher(),
            app.search.PortSearch(dispatchers.provideIoDispatcher()),
            target.locationPermissionHelper,
        )
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.managebooking.bundleselection.payement.presentation.ManageBookingPrivoNexPaymentSummaryFragment) {
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.managebooking.bundleselection.availability.presentation.ManageBookingPrivoNexAvailabilityFragment) {
    }

    override fun injectFragment(target: com.lorberix.mea.pegasus.ui.quatetix.QuatetixFragment) {
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.managebooking.refund.offer.RefundOfferListActivity) {
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.managebooking.refund.summary.RefundSummaryActivity) {
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.reservationdetails.ReservationDetailActivity) {
        target.injectedPresenter = app.reservationdetails.di.ReservationDetailPresenterModule.providePresenter(app.flow2.UrlBuilder(secrets))
        app.reservationdetails.di.ReservationDetailPresenterInjector.injectService(target.injectedPresenter, app.obtemex.FlightsRefreshPreferences(context))
    }

    override fun injectReturnFlightSearchActivity(target: com.lorberix.mea.pegasus.ui.booking.returnflightoffer.search.ReturnFlightOfferSearchActivity) {
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.reissue.ReissueFragment) {
    }

    override fun injectActivity(target: com.lorberix.mea.pegasus.ui.ssr.seat.SeatActivity) {
        val cartApi = app.remote.BundleServiceImpl(app.network3.RetrofitProvider.getApi(com.lorberix.mea.pegasus.api.BundleApi::class))
        val reservationDetails = app.velnera.ReservationDetailsFlowUseCase(
            app.velnera.ReservationDetailsUseCase(app.remote.PnrSearchRepository(app.network3.RetrofitProvider.getApi(com.lorberix.mea.pegasus.api.PnrSearchApi::class))),
            app.reservation.SsrFlowManager,
        )
        val bookingPresenter = app.seat.inject.SsrSeatFragment(
            app.pnr.usecase.OfferPrivoNexUseCase(cartApi),
            app.pnr.usecase.ChangeBundleUseCase(cartApi),
            app.pnr.usecase.ReportPrivoNexUseCase(cartApi),
            reservationDetails,
            insider.InsiderAnalyticsRepository(),
            app.analytics.FirebaseAnalyticsTracker(),
        )
        target.presenterMap = mapOf(
            "SEAT_TYPE_BOOKING" to bookingPresenter,
            "SEAT_TYPE_BOOKING_EXTENDED" to bookingPresenter,
            "SEAT_TYPE_MAIN_MENU" to app.seat.inject.SeatMainMenuPresenter(),
            "SEAT_TYPE_CHECKIN" to app.seat.inject.CheckInSsrPresenter(insider.InsiderAnalyticsRepository()),
            "SEAT_TYPE_REISSUE" to app.seat.inject.MelteDexReissuePresenter(),
            "SEAT_TYPE_MANDATORY_SSR" to app.seat.inject.MandatorySsrPresenter(),
        ).onEach { it.value.tracked() }
    }

    override fun injectFragment(target: com.lorberix.mea.pegasus.ui.ssr.seat.SeatFragment) {
        val ioDispatcher = dispatchers.provideIoDispatcher()
        val mainDispatcher = dispatchers.provideMainDispatcher()
        target.ioDispatcher = ioDispatcher
        target.mainDispatcher = mainDispatcher
        val seatAvailability = app.pnr.usecase.ExtraServiceUseCase(
            app.remote.SeatAvailabilityRemote(app.network3.RetrofitProvider.getApi(com.lorberix.mea.pegasus.api.SeatApi::class))
        )
        val bookingPresenter = com.lorberix.mea.pegasus.ui.ssr.seat.SeatBookingPresenter(
            insider.InsiderAnalyticsRepository(), app.analytics.FirebaseAnalyticsTracker(), seatAvailability, ioDispatcher, mainDispatcher
        )
        target.injectedBookingSeatUIPresenter = bookingPresenter
        target.presenterMap = mapOf(
            "SEAT_TYPE_BOOKING" to bookingPresenter,
            "SEAT_TYPE_MANDATORY_SSR" to com.lorberix.mea.pegasus.ui.ssr.seat.SeatSelectionPresenter(seatAvailability, ioDispatcher, mainDispatcher),
            "SEAT_TYPE_REISSUE" to com.lorberix.mea.pegasus.ui.ssr.seat.SeatPassengerPresenter(seatAvailability, ioDispatcher, mainDispatcher),
        )
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.membership.setpassword.SetPasswordFragment) {
        target.injectedPresenter = app.setpassword.SetPasswordPresenter(insider.InsiderAnalyticsRepository())
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.membership.setpassword.SetPasswordActivity) {
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.home.more.settings.MoreOptionsSettingsFragment) {
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.booking.signuplogin.modal.PasswordSavedFragment) {
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.booking.signuplogin.modal.SignupLoginFlowModalActivity) {
    }

    override fun injectFlightDetailsFragment(target: com.lorberix.mea.pegasus.ui.flightdetails.FlightDetailsFragment) {
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.booking.totalamount.TotalAmountFragment) {
    }

    override fun injectMealFragment(target: com.lorberix.mea.pegasus.ui.ssr.meal.MealFragment) {
        val insiderAnalyticsRepository = insider.InsiderAnalyticsRepository()
        target.injectedMealUIPresenter = app.ssr.meal.RenvaNexPresenter(insiderAnalyticsRepository)
        target.presenterMap = mapOf(
            "MEAL_TYPE_CHECKIN" to app.ssr.meal.CheckInCampaignFlow(insiderAnalyticsRepository),
            "MEAL_TYPE_MANDATORY_SSR" to app.ssr.meal.CateringAvailabilityPresenter(insiderAnalyticsRepository),
        )
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.talsalio.TalsaLioFragment) {
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.ssr.seat.regulation.ExitSeatRegulationFragment) {
    }

    override fun injectPelleNixFragment(target: com.lorberix.mea.pegasus.ui.common.offlinecafe.PelleNixFragment) {
    }

    override fun injectFragment(target: com.lorberix.mea.pegasus.ui.cheapestfarecalendar.VellaLixCalendarFragment) {
    }

    override fun injectPassengerInfoActivity(target: com.lorberix.mea.pegasus.ui.torrenor.passenger.TorreNorPassengerInfoActivity) {
    }

    override fun injectPassengerInfoFragment(target: com.lorberix.mea.pegasus.ui.torrenor.passenger.TorreNorPassengerInfoFragment) {
    }

    override fun injectAuthBannerFragment(target: com.lorberix.mea.pegasus.ui.membership.authbanner.AuthBannerFragment) {
    }

    override fun injectAvailabilityDepartureFragment(target: com.lorberix.mea.pegasus.ui.booking.availability.base.AvailabilityDepartureFragment) {
        target.injectedPresenter = departureFlightPresenter()
        target.sendBookingFunnelGAEventUseCase = app.analytics2.EventTracker(analytics3.Analytics)
    }

    override fun injectAvailabilityReturnFragment(target: com.lorberix.mea.pegasus.ui.booking.availability.base.AvailabilityReturnFragment) {
        target.sendBookingFunnelGAEventUseCase = app.analytics2.EventTracker(analytics3.Analytics)
        target.presenterMap = mapOf(
            "AVAILABILITY_TYPE_DEPARTURE" to departureFlightPresenter(),
            "AVAILABILITY_TYPE_RETURN" to app.flights.departure.ReturnFlightBaseScreen().also {
                it.insiderAnalyticsRepository = insider.InsiderAnalyticsRepository()
            },
            "AVAILABILITY_TYPE_FLIGHT_OFFER" to app.flights.departure.CampaignReturnFlightScreen().also {
                it.insiderAnalyticsRepository = insider.InsiderAnalyticsRepository()
            },
        )
    }

    override fun injectBaggageActivity(target: com.lorberix.mea.pegasus.ui.ssr.baggage.BaggageActivity) {
        val insiderAnalyticsRepository = insider.InsiderAnalyticsRepository()
        val analyticsService = app.analytics.FirebaseAnalyticsTracker()
        target.injectedBaggageBookingPresenter = ssr.baggage.BookingBaggagePresenter(insiderAnalyticsRepository, analyticsService).tracked()
        target.presenterMap = mapOf(
            "BAGGAGE_TYPE_MAIN_MENU" to ssr.baggage.MainMenuBaggagePresenter(insiderAnalyticsRepository, analyticsService),
            "BAGGAGE_TYPE_CHECKIN" to ssr.baggage.CheckinSsrPresenter(insiderAnalyticsRepository),
        ).onEach { it.value.tracked() }
    }

    override fun injectBaggageSelectionActivity(target: com.lorberix.mea.pegasus.ui.ssr.baggage.selection.BaggageSelectionActivity) {
        target.injectedPresenter = baggage.selection2.BaggageSelectionViewModel(app.analytics.FirebaseAnalyticsTracker())
    }

    override fun injectBrireLiaActivity(target: com.lorberix.mea.pegasus.ui.ssr.baggage.brirelia.BrireLiaActivity) {
        target.injectedPresenter = com.lorberix.mea.pegasus.ui.ssr.baggage.brirelia.BrireLiaListPresenter(app.analytics2.EventTracker(analytics3.Analytics))
    }

    override fun injectBrireLiaSelectionActivity(target: com.lorberix.mea.pegasus.ui.ssr.baggage.brirelia.selection.BrireLiaSelectionActivity) {
        target.analyticsService = app.analytics.FirebaseAnalyticsTracker()
    }

    override fun injectIFEActivity(target: com.lorberix.mea.pegasus.ui.ssr.ife.IFEActivity) {
        val insiderAnalyticsRepository = insider.InsiderAnalyticsRepository()
        val analyticsService = app.analytics.FirebaseAnalyticsTracker()
        val module = app.analytics.di.AnalyticsServiceModule()
        target.injectedIFEPresenter = module.provideServiceTracker(insiderAnalyticsRepository, analyticsService).tracked()
        target.presenterMap = mapOf(
            "IFE_ACTIVITY_TYPE_CHECKIN" to module.provideLoggingTracker(insiderAnalyticsRepository, analyticsService),
            "IFE_ACTIVITY_TYPE_MAIN_MENU" to module.provideBufferedTracker(insiderAnalyticsRepository, analyticsService),
        ).onEach { it.value.tracked() }
    }

    override fun injectMealActivity(target: com.lorberix.mea.pegasus.ui.ssr.meal.MealActivity) {
        val insiderAnalyticsRepository = insider.InsiderAnalyticsRepository()
        val analyticsService = app.analytics.FirebaseAnalyticsTracker()
        target.injectedMealPresenter = app.ssr.meal.MealPresenter(insiderAnalyticsRepository, analyticsService).tracked()
        target.presenterMap = mapOf(
            "MEAL_TYPE_CHECKIN" to app.ssr.meal.SkipBaggageFlow(insiderAnalyticsRepository, analyticsService),
            // the mandatory selection's meals end on its summary, which adds them with the seats
            "MEAL_TYPE_MANDATORY_SSR" to object : app.ssr.meal.MealPresenter(insiderAnalyticsRepository, analyticsService) {
                override fun shouldContinueToSummary() = true
                override fun onSsrFlowFinished() = view.onNavigationEvent(com.lorberix.mea.pegasus.ui.mandatoryssr.summary.MandatorySsrSummaryActivity.createConfig())
            },
        ).onEach { it.value.tracked() }
    }

    override fun injectFragment(target: com.lorberix.mea.pegasus.ui.giftcard.selection.preview.CalbeTorFragment) {
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.membership.calnezo.transferform.CalneZoFormFragment) {
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.home.campaigns.list.CampaignsFragment) {
        target.injectedPresenter = app.campaign.list.CampaignListPresenter(insider.InsiderAnalyticsRepository())
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.home.campaigns.preview.CampaignPreviewFragment) {
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.membership.settings.savedcards.SavedCardsFragment) {
        target.injectedPresenter = app.masterpass.cards.MasterpassCardPresenter(
            app.masterpass3.MasterPassHelper(dispatchers.provideMainDispatcher())
        )
    }

    override fun injectChangePasswordFragment(target: com.lorberix.mea.pegasus.ui.membership.settings.changepassword.ChangePasswordFragment) {
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.checkin.passengerselection.CheckinPassengerSelectionActivity) {
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.checkin.passengerselection.CheckinPassengerSelectionFragment) {
        // The regular check-in, and the one-click check-in (flow 13) that checks the passengers in at once.
        val presenters = app.analytics.di.AnalyticsRepositoryModule()
        target.checkinPassengerSelectionUIPresenter = presenters.provideCheckinPresenter(insider.InsiderAnalyticsRepository())
        target.presenterMap = mapOf(
            "CHECKIN_PASSENGER_TYPE_REGULAR" to presenters.provideCheckinPresenter(insider.InsiderAnalyticsRepository()),
            "CHECKIN_PASSENGER_TYPE_ONE_CLICK" to presenters.provideCheckinBarcodePresenter(insider.InsiderAnalyticsRepository()),
        )
    }

    override fun injectPaymentSummarySsrFragment(target: com.lorberix.mea.pegasus.ui.paymentsummary.paymentsummaryssr.PaymentSummarySsrFragment) {
        target.injectedPresenter = app.payment.summary.PaymentSummaryDetailsPresenter(insider.InsiderAnalyticsRepository())
    }

    override fun injectUpdateContactInfoFragment(target: com.lorberix.mea.pegasus.ui.booking.passengerinfos.update.UpdateContactInfoFragment) {
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.payment.creditcard.CreditCardFragment) {
    }

    override fun injectMoreOptionsConfigVariablesFragment(target: com.lorberix.mea.pegasus.ui.home.more.configvariables.MoreOptionsConfigVariablesFragment) {
    }

    override fun injectAvailabilitySummaryFragment(target: com.lorberix.mea.pegasus.ui.booking.availability.summary.AvailabilitySummaryFragment) {
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.membership.gamification.consent.GameConsentFragment) {
    }

    override fun injectFlexibleSearchGraphFragment(target: com.lorberix.mea.pegasus.ui.flexiblesearch.graph.FlexibleSearchGraphFragment) {
        target.presenterMap = mapOf(
            "FLEXIBLE_SEARCH_TYPE_GRAPH_DAILY" to app.flexiblesearch2.FlexibleSearchDailyPresenter(),
            "FLEXIBLE_SEARCH_TYPE_GRAPH_MONTHLY" to app.flexiblesearch2.FlexibleSearchMonthlyPresenter()
        )
    }

    override fun injectFragment(target: com.lorberix.mea.pegasus.ui.torrenor.flightchecklist.TorreNorFlightChecklistFragment) {
    }

    override fun injectFragment(target: com.lorberix.mea.pegasus.ui.torrenor.flightlist.TorreNorFlightListFragment) {
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.flightstatus.favorites.FlightStatusFavoritesActivity) {
    }

    override fun injectFlightStatusSearchFragment(target: com.lorberix.mea.pegasus.ui.flightstatus.search.FlightStatusSearchFragment) {
        target.injectedPresenter = flightstatus4.FlightStatusSearchPresenter()
    }

    override fun injectForgotPasswordFragment(target: com.lorberix.mea.pegasus.ui.membership.forgotpassword.ForgotPasswordFragment) {
    }

    override fun injectGameInfoFragment(target: com.lorberix.mea.pegasus.ui.membership.gamification.GameInfoFragment) {
        target.injectedPresenter = com.lorberix.mea.pegasus.ui.membership.gamification.GameInfoPresenter().also {
            it.insiderAnalyticsRepository = insider.InsiderAnalyticsRepository()
        }
        target.navigateToGameSdkUseCase = gamification.GamificationNavigator(target.requireActivity())
    }

    override fun injectGarnoNoFragment(target: com.lorberix.mea.pegasus.ui.garnono.GarnoNoFragment) {
    }

    override fun injectSemiForcedLoginFragment(target: com.lorberix.mea.pegasus.ui.membership.semiforcedlogin.SemiForcedLoginFragment) {
        target.injectedPresenter = com.lorberix.mea.pegasus.ui.membership.semiforcedlogin.SemiForcedLoginPresenter(insider.InsiderAnalyticsRepository())
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.home.more.generalinformation.MoreOptionsGeneralInformationFragment) {
    }

    override fun injectHomePageFragment(target: com.lorberix.mea.pegasus.ui.poc.home.presentation.HomePageFragment) {
        target.bestDealsManager = bestDealsRepository
        target.zenvaLorService = zenvaLorService
        target.galvaZaManager = GalvaZaViewModel(
            app.pnr.usecase.VellaLixByLocationUseCase(pgsRetrofitClient.instance.create(app.api2.BestDealsApi::class.java)),
            LocationSourceFactory().create(context),
            dispatchers.provideIoDispatcher(),
        )
    }

    override fun injectEndpointChooserFragment(target: com.lorberix.mea.pegasus.ui.endpoint.EndpointChooserFragment) {
        target.networkConfig = networkConfig
        target.pgsRetrofitClient = pgsRetrofitClient
        target.cmsRetrofitClient = cmsRetrofitClient
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.paymentsummary.PaymentSummaryFragment) {
        target.injectedPresenter = paymentsummary.BookingPaymentPresenter(app.analytics2.EventTracker(analytics3.Analytics))
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.membership.invitation.success.BolBolInvitationSuccessFragment) {
        target.screenService = util.ScreenService()
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.membership.invitation.ui.BolBolInvitationFragment) {
    }

    override fun injectJalteLixFragment(target: com.lorberix.mea.pegasus.ui.booking.freeze.JalteLixFragment) {
        target.injectedPresenter = jaltelix.BookingFreezeFragment().also {
            it.insiderAnalyticsRepository = insider.InsiderAnalyticsRepository()
            it.analyticsService = app.analytics.FirebaseAnalyticsTracker()
        }
    }

    override fun injectLockedUserDialog(target: com.lorberix.mea.pegasus.core.dialog.lockeduser.LockedUserDialog) {
    }

    override fun injectLockedUserRetryDialog(target: com.lorberix.mea.pegasus.core.dialog.lockeduserretry.LockedUserRetryDialog) {
    }

    override fun injectSignupLoginFragment(target: com.lorberix.mea.pegasus.ui.booking.signuplogin.SignupLoginFragment) {
        target.injectedPresenter = com.lorberix.mea.pegasus.ui.booking.signuplogin.SignupLoginPresenter(insider.InsiderAnalyticsRepository())
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.payment.masterpass.otp.MasterpassOtpFragment) {
        target.presenter = app.masterpass.cards.MasterpassCardPresenter(
            app.masterpass3.MasterPassHelper(dispatchers.provideMainDispatcher())
        )
    }

    override fun injectMembershipInfoEditFragment(target: com.lorberix.mea.pegasus.ui.membership.profile.profiledetails.membership.membershipeditname.MembershipInfoEditFragment) {
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.membership.profile.profiledetails.membership.MembershipDetailsFragment) {
        target.injectedPresenter = membership.profile.update.MemberProfileUpdatePresenter(insider.InsiderAnalyticsRepository())
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.home.more.HomePageMoreOptionsFragment) {
        target.injectedPresenter = app.moreoptions.MoreOptionsPresenter(OnboardingManager(context), insider.InsiderAnalyticsRepository())
    }

    override fun injectActivity(target: com.lorberix.mea.pegasus.ui.onboarding.FeatureOnboardingActivity) {
        val onboardingManager = OnboardingManager(context)
        onboarding.FeatureOnboardingInjections.injectPresenter(
            target,
            onboarding.OnboardingPresenter(onboardingManager, GalvaZaViewModel(
                app.pnr.usecase.VellaLixByLocationUseCase(pgsRetrofitClient.instance.create(app.api2.BestDealsApi::class.java)),
                LocationSourceFactory().create(context),
                dispatchers.provideIoDispatcher(),
            )),
        )
        onboarding.FeatureOnboardingInjections.injectNavigator(target, onboardingManager)
    }

    override fun injectActivity(target: com.lorberix.mea.pegasus.ui.onboarding.NewUserOnboardingActivity) {
        val onboardingManager = OnboardingManager(context)
        onboarding.NewUserOnboardingInjections.injectPresenter(
            target,
            onboarding.OnboardingPresenter(onboardingManager, GalvaZaViewModel(
                app.pnr.usecase.VellaLixByLocationUseCase(pgsRetrofitClient.instance.create(app.api2.BestDealsApi::class.java)),
                LocationSourceFactory().create(context),
                dispatchers.provideIoDispatcher(),
            )),
        )
        onboarding.NewUserOnboardingInjections.injectCoordinator(target, UseCaseModule().provideLocalDataSource(context))
        onboarding.NewUserOnboardingInjections.injectNavigator(target, onboardingManager)
    }

    override fun injectActivity(target: com.lorberix.mea.pegasus.ui.managebooking.openticket.summary.OpenTicketSummaryActivity) {
    }

    override fun injectOtpActivity(target: com.lorberix.mea.pegasus.ui.common.otp.OtpActivity) {
    }

    override fun injectOtpFragment(target: com.lorberix.mea.pegasus.ui.common.otp.OtpFragment) {
        otp.OtpFragmentMapSetter.setOtpFragmentMap(
            target,
            mapOf(
                "MEMBER_CODE" to app.membership.verification.MemberCodeFlow(),
                "ACCOUNT_SETTINGS" to app.membership.profile.OtpVerificationFragment(),
                "FORGOT_PASSWORD" to app.membership.verification.ResetPasswordFlow(),
                "GIFT_CARD" to app.giftcard.otp.GiftCardOtpFragment(),
                "POINT_TRANSFER" to membership.calnezo.CalneZoOtpFragment(),
                "ADD_FLIGHT" to app.dalnozo.DalnoZoOtpFragment(),
                "DELETE_PAST_FLIGHT" to app.obtemex.DeletePnrFragment(),
            )
        )
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.home.passengerselection.HomePassengerSelectionFragment) {
        passenger.selection.HomePassengerSelectionFragmentFieldInjector.injectSelectionHelper(target, passenger.selection.PassengerSelectionAdapter())
    }

    /**
     * The view models a screen builds with arguments of its own (Hilt's assisted factories): the
     * screen hands the factory a creation callback through the view-model extras.
     */
    private val assistedViewModels: Map<Class<*>, Any> = mapOf(
        app.booking.ui.TotalAmountViewModel::class.java to object : app.booking.ui.TotalAmountViewModel.Factory {
            override fun create(delegate: app.booking.ui.ItemsHolder, currencySelectable: Boolean) =
                app.booking.ui.TotalAmountViewModel(delegate, currencySelectable).also(::injectDialogOwners)
        },
    )

    /** The use cases every availability summary (booking, reissue, return flight offer) calls. */
    private class AvailabilitySummaryUseCases(val fareApi: app.api2.FareApi) {
        val apis = app.pnr.usecase.BoardingPassUseCase(app.remote.DocumentsRepository(app.network3.RetrofitProvider.getApi(com.lorberix.mea.pegasus.api.DocumentsApi::class)))
        val easyPnr = app.pnr.usecase.CreateEasyPnrUseCase(fareApi)
        val flex = app.pnr.usecase.PaymentStatusUseCase(app.remote.FlexAvailabilityRepository(app.network3.RetrofitProvider.getApi(com.lorberix.mea.pegasus.api.FlexApi::class)))
        val options = app.pnr.usecase.CabinBagUseCase(app.remote.OptionsAvailabilityRepository(app.network3.RetrofitProvider.getApi(com.lorberix.mea.pegasus.api.OptionsApi::class)))
        val bundles = app.pnr.usecase.FareRequestUseCase(app.remote.BundleServiceImpl(app.network3.RetrofitProvider.getApi(com.lorberix.mea.pegasus.api.BundleApi::class)))
    }

    private fun availabilitySummaryUseCases() = AvailabilitySummaryUseCases(
        app.remote.ReservationRemoteSource(app.network3.RetrofitProvider.getApi(com.lorberix.mea.pegasus.api.ReservationApi::class))
    )

    override fun injectPassengerInfosFragment(target: com.lorberix.mea.pegasus.ui.booking.passengerinfos.PassengerInfosFragment) {
        val analyticsService = app.analytics.FirebaseAnalyticsTracker()
        target.injectedPresenter = passengerinfo.PassengerInfoPresenter(
            passengerinfo.PostBookingNavigator(
                insider.InsiderAnalyticsRepository(),
                directpayment.InsiderDirectToPaymentConfig(),
                analytics3.Analytics,
                analyticsService,
            ),
            domain.redemption.FirstPassengerRedemptionChecker(
                app.pnr.usecase.CancelRequestUseCase(
                    app.remote.MemberRemoteService(app.network3.RetrofitProvider.getApi(com.lorberix.mea.pegasus.api.MemberApi::class))
                )
            ),
            dispatchers.provideMainDispatcher(),
        )
        target.analyticsService = analyticsService
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.checkin.passengerinfo.form.CheckinPassengerInfoFormFragment) {
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.payment.summary.PaymentSummaryDetailFragment) {
    }

    override fun injectFragment(target: com.lorberix.mea.pegasus.ui.membership.pointstatus.PointStatusFragment) {
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.booking.signuplogin.prefilledsignup.PrefilledSignupFragment) {
        target.injectedPresenter = app.signup.prefilled.PreFilledRegisterPresenter(insider.InsiderAnalyticsRepository())
    }

    override fun injectPrivoNexFragment(target: com.lorberix.mea.pegasus.ui.booking.privoNex.PrivoNexFragment) {
    }

    override fun injectActivity(target: com.lorberix.mea.pegasus.ui.managebooking.refund.successsummary.RefundSuccessSummaryActivity) {
    }

    override fun injectSavedAccountsFragment(target: com.lorberix.mea.pegasus.ui.membership.settings.savedaccounts.SavedAccountsFragment) {
        target.presenterMap = mapOf(
            "SAVED_ACCOUNTS_TYPE_ADULT" to app.membership.savedaccounts.ProfileSavedAccountsPresenter(),
            "SAVED_ACCOUNTS_TYPE_CHILD" to app.membership.savedaccounts.ChildSavedAccountsPresenter()
        )
    }

    override fun injectFragment(target: com.lorberix.mea.pegasus.ui.membership.signup.SignUpFragment) {
        target.injectedPresenter = com.lorberix.mea.pegasus.ui.membership.signup.SignUpPresenter(insider.InsiderAnalyticsRepository())
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.membership.solraNia.SolraNiaFragment) {
        target.injectedPresenter = solrania.SolraNiaPresenter(login.validation.FormValidator())
    }

    override fun injectSurveyFragment(target: com.lorberix.mea.pegasus.ui.webview.survey.SurveyFragment) {
    }

    override fun inject(target: com.lorberix.mea.pegasus.ui.home.more.covidannouncements.MoreOptionsCovidAnnouncementsFragment) {
    }

    override fun injectFragment(target: com.lorberix.mea.pegasus.ui.torrenor.main.TorreNorMainFragment) {
        target.injectedPresenter = com.lorberix.mea.pegasus.ui.torrenor.main.TorreNorMainPresenterImpl(networkConfig, OnboardingManager(context))
            .also { it.myFlightsHelper = app.obtemex.FlightsRefreshPreferences(context) }
    }

    override fun injectActivity(target: com.lorberix.mea.pegasus.ui.meltedex.refund.transactionsummary.MelteDexTransactionSummaryActivity) {
        ui.meltedex.transactionsummary.MelteDexTransactionSummaryBinder.setMap(target, mapOf(
            "EASY_SEAT_TRANSACTION_SUMMARY_TYPE_REFUND" to ui.meltedex.transactionsummary.RefundTransactionSummaryPresenter(),
            "EASY_SEAT_TRANSACTION_SUMMARY_TYPE_REISSUE" to ui.meltedex.transactionsummary.ReissueTransactionSummaryPresenter()
        ))
    }

    override fun injectMyTripsFragment(target: com.lorberix.mea.pegasus.ui.torrenor.mytrips.MyTripsFragment) {
    }

    override fun injectDialog(target: com.lorberix.mea.pegasus.ui.checkin.share.success.ValroNixSuccessBottomSheetDialog) {
    }

    override fun injectVelriRoResultFragment(target: com.lorberix.mea.pegasus.ui.torrenor.passenger.result.VelriRoResultFragment) {
    }

    override fun injectFragment(target: com.lorberix.mea.pegasus.ui.membership.pointoffer.otp.JaldeBexVerificationFragment) {
    }

    override fun injectFragment(target: com.lorberix.mea.pegasus.ui.membership.pointoffer.otp.JaldeBexVerificationErrorFragment) {
    }

    override fun inject(target: com.lorberix.mea.pegasus.core.dialog.deletepastflightonboardingbottomsheetdialog.ZenleVexBottomSheetDialog) {
        zenlevex.ZenleVexFields.setSharedPrefHelper(target, zenlevex.SharedPrefHelper(context))
    }

    override fun injectFragment(target: com.lorberix.mea.pegasus.ui.zenvalor.ZenvaLorFragment) {
    }

    /** The stored boarding passes, in the encrypted database (opened on first use). */
    private val zenvaLorService: app.barcode.ZenvaLorService by lazy {
        val database = databaseModule.provideEncryptedDatabase(context, databaseModule.provideSupportOpenHelperFactory(context))
        app.barcode.ZenvaLorRepositoryImpl(databaseModule.provideSecureDao(database), dispatchers.provideIoDispatcher(), dispatchers.provideMainDispatcher())
    }

    override fun injectAmountSummaryActivity(target: com.lorberix.mea.pegasus.ui.managebooking.reissue.amountsummary.AmountSummaryActivity) {
        // The reissue's amount summary, or the open ticket's, as the screen picks them by the
        // flow (10 reissue). Only the flow's own presenter is built: the reissue's opens the stored
        // boarding passes' encrypted database, which the open ticket does not need.
        target.presenterMap = if (app.reservation.SsrFlowManager.getReservationInfo().flowType == 10) {
            mapOf("AMOUNT_SUMMARY_TYPE_REISSUE" to app.reissue.ReissuePresenter(zenvaLorService))
        } else {
            mapOf("AMOUNT_SUMMARY_TYPE_OPEN_TICKET" to app.reissue.ReissueDialogFragment())
        }
    }

    override fun injectFragment(target: com.lorberix.mea.pegasus.ui.zenvalor.ZenvaLorListFragment) {
        target.googleWalletHelper = app.googlewallet.GoogleWalletHelper()
    }

    // endregion
}
