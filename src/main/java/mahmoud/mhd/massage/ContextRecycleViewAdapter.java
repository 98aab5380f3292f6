/*
 * Binds a list of MSG records to rows inflated from cstm_rv_item. On each bind it sets the row
 * title and plays a 200 ms push_left_in animation. The two constructors store the same two values
 * and differ only in parameter order.
 */
package mahmoud.mhd.massage;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;

public class ContextRecycleViewAdapter extends RecyclerView.Adapter<ContextRecycleViewHolder> {
    private Context context;
    private ArrayList<MSG> arrayList;
    private ArrayList<String> arr;

    public ContextRecycleViewAdapter(Activity activity, ArrayList<MSG> arrayList) {
        this.context = activity;
        this.arrayList = arrayList;
    }
    public ContextRecycleViewAdapter(ArrayList<MSG> ms, Context context) {
        this.arrayList = ms;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows instead of failing.
        return (arrayList != null) ? arrayList.size() : 0;
    }

    @Override
    public void onBindViewHolder(ContextRecycleViewHolder holder, int position) {
        final MSG model = arrayList.get(position);

                holder.tv_catCon.setText(model.getTitle());
        // The animation is loaded on every bind, so a recycled row animates again each time it is
        // rebound; setDuration replaces the resource's own duration with 200 ms.
        Animation animation= AnimationUtils.loadAnimation(context, R.anim.push_left_in);
        animation.setDuration(200);
        holder.rv_catContext.startAnimation(animation);


    }

    @Override
    public ContextRecycleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            // attachToRoot is false because RecyclerView attaches the row itself; the parent is
            // passed only so the layout params resolve.
            return new ContextRecycleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cstm_rv_item, viewGroup, false));

    }
}
