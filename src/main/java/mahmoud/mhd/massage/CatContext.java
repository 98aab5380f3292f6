/*
 * Lists the messages of one category, chosen by the "id" extra, in a RecyclerView under a banner
 * ad. onCreate loads the banner and an interstitial, reads the category's rows through
 * SQLiteAdapter, and hands them to MyRecycleAdapter. The interstitial's load listener calls
 * requestNewInterstitial itself, so the ad appears about a second after it loads with no user
 * action. onDestroy detaches that listener, and the timer members repost a callback with a delay
 * that drops to one second.
 */
package mahmoud.mhd.massage;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.TimerTask;

public class CatContext extends AppCompatActivity {

    // ... CONSTANTS AND VARIABLES ...

    private static final long GAME_LENGTH_MILLISECONDS = 30 * 1000;


    RecyclerView rv_catContext;





    Vibrator vibrator;

    ProgressDialog progressDialog;

    private InterstitialAd mInterstitialAd;

    private String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";



    boolean switchButton = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById locates adView and rv_catContext.
        setContentView(R.layout.activity_cat_context);

        // Get The Adview
        AdView mAdView = findViewById(R.id.adView);

        //Request The New Add Ad
        AdRequest adRequest = new AdRequest.Builder().build();

        //loadAd
        mAdView.loadAd(adRequest);

        // initialize
        progressDialog = new ProgressDialog(CatContext.this);
        // Back cannot close the dialog; only the delayed runnable in requestNewInterstitial
        // dismisses it.
        progressDialog.setCancelable(false);

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);


        mInterstitialAd = new InterstitialAd(CatContext.this);

        // set the ad unit ID
        mInterstitialAd.setAdUnitId(AD_UNIT_ID);


        AdRequest adRequest1 = new AdRequest.Builder().build();



        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest1);

        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {

                super.onAdLoaded();
                // Inside onAdLoaded, isLoaded is true, so this call always takes the branch that
                // shows the dialog and then the ad.
                requestNewInterstitial();



            }
        });

        rv_catContext= findViewById(R.id.rv_catContext);

        // Without the extra, id is 0, and that 0 is passed as is to getMsgById.
        int id = getIntent().getIntExtra("id", 0);
        SQLiteAdapter sqLiteAdapter=new SQLiteAdapter(getApplication());
        ArrayList<MSG> ms= sqLiteAdapter.getMsgById(id);
        ArrayList<String> msgsTitle=new ArrayList<>();
        for (int x = 0; x < ms.size(); x++) {
            msgsTitle.add(ms.get(x).getTitle());
        }

        rv_catContext.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the full MSG list, not the msgsTitle list built above.
        rv_catContext.setAdapter(new MyRecycleAdapter(this,ms));




    }

    // A load that finishes after the screen is gone must not show the dialog on it.
    @Override
    protected void onDestroy() {
        mInterstitialAd.setAdListener(null);
        super.onDestroy();
    }

    /**
     * When the ad is loaded, this shows the dialog and after 1000 ms dismisses it and shows the
     * ad, setting isShowingAds to true right away; otherwise it only sets isShowingAds to false.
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
     * Removing first leaves at most one pending callback; the static delay is shared across
     * instances.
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

            // The repost uses the delay that was set before this run, and only later runs use 1000
            // ms: 10000 then 10000, then every 1000.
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
