package com.obmera.khmernews;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.app.ActionBarDrawerToggle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obmera.khmernews.accounts.GenericAccountService;
import com.obmera.khmernews.fragment.NewsListFragment;
import com.obmera.khmernews.fragment.NewsPageListener;
import com.obmera.khmernews.fragment.NewsPagerFragment;
import com.obmera.khmernews.fragment.OnPostSelectedListener;
import com.obmera.khmernews.intent.NewsCleanUpIntent;
import com.obmera.khmernews.intent.NewsPagerIntent;
import com.obmera.khmernews.sync.SyncHelper;
import com.obmera.khmernews.util.CategoryResources;
import com.obmera.khmernews.util.CroutonHelper;
import com.obmera.khmernews.util.FontHelper;
import com.obmera.khmernews.util.NetworkHelper;
import com.obmera.khmernews.util.Preferences;
import com.obmera.khmernews.util.SourceResources;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.GooglePlayServicesUtil;

/**
 * The main app activity that host the category list <code>NewsListFragment</code>
 * The activity also host the <code>NavigationDrawer</code> and <code>ActionBarSpinner</code> views
 *
 */
public class MainActivity extends GATrackedActivity implements OnPostSelectedListener, NewsPageListener {

    /**
     * The current selected news provider id
     */
    private int currentProviderId = -1;

    /**
     * The current section/category id
     */
    int categoryId = -1;

    /**
     * Set when a different drawer item than the previous one was selected
     */
    boolean categoryChanged = false;

    /**
     * Current selected (category) list fragment for display news
     */
    com.obmera.khmernews.fragment.NewsListFragment categoryFragment;

    /**
     * The news provider list <code>ListView</code> lives on the left side of the screen
     */
    ListView drawerList;

    DrawerLayout drawerLayout;

    /**
     * Navigation drawer related components
     */
    CharSequence originalTitle;
    CharSequence currentTitle;
    private String[] categoryNames;

    /**
     * The navigation drawer indicator
     */
    private ActionBarDrawerToggle drawerToggle;

    /**
     * The news pager shown beside the list, if the layout has one
     */
    private NewsPagerFragment newsPagerFragment;

    /**
     * Provides the categories of the current news provider to the action bar spinner
     */
    private CategoryAdapter categoryAdapter;

    private AdView adView;

