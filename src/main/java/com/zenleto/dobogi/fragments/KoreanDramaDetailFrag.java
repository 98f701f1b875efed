/*
 * KoreanDetail gives the episode count through setX, possibly before the view exists: the value
 * waits in x and reaches the adapter when onCreateView builds it, and later calls update that
 * adapter in place. A tap reports the position back to the activity and moves the mark.
 */
package com.zenleto.dobogi.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.activities.KoreanDetail;
import com.zenleto.dobogi.adapter.GridAdapterOfDramas;

/**
 * Episode grid shown inside KoreanDetail: one cell for each episode out so far, the current one
 * marked. Picking an episode tells the activity and marks it.
 */
public class KoreanDramaDetailFrag extends Fragment {
    /**
     * Kept so that a count set before onCreateView is not lost.
     */
    private int x;
    private GridAdapterOfDramas adapter;

    /** The number of episodes out so far; the last of them is the current one. */
    public void setX(int x) {
        this.x = x;
        if (adapter != null) {
            adapter.setX(x);
            adapter.setNum(x);
            // The adapter holds the values, not the grid, so without this the grid keeps drawing
            // the old count until something else redraws it.
            adapter.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.variety_drama_frag, null);
        GridView grid = (GridView) view.findViewById(R.id.gv_drama_variety);
        // Passes x twice, matching setX, which gives the adapter the same value for both setX and
        // setNum.
        adapter = new GridAdapterOfDramas(getActivity(), x, x);
        grid.setAdapter(adapter);
        // The listener casts the host to KoreanDetail, so this fragment works only inside that
        // activity; in any other host a tap throws ClassCastException.
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                ((KoreanDetail) getActivity()).fragcall(position);
                // Positions count from 0 and the mark from 1, as setX shows: tapping the last of 8
                // cells gives position 7 and sets the mark to 8, the same value setX(8) gives.
                adapter.setX(position + 1);
                adapter.notifyDataSetChanged();
            }
        });
        return view;
    }
}
