/*
 * Holds the views of one cstm_rv_item row so the adapter can fill them on each bind without
 * searching again. The share and copy images are found by the ids plas and c.
 */
package mahmoud.mhd.massage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class ContextRecycleViewHolder extends RecyclerView.ViewHolder {
    public TextView tv_catCon;
    public CheckBox cbx_fav;
    public ImageView iv_copy,iv_share;
    public RecyclerView rv_catContext;

    public ContextRecycleViewHolder(View view) {
        super(view);
        tv_catCon = view.findViewById(R.id.tv_catCon);
        iv_share=view.findViewById(R.id.plas);
        iv_copy= view.findViewById(R.id.c);
        cbx_fav= view.findViewById(R.id.cbx_fav);
        // The animated view is looked up by id inside the row, not in the activity.
        rv_catContext= view.findViewById(R.id.rv_catContext);


    }

}
