/*
 * Robolectric tests of the KCL activity's locale switch, with ActivityManagerNative shadowed so
 * that configuration reads and updates go to the JVM's default Locale instead of a system service.
 * Within a test, the shared state is that default Locale and the kcl_status flag in the activity's
 * private preferences, which a second activity built later in the same test reads back. setUp and
 * tearDown reset the locale to en_US, and setUp clears the refusal flag, so no test inherits
 * another's state.
 */
package com.android.settings.morelocale.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManagerNative;
import android.app.IActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.blogspot.telriren.kui.kcl.R;

import java.lang.reflect.Proxy;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = KCLTest.ShadowActivityManagerNative.class)
public class KCLTest {

    /** Stands in for the system's activity manager, the host's part that the switch reaches by reflection. */
    @Implements(ActivityManagerNative.class)
    public static class ShadowActivityManagerNative {
        /**
         * Read on every updateConfiguration call, so setting it before the click is enough; setUp
         * clears it because, being static, it would otherwise outlast the test.
         */
        static boolean refuse;

        @Implementation
        public static IActivityManager getDefault() {
            // One Configuration per getDefault call, but getConfiguration refreshes its locale
            // from the default Locale each time, so it always reports the locale that the last
            // update set.
            Configuration configuration = new Configuration();
            return (IActivityManager) Proxy.newProxyInstance(IActivityManager.class.getClassLoader(),
                    new Class<?>[] {IActivityManager.class}, (proxy, method, args) -> {
                        if (method.getName().equals("getConfiguration")) {
                            configuration.locale = Locale.getDefault();
                            return configuration;
                        }
                        if (method.getName().equals("updateConfiguration")) {
                            if (refuse) throw new SecurityException("CHANGE_CONFIGURATION not granted");
                            Locale.setDefault(((Configuration) args[0]).locale);
                            return true;
                        }
                        // Every other activity-manager method returns null, so a call to a method
                        // with a primitive result would fail with a NullPointerException when the
                        // proxy unboxes it.
                        return null;
                    });
        }
    }

    @Before
    public void setUp() {
        Locale.setDefault(Locale.US);
        ShadowActivityManagerNative.refuse = false;
    }

    @After
    public void tearDown() {
        Locale.setDefault(Locale.US);
    }

    /**
     * Reads the text of the TextView or Button with that id (a Button is a TextView); an id
     * missing from the layout makes findViewById give null and this throw a NullPointerException.
     */
    private static String text(KCL kcl, int id) {
        return ((TextView) kcl.findViewById(id)).getText().toString();
    }

    @Test
    public void switchShowsKhmerAndRestoreBringsTheSavedLocaleBack() {
        ActivityController<KCL> first = Robolectric.buildActivity(KCL.class).setup();
        KCL kcl = first.get();
        assertEquals("en_US", text(kcl, R.id.tv_kcl_locale_code));
        assertEquals(kcl.getString(R.string.bt_switch), text(kcl, R.id.bt_kcl_switch));
        // Back is consumed (true) without finishing, so only the close button ends the screen.
        assertTrue(kcl.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(kcl.isFinishing());

        kcl.findViewById(R.id.bt_kcl_switch).performClick();
        assertEquals("km_KH", text(kcl, R.id.tv_kcl_locale_code));
        assertEquals(new Locale("km", "KH").getDisplayName(), text(kcl, R.id.tv_kcl_locale_name));
        kcl.findViewById(R.id.bt_kcl_close).performClick();
        assertTrue(kcl.isFinishing());

        // A fresh activity in the same test shares the preferences, so it sees that a switch
        // happened and offers restore.
        KCL again = Robolectric.buildActivity(KCL.class).setup().get();
        assertEquals(again.getString(R.string.bt_restore), text(again, R.id.bt_kcl_switch));
        again.findViewById(R.id.bt_kcl_switch).performClick();
        assertEquals("en_US", text(again, R.id.tv_kcl_locale_code));
        // The default of true makes this fail when the key is absent, so it proves that false was
        // written.
        assertFalse(again.getPreferences(Context.MODE_PRIVATE).getBoolean("kcl_status", true));
    }

    @Test
    public void statusIsResetWhenTheSystemAlreadyRunsTheSavedLocale() {
        KCL kcl = Robolectric.buildActivity(KCL.class).setup().get();
        kcl.findViewById(R.id.bt_kcl_switch).performClick();
        // the system went back to en_US on its own: the next start offers the switch again
        Locale.setDefault(Locale.US);
        KCL again = Robolectric.buildActivity(KCL.class).setup().get();
        assertEquals(again.getString(R.string.bt_switch), text(again, R.id.bt_kcl_switch));
        assertFalse(again.getPreferences(Context.MODE_PRIVATE).getBoolean("kcl_status", true));
    }

    @Test
    public void aRefusedSwitchLeavesTheScreenAsItWas() {
        ShadowActivityManagerNative.refuse = true;
        KCL kcl = Robolectric.buildActivity(KCL.class).setup().get();
        kcl.findViewById(R.id.bt_kcl_switch).performClick();
        assertEquals("en_US", text(kcl, R.id.tv_kcl_locale_code));
        assertEquals(kcl.getString(R.string.bt_switch), text(kcl, R.id.bt_kcl_switch));
        // With a default of false this also holds when the key is absent, so it shows only that no
        // true was stored.
        assertFalse(kcl.getPreferences(Context.MODE_PRIVATE).getBoolean("kcl_status", false));
    }
}
