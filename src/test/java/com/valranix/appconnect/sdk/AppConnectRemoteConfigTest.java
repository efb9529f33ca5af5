package com.valranix.appconnect.sdk;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.valranix.appconnect.sdk.remoteconfig.DefaultRemoteConfigClientDependencyProvider;
import com.valranix.appconnect.sdk.util.ConnectLog;
import com.valranix.appconnect.sdk.util.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppConnectRemoteConfigTest {

    /**
     * A minimum event batch of 25, and of 5 on devices whose language is Turkish.
     */
    private static final String FETCHED_CONFIG = "{\"system\":{\"e_min_batch\":{\"value\":25,\"rules\":[{\"conditions\":"
            + "[{\"type\":\"deviceProperty\",\"key\":\"language\",\"operator\":\"EXMATCH\",\"values\":[\"tr\"]}],"
            + "\"value\":5}]}}}";

    private static AppConnect startWithStoredConfig(final String sdkKey, final Locale language) {
        final Application application = ApplicationProvider.getApplicationContext();
        ApplicationContextProvider.init(application);
        final ConnectLog log = new ConnectLog("test");
        final File stored = new DefaultRemoteConfigClientDependencyProvider(
                new AppConnectConfig(sdkKey, AppConnectConfig.getInstanceIdFromSdkKey(sdkKey), log), null, null, null, log)
                .getRemoteConfigFileHandler().cacheFile;
        stored.getParentFile().mkdirs();
        FileUtil.writeFile(stored, FETCHED_CONFIG, false);
        return new AppConnect.Builder(application, sdkKey).withUrl("http://localhost:1/").withLanguage(language).build();
    }

    @Test
    public void storedRemoteConfigIsResolvedForTheDeviceWhenTheSdkStarts() {
        assertEquals(5, startWithStoredConfig("remote-config-tr", new Locale("tr", "TR"))
                .getRemoteConfigClient().getActiveConfig().getEventMinBatchSize());
        assertEquals(25, startWithStoredConfig("remote-config-en", Locale.UK)
                .getRemoteConfigClient().getActiveConfig().getEventMinBatchSize());
    }

    @Test
    public void withoutStoredRemoteConfigTheDefaultsHold() {
        assertEquals(10, AppConnectEventTest.build("remote-config-none")
                .getRemoteConfigClient().getActiveConfig().getEventMinBatchSize());
    }
}
