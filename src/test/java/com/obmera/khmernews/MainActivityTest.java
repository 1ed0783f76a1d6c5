/*
 * Drives MainActivity through AppTest's launch and served articles. It checks the first-launch
 * state (sync account, drawer of sources, category spinner, article list and ad), the warnings for
 * a missing account or network, choosing a source in the drawer and a category in the spinner, the
 * settings footer, and the Play services error dialog. The preferences "providerId" and "catId"
 * hold the chosen source and category across launches, and tests read them back. Asserts on loaded
 * data come after Host.idleUntil or drawUntil, which are given the condition to wait for.
 */
package com.obmera.khmernews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.obmera.khmernews.accounts.GenericAccountService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class MainActivityTest extends AppTest {

    @Test
    public void launchCreatesTheSyncAccountAndShowsTheSavedSourceAndCategory() throws Exception {
        // Saves source 2 and category 1 before launch, so the drawer and spinner must start from
        // them and not from defaults. commit() writes synchronously, so the values exist when the
        // activity is created.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("providerId", 2).putInt("catId", 1).commit();
        MainActivity activity = launch().get();

        // One account of the app's type, with automatic sync on the provider authority, shows that
        // launch registered the sync account.
        assertEquals(1, AccountManager.get(app).getAccountsByType("com.obmera.khmernews").length);
        assertTrue(ContentResolver.getSyncAutomatically(GenericAccountService.getSyncAccount(), "com.obmera.khmernews.news.contentprovider"));
        ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
        // Footer views are subtracted so that only source rows are counted.
        assertEquals(10, drawer.getAdapter().getCount() - drawer.getFooterViewsCount());
        // Drawer row 1 is the source that providerId 2 names, as the drawer-click test below
        // confirms.
        assertEquals("Khmer RFI", drawer.getAdapter().getItem(1));
        assertEquals("Settings", ((TextView) activity.findViewById(R.id.view_settings)).getText().toString());
        Spinner spinner = spinner(activity);
        assertEquals(4, spinner.getAdapter().getCount());
        // Spinner position 1 matches the saved catId 1.
        assertEquals(1, spinner.getSelectedItemPosition());
        assertTrue(shows(spinner, "Khmer RFI - Cambodia"));
        // The list loads asynchronously. The saved source and category are expected to yield two
        // titles.
        Host.idleUntil(() -> titles(list(activity)).size() == 2);
        assertEquals(Arrays.asList("ទឹកជំនន់ស្រកនៅភាគខាងជើង", "សាលារៀនបើកវិញក្រោយថ្ងៃឈប់សម្រាក"), titles(list(activity)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void launchWarnsWithoutGoogleAccountAndWhenOffline() throws Exception {
        // No Google account has been added yet, so only the account warning may appear while the
        // network is still up.
        ActivityController<MainActivity> noAccount = Robolectric.buildActivity(MainActivity.class).setup();
        View screen = noAccount.get().getWindow().getDecorView();
        assertTrue(Host.idleUntil(() -> shows(screen, "No Google account on this device")));
        assertFalse(shows(screen, "No internet connection"));
        // The first activity is torn down before the second is built, so each screen is checked on
        // its own.
        noAccount.pause().stop().destroy();

        // Adding an account removes the first warning, and clearing the active network brings up
        // the offline one.
        Host.addGoogleParts("reader@example.com");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        View offline = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        assertTrue(Host.idleUntil(() -> shows(offline, "No internet connection")));
        assertFalse(shows(offline, "No Google account on this device"));
    }

    @Test
    public void pickingASourceInTheDrawerShowsItsCategoriesAndList() throws Exception {
        MainActivity activity = launch().get();
        DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
        drawerLayout.openDrawer(drawer);
        // The drawer animates, so frames are drawn until it reports open before its row is
        // clicked.
        drawUntil(activity, () -> drawerLayout.isDrawerOpen(drawer));

        // Choosing row 1 must close the drawer and request a sync, which Host.runRequestedSync
        // then carries out.
        drawer.performItemClick(drawer.getChildAt(1), 1, 1);
        assertTrue(drawUntil(activity, () -> !drawerLayout.isDrawerOpen(drawer)));
        assertTrue(Host.runRequestedSync());

        assertTrue(Host.idleUntil(() -> titles(list(activity)).size() == 4));
        assertEquals("Khmer RFI", activity.getSupportActionBar().getTitle());
        assertEquals(4, spinner(activity).getAdapter().getCount());
        // Row 1 maps to providerId 2, and that value is saved for the next launch.
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(activity).getInt("providerId", 0));
        assertEquals("ទឹកជំនន់ស្រកនៅភាគខាងជើង", titles(list(activity)).get(0));
    }

    @Test
    public void pickingACategoryInTheSpinnerReloadsTheList() throws Exception {
        MainActivity activity = launch().get();
        // Launch with no saved choice shows all six served articles.
        assertEquals(6, titles(list(activity)).size());

        // Selecting spinner position 2 must reload the list and save catId 2.
        spinner(activity).setSelection(2);

        assertTrue(Host.idleUntil(() -> titles(list(activity)).equals(Arrays.asList("Rice exports rise", "តម្លៃទំនិញនៅស្ថិរភាព"))));
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(activity).getInt("catId", 0));
    }

    @Test
    public void settingsFooterOpensSettings() throws Exception {
        MainActivity activity = launch().get();

        // The shadow records the started intent instead of opening the settings screen.
        activity.findViewById(R.id.view_settings).performClick();

        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void missingPlayServicesShowTheErrorDialog() throws Exception {
        // No Google parts have been added, so Play services count as missing and the error
        // fragment is added under its class-name tag.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Host.idleUntil(() -> true);
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag(ErrorDialogFragment.class.getName()));
        // A turn of the screen keeps the one dialog showing.
        controller.recreate();
        Host.idleUntil(() -> true);
        // distinct() keeps one dialog that was recorded twice from being counted twice.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).distinct().count());

        // Once Google parts exist, launch adds no error fragment.
        Host.addGoogleParts("reader@example.com");
        MainActivity withServices = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.idleUntil(() -> true);
        assertNull(withServices.getSupportFragmentManager().findFragmentByTag(ErrorDialogFragment.class.getName()));
    }

    /**
     * Finds the Spinner by type anywhere under the window's decor view. It is package-private so
     * other tests can use it.
     */
    static Spinner spinner(MainActivity activity) {
        return Host.find(activity.getWindow().getDecorView(), Spinner.class);
    }
}
