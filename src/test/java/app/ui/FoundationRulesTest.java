/*
 * Installs the app's preference file into AppPrefs before each test, then checks URL shaping in
 * PlayerSetupHelper, the locale set from the "language" key, the validity gate, sort codes and
 * time formatting. Tests write keys straight into the store and read the helpers' results back.
 * The config host property and the default locale are process-wide, so both are reset after each
 * test.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import app.binding.SortAlertBoxBinding;
import app.callback.RenameCallBack;
import app.storage.AppPrefs;
import app.storage.CategoryTypeMapper;
import java.util.Calendar;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the shared helpers carry, read through the app's own settings store. */
@RunWith(RobolectricTestRunner.class)
public class FoundationRulesTest {
    private SharedPreferences prefs;
    private Locale locale;

    @Before
    public void openStore() {
        locale = Locale.getDefault();
        Application app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("xtreamplayerPreference_helper", Context.MODE_PRIVATE);
        AppPrefs.prefs = prefs;
        AppPrefs.editor = prefs.edit();
    }

    @After
    public void closeStore() {
        // If left set, the property would send formatUrl in later tests to the port set below.
        System.clearProperty(PlayerSetupHelper.CONFIG_HOST_PROPERTY);
        Locale.setDefault(locale);
    }

    @Test
    public void baseUrlsAreRetrofitBaseUrls() {
        assertEquals("http://panel.example:8080/", PlayerSetupHelper.sanitizeUrl(" panel.example:8080 "));
        assertEquals("https://zeustv.in/", PlayerSetupHelper.buildBaseUrl("https://zeustv.in"));
        assertEquals("", PlayerSetupHelper.sanitizeUrl("  "));
        System.setProperty(PlayerSetupHelper.CONFIG_HOST_PROPERTY, "http://127.0.0.1:8089");
        // With the property set, formatUrl returns that host with a trailing slash in place of the
        // URL passed in.
        assertEquals("http://127.0.0.1:8089/", PlayerSetupHelper.formatUrl("https://zeustv.in/"));
    }

    @Test
    public void localeComesFromTheLanguageKey() {
        Context context = RuntimeEnvironment.getApplication();
        prefs.edit().putString("language", "fr").commit();
        LocaleUtils.applyLanguage(context);
        assertEquals("fr", context.getResources().getConfiguration().locale.getLanguage());
        assertEquals("fr", Locale.getDefault().getLanguage());
        assertEquals("French", LocaleUtils.getLanguageName("fr"));
        // An unrecognised code such as "xx" gets "English".
        assertEquals("English", LocaleUtils.getLanguageName("xx"));
    }

    @Test
    public void validityGateRefusesThisPackage() {
        // Without a stored signature the built-in one is compared, and it is not this package's.
        assertFalse(AppValidityKt.isAppValid());
        prefs.edit().putString("app_sorting", "123").commit();
        // Storing "123" under "app_sorting" does not make the package valid either.
        assertFalse(AppValidityKt.isAppValid());
    }

    @Test
    public void sortCodeIsSavedUnderTheTypesKeyAndReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        SortAlertBoxBinding binding = SortAlertBoxBinding.inflate(LayoutInflater.from(context));
        ((RadioButton) binding.rbZtoA).setChecked(true);
        boolean[] completed = {false};
        RenameCallBack callBack = () -> completed[0] = true;
        // Clicking saves the checked Z-to-A option, then runs the callback, whose flag is checked
        // next.
        new SortOptionClickListener(binding, "movie_category", callBack, new Dialog(context)).onClick(binding.getRoot());
        assertTrue(completed[0]);
        assertEquals("3", CategoryTypeMapper.INSTANCE.getSortType(AppUtils.getSortKey("movie_category")));
        // Z-to-A is stored as "3" under movieCatSort, the key that getSortKey gives for
        // movie_category.
        assertEquals("3", prefs.getString("movieCatSort", null));
        AppUtils.saveSortOrder("live", "5");
        assertEquals("5", prefs.getString("LiveSort", null));
        // Series was never saved, so its sort type reads as "0".
        assertEquals("0", CategoryTypeMapper.INSTANCE.getSortType(AppUtils.getSortKey("series")));
    }

    @Test
    public void timesFollowTheTimeFormatKey() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2026, Calendar.MARCH, 4, 15, 7, 0);
        long millis = calendar.getTimeInMillis();
        // Without a time_format key the time is shown in 12-hour form, so 15:07 becomes 03:07 PM.
        assertEquals("03:07 PM", DateUtils.INSTANCE.formatTimestamp(millis));
        prefs.edit().putString("time_format", "HH:mm").commit();
        assertEquals("15:07", DateUtils.INSTANCE.formatTimestamp(millis));
        prefs.edit().putString("epg_time_shift", "+2").commit();
        // "+2" hours is 2 × 3,600,000 = 7,200,000 ms.
        assertEquals(2 * 60 * 60 * 1000, AppUtils.getTimeOffset());
    }
}
