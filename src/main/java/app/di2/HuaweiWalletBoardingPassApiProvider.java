package app.di2;

import com.lorberix.mea.pegasus.ui.wallet.huawei.service.HuaweiWalletBoardingPassApi;
import app.inject.ApiClientFactory;
import app.inject.Provider2;

public final class HuaweiWalletBoardingPassApiProvider implements Provider2 {
    /**
     * Takes its own HuaweiWalletBoardingPassServiceFactory rather than the shared ServiceFactory
     * used by most providers.
     */
    public static HuaweiWalletBoardingPassApi provide(HuaweiWalletBoardingPassServiceFactory huaweiWalletBoardingPassServiceFactory) {
        return ApiClientFactory.checkNotNull(ApiModule.api.huaweiWalletBoardingPass(huaweiWalletBoardingPassServiceFactory));
    }
}
