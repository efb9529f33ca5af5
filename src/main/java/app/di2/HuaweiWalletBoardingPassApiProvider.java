package app.di2;

import com.lorberix.mea.pegasus.ui.wallet.huawei.service.HuaweiWalletBoardingPassApi;
import app.inject.ApiClientFactory;
import app.inject.Provider2;

public final class HuaweiWalletBoardingPassApiProvider implements Provider2 {
    /**
     * Takes its own FareItem rather than the shared CategoryModel
     * used by most providers.
     */
    public static HuaweiWalletBoardingPassApi provide(FareItem huaweiWalletBoardingPassServiceFactory) {
        return ApiClientFactory.checkNotNull(ApiModule.Companion.provideHuaweiWalletBoardingPassApi(huaweiWalletBoardingPassServiceFactory));
    }
}
