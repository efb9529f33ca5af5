/*
 * Dagger module that binds each pegasus API interface by asking a factory to create its Retrofit
 * implementation. Most interfaces go through CategoryModel; CMSApi uses ServiceFactory, and the
 * two Huawei wallet APIs use MotionEvent2 and FareItem, so each can be built from its own
 * RetrofitProvider. No provider has a scope annotation, so Dagger calls it again for every
 * injection and each consumer gets a newly created service object. Adding an API means adding one
 * more provider here that takes the right factory.
 */
package app.di2

import com.lorberix.mea.pegasus.api.BarcodeApi
import com.lorberix.mea.pegasus.api.BolbolApi
import com.lorberix.mea.pegasus.api.BundleApi
import com.lorberix.mea.pegasus.api.CampaignApi
import com.lorberix.mea.pegasus.api.CateringApi
import com.lorberix.mea.pegasus.api.VellaLixApi
import com.lorberix.mea.pegasus.api.VellaLixListAndNoFlightDatesApi
import com.lorberix.mea.pegasus.api.CheckinApi
import com.lorberix.mea.pegasus.api.DocumentsApi
import com.lorberix.mea.pegasus.api.FlexApi
import com.lorberix.mea.pegasus.api.GamificationApi
import com.lorberix.mea.pegasus.api.GoogleWalletCreateJWTApi
import com.lorberix.mea.pegasus.api.MasterpassApi
import com.lorberix.mea.pegasus.api.MemberAdvantageApi
import com.lorberix.mea.pegasus.api.MemberApi
import com.lorberix.mea.pegasus.api.OTPApi
import com.lorberix.mea.pegasus.api.OfferApi
import com.lorberix.mea.pegasus.api.OptionsApi
import com.lorberix.mea.pegasus.api.PaymentApi
import com.lorberix.mea.pegasus.api.PnrSearchApi
import com.lorberix.mea.pegasus.api.PortMatrixApi
import com.lorberix.mea.pegasus.api.ReissueApi
import com.lorberix.mea.pegasus.api.ReservationApi
import com.lorberix.mea.pegasus.api.SSRApi
import com.lorberix.mea.pegasus.api.SeatApi
import com.lorberix.mea.pegasus.api.TicketingApi
import com.lorberix.mea.pegasus.api.TorreNorApi
import com.lorberix.mea.pegasus.network.cms.CMSApi
import com.lorberix.mea.pegasus.ui.wallet.huawei.service.HuaweiWalletAuthApi
import com.lorberix.mea.pegasus.ui.wallet.huawei.service.HuaweiWalletBoardingPassApi
import dagger.Module
import dagger.Provides

/**
 * The class is abstract and holds no instance providers, so Dagger never needs to construct it;
 * all bindings live in the companion object.
 */
@Module
abstract class ApiModule {

