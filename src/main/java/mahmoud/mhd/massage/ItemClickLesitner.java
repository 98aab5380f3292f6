/*
 * Declares the single callback a holder uses to report a tapped item, with its view and position.
 */
package mahmoud.mhd.massage;

import android.view.View;

public interface ItemClickLesitner {
            void onClickItem(View v, int pos);
    }
