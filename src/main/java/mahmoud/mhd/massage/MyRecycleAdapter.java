/*
 * Backs a RecyclerView of MSG rows, each showing a message title with share, copy and favourite
 * controls. Tapping the text opens BindserverActivity with the text under the "tt" extra. Toggling
 * the favourite box writes FAV to the MESSAGES table through a fresh SQLiteAdapter and updates the
 * in-memory list, dropping the row when it is unchecked. Each holder's constructor creates a
 * progress dialog and interstitial and stores them in the adapter's fields, so
 * requestNewInterstitial uses whichever holder was created last.
 */
package mahmoud.mhd.massage;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import gsg.gazatem.whatsap.maseg.halat.BindserverActivity;

import java.util.ArrayList;
import java.util.TimerTask;

public class MyRecycleAdapter extends RecyclerView.Adapter<MyRecycleAdapter.ContentViewHolder> {
    Context context;
    LayoutInflater inflater;
    ArrayList<MSG> msgs;
    ProgressDialog progressDialog;
    Vibrator vibrator;
    boolean switchButton = false;
    /**
     * Static delay for disconnectCallback, shared by all instances of this adapter and lowered to
     * 1000 by the callback.
     */
    public static long DISCONNECT_TIMEOUT = 10000;
    private static final long GAME_LENGTH_MILLISECONDS = 30000;
    private InterstitialAd mInterstitialAd;
    private String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Fetched once in the constructor and reused by every holder's copy button.
     */
    final ClipboardManager clipboardManager;

    class ContentViewHolder extends RecyclerView.ViewHolder {

        TextView txt;
        CheckBox cbx_fav;
        ImageView iv_share;
        ImageView iv_copy;
        ImageView imgShare;
        /**
         * Raised only around the programmatic setChecked call in onBindViewHolder.
         */
        boolean binding;

        public ContentViewHolder(final View view) {
            super(view);
            txt = view.findViewById(R.id.tv_catCon);
            // Reads the text from the view at click time, so it matches whatever row the holder is
            // bound to now.
            txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, BindserverActivity.class);
                    String x = txt.getText().toString();
                    i.putExtra("tt",x);
                    context.startActivity(i);


                }
            });
            iv_share = view.findViewById(R.id.plas);
            iv_copy = view.findViewById(R.id.c);
            cbx_fav = view.findViewById(R.id.cbx_fav);
            // Runs once per created holder, not once per bind. Each holder makes a new dialog and
            // interstitial, starts an ad load, and overwrites the adapter-wide fields.
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            mInterstitialAd = new InterstitialAd(context);
            mInterstitialAd.setAdUnitId(AD_UNIT_ID);
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            });

            // imgShare and iv_share come from the same plas view; this is the listener attached to
            // it.
            imgShare =view.findViewById(R.id.plas);
            imgShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Hands the intent straight to startActivity without a chooser, then offers an
                    // ad.
                    Intent shareIntent =new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,txt.getText());
                    shareIntent.setType("text/plain");

                    context.startActivity(shareIntent);
                    requestNewInterstitial();
                }
            });


            // Copies the displayed text through the adapter's shared clipboard manager, then
            // offers an ad.
            iv_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clipboardManager.setPrimaryClip(
                            ClipData.newPlainText("copy",txt.getText()));
                    Toast.makeText(context.getApplicationContext(),
                            "تم النسخ", Toast.LENGTH_SHORT).show();
                    requestNewInterstitial();

                }
            });

            cbx_fav.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // onBindViewHolder sets the box to the row's stored state; that is no toggle.
                    if (binding) {
                        return;
                    }

                    // A new SQLiteAdapter is built on every toggle, and its constructor creates
                    // and opens the database each time; it is closed at the end.
                    SQLiteAdapter sqLiteAdapter = new SQLiteAdapter(context);
                    sqLiteAdapter.open();

                    // Checking sets FAV to 1 in both the table and the list and offers an ad.
                    // Unchecking clears FAV, removes the row from the list and notifies the view,
                    // so a list of favourites shrinks at once.
                    if (isChecked) {
                        sqLiteAdapter.setFav(msgs.get(getAdapterPosition()).getId());
                        msgs.get(getAdapterPosition()).setFav(1);
                        requestNewInterstitial();
                    } else {
                        sqLiteAdapter.setUnFav(msgs.get(getAdapterPosition()).getId());
                        msgs.remove(getAdapterPosition());
                        notifyItemRemoved(getAdapterPosition());
                    }
                    sqLiteAdapter.close();

                }
            });
            // The font is loaded from assets for every holder created and applied to the text
            // view.
            Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/fontawesome-webfont-4.3.0.ttf");
            txt.setTypeface(myTypeface);
        }
    }

    /**
     * Keeps the caller's list, so favourite toggles edit that same list in place.
     */
    public MyRecycleAdapter(Context context, ArrayList<MSG> msgs) {
        this.context = context;
        this.msgs = msgs;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes the parent so layout params apply, but does not attach, because RecyclerView adds
        // the view itself.
        return new ContentViewHolder(inflater.inflate(R.layout.cstm_rv_item, parent, false));

    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        // Concatenation with "" makes the title a String, whatever getTitle returns.
        holder.txt.setText(msgs.get(position).getTitle() + "");
        holder.binding = true;
        // The box is checked only when FAV is exactly 1; any other value shows it unchecked.
        holder.cbx_fav.setChecked(msgs.get(position).getFav() == 1);
        holder.binding = false;
        // Each bind reloads the slide-in animation and sets its duration to 200 ms before running
        // it on the text.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.left_in);
        animation.setDuration(200);
        holder.txt.startAnimation(animation);

    }

    @Override
    public int getItemCount() {
        return msgs.size();
    }

    /**
     * Same gate as the list adapter. If an ad has loaded, the dialog shows, and after 1000 ms it
     * is dismissed and the ad shown; otherwise the flag is cleared.
     */
    public void requestNewInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            progressDialog.show();
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                    mInterstitialAd.show();
                }
            }, 1000);
            isShowingAds = true;
        } else {
            isShowingAds = false;
        }

    }

    private Handler disconnectHandler = new Handler() {
        public void handleMessage(Message msg) {
            resetDisconnectTimer();
        }
    };

    /**
     * Reposts with the current delay before setting it to 1000: 10000 ms after the first run, then
     * 1000 ms after each later one.
     */
    private Runnable disconnectCallback = new Runnable() {
        @Override
        public void run() {
            resetDisconnectTimer();
            DISCONNECT_TIMEOUT = 1000;
            isShowingAds = false;
        }
    };

    /**
     * Removing first keeps at most one pending run queued.
     */
    public void resetDisconnectTimer() {
        disconnectHandler.removeCallbacks(disconnectCallback);
        disconnectHandler.postDelayed(disconnectCallback, DISCONNECT_TIMEOUT);
    }

    public void stopDisconnectTimer() {
        disconnectHandler.removeCallbacks(disconnectCallback);
    }

    boolean isShowingAds = true;

    class SayHello extends TimerTask {
        public void run() {

        }
    }
}
