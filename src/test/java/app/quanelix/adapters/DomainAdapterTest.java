package app.quanelix.adapters;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DomainAdapterTest {

    private static DomainAdapter filtered(String text) throws InterruptedException {
        Context context = ApplicationProvider.getApplicationContext();
        DomainAdapter adapter = new DomainAdapter(context, android.R.layout.simple_list_item_1,
                Arrays.asList("gmail.com", "hotmail.com", "outlook.com"));
        final boolean[] done = {false};
        adapter.getFilter().filter(text, count -> done[0] = true);
        for (int i = 0; i < 200 && !done[0]; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return adapter;
    }

    @Test
    public void theNameIsOfferedWithEachDomainBeginningWithWhatFollowsTheAt() throws Exception {
        DomainAdapter adapter = filtered("ali@");
        assertEquals(3, adapter.getCount());
        assertEquals("ali@gmail.com", adapter.getItem(0));

        adapter = filtered("ali@ho");
        assertEquals(1, adapter.getCount());
        assertEquals("ali@hotmail.com", adapter.getItem(0));
    }

    @Test
    public void nothingIsOfferedWithoutANameAndAnAtOrOnceTheDomainIsComplete() throws Exception {
        assertEquals(0, filtered("ali").getCount());
        assertEquals(0, filtered("@gm").getCount());
        assertEquals(0, filtered("ali@gmail.com").getCount());
    }
}
