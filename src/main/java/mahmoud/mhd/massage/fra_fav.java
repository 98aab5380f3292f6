/*
 * Shows the favourite messages in a single-column staggered list. When the view is made, it reads
 * every row with FAV 1 through SQLiteAdapter and hands the rows to MyRecycleAdapter. That adapter
 * removes a row from the list as soon as its favourite box is unchecked. The query runs only in
 * onCreateView, so favourites marked elsewhere appear only once the view is made again.
 */
package mahmoud.mhd.massage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class fra_fav extends Fragment {
    RecyclerView rv_fav;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fra_home,container,false);
        final RecyclerView rv_fav = v.findViewById(R.id.recylecrView);
        rv_fav.setHasFixedSize(true);
        
        // One vertical span, which gives a single column of rows that each take their own height.
        rv_fav.setLayoutManager(new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL));

        SQLiteAdapter sqLiteAdapter = new SQLiteAdapter(getActivity());
        ArrayList<MSG> myMsgs = sqLiteAdapter.getFav();
        MyRecycleAdapter adapter = new MyRecycleAdapter(getActivity(),myMsgs);
        rv_fav.setAdapter(adapter);


        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
