/*
 * Robolectric tests that start SecondActivity through the package's launcher intent and act like a
 * user: reading the laid-out rows, clicking views, then checking the next started intent, toasts,
 * dialogs and fragments. The helpers turn the RecyclerView's children into titles and pop started
 * intents one at a time. Preferences written in one launch are read by later launches in the same
 * test, which the favourites, rating and overlay tests rely on.
 */
package com.client.russia.film.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.russia.film.Utils.AppPrefs;
import com.client.russia.film.Utils.CenterZoomLayoutManager;
import com.client.russia.film.Utils.DensityUtils;
import com.client.russia.film.dialogs.LoadingDialog;
import com.client.russia.film.dialogs.OverlayDialog;
import com.client.russia.film.dialogs.RatingDialog;
import com.client.russia.film.dialogs.RewardThanksDialog;
import com.client.sov.thriller.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.text.StringTable;

@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {
    /**
     * The Robolectric application. Its preferences and system services are shared by every
     * activity a test starts.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final LocationManager locationManager = context.getSystemService(LocationManager.class);

    // The app as a user starts it: the manifest's launcher intent.
    private ActivityController<SecondActivity> launch(String extra) {
        // Asserting the component here makes every test fail if the manifest's launcher activity
        // is no longer SecondActivity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SecondActivity.class.getName(), intent.getComponent().getClassName());
        if (extra != null) {
            intent.putExtra(extra, true);
        }
        // setup() runs create, start, postCreate, resume and makes the activity visible, so views
        // and dialogs shown on resume exist.
        return Robolectric.buildActivity(SecondActivity.class, intent).setup();
    }

    private SecondActivity start() {
        return launch(null).get();
    }

    /**
     * Checks that a started intent names the expected screen before building it, so a wrong target
     * fails here rather than later.
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Measures and lays out the list at an exact size so its rows exist as children. The large
     * size used by titles is meant to fit every row of the lists these tests show.
     */
    private RecyclerView layOut(Activity activity, int width, int height) {
        RecyclerView recyclerView = activity.findViewById(R.id.rec_view);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, width, height);
        return recyclerView;
    }

    /**
     * Child order follows adapter order, which makes the list comparisons order-sensitive.
     */
    private List<String> titles(Activity activity) {
        RecyclerView recyclerView = layOut(activity, 4000, 4000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            titles.add(text(recyclerView.getChildAt(i), R.id.movie_title));
        }
        return titles;
    }

    private View row(Activity activity, int film) {
        // indexOf gives -1 for a film that is not shown, and getChildAt(-1) returns null, so
        // callers fail with a NullPointerException.
        return layOut(activity, 4000, 4000).getChildAt(titles(activity).indexOf(StringTable.entries[film]));
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private Typeface typeface(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getTypeface();
    }

    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs work the click posted, such as fragment transactions and
        // started activities.
        shadowOf(getMainLooper()).idle();
    }

    // Robolectric draws nothing, so the drawer's animation is stepped by hand
    private boolean drawerOpen(Activity activity) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // 100 steps of 16 ms, about 1.6 s of simulated time, so the open or close animation can
        // settle before the state is read.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
        return drawer.isDrawerOpen(GravityCompat.START);
    }

    private Intent next(Activity activity) {
        // Each call removes and returns the oldest started intent not yet read, or null when none
        // is left, so repeated calls walk through intents in start order.
        return shadowOf(activity).getNextStartedActivity();
    }

    private boolean horizontal() {
        // A resource boolean that can differ between builds. Several tests branch on it to check
        // the horizontal or the vertical layout.
        return context.getResources().getBoolean(R.bool.recycler_horizontal);
    }

    @Test
    public void start_listsEveryFilm() {
        SecondActivity activity = start();
        // The default list must hold every title in table order, with the all-films label in bold
        // as the current choice.
        assertEquals(List.of(StringTable.entries), titles(activity));
        assertSame(Typeface.DEFAULT_BOLD, typeface(activity, R.id.all_films_text));
        assertEquals("Все фильмы", text(activity.getWindow().getDecorView(), R.id.all_films_text));
        assertEquals("Случайный фильм", text(activity.getWindow().getDecorView(), R.id.random_film_text));
    }

    @Test
    public void noNetwork_infoScreen_retryReopensListOnceOnline() {
        // The active NetworkInfo is saved before being cleared, so the test can restore it later
        // to simulate the network coming back.
        ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivityManager.getActiveNetworkInfo();
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        SecondActivity list = start();
        // Without a network the list finishes and starts NetDisableInfoActivity instead.
        assertTrue(list.isFinishing());
        NetDisableInfoActivity info = open(NetDisableInfoActivity.class, next(list));
        click(info, R.id.retry_button);
        assertEquals(context.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
        // Offline, retry only shows the no-network toast and starts nothing.
        assertEquals(null, next(info));

        shadowOf(connectivityManager).setActiveNetworkInfo(online);
        click(info, R.id.retry_button);
        open(SecondActivity.class, next(info));
        // Online, retry starts the list and finishes the info screen.
        assertTrue(info.isFinishing());
    }

    @Test
    public void search_filtersIgnoringCase_emptyShowsAll_titleHiddenWhileFocused() {
        SecondActivity activity = start();
        SearchView searchView = activity.findViewById(R.id.action_search);
        // Expanding the search view must hide the app name, and clearing focus later must show it
        // again.
        searchView.setIconified(false);
        assertEquals(View.GONE, activity.findViewById(R.id.app_name).getVisibility());
        // The mixed-case query must match only "Щит и меч", which shows the search ignores case.
        searchView.setQuery("щИТ", false);
        assertEquals(List.of("Щит и меч"), titles(activity));
        // An empty query restores the full list.
        searchView.setQuery("", false);
        assertEquals(StringTable.entries.length, titles(activity).size());
        searchView.clearFocus();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.app_name).getVisibility());
    }

    @Test
    public void drawer_opensFromIconAndHome_itemsSwitchListAndBoldLabelAndClose() {
        SecondActivity activity = start();
        // Both the menu icon and the home option must open the drawer. Picking an item must close
        // it, switch the list and move the bold style to that item's label.
        click(activity, R.id.nav_menu_icon);
        assertTrue(drawerOpen(activity));
        click(activity, R.id.favorite_layout);
        assertFalse(drawerOpen(activity));
        // No favourites have been set yet, so the favourites list is empty.
        assertTrue(titles(activity).isEmpty());
        assertSame(Typeface.DEFAULT_BOLD, typeface(activity, R.id.favorite_text));
        assertSame(Typeface.DEFAULT, typeface(activity, R.id.all_films_text));

        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(drawerOpen(activity));
        click(activity, R.id.all_films_layout);
        assertFalse(drawerOpen(activity));
        assertEquals(StringTable.entries.length, titles(activity).size());
        assertSame(Typeface.DEFAULT_BOLD, typeface(activity, R.id.all_films_text));
    }

    @Test
    public void favourites_addedShowAndOutliveRestart_removedLeave() {
        SecondActivity activity = start();
        // Clicks the check boxes of films 3 and 7 in the all-films list, storing both as
        // favourites.
        row(activity, 3).findViewById(R.id.movie_favorite).performClick();
        row(activity, 7).findViewById(R.id.movie_favorite).performClick();
        click(activity, R.id.favorite_layout);
        // The favourites appear in table order, because showFavorites scans indices upward.
        assertEquals(List.of(StringTable.entries[3], StringTable.entries[7]), titles(activity));

        // A new launch with OPEN_FAVORITES_INTENT reads the favourites back from preferences, so
        // they survive a restart.
        SecondActivity restarted = launch(SecondActivity.OPEN_FAVORITES_INTENT).get();
        assertEquals(List.of(StringTable.entries[3], StringTable.entries[7]), titles(restarted));
        row(restarted, 3).findViewById(R.id.movie_favorite).performClick();
        // Unchecking a film while favourites are shown removes it at once.
        assertEquals(List.of(StringTable.entries[7]), titles(restarted));
    }

    @Test
    public void tapOnRow_opensThatFilmAndLoadsItsLink() {
        SecondActivity activity = start();
        row(activity, 5).performClick();
        Intent intent = next(activity);
        // A row click must pass the film's table index as t_position.
        assertEquals(5, intent.getIntExtra("t_position", -1));
        ThirdActivity film = open(ThirdActivity.class, intent);
        assertEquals(StringTable.entries[5], film.getTitle().toString());
        // ThirdActivity's content view is the WebView itself, so it is the first child of
        // android.R.id.content.
        WebView player = (WebView) ((ViewGroup) film.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(StringTable.links[5], shadowOf(player).getLastLoadedUrl());
    }

    @Test
    public void randomFilm_anyFilmOfTheTable_lastIncluded() {
        SecondActivity activity = start();
        Set<Integer> picked = new HashSet<>();
        // 300 picks over 12 films. If each pick is uniform, the chance of missing some film is
        // about 12 × (11/12)^300, roughly 5e-11, so a film that never appears points to a biased
        // or shortened range.
        for (int i = 0; i < 300; i++) {
            click(activity, R.id.random_film);
            Intent film = next(activity);
            assertEquals(ThirdActivity.class.getName(), film.getComponent().getClassName());
            picked.add(film.getIntExtra("t_position", -1));
        }
        assertEquals(StringTable.entries.length, picked.size());
        // Checked separately so a range that stops one short of the last index is caught.
        assertTrue(picked.contains(StringTable.entries.length - 1));
    }

    @Test
    public void layout_phone_thenSetAgainInLandscape() {
        ActivityController<SecondActivity> controller = launch(null);
        RecyclerView recyclerView = controller.get().findViewById(R.id.rec_view);
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // In portrait the horizontal build must use the centre-zoom manager, and neither build may
        // use a grid.
        assertEquals(horizontal(), manager instanceof CenterZoomLayoutManager);
        assertFalse(manager instanceof GridLayoutManager);

        RuntimeEnvironment.setQualifiers("+land");
        // The manager is read again from the same RecyclerView after the change, so the activity
        // is expected to replace its manager in place.
        controller.configurationChange(new Configuration(context.getResources().getConfiguration()));
        manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // In landscape the vertical build needs a two-span grid. The horizontal build needs one
        // span, or a plain linear manager, which counts as one.
        assertEquals(horizontal() ? 1 : 2, manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1);
        assertEquals(horizontal() ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL, manager.getOrientation());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void layout_tablet_twoColumnsOrRows() {
        // With the sw600dp qualifier both builds need a two-span grid whose orientation follows
        // recycler_horizontal.
        RecyclerView recyclerView = start().findViewById(R.id.rec_view);
        GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        assertEquals(2, manager.getSpanCount());
        assertEquals(horizontal() ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL, manager.getOrientation());
    }

    @Test
    public void centerZoom_rowsShrinkWithDistanceFromCentre() {
        SecondActivity activity = start();
        ((RecyclerView) activity.findViewById(R.id.rec_view)).setLayoutManager(
                new CenterZoomLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // A 1200 px wide list puts the midpoint at 600. A row's scale is 1 - 0.15 × min(600,
        // distance)/600, so a row centred at the midpoint stays near 1 and one centred 600 px or
        // more away drops to 0.85.
        RecyclerView recyclerView = layOut(activity, 1200, 400);
        recyclerView.scrollBy(300, 0);
        View centred = recyclerView.findChildViewUnder(600, 10);
        View edge = recyclerView.findChildViewUnder(1199, 10);
        assertEquals(1f, centred.getScaleX(), 0.1f);
        // The 0.02 tolerance needs the edge row's centre at least 520 px from the midpoint, since
        // 0.15 × 520/600 = 0.13.
        assertEquals(0.85f, edge.getScaleX(), 0.02f);
        assertTrue(centred.getScaleX() > edge.getScaleX());
    }

    @Test
    public void compilations_eachReopensListOnTopWithItsExtra() {
        SecondActivity activity = start();
        click(activity, R.id.compilations_layout);
        CompilationActivity compilations = open(CompilationActivity.class, next(activity));
        int[] buttons = {R.id.random_list_button, R.id.geo_list_button, R.id.favorites_button};
        String[] extras = {SecondActivity.SET_RANDOM_LIST_INTENT, SecondActivity.GEO_COMPILATION_LIST_INTENT,
                SecondActivity.OPEN_FAVORITES_INTENT};
        for (int i = 0; i < buttons.length; i++) {
            click(compilations, buttons[i]);
            // Each button click starts exactly one intent, and next() removes it, so the loop
            // checks the buttons' intents in order.
            Intent reopen = next(compilations);
            assertEquals(SecondActivity.class.getName(), reopen.getComponent().getClassName());
            assertTrue((reopen.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
            assertTrue(reopen.getBooleanExtra(extras[i], false));
        }
    }

    @Test
    public void randomListOfTheDay_tenFilms_sameAgainThatDay() {
        // The list needs at least ten films in the table. The second launch must show the same
        // ten, read back from the saved list of the day.
        List<String> first = titles(launch(SecondActivity.SET_RANDOM_LIST_INTENT).get());
        assertEquals(10, first.size());
        assertEquals(first, titles(launch(SecondActivity.SET_RANDOM_LIST_INTENT).get()));
    }

    @Test
    public void moreApps_fromIconDrawerAndMenu_opensDeveloperPageAndCloses() {
        SecondActivity activity = start();
        // Three entry points are clicked before any intent is read, so their intents queue up and
        // the loop below reads them in order.
        click(activity, R.id.other_apps_icon);
        click(activity, R.id.more_films_layout);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_more_apps));
        for (int i = 0; i < 3; i++) {
            // AppsActivity must forward each one to the developer page and finish.
            AppsActivity apps = open(AppsActivity.class, next(activity));
            Intent store = next(apps);
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals(context.getString(R.string.developer_apps_url), store.getDataString());
            assertTrue(apps.isFinishing());
        }
    }

    @Test
    public void rate_noStarsHints_ratingOpensStoreAndHidesRateForGood() {
        SecondActivity activity = start();
        click(activity, R.id.rate_icon);
        // The rating dialog is found under the tag "rating".
        Dialog dialog = ((RatingDialog) activity.getFragmentManager().findFragmentByTag("rating")).getDialog();
        dialog.findViewById(R.id.rate_button).performClick();
        assertEquals(context.getString(R.string.choose_stars), ShadowToast.getTextOfLatestToast());
        // With zero stars a hint toast appears and nothing is saved.
        assertFalse(AppPrefs.isAppRated());

        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(4);
        dialog.findViewById(R.id.rate_button).performClick();
        // Four stars must open the store page for the app's own package name.
        assertEquals("https://play.google.com/store/apps/details?id=com.client.sov.thriller", next(activity).getDataString());
        // Both the current screen and a fresh launch must hide the rate icon and the drawer's rate
        // item after rating.
        for (SecondActivity screen : List.of(activity, start())) {
            assertEquals(View.GONE, screen.findViewById(R.id.rate_icon).getVisibility());
            assertEquals(View.GONE, screen.findViewById(R.id.rate_app_layout).getVisibility());
        }
    }

    @Test
    public void helpProject_donationPageOrRewardedVideo() {
        SecondActivity activity = start();
        activity.findViewById(R.id.watch_reward).performClick();
        activity.getFragmentManager().executePendingTransactions();
        // The vertical build opens DonateActivity, whose button opens the donation URL. The
        // horizontal build goes on to the rewarded-video path.
        if (!horizontal()) {
            DonateActivity donate = open(DonateActivity.class, next(activity));
            click(donate, R.id.donate_button);
            assertEquals(context.getString(R.string.donate_url), next(donate).getDataString());
            return;
        }
        Dialog loading = ((LoadingDialog) activity.getFragmentManager().findFragmentByTag(LoadingDialog.TAG)).getDialog();
        assertTrue(loading.isShowing());
        shadowOf(getMainLooper()).idle();
        // Idling lets the video load, which must close the loading dialog and show a prompt whose
        // positive button plays the video.
        assertFalse(loading.isShowing());
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).runOneTask();
        activity.getFragmentManager().executePendingTransactions();
        // After the reward, a RewardThanksDialog must be added under the tag "help_done".
        assertTrue(activity.getFragmentManager().findFragmentByTag("help_done") instanceof RewardThanksDialog);

        // asked again while the next video still loads, then once it is loaded
        activity.findViewById(R.id.watch_reward).performClick();
        activity.getFragmentManager().executePendingTransactions();
        shadowOf(getMainLooper()).idle();
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(prompt, again);
        assertTrue(again.isShowing());
        activity.findViewById(R.id.watch_reward).performClick();
        // Each tap, while the next video loads and once it has loaded, must show a new dialog,
        // never the one already shown.
        assertNotSame(again, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void share_chooserWithTextAndStoreLink() {
        SecondActivity activity = start();
        click(activity, R.id.share_app);
        Intent chooser = next(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND intent whose text must end with the app's store link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.client.sov.thriller"));
    }

    @Test
    public void overlay_topRight56dpDown_backKeepsIt_buttonClosesForGood() {
        start();
        Dialog overlay = ShadowDialog.getLatestDialog();
        assertTrue(overlay instanceof OverlayDialog);
        // On the first start the overlay hint sits at the top right, 56 dp below the top edge,
        // converted with the same dpToPx the app uses.
        assertEquals(Gravity.TOP | Gravity.RIGHT, overlay.getWindow().getAttributes().gravity);
        assertEquals(DensityUtils.dpToPx(56), overlay.getWindow().getAttributes().y);
        overlay.onBackPressed();
        // Back must not dismiss it. Only its close button does, and that button also writes the
        // setting that stops it from appearing.
        assertTrue(overlay.isShowing());
        overlay.findViewById(R.id.overlay_close).performClick();
        assertFalse(overlay.isShowing());
        start();
        // A second start shows no new dialog, so the latest dialog is still the one already
        // closed.
        assertSame(overlay, ShadowDialog.getLatestDialog());
    }

    @Test
    public void banner_showsAfterResume() {
        // The banner must be visible once setup has resumed the activity.
        assertEquals(View.VISIBLE, start().findViewById(R.id.appodealBannerView).getVisibility());
    }

    @Test
    public void geoList_gpsOn_permissionThenFirstFixPicksTenAndStops() {
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        SecondActivity activity = launch(SecondActivity.GEO_COMPILATION_LIST_INTENT).get();
        // The geo compilation with GPS on must ask for location permission with request code 427.
        assertEquals(427, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.onRequestPermissionsResult(427, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{0});
        shadowOf(getMainLooper()).idle();
        // After the permission is granted, exactly one location listener must be registered.
        assertEquals(1, shadowOf(locationManager).getLocationUpdateListeners().size());

        Location moscow = new Location(LocationManager.GPS_PROVIDER);
        moscow.setLatitude(55.75);
        shadowOf(locationManager).simulateLocation(moscow);
        shadowOf(getMainLooper()).idle();
        assertEquals(10, titles(activity).size());
        // The first fix must fill a list of ten films and remove the listener, so only one fix is
        // used.
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void geoList_gpsOff_resolutionThenToasts_stopDisconnects() {
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // The permission is granted before launch, so the flow goes straight to checking GPS.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<SecondActivity> controller = launch(SecondActivity.GEO_COMPILATION_LIST_INTENT);
        SecondActivity activity = controller.get();
        assertTrue(activity.googleApiClient.isConnected());
        // With GPS off, the activity must connect its Google API client and start a resolution
        // request with request code 100.
        assertEquals(100, shadowOf(activity).getLastIntentSenderRequest().requestCode);

        activity.onActivityResult(100, Activity.RESULT_CANCELED, null);
        // A cancelled resolution shows the "GPS is not enabled" toast.
        assertEquals("GPS is not enabled", ShadowToast.getTextOfLatestToast());
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        activity.onActivityResult(100, Activity.RESULT_OK, null);
        shadowOf(getMainLooper()).idle();
        assertEquals("GPS enabled", ShadowToast.getTextOfLatestToast());
        // A successful resolution shows the "GPS enabled" toast and registers one location
        // listener.
        assertEquals(1, shadowOf(locationManager).getLocationUpdateListeners().size());

        controller.pause().stop();
        // Stopping the activity must disconnect the client.
        assertFalse(activity.googleApiClient.isConnected());
    }
}