    /**
     * categoryAdapter and categoryFragment must exist before selectCategory runs, because
     * selectCategory uses the adapter without a null check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        boolean isSetupCompleted = defaultPreferences.getBoolean("setup_complete", false);
        // Create the dummy account/add the dummy account to the system
        Account mainAccount = GenericAccountService.getSyncAccount();
        // Get an instance of the Android account manager
        AccountManager accountManager = (AccountManager) getSystemService(ACCOUNT_SERVICE);
        boolean mainAccountAdded = accountManager.addAccountExplicitly(mainAccount, null, null);
        // addAccountExplicitly returns true only when the account is new, so the sync settings
        // below are applied once per install. The period 14400 is in seconds, i.e. 4 hours.
        if (mainAccountAdded) {
            // Inform the system that this account supports sync
            ContentResolver.setIsSyncable(mainAccount, "com.obmera.khmernews.news.contentprovider", 1);
            // Inform the system that this account is eligible for auto sync when the network is up
            ContentResolver.setSyncAutomatically(mainAccount, "com.obmera.khmernews.news.contentprovider", true);
            // Recommend a schedule for automatic synchronization
            ContentResolver.addPeriodicSync(mainAccount, "com.obmera.khmernews.news.contentprovider", new Bundle(), 14400L);
        }
        // A full sync is forced on first account creation, and on every launch until
        // "setup_complete" is stored. commit writes the flag synchronously.
        if (mainAccountAdded || !isSetupCompleted) {
            SyncHelper.requestForceSync();

            defaultPreferences.edit().putBoolean("setup_complete", true).commit();
        }

        // Check if main account have been registered with Google
        boolean registered = false;
        Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
        // Only the first Google account's name is stored. With no account, the name is left as it
        // was and a warning is shown.
        if (accounts != null && accounts.length > 0) {
            registered = true;
            final String accountName = accounts[0].name;
            defaultPreferences.edit().putString("accountName", accountName).commit();
        }
        if (!registered) {
            // Not register -> warn the user
            de.keyboardsurfer.android.widget.crouton.Style croutonStyle = de.keyboardsurfer.android.widget.crouton.Style.ALERT;
            de.keyboardsurfer.android.widget.crouton.Crouton.makeText(this, getString(R.string.no_google_account_registered), croutonStyle).show();
        }

        if (!NetworkHelper.isOnline(this)) {
            // Offline -> warn the user
            CroutonHelper.showCrouton(MainActivity.this, getString(R.string.no_internet));
        }

        // The provider and category are read back before the spinner and the list fragment are
        // built, since both use them.
        currentProviderId = Preferences.getProviderId(this);
        categoryId = Preferences.getCategoryId(this);
        // Setup ui
        currentTitle = originalTitle = getTitle();
        // Get the news provider names array
        categoryNames = SourceResources.getSourceNames(this);

        // Locate the drawerLayout view
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Setup the drawer list view
        drawerList = (ListView) findViewById(R.id.left_drawer);
        // Show footer
        View footer = (LayoutInflater.from(this)).inflate(R.layout.view_nav_footer, drawerList, false);
        TextView viewSettings = (TextView)footer.findViewById(R.id.view_settings);
        FontHelper.applyFont(this, viewSettings);
        viewSettings.setOnClickListener(new NavFooterClickListener(this));
        // The footer must be added before setAdapter, because older platform versions reject
        // addFooterView afterwards. It is not selectable, so a footer tap never reaches
        // DrawerItemClickListener or selectCategory. Drawer positions 0..n-1 map to categoryNames.
        drawerList.addFooterView(footer, null, false);
        drawerLayout.closeDrawers();
        // Setup the list view using categoryNames list items
        drawerList.setAdapter(new DrawerListAdapter(this, categoryNames));
        // Set click on the list view
        drawerList.setOnItemClickListener(new DrawerItemClickListener(this));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Setup action bar category spinner
        categoryAdapter = new CategoryAdapter(
                getSupportActionBar().getThemedContext(),
                CategoryResources.getCategoryNames(this, currentProviderId),
                CategoryResources.getCategoryIds(this, currentProviderId));
        getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
        getSupportActionBar().setListNavigationCallbacks(categoryAdapter, new CategorySelectListener(this));
        getSupportActionBar().setSelectedNavigationItem(categoryId);

        // Setup the toggle to open/close the drawer list view when the
        // Action Bar home button is pressed.
        drawerToggle = new DrawerToggle(this, this, drawerLayout);
        drawerLayout.setDrawerListener(drawerToggle);

        // Only add news list fragment on init once
        categoryFragment = (com.obmera.khmernews.fragment.NewsListFragment) getSupportFragmentManager().findFragmentByTag(com.obmera.khmernews.fragment.NewsListFragment.class.getName());
        // The fragment is looked up by its tag, so after recreation the existing instance is
        // reused. The initial category arguments are set only on first creation.
        if (categoryFragment == null) {
            categoryFragment = new com.obmera.khmernews.fragment.NewsListFragment();
            Bundle args = new Bundle();
            // Set init selected category
            args.putInt("post_category", categoryId);
            categoryFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(categoryFragment, com.obmera.khmernews.fragment.NewsListFragment.class.getName()).commit();
        }

        // Check if dual mode should be display
        if (newsPagerFragment == null) {
            // This stays null unless the layout contains fragment_news_pager. onPostSelected uses
            // that to choose between the in-place pager and a new activity.
            newsPagerFragment = (NewsPagerFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_news_pager);
        }

        // This is skipped on recreation. In that case the provider id has already been restored
        // from preferences above.
        if (savedInstanceState == null) {
            // Select the saved news provider
            selectCategory(SourceResources.indexOfSource(this, currentProviderId));
        }

        // Initialize Admod
        adView = (AdView)findViewById(R.id.adView);
        // Some layouts may have no ad view, so every ad call below checks for null.
        if (adView != null) {
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                    .addTestDevice("TEST_DEVICE_ID")
                    .build();
            adView.loadAd(adRequest);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Check availablety of Google Play services
        int statusCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        // A non-zero status shows the returned dialog, unless one is already there. If no dialog
        // is returned, nothing is shown.
        if (statusCode != 0 && getSupportFragmentManager().findFragmentByTag(ErrorDialogFragment.class.getName()) == null) {
            Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(statusCode, this);
            if (errorDialog != null) {
                ErrorDialogFragment fragment = new ErrorDialogFragment();
                fragment.setDialog(errorDialog);
                fragment.show(getSupportFragmentManager(), ErrorDialogFragment.class.getName());
            }
        }

        // The ad is resumed after super.onResume and paused before super.onPause, mirroring the
        // activity lifecycle.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    protected void onPause() {
        // Clear all Crouton messages
        de.keyboardsurfer.android.widget.crouton.Crouton.cancelAllCroutons();
        // Call Admob
        if (adView != null) {
            adView.pause();
        }

        super.onPause();
    }

    /**
     * The clean-up service is started on every destroy of this activity, not only when the app
     * exits.
     */
    @Override
    protected void onDestroy() {
        // Call Admob
        if (adView != null) {
            adView.destroy();
        }

        //Clean up database
        startService(new NewsCleanUpIntent(this));

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // NOTE this event happen when drawer toggle button is pressed
                if (drawerLayout.isDrawerOpen(drawerList)) {
                    drawerLayout.closeDrawer(drawerList);
                } else {
                    drawerLayout.openDrawer(drawerList);
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggles
        drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * The post id is narrowed to int, so ids must fit in an int.
     */
    @Override
    public final void onPostSelected(int position, long id) {
        if (newsPagerFragment == null) {
            startActivity(new NewsPagerIntent(this, (int) id, position));
        } else {
            newsPagerFragment.loadNews((int) id, position);
        }
    }

    /**
     * This event happen when user tap on item on the drawer list view
     * Need to display list of head-lines based on selected news provider
     *
     * @param position The index of news provider list
     */
    void selectCategory(int position) {
        // position must be a valid index into categoryNames, or setTitle throws. This method does
        // not reset categoryId; DrawerItemClickListener sets it before calling.
        currentProviderId = SourceResources.getSourceId(this, position);

        // Update spinner with matching news provider
        categoryAdapter.updateCategories(CategoryResources.getCategoryNames(this, currentProviderId),
                CategoryResources.getCategoryIds(this, currentProviderId));

        // Highlight the selected item, update the title, and close the drawer.
        drawerList.setItemChecked(position, true);
        setTitle(categoryNames[position]);
        drawerLayout.closeDrawer(drawerList);

        // Save provider id into shared preferences for later resets
        PreferenceManager.getDefaultSharedPreferences(this)
                .edit()
                .putInt("providerId", currentProviderId)
                .commit();
        // During onCreate the fragment already exists here, so the saved provider is applied to it
        // at start.
        if (categoryFragment != null) {
            // Update category list from the detail provider id
            categoryFragment.setProvider(currentProviderId);
        }
    }

    /**
     * currentTitle is kept in step so DrawerToggle can restore it after the drawer has shown
     * originalTitle.
     */
    @Override
    public void setTitle(CharSequence title) {
        currentTitle = title;
        getSupportActionBar().setTitle(currentTitle);
    }
}
