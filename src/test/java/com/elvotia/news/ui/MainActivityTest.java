/*
 * Drives the app under Robolectric against a local HTTP server (NewsServer) on the port the app's
 * URLs point at. Helpers store the login id before launching MainActivity, wait for background
 * replies by idling the main looper, and take started intents from the shadow application. Those
 * intents are used to check extras or to launch the next screen.
 */
package com.elvotia.news.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.*;

import com.elvotia.news.R;
import com.elvotia.news.ui.fragments.*;
import com.elvotia.news.utils.AppPreferences;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import server.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = NewsServer.start("stubs/data");
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 times at 50 ms each, about 5 s in all. Each pass idles the main looper
        // so that callbacks posted from background threads, such as HttpUtils replies, run before
        // the check.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static MainActivity start(String id) {
        // Saved before launch because MainActivity picks its channel fragment in onCreate from
        // this id.
        AppPreferences.saveSharedPrefValue(RuntimeEnvironment.getApplication(), "id", id);
        return Robolectric.setupActivity(MainActivity.class);
    }

    private static MainActivity waitForList(MainActivity main) throws Exception {
        // The list counts as loaded once the latest progress dialog is no longer showing.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return main;
    }

    private static Object channelPart(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.channelContainer);
    }

    private static Intent next(Class<?> expected) {
        // Each call consumes one started intent and fails if it targets another class.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T open(Class<T> type) {
        // Launching with the captured intent gives the new activity the extras the app put into
        // it.
        return Robolectric.buildActivity(type, next(type)).setup().get();
    }

    private static void assertPlays(View button, int entry, String name) {
        button.performClick();
        Intent intent = next(SimplePlayerActivity.class);
        assertEquals("http://localhost:8080/" + entry + ".m3u8", intent.getStringExtra("url"));
        assertEquals(name, intent.getStringExtra("channelName"));
    }

    @Test
    public void startShowsButtonsOrGridAboveTheFeed() {
        MainActivity main = start("");
        assertTrue(channelPart(main) instanceof NewsFragment);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.newsContainer) instanceof Readnews_Fragment);
        assertTrue(channelPart(start("42")) instanceof AllNewsFragment);
    }

    @Test
    public void channelButtonsPlayTheirEntriesAndMoreNewsOpensLogin() throws Exception {
        MainActivity main = waitForList(start(""));
        assertPlays(main.findViewById(R.id.btnChannelCnn), 0, "CNN");
        assertPlays(main.findViewById(R.id.btnChannelMscbc), 1, "MSNBC");
        assertPlays(main.findViewById(R.id.btnChannelFox), 2, "Fox News");
        assertPlays(main.findViewById(R.id.btnChannelCNBC), 9, "CNBC");
        main.findViewById(R.id.buttonMoreNews).performClick();
        next(LoginActivity.class);
    }

    @Test
    public void playerPlaysTheStreamTitledWithTheChannel() throws Exception {
        waitForList(start("")).findViewById(R.id.btnChannelFox).performClick();
        SimplePlayerActivity player = open(SimplePlayerActivity.class);
        ShadowVideoView video = shadowOf((VideoView) shadowOf(player).getContentView());
        assertEquals("http://localhost:8080/2.m3u8", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals("Fox News", player.getTitle());
    }

    @Test
    public void channelErrorsShowTheirMessagesAndRefreshLoadsAgain() throws Exception {
        // Restarts the server on the src/test/resources data, then stops it after the first load
        // so that the refresh fails; the test expects the server-issue toast.
        server.stop(0);
        server = NewsServer.start("src/test/resources");
        MainActivity main = waitForList(start(""));
        server.stop(0);
        try {
            shadowOf(main).clickMenuItem(R.id.action_refresh);
            waitForList(main);
            assertEquals("Server issue, please try again later", ShadowToast.getTextOfLatestToast());
        } finally {
            // Restarted in finally so that later tests still have a server even when an assertion
            // here fails.
            server = NewsServer.start("stubs/data");
        }
        main.findViewById(R.id.btnChannelCNBC).performClick();
        // After the failed refresh, the test expects the CNBC button to ask for a reload instead
        // of playing.
        assertEquals("Please Reload News again", ShadowToast.getTextOfLatestToast());

        shadowOf(main).clickMenuItem(R.id.action_refresh);
        assertPlays(waitForList(main).findViewById(R.id.btnChannelCNBC), 9, "CNBC");
        // With no active network, haveNetworkConnection returns false, and the test expects the
        // no-connection toast.
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        shadowOf(main).clickMenuItem(R.id.action_refresh);
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gridShowsEveryChannelAndPlaysTheTappedOne() throws Exception {
        RecyclerView grid = start("42").findViewById(R.id.recycleView);
        // Logged in as 42, the grid fills from the server's channel list and should end with 10
        // items.
        waitFor(() -> grid.getAdapter().getItemCount() == 10);
        // Each grid row's itemView is the TextView that MyNewsRecyclerViewAdapter binds, so its
        // text is the channel name.
        TextView item = (TextView) grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("MSNBC", item.getText().toString());
        assertPlays(item, 1, "MSNBC");
    }

    @Test
    public void logoutForgetsTheIdAndRestartsWithButtons() {
        MainActivity main = start("42");
        // Logout should clear the id, finish this screen and start a new MainActivity that shows
        // the buttons again.
        shadowOf(main).clickMenuItem(R.id.action_logout);
        assertEquals("", AppPreferences.getSharedPrefValue(main, "id"));
        assertTrue(main.isFinishing());
        assertTrue(channelPart(open(MainActivity.class)) instanceof NewsFragment);
    }

    private static LoginActivity login(String email, String password) {
        // Reaches login the way a user would, through More News on the logged-out screen.
        start("").findViewById(R.id.buttonMoreNews).performClick();
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.editTextEmail)).setText(email);
        ((EditText) login.findViewById(R.id.editTextPassword)).setText(password);
        login.findViewById(R.id.buttonLogin).performClick();
        return login;
    }

    @Test
    public void loginSavesTheIdAndOpensTheGrid() throws Exception {
        LoginActivity login = login("reader@example.com", "secret");
        // finish is called only after a reply with an id, so waiting for it waits for the server
        // round trip.
        waitFor(login::isFinishing);
        assertEquals("42", AppPreferences.getSharedPrefValue(login, "id"));
        assertTrue(channelPart(open(MainActivity.class)) instanceof AllNewsFragment);
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPasswords() throws Exception {
        login("reader@example.com", "");
        assertEquals("Please enter email and password", ShadowToast.getTextOfLatestToast());
        // Only one dialog has been shown in total, so the refused form never opened the progress
        // dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        LoginActivity login = login("reader@example.com", "wrong");
        // The wrong-password toast carries the server's error text, which LoginActivity reads with
        // optString.
        waitFor(() -> "Wrong email or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void feedListsArticlesOpensTheTappedOneAndRefreshReplacesThem() throws Exception {
        MainActivity main = start("");
        ListView list = main.findViewById(R.id.listViewBBC);
        // The feed yields three articles; once they load, the empty-state text is hidden.
        waitFor(() -> list.getCount() == 3);
        assertEquals(View.GONE, main.findViewById(R.id.textViewEmpty).getVisibility());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Storm reaches the coast", ((TextView) row.findViewById(R.id.textViewTitle)).getText().toString());
        list.performItemClick(null, 2, 2);
        list.performItemClick(null, 0, 0);
        WebView_Activity article = open(WebView_Activity.class);
        assertEquals("http://localhost:8080/markets", shadowOf((WebView) shadowOf(article).getContentView()).getLastLoadedUrl());
        assertEquals("Markets open higher", article.getTitle());

        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeContainer);
        swipe.setRefreshing(true);
        // The refresh listener is private in SwipeRefreshLayout, so it is read by reflection and
        // called the way a swipe would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        // The count is still 3 after refreshing, so the articles were replaced rather than
        // appended.
        assertEquals(3, list.getCount());
    }
}
