/*
 * Shows five operator buttons on the launch screen and sends each tap to its operator activity,
 * with an interstitial ad in front when one is loaded. A tap stores its index in chosenOperator
 * and then takes one of two paths. If an ad is loaded, it shows the ad, and the ad's onAdClosed
 * listener later reads that index to pick the activity. Otherwise it opens the activity at once
 * and starts a new ad load. Back shows the ad with index -1 and then always opens an exit dialog,
 * and onCreate also asks for the call permission the operator screens need to dial.
 */
package solmerix.com.knowyournumber;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity {
    /**
     * Bound in onCreate. Note that jazz is bound to R.id.mobilink and opens the Mobilink activity.
     */
    Button telenor,jazz,zong,warid,ufone;
    /**
     * Reused for every navigation, and reassigned before each startActivity for indices 0 to 4, so
     * an intent left over from an earlier tap is not started.
     */
    Intent operatorScreen;
    InterstitialAd mInterstitialAd;
    /**
     * Index of the last tapped operator: 0 Mobilink, 1 Telenor, 2 Ufone, 3 Zong, 4 Warid, or -1
     * once Back has shown the ad. It starts at 0 and must match the mapping in onAdClosed.
     */
    int chosenOperator;
    /**
     * Built once here and reused for the first load and every later reload in the click handlers.
     */
    AdRequest adRequest;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        telenor=findViewById(R.id.telenor);
        jazz=findViewById(R.id.mobilink);
        zong=findViewById(R.id.zong);
        warid=findViewById(R.id.warid);
        ufone=findViewById(R.id.ufone);
        // Requested up front because the operator screens skip the call when CALL_PHONE is not
        // granted.
        checkCallPermission();


        adRequest = new AdRequest.Builder().build();
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Loading is asynchronous, so taps made before it finishes see isLoaded false and take the
        // direct path.
        mInterstitialAd.loadAd(adRequest);

        // The operator screen opens only once the ad is closed, so each click handler sets
        // chosenOperator before calling show().
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Open the screen of the operator that was chosen before the ad was shown
                if(chosenOperator==0){
                    operatorScreen=new Intent(getApplicationContext(),Mobilink.class);
                }
                if(chosenOperator==1){

                    operatorScreen=new Intent(getApplicationContext(),Telenor.class);
                }
                if(chosenOperator==2){

                    operatorScreen=new Intent(getApplicationContext(),Ufone.class);
                }
                if(chosenOperator==3){

                    operatorScreen=new Intent(getApplicationContext(),Zong.class);
                }
                if(chosenOperator==4){

                    operatorScreen=new Intent(getApplicationContext(),Warid.class);
                }
                // The click handlers store 0 to 4, and each of those sets operatorScreen above. Back
                // stores -1: its ad closes onto the exit dialog alone.
                if (chosenOperator != -1) {
                    startActivity(operatorScreen);
                }


            }
        });



       jazz.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               chosenOperator = 0;

               // With a loaded ad, navigation waits for onAdClosed. Without one, the screen opens
               // now and a new ad is requested; the loaded branch does not request a reload.
               if (mInterstitialAd.isLoaded()) {
                   mInterstitialAd.show();
               } else {


                   operatorScreen = new Intent(getApplicationContext(), Mobilink.class);
                   startActivity(operatorScreen);
                   mInterstitialAd.loadAd(adRequest);
               }
              }

       });

        // The remaining handlers repeat this flow with indices 1 to 4. Each index must match the
        // branch in onAdClosed that opens the same class, for example 2 opens Ufone.
        telenor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chosenOperator = 1;

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    operatorScreen = new Intent(getApplicationContext(), Telenor.class);
                    startActivity(operatorScreen);
                    mInterstitialAd.loadAd(adRequest);
                }
            }
        });

        ufone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chosenOperator = 2;

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    operatorScreen = new Intent(getApplicationContext(), Ufone.class);
                    startActivity(operatorScreen);
                    mInterstitialAd.loadAd(adRequest);
                }
            }
        });

        zong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chosenOperator = 3;

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    operatorScreen = new Intent(getApplicationContext(), Zong.class);
                    startActivity(operatorScreen);
                    mInterstitialAd.loadAd(adRequest);
                }
            }
        });

        warid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chosenOperator = 4;

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    operatorScreen = new Intent(getApplicationContext(), Warid.class);
                    startActivity(operatorScreen);
                    mInterstitialAd.loadAd(adRequest);
                }
            }
        });



    }


    @Override
    public void onBackPressed() {

        // Setting -1 before show() stops onAdClosed from opening an operator screen when this ad
        // closes.
        if (mInterstitialAd.isLoaded()) {
            chosenOperator = -1;
            mInterstitialAd.show();
        }

        // This runs whether or not an ad was shown, so with an ad the exit dialog is already
        // waiting behind it.
        Exit();
    }


    /**
     * Builds and shows a three-button dialog. Yes calls finishAffinity, which finishes this
     * activity and those below it in the task. No dismisses the dialog. Rate Us opens this
     * package's store page through a market: URI.
     */
    public void Exit() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Chain together various setter methods to set the dialog characteristics
        builder.setTitle("Exit?");
        builder.setMessage("Do you really want to exit.");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            // finishAffinity exists from API 16 on, which this annotation marks for the lint
            // check.
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            public void onClick(DialogInterface dialog, int id) {
                finishAffinity();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.setNeutralButton("Rate Us", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=solmerix.com.knowyournumber")));
            }
        });
// Get the AlertDialog from create()
        AlertDialog alert = builder.create();
        alert.show();

        // getButton returns the buttons only after show() has created the dialog, so this
        // recoloring has to follow alert.show().
        Button negativeButton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setTextColor(getResources().getColor(R.color.mediumblue));
        Button positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setTextColor(getResources().getColor(R.color.mediumblue));
        Button neutralButton = alert.getButton(DialogInterface.BUTTON_NEUTRAL);
        neutralButton.setTextColor(getResources().getColor(R.color.mediumblue));
    }

    /**
     * The request is made only on API levels above LOLLIPOP, that is 22 and up; older levels ask
     * nothing here.
     */
    private void checkCallPermission() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {

            askForPermission(Manifest.permission.CALL_PHONE, 0);

        }
    }

    /**
     * Requests the permission with the given code only while it is not granted. Both branches send
     * the same request.
     */
    private void askForPermission(String permission, Integer requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {

                //This is called if user has denied the permission before
                //In this case I am just asking the permission again
                ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);

            } else {

                ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            }
        }
    }

}
