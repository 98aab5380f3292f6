/*
 * Robolectric tests for BindserverActivity. Each test starts the activity with a text under the
 * extra "tt", drains the main looper, then clicks its views. The tests check copying to the
 * clipboard with a toast, the share and com.whatsapp send intents, the toast when no activity
 * handles the intent, and the non-cancelable one-second dialog that comes before a loaded
 * interstitial. They also check the disconnect timer driven by the static DISCONNECT_TIMEOUT,
 * which one test changes and restores.
 */
package gsg.gazatem.whatsap.maseg.halat;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import mahmoud.mhd.massage.R;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BindserverActivityTest {
    /**
     * Non-ASCII text, so the assertions also show that it passes through the clipboard and intents
     * unchanged.
     */
    private static final String TEXT = "كل عام وأنت بخير";

    private BindserverActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindserverActivity.class).putExtra("tt", TEXT);
        BindserverActivity activity = Robolectric.buildActivity(BindserverActivity.class, intent).setup().get();
        // Idling runs the stub InterstitialAd's posted load, so an ad counts as loaded before the
        // first click.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void copySharesAndSendsToWhatsapp() {
        BindserverActivity activity = start();
        activity.findViewById(R.id.iv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(TEXT, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("تم النسخ", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.plas).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(TEXT, share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());

        // This send succeeds because Robolectric does not check for a matching installed activity
        // unless checkActivities is turned on.
        activity.findViewById(R.id.whatsapp).performClick();
        Intent whatsapp = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, whatsapp.getAction());
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals(TEXT, whatsapp.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
    }

    @Test
    public void whatsappNotInstalledShowsAToast() {
        BindserverActivity activity = start();
        // With checking on, an intent that no installed activity handles throws
        // ActivityNotFoundException, and the activity must turn that into the toast below.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.whatsapp).performClick();
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void loadedAdShowsAfterADialogAndThenIsUsedUp() {
        BindserverActivity activity = start();
        activity.findViewById(R.id.iv_copy).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog that comes before the ad cannot be dismissed by the user.
        assertFalse(shadowOf(dialog).isCancelable());
        assertTrue(activity.isShowingAds);
        // A 999 ms idle leaves the dialog up and one more millisecond closes it, which pins the
        // delay at exactly 1000 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(999));
        assertTrue(dialog.isShowing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(dialog.isShowing());

        // The stub's show() cleared its loaded flag, so a second copy shows no dialog; assertSame
        // proves no newer dialog was created.
        activity.findViewById(R.id.iv_copy).performClick();
        assertFalse(activity.isShowingAds);
        assertFalse(dialog.isShowing());
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void disconnectTimerClearsAdsAndShortensTimeoutUnlessStopped() {
        BindserverActivity activity = start();
        try {
            // Stopping right after resetting removes the pending callback, so ten seconds later
            // ads are still on.
            activity.resetDisconnectTimer();
            activity.stopDisconnectTimer();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10000));
            assertTrue(activity.isShowingAds);

            activity.resetDisconnectTimer();
            // With the default DISCONNECT_TIMEOUT of 10000, the callback fires at exactly 10000
            // ms, clears isShowingAds and drops the timeout to 1000.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(9999));
            assertTrue(activity.isShowingAds);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
            assertFalse(activity.isShowingAds);
            assertEquals(1000, BindserverActivity.DISCONNECT_TIMEOUT);
            activity.stopDisconnectTimer();
        } finally {
            // The timeout is static and the callback changes it, so it is put back for any later
            // test that reads it.
            BindserverActivity.DISCONNECT_TIMEOUT = 10000;
        }
    }
}
