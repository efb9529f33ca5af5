package app.di2;

import com.lorberix.mea.pegasus.ui.wallet.huawei.service.HuaweiWalletBoardingPassApi;
import dagger.internal.Preconditions;
import app.inject.Provider2;

public final class HuaweiWalletBoardingPassApiProvider implements Provider2 {
    /**
     * Takes its own FareItem rather than the shared CategoryModel
     * used by most providers.
     */
    public static HuaweiWalletBoardingPassApi provide(FareItem huaweiWalletBoardingPassServiceFactory) {
        return Preconditions.checkNotNullFromProvides(ApiModule.Companion.provideHuaweiWalletBoardingPassApi(huaweiWalletBoardingPassServiceFactory));
    }
}
