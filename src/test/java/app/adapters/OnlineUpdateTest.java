package app.adapters;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.android.billingclient.api.BillingClient;
import rov.main.main.MainActivity;
import rov.main.main.SubscriptionActivity;
import server.ResultsServer;

/** The online update, against the stand-in results server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class OnlineUpdateTest {
    /**
     * Three draws, newest first. The served file repeats the 01/10/2024 draw.
     */
    private static final String OLD = "01/10/2024,3,9,17,28,41,7\n01/06/2024,1,5,22,30,44,12\n01/03/2024,8,14,19,33,50,2\n";
    private ResultsServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
    }

    /** Starts the app with the results server behind its update host and loads a data file of the given name. */
    private File load(String name, boolean subscribed) throws Exception {
        if (subscribed) {
            // The purchase completes, then SubscriptionActivity is built and the looper idled for
            // 2 s, so the subscription is in place before MainActivity starts.
            BillingClient.completePurchaseForTest(RuntimeEnvironment.getApplication(), "monthly_lottery");
            Robolectric.buildActivity(SubscriptionActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        File served = File.createTempFile("draws", ".txt");
        Files.writeString(served.toPath(), "01/17/2024,4,11,20,35,48,9\n01/13/2024,2,6,15,27,39,21\n01/10/2024,3,9,17,28,41,7\n");
        server = ResultsServer.start(served);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Points the update at the local server. commit() writes synchronously, so the load below
        // already sees the host.
        main.getPreferences(0).edit().putString(OnlineUpdateTask.UPDATE_HOST, server.host()).commit();
        File file = new File(main.getExternalFilesDir("db"), name);
        Files.writeString(file.toPath(), OLD);
        // Acts as the file dialog returning this file, which loads it and starts the update.
        main.controller.handleResult(1, Activity.RESULT_OK, new Intent().putExtra("RESULT_FILE", file.getPath()));
        return file;
    }

    private static List<String> waitForLines(File file, int count) throws Exception {
        // Polls for up to 100 * 50 ms = 5 s and then returns whatever the file holds. When the
        // line count is never reached, the test waits the full 5 s.
        for (int i = 0; i < 100 && Files.readAllLines(file.toPath()).size() < count; i++) {
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return Files.readAllLines(file.toPath());
    }

    @Test
    public void updateAddsExactlyTheNewDrawsNewestFirst() throws Exception {
        File file = load("usa_lotto_america_6_52_1", true);
        List<String> lines = waitForLines(file, 5);
        // 3 served + 3 old - 1 shared draw = 5 lines, so the overlapping draw is not written
        // twice.
        assertEquals(5, lines.size());
        assertEquals("01/17/2024,4,11,20,35,48,9", lines.get(0));
        assertEquals("01/13/2024,2,6,15,27,39,21", lines.get(1));
        assertEquals("01/03/2024,8,14,19,33,50,2", lines.get(4));
    }

    @Test
    public void withoutSubscriptionNothingIsDownloaded() throws Exception {
        File file = load("usa_lotto_america_6_52_1", false);
        assertEquals("Subscription Required", ShadowToast.getTextOfLatestToast());
        // Waiting for a fourth line that never comes shows that nothing was written.
        assertEquals(3, waitForLines(file, 4).size());
    }

    @Test
    public void aGameOutsideTheBundledListIsNotSupported() throws Exception {
        File file = load("XX_6_52_1", true);
        assertEquals("Not supported Lottery", ShadowToast.getTextOfLatestToast());
        assertEquals(3, waitForLines(file, 4).size());
    }
}
