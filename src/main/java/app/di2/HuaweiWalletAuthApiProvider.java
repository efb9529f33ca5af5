package app.di2;

import com.lorberix.mea.pegasus.ui.wallet.huawei.service.HuaweiWalletAuthApi;
import app.inject.ApiClientFactory;
import app.inject.Provider2;

public final class HuaweiWalletAuthApiProvider implements Provider2 {
    /**
     * Takes its own MotionEvent2 rather than the shared CategoryModel.
     */
    public static HuaweiWalletAuthApi provide(MotionEvent2 huaweiWalletAuthServiceFactory) {
        return ApiClientFactory.checkNotNull(ApiModule.Companion.provideHuaweiWalletAuthApi(huaweiWalletAuthServiceFactory));
    }
}
