/*
 * Drives the launcher activity through Robolectric to check three things: its five operator
 * buttons are visible and CALL_PHONE is requested at start, each button starts its operator screen
 * either at once or after an interstitial closes, and Back opens an exit dialog whose buttons
 * stay, open the store page or finish. launch() finds the activity through the package's launch
 * intent and drops the recorded permission-request start, so getNextStartedActivity sees only what
 * a test triggers. The static InterstitialAd.fill switch is shared by all tests. While it is on,
 * loadAd loads an ad, and show() closes that ad on the next main-looper turn, so tests idle the
 * looper to deliver onAdClosed.
 */
package solmerix.com.knowyournumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Order matters: index i must match the screens array in the click test, pairing each button
     * with its screen class.
     */
    private static final int[] BUTTONS = {R.id.mobilink, R.id.telenor, R.id.ufone, R.id.zong, R.id.warid};

    @After
    public void noAds() {
        // fill is static, so leaving it on would let the next test's ads load.
        InterstitialAd.fill = false;
    }

    private static MainActivity launch() throws Exception {
        // Resolving through the launch intent also checks that the manifest marks this activity as
        // the launcher; the cast below fails if it is another class.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("solmerix.com.knowyournumber");
        Class<? extends Activity> activity =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        MainActivity main = (MainActivity) Robolectric.buildActivity(activity, launcher).setup().get();
        // The permission request is started as an activity too; the tests look past it.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    @Test
    public void startShowsTheOperatorsAndAsksForCallPhone() throws Exception {
        MainActivity main = launch();

        for (int id : BUTTONS) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        assertEquals(Arrays.asList(Manifest.permission.CALL_PHONE),
                Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void eachButtonOpensItsScreenAtOnceWithoutAnAdAndOnceTheAdClosesWithOne() throws Exception {
        MainActivity main = launch();
        // fill goes on only after launch, so nothing loaded during creation and the first click
        // finds no ad ready.
        InterstitialAd.fill = true;
        Class<?>[] screens = {Mobilink.class, Telenor.class, Ufone.class, Zong.class, Warid.class};

        for (int i = 0; i < BUTTONS.length; i++) {
            // No ad was ready: the screen opens at once and a fresh ad is requested.
            main.findViewById(BUTTONS[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each assertion consumes
            // exactly one start.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

            // That ad is shown now, and the screen opens only once it closes.
            main.findViewById(BUTTONS[i]).performClick();
            assertNull(shadowOf(main).getNextStartedActivity());
            // Runs the posted close, whose onAdClosed callback is what starts the screen.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void backAsksToExitWithYesNoAndRateUs() throws Exception {
        // Here fill is on before launch, so an ad is already loaded when Back is first pressed.
        InterstitialAd.fill = true;
        MainActivity main = launch();
        int mediumblue = main.getColor(R.color.mediumblue);

        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Exit?", shadowOf(dialog).getTitle().toString());
        for (int button : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
            assertEquals(mediumblue, dialog.getButton(button).getCurrentTextColor());
        }
        // The test expects No to dismiss the dialog without finishing the activity.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        // The ad that Back showed has closed too, and it opens no operator screen.
        assertNull(shadowOf(main).getNextStartedActivity());

        // Back must offer the dialog again each time; the neutral button is expected to open the
        // store listing.
        main.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=solmerix.com.knowyournumber", rate.getDataString());

        // Only the positive button is expected to finish the activity.
        main.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }
}
