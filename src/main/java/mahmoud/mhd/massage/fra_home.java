/*
 * Shows the message categories in a two-column grid, reading every MSG_CAT row once through
 * SQLiteAdapter when the view is made and passing the list to GridAdapter.
 */
package mahmoud.mhd.massage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class fra_home extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fra_home,container,false);

        RecyclerView recyclerView = v.findViewById(R.id.recylecrView);
        // Tells RecyclerView that changes to the items never change the list's own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));

        SQLiteAdapter sqLiteAdapter = new SQLiteAdapter(getActivity());
        ArrayList<MSG> myMsgs = sqLiteAdapter.getCategoryNameAndId();
        GridAdapter adapter = new GridAdapter(getActivity(),myMsgs);
        recyclerView.setAdapter(adapter);
        return v;
    }
}
