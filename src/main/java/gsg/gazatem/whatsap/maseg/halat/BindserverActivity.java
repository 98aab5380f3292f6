/*
 * Displays text handed in by the launching screen and lets the user send it to WhatsApp, share it
 * through any app, copy it, or open it in the Decoration screen. onCreate binds the views, starts
 * loading one interstitial ad, and sets a click listener on each button. Share, WhatsApp and copy
 * clicks end in requestNewInterstitial, which shows a progress dialog for one second and then the
 * ad, but only if the ad has finished loading. A handler-based timer can be restarted or stopped;
 * when it fires it shortens the shared static delay and clears isShowingAds.
 */
package gsg.gazatem.whatsap.maseg.halat;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.TimerTask;

import mahmoud.mhd.massage.Decoration;
import mahmoud.mhd.massage.R;

public class BindserverActivity extends AppCompatActivity {

    // ... CONSTANTS AND VARIABLES ...

    private static final long GAME_LENGTH_MILLISECONDS = 30 * 1000;

    /**
     * shar is bound to the view with id plas, and iv_copy to iv_copy.
     */
    ImageView decoration, faacpp, whatsapp, shar,iv_copy;

    Vibrator vibrator;

    /**
     * Shown during the one-second pause before the interstitial appears.
     */
    ProgressDialog progressDialog;

    private InterstitialAd mInterstitialAd;

    TextView tx;
    private String AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";
    ClipboardManager clipboardManager;


    boolean switchButton = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they would find nothing.
        setContentView(R.layout.activity_bindserver);

        // initialize 
        decoration = findViewById(R.id.decoration);

        progressDialog = new ProgressDialog(BindserverActivity.this);
        // Back cannot close the dialog, so only the delayed runnable in requestNewInterstitial
        // dismisses it.
        progressDialog.setCancelable(false);

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);


        mInterstitialAd = new InterstitialAd(BindserverActivity.this);

        // set the ad unit ID
        mInterstitialAd.setAdUnitId(AD_UNIT_ID);


        // The ad is requested once here, and requestNewInterstitial shows it only after this load
        // has completed.
        AdRequest adRequest = new AdRequest.Builder().build();



        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest);

        // Here the listener only calls the base method, so a finished load does not by itself show
        // the ad; a button click is needed.
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {

                super.onAdLoaded();
            }
        });




        iv_copy= findViewById(R.id.iv_copy);
        tx = findViewById(R.id.tvtv);


        decoration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The current text of tx goes to Decoration under the "key" extra, which
                // Decoration reads to build its list.
                String mm = tx.getText().toString();
                Intent i = new Intent(getApplicationContext(), Decoration.class);
                i.putExtra("key", mm);
                startActivity(i);
            }
        });
        whatsapp = findViewById(R.id.whatsapp);
        whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                whatsappIntent.setType("text/plain");
                // setPackage limits the intent to WhatsApp, so startActivity throws
                // ActivityNotFoundException when it is absent, which is caught below.
                whatsappIntent.setPackage("com.whatsapp");
                whatsappIntent.putExtra(Intent.EXTRA_TEXT, tx.getText());

                try {
                    startActivity(whatsappIntent);

                    requestNewInterstitial();


                } catch (ActivityNotFoundException ex) {
                    // The catch branch still calls requestNewInterstitial, so the ad can follow
                    // the failure toast.
                    Toast.makeText(getApplicationContext(), "Whatsapp have not been installed.", Toast.LENGTH_LONG).show();

                    requestNewInterstitial();
                }
            }
        });


        shar = findViewById(R.id.plas);
        clipboardManager = (ClipboardManager) getApplicationContext().getSystemService(CLIPBOARD_SERVICE);
        shar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no package set, the system picks among apps that accept text/plain.
                Intent iShare = new Intent(Intent.ACTION_SEND);
                iShare.putExtra(Intent.EXTRA_TEXT, tx.getText());
                iShare.setType("text/plain");
                startActivity(iShare);
                requestNewInterstitial();
            }
        });

        // The font is read from the assets root, while GridAdapter reads the same file name from a
        // fonts folder.
        final Typeface custom_font1 = Typeface.createFromAsset(getAssets(), "fontawesome-webfont-4.3.0.ttf");
        tx.setTypeface(custom_font1);
        // When the "tt" extra is missing, s2 is null and the TextView shows empty text.
        final String s2 = getIntent().getStringExtra("tt");
        tx.setText(s2);


        iv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "copy" is the clip label, and the clip holds the displayed text.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("copy", tx.getText()));
                Toast.makeText(getApplicationContext(), "تم النسخ", Toast.LENGTH_SHORT).show();
                requestNewInterstitial();
            }
        });




    }

    /**
     * When the ad is loaded, this shows the dialog and posts a runnable on the calling thread's
     * looper that dismisses it and shows the ad after 1000 ms. isShowingAds is set to true at
     * once, before the ad is visible; when the ad has not loaded, it only sets isShowingAds to
     * false.
     */
    public void requestNewInterstitial() {
        // CheckInterstitial Ad is Loaded or not
        if (mInterstitialAd.isLoaded()) {

            progressDialog.show();

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    progressDialog.dismiss();

                    // if Interstitial Ad is Loaded
                    // then show the ads

                    mInterstitialAd.show();

                }
            }, 1000);

            isShowingAds = true;
        }
        else {
            isShowingAds = false;
        }
    }

    // ... BACKGROUND TIMER TASK ...

    public static long DISCONNECT_TIMEOUT = 10000;

    /**
     * Removing before posting keeps at most one callback pending, so repeated calls restart the
     * countdown instead of stacking. DISCONNECT_TIMEOUT is static, so its value is shared by every
     * instance of this screen.
     */
    public void resetDisconnectTimer(){

        disconnectHandler.removeCallbacks(disconnectCallback);
        disconnectHandler.postDelayed(disconnectCallback, DISCONNECT_TIMEOUT);
    }

    public void stopDisconnectTimer(){
        disconnectHandler.removeCallbacks(disconnectCallback);
    }

    boolean isShowingAds = true;

    /**
     * Any message sent to this handler simply restarts the countdown.
     */
    private Handler disconnectHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            resetDisconnectTimer();
        }
    };

    /**
     * The callback reposts itself before lowering the delay, so the repost still uses the old
     * value. Starting from 10000: the first firing reposts for 10000 ms and then sets 1000. Later
     * firings repeat every 1000 ms until stopDisconnectTimer removes the callback.
     */
    private Runnable disconnectCallback = new Runnable() {
        @Override
        public void run() {

            resetDisconnectTimer();
            DISCONNECT_TIMEOUT = 1000;
            isShowingAds = false;
        }
    };

    // ... BACKGROUND TASK ...

    class SayHello extends TimerTask {
        public void run() {
        }
    }

}
