package com.valranix.appconnect.sdk.iamessaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.core.util.Pair;

import com.valranix.appconnect.sdk.internal.InAppContentResolver;
import com.valranix.appconnect.sdk.network.AppConnectJsonConverter;
import com.valranix.appconnect.sdk.network.models.InAppMessage;
import com.valranix.appconnect.sdk.network.models.InAppMessageSchedule;
import com.valranix.appconnect.sdk.util.ConnectLog;
import com.valranix.appconnect.sdk.util.ConnectTaggedLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Which content of an in-app message is shown, and whether its frequency capping lets it show.
 */
@RunWith(RobolectricTestRunner.class)
public class InAppDisplayRulesTest {

    private static final long NOW = 1_700_000_000_000L;

    private static InAppMessage message(final String defaultLanguage) {
        return AppConnectJsonConverter.getInstance().fromJson("{\"inappMessageId\":\"m\",\"defaultLanguage\":\""
                + defaultLanguage + "\",\"contents\":[{\"language\":\"tr\",\"title\":\"Merhaba\"},"
                + "{\"language\":\"en\",\"title\":\"Hello\"}]}", InAppMessage.class);
    }

    private static FrequencyCappingRuleController capping(final Integer maxSendCount, final Long minWaitDuration) {
        return new FrequencyCappingRuleController(
                new InAppMessageSchedule(null, maxSendCount, minWaitDuration, null, null, null, null),
                new ConnectTaggedLog(new ConnectLog("test"), "IAM"), () -> NOW);
    }

    @Test
    public void contentInTheDeviceLanguageIsShownElseTheDefaultLanguage() {
        assertEquals("Merhaba", InAppContentResolver.getLocalizedContent("tr", message("en")).getTitle());
        assertEquals("Hello", InAppContentResolver.getLocalizedContent("de", message("en")).getTitle());
        assertNull(InAppContentResolver.getLocalizedContent("de", message("fr")));
    }

    @Test
    public void messageShownItsMaximumNumberOfTimesIsCapped() {
        assertFalse(capping(3, null).canDisplay("device", Pair.create(3, 0L)));
        assertTrue(capping(3, null).canDisplay("device", Pair.create(2, 0L)));
    }

    @Test
    public void messageShownTooRecentlyIsCapped() {
        assertFalse(capping(null, 60_000L).canDisplay("device", Pair.create(1, NOW - 30_000L)));
        assertTrue(capping(null, 60_000L).canDisplay("device", Pair.create(1, NOW - 60_000L)));
    }

    @Test
    public void unknownDeviceCannotDisplayAndUnscheduledMessageAlwaysCan() {
        assertFalse(capping(3, null).canDisplay(null, Pair.create(0, 0L)));
        assertTrue(new FrequencyCappingRuleController(null, new ConnectTaggedLog(new ConnectLog("test"), "IAM"),
                () -> NOW).canDisplay(null, Pair.create(9, NOW)));
    }
}
