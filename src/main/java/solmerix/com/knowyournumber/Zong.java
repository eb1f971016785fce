/*
 * Shows one image that, when tapped, dials a fixed USSD code through ACTION_CALL, and shows an
 * interstitial ad when the user leaves with Back. The ad starts loading in onCreate. onBackPressed
 * either shows the ad and finishes the activity from the listener's onAdClosed, or finishes at
 * once when no ad is loaded.
 */
package solmerix.com.knowyournumber;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Zong extends Activity {
    ImageView image;
    InterstitialAd mInterstitialAd;
    AdRequest adRequest;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zong);
        image = findViewById(R.id.imagezong);


        adRequest = new AdRequest.Builder().build();
        mInterstitialAd = new InterstitialAd(this);

        // set the ad unit ID
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        mInterstitialAd.loadAd(adRequest);

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ussdCode = "*8#";
                // Uri.encode keeps '*' and escapes '#' as %23, so "*8#" becomes "*8%23". An
                // unescaped '#' would be parsed as the start of a URI fragment, not as part of the
                // number.
                ussdCode = ussdCode.replace("*", Uri.encode("*"));
                ussdCode = ussdCode.replace("#", Uri.encode("#"));
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + ussdCode));
                // Short-circuit evaluation means checkSelfPermission, an API 23 method, runs only
                // on 23 and up. Without the CALL_PHONE grant, the tap does nothing.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(callIntent);
                }
            }
        });
    }
    @Override
    public void onBackPressed() {
        // With an ad, this screen finishes when the ad closes. Without one, it finishes at once.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            // add a listener
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Zong.this.finish();

                }
            });} else {
            finish();
        }
    }
}
