/*
 * Entry-point test: starts MainActivity with setup(), then drains the main looper so work posted
 * during startup, such as the stub ads' loads, has run before the grid is read.
 */
package mahmoud.mhd.massage;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The start (README): runs MainActivity in Robolectric as a launcher does and prints the
 * categories that the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.recylecrView);
        // Loops over child views, not adapter items, so only rows laid out on screen are printed.
        for (int i = 0; i < grid.getChildCount(); i++) {
            System.out.println(((TextView) grid.getChildAt(i).findViewById(R.id.tv_catName)).getText());
        }
    }
}