    /**
     * Providers in a Kotlin companion object let Dagger call them without a module instance.
     */
    companion object {

        /**
         * Each provider needs a binding for its factory parameter in the same component, and a
         * missing binding fails during Dagger code generation at compile time.
         */
        @Provides
        fun provideSeatApi(factory: CategoryModel): SeatApi =
            factory.create(SeatApi::class.java)

        @Provides
        fun provideSsrApi(factory: CategoryModel): SSRApi =
            factory.create(SSRApi::class.java)

        @Provides
        fun provideTicketingApi(factory: CategoryModel): TicketingApi =
            factory.create(TicketingApi::class.java)

        @Provides
        fun provideTorreNorApi(factory: CategoryModel): TorreNorApi =
            factory.create(TorreNorApi::class.java)

        @Provides
        fun provideBarcodeApi(factory: CategoryModel): BarcodeApi =
            factory.create(BarcodeApi::class.java)

        @Provides
        fun provideBolbolApi(factory: CategoryModel): BolbolApi =
            factory.create(BolbolApi::class.java)

        @Provides
        fun provideBundleApi(factory: CategoryModel): BundleApi =
            factory.create(BundleApi::class.java)

        @Provides
        fun provideCampaignApi(factory: CategoryModel): CampaignApi =
            factory.create(CampaignApi::class.java)

        @Provides
        fun provideCateringApi(factory: CategoryModel): CateringApi =
            factory.create(CateringApi::class.java)

        @Provides
        fun provideVellaLixApi(factory: CategoryModel): VellaLixApi =
            factory.create(VellaLixApi::class.java)


        /**
         * VellaLixListAndNoFlightDatesApi is a separate interface from VellaLixApi and gets its
         * own provider, although both use CategoryModel.
         */
        @Provides
        fun provideVellaLixListAndNoFlightDatesApi(factory: CategoryModel): VellaLixListAndNoFlightDatesApi =
            factory.create(VellaLixListAndNoFlightDatesApi::class.java)

        @Provides
        fun provideCheckinApi(factory: CategoryModel): CheckinApi =
            factory.create(CheckinApi::class.java)

        /**
         * CMSApi is built through ServiceFactory rather than CategoryModel, so its client is
         * whatever that factory's RetrofitProvider supplies.
         */
        @Provides
        fun provideCmsApi(factory: app.di2.ServiceFactory): CMSApi =
            factory.create(CMSApi::class.java)

        /**
         * From here on the factory type is written fully qualified; app.di2.CategoryModel is the
         * same class as the unqualified name used above.
         */
        @Provides
        fun provideDocumentsApi(factory: app.di2.CategoryModel): DocumentsApi =
            factory.create(DocumentsApi::class.java)

        @Provides
        fun provideFlexApi(factory: app.di2.CategoryModel): FlexApi =
            factory.create(FlexApi::class.java)

        @Provides
        fun provideGamificationApi(factory: app.di2.CategoryModel): GamificationApi =
            factory.create(GamificationApi::class.java)

        @Provides
        fun provideGoogleWalletCreateJwtApi(factory: app.di2.CategoryModel): GoogleWalletCreateJWTApi =
            factory.create(GoogleWalletCreateJWTApi::class.java)

        /**
         * The Huawei wallet auth API is created through MotionEvent2, whose create works like
         * CategoryModel's but wraps its own RetrofitProvider.
         */
        @Provides
        fun provideHuaweiWalletAuthApi(factory: MotionEvent2): HuaweiWalletAuthApi =
            factory.create(HuaweiWalletAuthApi::class.java)

        /**
         * The boarding-pass API uses FareItem, a different factory from the auth API, so the two
         * Huawei services need not share a Retrofit instance.
         */
        @Provides
        fun provideHuaweiWalletBoardingPassApi(factory: FareItem): HuaweiWalletBoardingPassApi =
            factory.create(HuaweiWalletBoardingPassApi::class.java)

        @Provides
        fun provideMasterpassApi(factory: app.di2.CategoryModel): MasterpassApi =
            factory.create(MasterpassApi::class.java)

        @Provides
        fun provideMemberAdvantageApi(factory: app.di2.CategoryModel): MemberAdvantageApi =
            factory.create(MemberAdvantageApi::class.java)

        @Provides
        fun provideMemberApi(factory: app.di2.CategoryModel): MemberApi =
            factory.create(MemberApi::class.java)

        @Provides
        fun provideOfferApi(factory: app.di2.CategoryModel): OfferApi =
            factory.create(OfferApi::class.java)

        @Provides
        fun provideOptionsApi(factory: app.di2.CategoryModel): OptionsApi =
            factory.create(OptionsApi::class.java)

        @Provides
        fun provideOtpApi(factory: app.di2.CategoryModel): OTPApi =
            factory.create(OTPApi::class.java)

        @Provides
        fun providePaymentApi(factory: app.di2.CategoryModel): PaymentApi =
            factory.create(PaymentApi::class.java)

        @Provides
        fun providePnrSearchApi(factory: app.di2.CategoryModel): PnrSearchApi =
            factory.create(PnrSearchApi::class.java)

        @Provides
        fun providePortMatrixApi(factory: app.di2.CategoryModel): PortMatrixApi =
            factory.create(PortMatrixApi::class.java)

        @Provides
        fun provideReissueApi(factory: app.di2.CategoryModel): ReissueApi =
            factory.create(ReissueApi::class.java)

        /**
         * Because CategoryModel reads the provider's instance on each create, this binding uses
         * the Retrofit instance current at injection time.
         */
        @Provides
        fun provideReservationApi(factory: app.di2.CategoryModel): ReservationApi =
            factory.create(ReservationApi::class.java)
    }

}
