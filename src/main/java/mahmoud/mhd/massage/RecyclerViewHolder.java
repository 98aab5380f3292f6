/*
 * Holds a row's title view and forwards taps on the whole row to the listener set by
 * serItemClickListener, along with the tapped view and its layout position.
 */
package mahmoud.mhd.massage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class RecyclerViewHolder  extends RecyclerView.ViewHolder implements View.OnClickListener {
public TextView title;
ItemClickLesitner itemClickLesitner;


    public RecyclerViewHolder(View view) {
        super(view);
        title=view.findViewById(R.id.tv_catName);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A listener must have been set before the first tap, because onClick calls it directly.
        itemClickLesitner.onClickItem(view,getLayoutPosition());
    }

    public void serItemClickListener(ItemClickLesitner ic){
        this.itemClickLesitner=ic;
    }

}
