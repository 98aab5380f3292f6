/*
 * Backs a ListView of plain strings, with one row per string. Each row shows the text in an
 * editable field, with copy, share and send buttons. getView wires each row's buttons to the
 * position it was bound for, and every button press also calls requestNewInterstitial. The ad,
 * progress dialog and vibrator fields are shared by all rows and replaced on each getView, so
 * presses act on the objects from the most recent bind. The disconnect timer methods repost a
 * single callback on a Handler made when the adapter is constructed.
 */
package mahmoud.mhd.massage;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;
import java.util.TimerTask;

public class MyAdapterz extends BaseAdapter {
    private final List<String> items;
    private final Context context;
    private int layoutId;
    /**
     * Delay in milliseconds before disconnectCallback runs. It is static, so every instance of
     * this adapter shares it, and the callback itself lowers it to 1000.
     */
    public static long DISCONNECT_TIMEOUT = 10000;
    private static final long GAME_LENGTH_MILLISECONDS = 30000;
    private InterstitialAd mInterstitialAd;
    private String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    ProgressDialog progressDialog;
    boolean switchButton = false;
    Vibrator vibrator;
    /**
     * Set by requestNewInterstitial to whether an ad was loaded at the moment of the press, and
     * cleared by disconnectCallback.
     */
    boolean isShowingAds = true;

    /**
     * layoutId must inflate to a view that contains editText, buttoncopy, buttonshare and
     * whatsapp, because getView looks up each of them.
     */
    public MyAdapterz(Context context, int layoutId, List<String> items) {

        this.items = items;
        this.context = context;
        this.layoutId = layoutId;


    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int id) {
        // The position doubles as the row id, so an item's id changes when items before it are
        // added or removed.
        return id;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Reuses the recycled row when the ListView passes one in; otherwise it inflates layoutId
        // with no parent, so the root's layout params from XML are not applied.
        View item = convertView;
        if (item == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            item = inflater.inflate(layoutId, null);

        }
        // Views are looked up again on every bind because nothing caches them. The listeners below
        // are reattached each time and capture this call's position and edit field.
        final EditText edit = item.findViewById(R.id.editText);
        edit.setText(items.get(position).toString());

        final ImageButton copyButton = item.findViewById(R.id.buttoncopy);
        ImageButton shareButton = item.findViewById(R.id.buttonshare);
        ImageView whatsapp =item.findViewById(R.id.whatsapp);

        // Each bind builds a new dialog and interstitial and starts a new ad load, overwriting the
        // shared fields that requestNewInterstitial reads.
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
        // Sends the field's current text, including anything the user typed into it, only to the
        // app with the set package. If that app is absent, startActivity throws
        // ActivityNotFoundException and a toast is shown instead.
        whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestNewInterstitial();
                Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                whatsappIntent.setType("text/plain");
                whatsappIntent.setPackage("com.whatsapp");
                whatsappIntent.putExtra(Intent.EXTRA_TEXT,edit.getText());
                try {
                    context.startActivity(whatsappIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(context.getApplicationContext(),
                            "Whatsapp have not been installed.", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Copies the list's stored string at the bound position, not the edited field text.
        copyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ClipboardManager clipboard = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("lable", items.get(position).toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(v.getContext(), "تم النسخ", Toast.LENGTH_SHORT).show();
                requestNewInterstitial();
            }
        });
        // Shares the stored string with any app that accepts text. FLAG_ACTIVITY_NEW_TASK lets
        // startActivity run from a context that is not an activity.
        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                requestNewInterstitial();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, items.get(position).toString());
                intent.setType("text/*");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            }
        });

        return item;
    }

    /**
     * Acts only when the latest interstitial has finished loading. The non-cancelable dialog shows
     * at once, and a Handler on the calling thread dismisses it and shows the ad 1000 ms later.
     * Otherwise no ad is shown and the flag is cleared.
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

    /**
     * Any message sent to this handler restarts the disconnect timer.
     */
    private Handler disconnectHandler = new Handler() {
        public void handleMessage(Message msg) {
            resetDisconnectTimer();
        }
    };

    /**
     * Reposts itself before changing the delay, so the repost uses the old value. With the
     * starting value, the first run reschedules after 10000 ms, sets the delay to 1000, and every
     * later run reschedules after 1000 ms.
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
     * Removing first keeps at most one pending run of the callback queued.
     */
    public void resetDisconnectTimer() {
        disconnectHandler.removeCallbacks(disconnectCallback);
        disconnectHandler.postDelayed(disconnectCallback, DISCONNECT_TIMEOUT);
    }

    public void stopDisconnectTimer() {
        disconnectHandler.removeCallbacks(disconnectCallback);
    }
    class SayHello extends TimerTask {
        public void run() {
        }
    }
}
