/*
 * Shows MSG categories as cstm_grid cells and opens CatContext for the tapped one, passing its id.
 * Only the Context and MSG-list constructor fills arrayList, which the count and bind methods
 * read. The title-list constructor leaves arrayList null, so getItemCount returns 0.
 */
package mahmoud.mhd.massage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class GridAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
    private Context context;
    private ArrayList<MSG> arrayList;
    private ArrayList<String> arr;

    public GridAdapter(Context context, ArrayList<MSG> ms) {
        this.context = context;
        this.arrayList = ms;

    }

    public GridAdapter(Activity activity, ArrayList<String> msgsTitle) {
        this.context = activity;
        this.arr = msgsTitle;
    }

    /**
     * On construction, applies the font from assets/fonts to tv_catName; Typeface.createFromAsset
     * throws if that file is missing.
     */
    public static class catViewHolder extends RecyclerView.ViewHolder {
        TextView tv_catName;
        Context context;

        public catViewHolder(View itemView, ArrayList<MSG> msgsArrayList, final Context context) {
            super(itemView);
            this.context = context;
            tv_catName = itemView.findViewById(R.id.tv_catName);
            Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/fontawesome-webfont-4.3.0.ttf");
            tv_catName.setTypeface(myTypeface);


        }


    }




    @Override
    public int getItemCount() {
        return (arrayList != null) ? arrayList.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        final MSG model = arrayList.get(position);

                holder.title.setText( model.getTitle());



        // A fresh listener is attached on every bind. It looks up the id using the pos the
        // callback receives, not the position captured at bind time.
        holder.serItemClickListener(new ItemClickLesitner() {
            @Override
            public void onClickItem(View v, int pos) {

                Intent i = new Intent(context, CatContext.class);
                // CatContext reads this value back with getIntExtra("id", 0).
                i.putExtra("id", arrayList.get(pos).getId());
                context.startActivity(i);
            }


        });



    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            // attachToRoot is false because RecyclerView attaches the cell itself.
            return new RecyclerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cstm_grid, viewGroup, false));

    }
}
