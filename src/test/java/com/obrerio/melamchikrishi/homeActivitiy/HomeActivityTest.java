/*
 * Exercises HomeActivity against a MockWebServer whose address reaches ApiUtils through the
 * cds.base_url property. The dispatcher answers the slider and menu exports with fixed JSON.
 * menuStatus and menuGate let a test make the menu fail or hold it back; they are volatile because
 * the dispatcher reads them on the server's threads. Tests build the activity with Robolectric and
 * wait with idleUntil for replies to come back on the main looper. They then check its fields, the
 * intents it started and the ServerError dialog.
 */
package com.obrerio.melamchikrishi.homeActivitiy;

import static com.obrerio.melamchikrishi.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obrerio.melamchikrishi.R;
import com.obrerio.melamchikrishi.dilougeFragment.NetworkErrorDFragment;
import com.obrerio.melamchikrishi.dilougeFragment.ProgressDFragment;
import com.obrerio.melamchikrishi.webView.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * There is one card per menu type, written in mixed case so the click test checks that types
     * are matched ignoring case. Per the asserts, Webview and EXTERNAL open appmenubaseurl plus
     * appmenulink, while playstore opens appmenulink alone.
     */
    private static final String MENU = "["
            + "{\"appmenutitle\":\"Crops\",\"appmenutype\":\"Webview\",\"appmenubaseurl\":\"http://site/\",\"appmenulink\":\"crops.html\",\"appmenuicon\":\"/c.png\"},"
            + "{\"appmenutitle\":\"Market\",\"appmenutype\":\"EXTERNAL\",\"appmenubaseurl\":\"http://site/\",\"appmenulink\":\"market\",\"appmenuicon\":\"/m.png\"},"
            + "{\"appmenutitle\":\"App\",\"appmenutype\":\"playstore\",\"appmenubaseurl\":\"http://site/\",\"appmenulink\":\"market://details?id=x\",\"appmenuicon\":\"/a.png\"},"
            + "{\"appmenutitle\":\"Video\",\"appmenutype\":\"Video\",\"appmenubaseurl\":\"http://site/\",\"appmenulink\":\"v\",\"appmenuicon\":\"/v.png\"}]";
    /**
     * Two slides, so the slider's adapter reports 2 pages.
     */
    private static final String SLIDES = "[{\"sliderimage\":\"/s1.jpg\"},{\"sliderimage\":\"/s2.jpg\"}]";

    /**
     * JUnit 4 creates a new instance for each test, so every test gets its own server and its own
     * copies of the two fields below.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Status of every menu reply. 500 makes the menu request fail with that status.
     */
    private volatile int menuStatus = 200;
    /**
     * A count of 0 lets the menu reply at once. A test that sets a latch of 1 holds the reply back
     * until it calls countDown.
     */
    private volatile CountDownLatch menuGate = new CountDownLatch(0);

    @Before
    public void startServer() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Paths are compared whole, query included, so any other path or _format gets the
                // 404 below.
                if (request.getPath().equals("/app-slider?_format=json"))
                    return new MockResponse().setBody(SLIDES);
                if (request.getPath().equals("/app-menu?_format=json")) {
                    try {
                        // This blocks one of the server's threads, not the test thread, so the
                        // test can move the activity through its lifecycle in the meantime.
                        menuGate.await();
                    } catch (InterruptedException e) {
                        // On interrupt the flag is restored and the reply is sent anyway.
                        Thread.currentThread().interrupt();
                    }
                    // The body is sent even with 500. Retrofit does not parse the body of a failed
                    // status and raises HttpException instead.
                    return new MockResponse().setResponseCode(menuStatus).setBody(MENU);
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // The property is set after start, because url needs the port. url("/") ends in a slash,
        // as Retrofit requires.
        System.setProperty("cds.base_url", server.url("/").toString());
    }

    @After
    public void stopServer() throws IOException {
        // Cleared so that later tests in the same JVM don't keep the address of a server that has
        // shut down.
        System.clearProperty("cds.base_url");
        server.shutdown();
    }

    /**
     * Waits until both adapters exist, meaning both replies were handled on the main looper. Fails
     * the test after the default 10 s.
     */
    private HomeActivity startLoaded() throws InterruptedException {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(idleUntil(() -> activity.menuAdapter != null && activity.sliderAdapter != null));
        return activity;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Waits for the fragment added under the ServerError tag and returns it. The cast fails if
     * another fragment class holds that tag.
     */
    private NetworkErrorDFragment shownError(HomeActivity activity) throws InterruptedException {
        assertTrue(idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("ServerError") != null));
        return (NetworkErrorDFragment) activity.getSupportFragmentManager().findFragmentByTag("ServerError");
    }

    @Test
    public void startShowsServedMenuInTwoColumnsAndSlides() throws InterruptedException {
        HomeActivity activity = startLoaded();

        assertEquals(2, ((GridLayoutManager) activity.rvMenu.getLayoutManager()).getSpanCount());
        // getChildCount counts only laid-out children, so this also checks that all four cards fit
        // on screen.
        assertEquals(4, activity.rvMenu.getChildCount());
        assertEquals("Crops", text(activity.rvMenu.getChildAt(0), R.id.tvTitle));
        assertEquals("Video", text(activity.rvMenu.getChildAt(3), R.id.tvTitle));
        assertEquals(2, activity.pv2Slider.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.tvDownloading.getVisibility());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("Authenticate_credential"));
    }

    @Test
    public void menuCardsOpenTheirTargetByTypeIgnoringCase() throws InterruptedException {
        HomeActivity activity = startLoaded();

        // getNextStartedActivity takes the oldest started intent off the list. An extra start from
        // any click would therefore shift the later checks.
        activity.rvMenu.getChildAt(0).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://site/crops.html", web.getStringExtra("url"));
        assertEquals("Crops", web.getStringExtra("title"));

        activity.rvMenu.getChildAt(1).performClick();
        Intent external = shadowOf(activity).getNextStartedActivity();
        // EXTERNAL starts an ACTION_VIEW intent, so another app handles the link.
        assertEquals(Intent.ACTION_VIEW, external.getAction());
        assertEquals("http://site/market", external.getDataString());

        activity.rvMenu.getChildAt(2).performClick();
        // playstore passes appmenulink on as it is, without the base URL.
        assertEquals("market://details?id=x", shadowOf(activity).getNextStartedActivity().getDataString());

        activity.rvMenu.getChildAt(3).performClick();
        // A Video card starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void pullToRefreshRequestsSliderAndMenuAgain() throws InterruptedException {
        HomeActivity activity = startLoaded();
        // The refresh listener is read from SwipeRefreshLayout's private mListener field because
        // no swipe gesture is simulated. This depends on the library keeping that field name.
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(activity.srlMain, "mListener");

        listener.onRefresh();

        // Two requests at start plus the slider and the menu again gives 4.
        assertTrue(idleUntil(() -> server.getRequestCount() == 4));
    }

    @Test
    public void sliderAdvancesOnePageAfterARefreshAndItsTimerStopsAtDestroy() throws InterruptedException {
        // The controller is kept so the test can later drive pause, stop and destroy.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        assertTrue(idleUntil(() -> activity.sliderAdapter != null));
        // Kept so the refresh can be detected by a different adapter object replacing it.
        Object first = activity.sliderAdapter;
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(activity.srlMain, "mListener").onRefresh();
        assertTrue(idleUntil(() -> activity.sliderAdapter != first));

        // A java.util.Timer runs on its own thread in wall-clock time, not on the looper, so the
        // test has to really wait. The idle pass on the next line then runs anything the timer
        // posted.
        Thread.sleep(7000);
        idleUntil(() -> true);
        // After 7 s, exactly one advance is expected: from page 0 to page 1 of the two slides.
        assertEquals(1, activity.pv2Slider.getCurrentItem());

        controller.pause().stop().destroy();
        // Destroy must cancel the Timer, and scheduling on a cancelled Timer throws
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> activity.timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0));
    }

    @Test
    public void menuFailureWhileInBackgroundShowsTheErrorOnReturn() throws InterruptedException {
        menuStatus = 500;
        // The menu will fail with 500, but the gate holds its reply until the activity has been
        // stopped.
        menuGate = new CountDownLatch(1);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        controller.pause().stop();
        // Releases the held reply, so its failure reaches the activity while it is stopped.
        menuGate.countDown();
        // The ServerError fragment is already found while the activity is stopped. Its text is
        // checked only after the activity returns to the foreground.
        NetworkErrorDFragment dialog = shownError(controller.get());

        controller.start().resume();
        // Despite the 500 status, the title reads "No Internet Connection".
        assertEquals("No Internet Connection", text(dialog.getView(), R.id.tvTitle));
    }

    @Test
    public void serverErrorShowsErrorDialogWhoseRetryReloadsAndAbortFinishes() throws InterruptedException {
        menuStatus = 500;
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        NetworkErrorDFragment dialog = shownError(activity);
        // Not cancelable, so only its buttons close it.
        assertFalse(dialog.isCancelable());
        assertEquals("No Internet Connection", text(dialog.getView(), R.id.tvTitle));

        // Retry repeats both requests: two at start plus two more gives 4.
        dialog.getView().findViewById(R.id.btRetry).performClick();
        assertTrue(idleUntil(() -> server.getRequestCount() == 4));
        assertFalse(activity.isFinishing());

        // The retried menu fails with 500 again. The ServerError dialog is looked up anew before
        // Abort is pressed, and Abort must finish the activity.
        shownError(activity).getView().findViewById(R.id.btAbort).performClick();
        assertTrue(idleUntil(activity::isFinishing));
    }

    @Test
    public void refusedConnectionShowsErrorDialog() throws IOException, InterruptedException {
        // Port 0 picks a free port. Once the socket closes at the end of the block, nothing
        // listens there, so the connection is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            // This replaces the address startServer set; stopServer still clears it.
            System.setProperty("cds.base_url", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();

        // The title is the same as in the 500 case, so the dialog shows the same text for both
        // failures.
        assertEquals("No Internet Connection", text(shownError(activity).getView(), R.id.tvTitle));
    }

    @Test
    public void dialogVariantsAndProgressLabel() throws InterruptedException {
        HomeActivity activity = startLoaded();
        // Variants 1 and 3 are told apart below by their title, icon and buttons.
        NetworkErrorDFragment serverError = NetworkErrorDFragment.newInstance(1, "HomeActivity");
        NetworkErrorDFragment complaint = NetworkErrorDFragment.newInstance(3, "Complain");
        ProgressDFragment progress = ProgressDFragment.newInstance("Updating Menus");
        serverError.show(activity.getSupportFragmentManager(), "v1");
        complaint.show(activity.getSupportFragmentManager(), "v3");
        progress.show(activity.getSupportFragmentManager(), "p");
        // One idle pass commits the three show transactions and creates their views.
        idleUntil(() -> true);

        assertEquals("Unexpected error on Server", text(serverError.getView(), R.id.tvTitle));
        ImageView icon = serverError.getView().findViewById(R.id.ivNetwork);
        // The icon is identified by the drawable resource it was created from.
        assertEquals(R.drawable.ic_error_server, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("Complained Successfully", text(complaint.getView(), R.id.tvTitle));
        // Variant 3 hides Retry and labels Abort as Okay.
        assertEquals(View.GONE, complaint.getView().findViewById(R.id.btRetry).getVisibility());
        Button okay = complaint.getView().findViewById(R.id.btAbort);
        assertEquals("Okay", okay.getText().toString());
        okay.performClick();
        assertTrue(idleUntil(() -> !complaint.isAdded()));
        // Okay only dismisses the complaint dialog; unlike Abort on the ServerError dialog, it
        // leaves the activity running.
        assertFalse(activity.isFinishing());

        assertEquals("Updating Menus", text(progress.getView(), R.id.tvLabel1));
        progress.changeText("Done");
        // The new label shows without idling, so changeText sets the text of the shown view
        // directly.
        assertEquals("Done", text(progress.getView(), R.id.tvLabel1));
    }
}
