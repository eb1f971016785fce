package solmerix.com.knowyournumber;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void noAds() {
        InterstitialAd.fill = false;
    }

    private static MainActivity launch() throws Exception {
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

        for (int id : new int[]{R.id.mobilink, R.id.telenor, R.id.ufone, R.id.zong, R.id.warid}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        assertEquals(Arrays.asList(Manifest.permission.CALL_PHONE),
                Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions));
    }
}
