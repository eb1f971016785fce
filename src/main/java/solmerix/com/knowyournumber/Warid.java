/*
 * Shows one image that, when tapped, opens a prefilled SMS to a fixed short number, and shows an
 * interstitial ad when the user leaves with Back. The ad starts loading in onCreate. onBackPressed
 * either shows the ad and finishes the activity from the listener's onAdClosed, or finishes at
 * once when no ad is loaded.
 */
package solmerix.com.knowyournumber;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Warid extends Activity {
    ImageView image;
    InterstitialAd mInterstitialAd;
    AdRequest adRequest;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warid);
        image = findViewById(R.id.imagewarid);


        adRequest = new AdRequest.Builder().build();
        mInterstitialAd = new InterstitialAd(this);

        // set the ad unit ID
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        mInterstitialAd.loadAd(adRequest);

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String phoneNumber = "6060";
                String message = "MYNO";
                // ACTION_VIEW with an sms: URI hands the message to a messaging app, where the
                // user sends it. For that reason this handler has no CALL_PHONE check, unlike the
                // dialing screens.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + phoneNumber));
                // The sms_body extra fills in the message text, so the user only has to press
                // send.
                intent.putExtra("sms_body", message);
                startActivity(intent);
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
                    Warid.this.finish();

                }
            });} else {
            finish();
        }
    }
}
