/*
 * Hosts the app's main screen. On create it applies the stored app_language to the application
 * resources, inflates the layout, shows HomeFragment in content_main and styles the drawer. Drawer
 * selections then swap the fragment in content_main through the inherited replaceFragment, log
 * events through NearbyApp, open a rating dialog or start a mail app, and always close the drawer.
 * mCurrentFragmentName remembers the last drawer fragment shown and is passed along when the user
 * returns home. Back presses close the drawer first, then let HomeFragment drop its search
 * results, and only then fall through to default handling.
 */
package com.zalsarel.placelocator.activities;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TypefaceSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsarel.placelocator.R;
import com.zalsarel.placelocator.application.NearbyApp;
import com.zalsarel.placelocator.fragments.About;
import com.zalsarel.placelocator.fragments.FeedbackFragment;
import com.zalsarel.placelocator.fragments.HelpFragment;
import com.zalsarel.placelocator.fragments.HomeFragment;
import com.zalsarel.placelocator.fragments.MyFriends;
import com.zalsarel.placelocator.fragments.RateUsFragment;
import com.zalsarel.placelocator.fragments.SettingsFragment;
import com.zalsarel.placelocator.location.GpsLocation;
import com.zalsarel.placelocator.utils.SharedPrefUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class HomeActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {
    @BindView(R.id.drawer_layout)
    public DrawerLayout drawerLayout;
    private GpsLocation mGpsLocation;
    @BindView(R.id.nav_view)
    NavigationView navView;
    protected static final int MY_PERMISSIONS_REQUEST_GPS_LOC = 2;
    /**
     * Starts as HomeFragment's name and is set to each drawer fragment's name when that fragment
     * is shown. Choosing Home passes it as the outgoing name but does not reset it, so it keeps
     * the last non-home fragment's name.
     */
    private String mCurrentFragmentName = HomeFragment.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Whenever the stored first_time flag reads false, app_language is overwritten with
        // English before it is read below.
        if (!SharedPrefUtils.getInstance().getSharedPrefBooleanData(this, "first_time")) {
            SharedPrefUtils.setSharedPreStringData(this, "app_language", "English");
        }
        // Only Hindi, Spanish and English, matched without regard to case, map to a locale. For
        // example "spanish" gives Locale("es"). A null value or any other value leaves the default
        // locale and the resources unchanged.
        String lang = SharedPrefUtils.getSharedPrefStringData(this, "app_language");
        if (lang != null) {
            Locale myLocale = null;
            if (lang.equalsIgnoreCase("Hindi")) {
                myLocale = new Locale("hi");
            } else if (lang.equalsIgnoreCase("Spanish")) {
                myLocale = new Locale("es");
            } else if (lang.equalsIgnoreCase("English")) {
                myLocale = new Locale("en", "US");
            }
            if (myLocale != null) {
                Locale.setDefault(myLocale);
                Resources standardResources = getApplicationContext().getResources();
                DisplayMetrics m = standardResources.getDisplayMetrics();
                // The configuration is copied so the locale is set on a new object, which is then
                // handed to updateConfiguration.
                Configuration standardConfig = new Configuration(standardResources.getConfiguration());
                standardConfig.locale = myLocale;
                // This happens before setContentView, so the layout is inflated only after the
                // locale change.
                standardResources.updateConfiguration(standardConfig, m);
            }
        }
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        navView.setNavigationItemSelectedListener(this);
        // HomeFragment becomes the first fragment in content_main, the container that
        // getCurrentFragment, onBackPressed and setData inspect.
        showFragment(new HomeFragment(), true);
        Menu m2 = this.navView.getMenu();
        // getItem walks only the top-level items of the drawer menu. Items inside submenus are not
        // restyled by this loop.
        for (int i = 0; i < m2.size(); i++) {
            MenuItem mi = m2.getItem(i);
            applyingCosmeticChangesToMenuItems(mi);
        }
        // Header view 0 is the first drawer header. Its heading text gets the same asset font that
        // the splash screen uses.
        View headerView = this.navView.getHeaderView(0);
        TextView headerText = headerView.findViewById(R.id.heading);
        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/dosis_light.ttf");
        headerText.setTypeface(type);
    }

    /**
     * Reads the preference stored under key "es", which defaults to "es", and resolves it through
     * getLocale. It sets the default locale and updates the activity's resources in place. The
     * layout direction is set only from JELLY_BEAN_MR1 on, the first level that has
     * setLayoutDirection.
     */
    void setLocaleResources(Context context) {
        String storedLocale = PreferenceManager.getDefaultSharedPreferences(context).getString("es", "es");
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Locale locale = getLocale(storedLocale);
        Locale.setDefault(locale);
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            conf.setLayoutDirection(conf.locale);
        }
        res.updateConfiguration(conf, dm);
    }

    /**
     * Null, empty or "es" input yields NearbyApp.getSystemLocale(). Any other input is read as
     * language then country: characters 0–1 are lowercased and characters 3–4 are uppercased. For
     * example "pt_br" becomes new Locale("pt", "BR"). Such input must be at least five characters
     * long, or substring throws.
     */
    private static Locale getLocale(String language2_COUNTRY2) {
        Map<String, Locale> locales = new HashMap<>();
        Locale locale = null;
        if (language2_COUNTRY2 == null || language2_COUNTRY2.isEmpty() || "es".equals(language2_COUNTRY2)) {
            locale = NearbyApp.getSystemLocale();
        } else {
            String language = language2_COUNTRY2.substring(0, 2).toLowerCase(Locale.CHINA);
            String country = language2_COUNTRY2.substring(3, 5).toUpperCase(Locale.CHINA);
            if (country == null || country.length() != 2) {
                locale = locales.get(language);
                if (locale == null) {
                    locale = new Locale("hi");
                    locales.put(language, locale);
                }
            } else {
                locale = locales.get(language + "_" + country);
                if (locale == null) {
                    locale = new Locale(language, country);
                    locales.put(language + "_" + country, locale);
                }
            }
        }
        return locale;
    }

    /**
     * Rebuilds the item's title as a SpannableString carrying a TypefaceSpan and sets it back on
     * the item, so the drawer shows the spanned title.
     */
    private void applyingCosmeticChangesToMenuItems(MenuItem mi) {
        SpannableString s = new SpannableString(mi.getTitle());
        // The span covers the whole title.
        s.setSpan(new TypefaceSpan("fonts/dosis_light.ttf"), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mi.setTitle(s);
    }

    @Override
    public void onBackPressed() {
        // Back is handled in order. An open drawer closes first, then HomeFragment may consume the
        // press through isShowingSearchResults and clearSearchResults, and only otherwise does the
        // default back behaviour run.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.content_main);
        boolean value = false;
        // The search-results state is read before the drawer check, but it is used only when the
        // drawer is closed.
        if (currentFragment instanceof HomeFragment) {
            value = ((HomeFragment) currentFragment).isShowingSearchResults();
        }
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else if (value) {
            if (currentFragment instanceof HomeFragment) {
                ((HomeFragment) currentFragment).clearSearchResults();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns whatever sits in content_main, or null if it is empty. The instanceof checks then
     * fail, so a drawer choice always goes ahead.
     */
    private Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.content_main);
    }

    /**
     * Pops entry 1 and everything above it, keeping only the bottom entry. With three entries,
     * two are popped; with one or none, nothing happens.
     */
    private void clearBackStack() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            int backStackId = getSupportFragmentManager().getBackStackEntryAt(1).getId();
            getSupportFragmentManager().popBackStack(backStackId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Each branch first checks whether its target is already showing, so choosing the current item
     * again adds no duplicate. Because the method always returns true, NavigationView shows the
     * tapped item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.home) {
            if (!(getCurrentFragment() instanceof HomeFragment)) {
                NearbyApp.getInstance().trackEvent("Home ", "viewed", " home item selected");
                // Going home first pops the back stack down to its bottom entry, then replaces
                // content_main with a fresh HomeFragment.
                clearBackStack();
                replaceFragment(HomeFragment.instantiate(this, HomeFragment.class.getName()), this.mCurrentFragmentName, HomeFragment.class.getName());
            }
        } else if (id == R.id.myFriends) {
            if (!(getCurrentFragment() instanceof MyFriends)) {
                // The other drawer fragments always pass HomeFragment's name as the outgoing name,
                // whatever is currently showing.
                replaceFragment(MyFriends.instantiate(this, MyFriends.class.getName()), HomeFragment.class.getName(), MyFriends.class.getName());
                this.mCurrentFragmentName = MyFriends.class.getName();
            }
        } else if (id == R.id.settings) {
            if (!(getCurrentFragment() instanceof SettingsFragment)) {
                NearbyApp.getInstance().trackEvent("Setting", "viewed", "Setting selected");
                replaceFragment(SettingsFragment.instantiate(this, SettingsFragment.class.getName()), HomeFragment.class.getName(), SettingsFragment.class.getName());
                this.mCurrentFragmentName = SettingsFragment.class.getName();
            }
        } else if (id == R.id.help) {
            if (!(getCurrentFragment() instanceof HelpFragment)) {
                NearbyApp.getInstance().trackEvent("Help", "viewed", "Help selected");
                replaceFragment(HelpFragment.instantiate(this, HelpFragment.class.getName()), HomeFragment.class.getName(), HelpFragment.class.getName());
                this.mCurrentFragmentName = HelpFragment.class.getName();
            }
        } else if (id == R.id.about) {
            if (!(getCurrentFragment() instanceof About)) {
                NearbyApp.getInstance().trackEvent("About ", "viewed", "about item selected");
                replaceFragment(About.instantiate(this, About.class.getName()), HomeFragment.class.getName(), About.class.getName());
                this.mCurrentFragmentName = About.class.getName();
            }
        } else if (id == R.id.rate_us) {
            // Rate us opens a dialog over the current screen and leaves content_main and
            // mCurrentFragmentName unchanged.
            if (!(getCurrentFragment() instanceof RateUsFragment)) {
                showDialog();
            }
        } else if (id == R.id.feedback && !(getCurrentFragment() instanceof FeedbackFragment)) {
            NearbyApp.getInstance().trackEvent("Feedback ", "viewed", "feedback item selected");
            // Feedback leaves the fragments alone and opens a mailto view intent with a preset
            // subject line.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:hello@devstudio.example"));
            intent.putExtra(Intent.EXTRA_SUBJECT, "NearbyPlace locator| Android App | User feedback");
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // Without a mail app the tap does nothing.
            }
        }
        drawerLayout.closeDrawer(Gravity.START);
        return true;
    }

    /**
     * The dialog is shown before the send button is wired up. The rating bar and button are looked
     * up in the inflated promptView, not in the activity.
     */
    void showDialog() {
        LayoutInflater li = LayoutInflater.from(this);
        View promptView = li.inflate(R.layout.fragment_rate_u, null);
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setView(promptView);
        final AlertDialog alertDialog = alertBuilder.create();
        alertDialog.show();
        final RatingBar ratingBar = promptView.findViewById(R.id.ratingBar);
        Button send = promptView.findViewById(R.id.feedback_send);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each send logs the rating as text, such as "3.5", before it branches.
                NearbyApp.getInstance().trackEvent("Rating ", "viewed", String.valueOf(ratingBar.getRating()));
                // A rating of 4.0 or more opens the app's store page. For example 3.5 shows the
                // toast, while 4.0 goes to the store. A market: link is tried first, and the web
                // page is used when no app handles market:. Either way the dialog is dismissed
                // afterwards.
                if (ratingBar.getRating() >= 4.0f) {
                    String appPackageName = HomeActivity.this.getPackageName();
                    try {
                        HomeActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException e) {
                        HomeActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                } else {
                    Toast.makeText(v.getContext(), "Thank you for your rating.", Toast.LENGTH_SHORT).show();
                }
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Finishes this instance and starts a new one, whose onCreate reads app_language again and
     * starts over from HomeFragment.
     */
    public void reload() {
        Intent intent = new Intent(this, HomeActivity.class);
        finish();
        startActivity(intent);
    }

    /**
     * Acts only while HomeFragment is in content_main, calling setmGpsLocation and then
     * setMapViewLoc on it. Otherwise the call does nothing.
     */
    public void setData() {
        Fragment frag = getSupportFragmentManager().findFragmentById(R.id.content_main);
        if (frag instanceof HomeFragment) {
            ((HomeFragment) frag).setmGpsLocation();
            ((HomeFragment) frag).setMapViewLoc();
        }
    }

    /**
     * ButterKnife.bind in onCreate wires this handler to the footer_text view.
     */
    @OnClick({R.id.footer_text})
    void onClick() {
        goToUrl();
    }

    /**
     * Sends a plain ACTION_VIEW for the web address, which the system routes to an app that can
     * open it.
     */
    public void goToUrl() {
        Intent mIntent = new Intent();
        mIntent.setAction(Intent.ACTION_VIEW);
        mIntent.setData(Uri.parse("http://www.devstudio.example"));
        startActivity(mIntent);
    }
}
