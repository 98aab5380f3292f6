/*
 * Takes the text passed under "key", has ContentMethode turn it into a list of strings, and shows
 * them in a ListView through MyAdapterz using the shareitem row layout. It also loads an
 * interstitial whose load listener calls requestNewInterstitial, so a one-second progress dialog
 * and then the ad follow as soon as the load finishes. onDestroy detaches that listener. The timer
 * members repost a callback that lowers the shared delay to one second after its first run.
 */
package mahmoud.mhd.massage;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.TimerTask;

public class Decoration extends AppCompatActivity {

    // ... CONSTANTS AND VARIABLES ...

    private static final long GAME_LENGTH_MILLISECONDS = 30 * 1000;

    Vibrator vibrator;

    ProgressDialog progressDialog;

    private InterstitialAd mInterstitialAd;
    ListView listView;

    private String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";



    boolean switchButton = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decoration);

        // initialize
        progressDialog = new ProgressDialog(Decoration.this);
        // Only the delayed runnable in requestNewInterstitial dismisses this dialog.
        progressDialog.setCancelable(false);

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
// Requist Add
mInterstitialAd = new InterstitialAd(Decoration.this);

        // set the ad unit ID
        mInterstitialAd.setAdUnitId(AD_UNIT_ID);


        AdRequest adRequest = new AdRequest.Builder().build();

        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {

                super.onAdLoaded();
                // isLoaded is true here, so the dialog and the ad follow the load without user
                // action.
                requestNewInterstitial();



            }
        });

        listView = findViewById(R.id.listView2);

        Intent in = getIntent();
        // BindserverActivity supplies the current text here; if the extra is absent, result is
        // null.
        String result = in.getStringExtra("key");

        ContentMethode cs = new ContentMethode(Decoration.this);
        // result is passed to ContentMethode unchanged, including when it is null.
        ArrayList<String> list = cs.setDataName(result);

        // Each string in the list is shown with the shareitem row layout.
        MyAdapterz adapter = new MyAdapterz(this, R.layout.shareitem, list);

        listView.setAdapter(adapter);
    }

    // A load that finishes after the screen is gone must not show the dialog on it.
    @Override
    protected void onDestroy() {
        mInterstitialAd.setAdListener(null);
        super.onDestroy();
    }

    /**
     * When the ad is loaded, this shows the dialog and after 1000 ms dismisses it and shows the
     * ad, marking isShowingAds true at once; otherwise it only marks it false.
     */
    public void requestNewInterstitial() {
        // Check Interstitial Ad is Loaded or not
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
     * Removing first keeps one pending callback at most; the static delay is shared by every
     * instance.
     */
    public void resetDisconnectTimer(){

        disconnectHandler.removeCallbacks(disconnectCallback);
        disconnectHandler.postDelayed(disconnectCallback, DISCONNECT_TIMEOUT);
    }

    public void stopDisconnectTimer(){
        disconnectHandler.removeCallbacks(disconnectCallback);
    }

    boolean isShowingAds = true;

    private Handler disconnectHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            resetDisconnectTimer();
        }
    };

    private Runnable disconnectCallback = new Runnable() {
        @Override
        public void run() {

            // Rescheduling happens before the delay is lowered, so the timer fires at 10000,
            // 20000, then every 1000 ms after that.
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
