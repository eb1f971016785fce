/*
 * Checks the five operator screens. On four of them, clicking the picture is expected to place an
 * ACTION_CALL to the operator's code, but only once CALL_PHONE is granted. Warid's picture instead
 * opens an SMS compose intent. Back is expected to finish at once without an ad, or only after a
 * shown ad closes. Permissions are flipped on the application shadow between clicks on the same
 * activity. The static InterstitialAd.fill switch decides whether an ad loads when a screen is
 * created, and noAds turns it off after each test.
 */
package solmerix.com.knowyournumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OperatorScreensTest {

    @After
    public void noAds() {
        InterstitialAd.fill = false;
    }

    private static Activity open(Class<? extends Activity> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    @Test
    public void pictureDialsTheOperatorsCodeOnlyWithCallPhone() {
        // Each row holds the screen class, its picture's view id and the expected tel URI, with
        // '#' appearing percent-encoded as %23 in the data string.
        Object[][] screens = {
                {Mobilink.class, R.id.imagemobilink, "tel:*99%23"},
                {Telenor.class, R.id.imagetelenor, "tel:7421"},
                {Ufone.class, R.id.imageufone, "tel:*780*3%23"},
                {Zong.class, R.id.imagezong, "tel:*8%23"},
        };
        for (Object[] screen : screens) {
            Activity activity = open((Class<? extends Activity>) screen[0]);

            // Denying first shows that a click without the permission starts nothing.
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
            activity.findViewById((Integer) screen[1]).performClick();
            assertNull(shadowOf(activity).getNextStartedActivity());

            // Granting on the same activity means the next click must start the call.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
            activity.findViewById((Integer) screen[1]).performClick();
            Intent call = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CALL, call.getAction());
            assertEquals(screen[2], call.getDataString());
        }
    }

    @Test
    public void waridPictureOpensAnSmsToSixtySixtySayingMyno() {
        Activity warid = open(Warid.class);

        warid.findViewById(R.id.imagewarid).performClick();
        Intent sms = shadowOf(warid).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms:6060", sms.getDataString());
        // The message text travels in the sms_body extra, not in the URI.
        assertEquals("MYNO", sms.getStringExtra("sms_body"));
    }

    @Test
    public void backFinishesAtOnceWithoutAnAdAndOnceTheAdClosesWithOne() {
        for (Class<? extends Activity> screen : new Class[]{Mobilink.class, Telenor.class, Ufone.class, Zong.class, Warid.class}) {
            // fill is off here, so no ad is loaded and Back must finish immediately.
            Activity withoutAd = open(screen);
            withoutAd.onBackPressed();
            assertNull(shadowOf(withoutAd).getNextStartedActivity());
            assertTrue(withoutAd.isFinishing());

            // Turned on before open, so the screen has a loaded ad that Back shows, and finishing
            // waits until idle delivers onAdClosed.
            InterstitialAd.fill = true;
            Activity withAd = open(screen);
            withAd.onBackPressed();
            assertFalse(withAd.isFinishing());
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(withAd.isFinishing());
            // Reset inside the loop so the next screen's first instance starts without an ad.
            InterstitialAd.fill = false;
        }
    }
}
