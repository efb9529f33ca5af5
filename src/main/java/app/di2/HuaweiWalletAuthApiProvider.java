package app.di2;

import com.lorberix.mea.pegasus.ui.wallet.huawei.service.HuaweiWalletAuthApi;
import app.inject.ApiClientFactory;
import app.inject.Provider2;

public final class HuaweiWalletAuthApiProvider implements Provider2 {
    /**
     * Takes its own HuaweiWalletAuthServiceFactory rather than the shared ServiceFactory.
     */
    public static HuaweiWalletAuthApi provide(HuaweiWalletAuthServiceFactory huaweiWalletAuthServiceFactory) {
        return ApiClientFactory.checkNotNull(ApiModule.api.huaweiWalletAuth(huaweiWalletAuthServiceFactory));
    }
}
