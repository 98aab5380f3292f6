/*
 * End-to-end Robolectric tests that walk the app: home grid, then a category list (CatContext,
 * extra "id"), then a message screen (BindserverActivity, extra "tt"), then the decoration list
 * (Decoration, extra "key"). The helpers start an activity and drain the main looper, find a
 * RecyclerView or a view in one of its visible rows, and read the clipboard. Expected titles,
 * counts and ids depend on the data the app ships with. Favourite flags are checked through fresh
 * SQLiteAdapter instances on the same application, so they see what the activities wrote.
 */
package mahmoud.mhd.massage;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import gsg.gazatem.whatsap.maseg.halat.BindserverActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling runs work posted during setup, such as the stub ads' loads, before the test looks
        // at any view.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private MainActivity home() {
        return start(MainActivity.class, null);
    }

    private CatContext category(int id) {
        return start(CatContext.class, new Intent(app, CatContext.class).putExtra("id", id));
    }

    private RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * getChildAt takes a laid-out child index, not an adapter position, so it matches the row only
     * while that row is on screen and the list is not scrolled.
     */
    private View row(Activity activity, int list, int position, int view) {
        return list(activity, list).getChildAt(position).findViewById(view);
    }

    private String clipboard() {
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Expects the latest dialog to be showing, to be non-cancelable and to close after 1000 ms;
     * callers must not already have idled past that delay.
     */
    private void assertInterstitialShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void homeShowsCategoriesInTwoColumnsAndSwitchesToFavourites() {
        MainActivity activity = home();
        RecyclerView grid = list(activity, R.id.recylecrView);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Four categories in the shipped data, shown two per row.
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals("رسائل صباحية", ((TextView) row(activity, R.id.recylecrView, 0, R.id.tv_catName)).getText());

        activity.findViewById(R.id.btn_fav).performClick();
        // The fragment replace is committed asynchronously, so the looper is idled before the
        // container is checked.
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof fra_fav);
        activity.findViewById(R.id.btn_home).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof fra_home);
    }

    @Test
    public void tappingACategoryListsItsMessagesUnderTheAds() {
        MainActivity activity = home();
        list(activity, R.id.recylecrView).getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CatContext.class.getName(), intent.getComponent().getClassName());

        // Building from the captured intent carries the tapped category's "id" extra into
        // CatContext.
        Activity messages = Robolectric.buildActivity(CatContext.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        // The dialog is already up after setup because the stub interstitial loaded while the
        // looper idled.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, list(messages, R.id.rv_catContext).getAdapter().getItemCount());
        assertEquals("مساء الورد على قلبك", ((TextView) row(messages, R.id.rv_catContext, 0, R.id.tv_catCon)).getText());
        // The banner gets a ColorDrawable only once the stub AdView's posted load has run, which
        // shows that loadAd was called.
        assertTrue(messages.findViewById(R.id.adView).getBackground() instanceof ColorDrawable);
        assertInterstitialShown();
    }

    @Test
    public void leavingBeforeTheInterstitialLoadsShowsNoDialog() {
        // Both activities are destroyed before the looper idles, so the stub ads finish loading
        // only afterwards and must raise no dialog; CatContext is even started without an "id".
        Robolectric.buildActivity(CatContext.class).create().start().resume().pause().stop().destroy();
        Robolectric.buildActivity(Decoration.class, new Intent(app, Decoration.class).putExtra("key", "x"))
                .create().start().resume().pause().stop().destroy();
        shadowOf(getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void rowCopiesAndSharesItsMessage() {
        CatContext activity = category(1);
        // Waiting 1000 ms lets the dialog shown on opening close, so the copy click below must
        // raise a new one.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));

        row(activity, R.id.rv_catContext, 0, R.id.c).performClick();
        assertEquals("صباح الخير يا أجمل الناس", clipboard());
        assertEquals("تم النسخ", ShadowToast.getTextOfLatestToast());
        assertInterstitialShown();

        row(activity, R.id.rv_catContext, 1, R.id.plas).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("صباحك سعادة وأمل لا ينتهي", share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
    }

    @Test
    public void checkingARowFlagsItAndUncheckingRemovesIt() {
        CatContext activity = category(1);
        ((CheckBox) row(activity, R.id.rv_catContext, 0, R.id.cbx_fav)).setChecked(true);
        assertEquals("صباح الخير يا أجمل الناس", new SQLiteAdapter(app).getFav().get(0).getTitle());

        ((CheckBox) row(activity, R.id.rv_catContext, 0, R.id.cbx_fav)).setChecked(false);
        assertTrue(new SQLiteAdapter(app).getFav().isEmpty());
        // Unchecking also drops the row from this adapter, so the category's three messages now
        // show as two.
        assertEquals(2, list(activity, R.id.rv_catContext).getAdapter().getItemCount());
    }

    @Test
    public void rebindingAHolderShowsTheRowsOwnStateAndWritesNothing() {
        // Message 2 is flagged before the list opens, so binding must read the stored flag.
        new SQLiteAdapter(app).setFav(2);
        CatContext activity = category(1);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        RecyclerView list = list(activity, R.id.rv_catContext);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        CheckBox box = holder.itemView.findViewById(R.id.cbx_fav);

        // Binding position 1 onto the holder of position 0 checks the box from that row's stored
        // flag, and it raises no dialog.
        list.getAdapter().bindViewHolder(holder, 1);
        assertTrue(box.isChecked());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        list.getAdapter().bindViewHolder(holder, 2);
        // Binding an unflagged row unchecks the box without its listener removing anything: the
        // count stays 3 and message 2 is still the stored favourite.
        assertFalse(box.isChecked());
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(2, new SQLiteAdapter(app).getFav().get(0).getId());

        // A user check on the row at position 2 is stored, so after binding position 0 and then 2
        // again the box comes back checked from the database, not from the recycled view.
        box.setChecked(true);
        list.getAdapter().bindViewHolder(holder, 0);
        list.getAdapter().bindViewHolder(holder, 2);
        assertTrue(box.isChecked());
    }

    @Test
    public void favouritesScreenListsFlaggedMessagesAndDropsUnchecked() {
        MainActivity activity = home();
        activity.findViewById(R.id.btn_fav).performClick();
        shadowOf(getMainLooper()).idle();
        // With nothing flagged, the favourites list is empty.
        assertEquals(0, list(activity, R.id.recylecrView).getAdapter().getItemCount());

        new SQLiteAdapter(app).setFav(5);
        // Tapping the button again makes a new fra_fav, which reads the database again and so
        // shows message 5.
        activity.findViewById(R.id.btn_fav).performClick();
        shadowOf(getMainLooper()).idle();
        RecyclerView favourites = list(activity, R.id.recylecrView);
        assertEquals(1, favourites.getAdapter().getItemCount());
        assertEquals("مساؤك هدوء وراحة بال", ((TextView) row(activity, R.id.recylecrView, 0, R.id.tv_catCon)).getText());

        ((CheckBox) row(activity, R.id.recylecrView, 0, R.id.cbx_fav)).setChecked(false);
        // Unchecking here removes the row from the list and the flag from the database.
        assertEquals(0, favourites.getAdapter().getItemCount());
        assertTrue(new SQLiteAdapter(app).getFav().isEmpty());
    }

    @Test
    public void tappingARowOpensTheMessage() {
        CatContext activity = category(3);
        row(activity, R.id.rv_catContext, 2, R.id.tv_catCon).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindserverActivity.class.getName(), intent.getComponent().getClassName());

        // The intent captured from the row click carries the message text that the screen shows.
        Activity message = start(BindserverActivity.class, intent);
        TextView text = message.findViewById(R.id.tvtv);
        assertEquals("حبك نور لا ينطفئ", text.getText());
        // Only checks that some typeface was set on the text view.
        assertNotNull(text.getTypeface());
    }

    @Test
    public void decorationListsStylesWithRowActions() {
        BindserverActivity message = start(BindserverActivity.class,
                new Intent(app, BindserverActivity.class).putExtra("tt", "مرحبا"));
        message.findViewById(R.id.decoration).performClick();
        Intent intent = shadowOf(message).getNextStartedActivity();
        // The message text reaches Decoration under the extra "key".
        assertEquals("مرحبا", intent.getStringExtra("key"));

        Decoration activity = start(Decoration.class, intent);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        ListView listView = activity.findViewById(R.id.listView2);
        String[] styles = app.getResources().getStringArray(R.array.decorations);
        // One list row per decoration style.
        assertEquals(styles.length, listView.getAdapter().getCount());
        // Style 1 must wrap %s as ★ %s ★, which gives ★ مرحبا ★ for the text passed in.
        assertEquals("★ مرحبا ★", listView.getAdapter().getItem(1));
        View row = listView.getChildAt(1);
        assertEquals("★ مرحبا ★", ((EditText) row.findViewById(R.id.editText)).getText().toString());

        row.findViewById(R.id.buttoncopy).performClick();
        assertEquals("★ مرحبا ★", clipboard());
        assertEquals("تم النسخ", ShadowToast.getTextOfLatestToast());
        assertInterstitialShown();

        row.findViewById(R.id.buttonshare).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/*", share.getType());
        assertEquals("★ مرحبا ★", share.getStringExtra(Intent.EXTRA_TEXT));

        ((EditText) row.findViewById(R.id.editText)).setText("★ أهلا ★");
        row.findViewById(R.id.whatsapp).performClick();
        Intent whatsapp = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals("★ أهلا ★", whatsapp.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());

        // With activity checking on, the send finds no handler and the toast is shown instead.
        shadowOf(app).checkActivities(true);
        row.findViewById(R.id.whatsapp).performClick();
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
    }
}
