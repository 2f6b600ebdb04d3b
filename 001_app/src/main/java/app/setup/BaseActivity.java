/*
 * Base for the app's screens that localises resources and applies a custom font. attachBaseContext
 * builds a Locale from the language_code and country_code entries of the kui_preferences store and
 * attaches a context that uses it. onCreate then loads fontTypeface from an asset for Khmer or
 * English, and the text, button and span helpers apply that typeface to what they set. The
 * remaining methods read and write kui_preferences, pick a cache folder, test for two installed
 * packages, and scroll R.id.container_stepper while expanding or collapsing R.id.app_bar, so those
 * two ids must exist in any layout that calls the scroll helpers.
 */
package app.setup;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import com.blogspot.telriren.kui.R;
import com.google.android.material.appbar.AppBarLayout;

import java.io.File;
import java.util.Locale;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Stays null unless language_code is km or en; every helper here passes it to setTypeface as
     * it is.
     */
    public Typeface fontTypeface;

    @Override
    public void attachBaseContext(Context base) {
        // Reads preferences through base because this activity's own getSharedPreferences
        // delegates to a base context that is not yet attached at this point.
        String langCode = base.getSharedPreferences("kui_preferences", Context.MODE_PRIVATE).getString("language_code", "");
        String countryCode = base.getSharedPreferences("kui_preferences", Context.MODE_PRIVATE).getString("country_code", "");
        Locale locale = new Locale(langCode,countryCode);
        Resources resources = base.getResources();
        final Configuration configuration = base.getResources().getConfiguration();
        final DisplayMetrics displayMetrics = base.getResources().getDisplayMetrics();
        // setLocale exists only from Jelly Bean MR1; earlier versions set the public locale field
        // instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            // From Android N a new context carries the locale; older versions change the shared
            // Resources object in place instead.
            base = base.createConfigurationContext(configuration);
        } else {
            resources.updateConfiguration(configuration, displayMetrics);
        }
        super.attachBaseContext(new ContextWrapper(base));
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        /* get Typeface object of custom font */
        if (getStringPreference("language_code").equalsIgnoreCase("km")) {
            fontTypeface = Typeface.createFromAsset(getAssets(),"HanumanUI-Regular.ttf");
            AppFacade.log("km");
        }
        if (getStringPreference("language_code").equalsIgnoreCase("en")) {
            fontTypeface = Typeface.createFromAsset(getAssets(),"Roboto-Regular.ttf");
            AppFacade.log("en");
        }
    }

    /**
     * Returns the cache directory to use.
     */

    public File getCacheDirectory() {
        // Cases: removable and mounted gives the external cache, removable but not mounted the
        // internal one, non-removable and not emulated the external one, and emulated storage the
        // internal one.
        File cacheDir = null;
        if (Environment.isExternalStorageRemovable()) {
            AppFacade.log("External storage is removable");
            if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
                AppFacade.log("External storage is mounted");
                cacheDir = getExternalCacheDir();
            } else {
                AppFacade.log("External storage is not mounted");
                cacheDir = getCacheDir();
            }
        } else {
            AppFacade.log("External storage is not removable");
            if (!Environment.isExternalStorageEmulated()) {
                AppFacade.log("External storage is not emulated");
                cacheDir = getExternalCacheDir();
            } else {
                AppFacade.log("External storage is emulated");
                cacheDir = getCacheDir();
            }
        }
        // getExternalCacheDir can return null, for example when the storage goes away between the
        // checks, so the internal cache serves as the fallback.
        if (cacheDir == null) {
            AppFacade.log("External storage not available at this moment!");
            cacheDir = getCacheDir();
        }
        return cacheDir;
    }

    public boolean isKclInstalled() {
        try {
            // getPackageInfo throws when the package is absent; the catch turns that, and any
            // other exception, into false.
            getPackageManager().getPackageInfo("com.blogspot.telriren.kui.kcl", PackageManager.GET_ACTIVITIES);
            AppFacade.log("KCL already installed");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            AppFacade.log("KCL.apk not installed");
            return false;
        }
    }

    /* check font store app */
    public boolean isFontStoreInstalled() {
        try {
            // Same probe as isKclInstalled for a different package name, with the same log text.
            getPackageManager().getPackageInfo("com.example.fontstore", PackageManager.GET_ACTIVITIES);
            AppFacade.log("KCL already installed");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            AppFacade.log("KCL.apk not installed");
            return false;
        }
    }

    public void setTextResource(int textViewId, int stringId) {
        // The id must be in the current layout, or findViewById returns null and the next line
        // throws.
        TextView txtView = findViewById(textViewId);
        /* apply custom font to TextView */
        txtView.setTypeface(fontTypeface);
        txtView.setText(stringId);
    }

    /**
     * Sets font, label and disabled state together; setButtonLabelEnabled is the same with the
     * button enabled.
     */
    public void setButtonLabelDisabled(int buttonId, Integer stringId) {
        Button buttonMenu = findViewById(buttonId);
        buttonMenu.setTypeface(fontTypeface);
        buttonMenu.setText(stringId);
        buttonMenu.setEnabled(false);
    }

    public void setTextViewText(int textViewId, String textViewText) {
        TextView txtView = findViewById(textViewId);
        /* apply custom font to TextView */
        txtView.setTypeface(fontTypeface);
        txtView.setText(textViewText);
    }

    /* ScrollTo View */
    public void scrollToView(int viewId, boolean expand) {
        AppBarLayout appBarLayout = findViewById(R.id.app_bar);
        NestedScrollView nestedScrollView = findViewById(R.id.container_stepper);
        appBarLayout.setExpanded(expand);
        View view = findViewById(viewId);
        // getTop is measured from the view's parent, so this lands on the view only when that
        // parent is the scroll content itself.
        nestedScrollView.scrollTo(0, view.getTop());
    }

    /* ScrollTo layout within NestedScrollView */
    public void scrollToLayout(LinearLayout layout, boolean expand) {
        AppBarLayout appBarLayout = findViewById(R.id.app_bar);
        NestedScrollView nestedScrollView = findViewById(R.id.container_stepper);
        appBarLayout.setExpanded(expand);
        nestedScrollView.scrollTo(0,layout.getTop());
    }

    /**
     * apply writes asynchronously and reports nothing; setRestarted below uses commit to get a
     * success flag.
     */
    public void saveIntPreference(String tagName, int tagValue) {
        SharedPreferences sharedPrefs = getSharedPreferences("kui_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putInt(tagName,tagValue);
        editor.apply();
    }

    public void saveStringPreference(String tagName, String tagValue) {
        SharedPreferences sharedPrefs = getSharedPreferences("kui_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString(tagName,tagValue);
        editor.apply();
    }

    public void saveBooleanPreference(String tagName, boolean tagValue) {
        SharedPreferences sharedPrefs = getSharedPreferences("kui_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putBoolean(tagName,tagValue);
        editor.apply();
    }

    public void setTextViews(int[] textViewId, String[] textViewText) {
        // Pairs ids and texts by index, so textViewText must be at least as long as textViewId.
        for (int i = 0; i < textViewId.length; i++) {
            TextView txtView = findViewById(textViewId[i]);
            /* apply custom font to TextView */
            txtView.setTypeface(fontTypeface);
            txtView.setText(textViewText[i]);
        }
    }

    public boolean setRestarted(boolean restarted) {
        SharedPreferences sharedPrefs = getSharedPreferences("kui_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        // Returns false when the write fails, and blocks the calling thread until it finishes.
        return editor.putBoolean("restarted", restarted).commit();
    }

    public int getIntPreference(String tagName) {
        SharedPreferences sharedPrefs = getSharedPreferences("kui_preferences", Context.MODE_PRIVATE);
        // An absent key reads as 0, the same as a stored 0; hasPreference tells them apart.
        return sharedPrefs.getInt(tagName,0);
    }

    public void setButtonLabelEnabled(int buttonId, Integer stringId) {
        Button buttonMenu = findViewById(buttonId);
        buttonMenu.setTypeface(fontTypeface);
        buttonMenu.setText(stringId);
        buttonMenu.setEnabled(true);
    }

    /* scroll to specified Y position */
    public void scrollToOffset(int offset, boolean expanded) {
        final AppBarLayout appBarLayout = findViewById(R.id.app_bar);
        final NestedScrollView nestedScrollView = findViewById(R.id.container_stepper);
        appBarLayout.setExpanded(expanded);
        nestedScrollView.scrollTo(0, offset);
    }

    public void markChecked(Integer... textViewId) {
        for (Integer id : textViewId) {
            TextView txtView = findViewById(id);
            /* apply custom font to TextView */
            txtView.setTypeface(fontTypeface);
            // Each listed view's existing text is replaced by a single check mark character.
            txtView.setText("\u2713");
        }
    }

    public String getStringPreference(String tagName) {
        SharedPreferences sharedPrefs = getSharedPreferences("kui_preferences", Context.MODE_PRIVATE);
        // An absent key reads as the empty string, which onCreate then matches against neither km
        // nor en.
        return sharedPrefs.getString(tagName,"");
    }

    public void disableView(int viewId) {
        View viewToDisable = findViewById(viewId);
        viewToDisable.setEnabled(false);
    }

    public void enableView(int viewId) {
        View viewToEnable = findViewById(viewId);
        viewToEnable.setEnabled(true);
    }

    public boolean hasPreference(String key) {
        SharedPreferences sharedPrefs = getSharedPreferences("kui_preferences", Context.MODE_PRIVATE);
        // True even when the stored value equals a getter's default.
        return sharedPrefs.contains(key);
    }

    public SpannableString getSpannedResource(int resource) {
        SpannableString s = new SpannableString(getString(resource));
        TypefaceSpan typefaceSpan = new TypefaceSpan(fontTypeface);
        /* apply custom font to SpannableString */
        s.setSpan(typefaceSpan, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    public boolean getBooleanPreference(String tagName) {
        SharedPreferences sharedPrefs = getSharedPreferences("kui_preferences", Context.MODE_PRIVATE);
        // An absent key reads as false.
        return sharedPrefs.getBoolean(tagName,false);
    }

    public SpannableString getSpannedText(String text) {
        SpannableString s = new SpannableString(text);
        TypefaceSpan typefaceSpan = new TypefaceSpan(fontTypeface);
        /* apply custom font to SpannableString */
        s.setSpan(typefaceSpan, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }
}
