/*
 * Shows a grid inside the VarietyDetail screen. Tapping a cell first notifies the hosting activity
 * through fragcall, then requests that item's info. When the result arrives, it replaces the grid
 * adapter with one built from the result and the tapped position.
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
import com.zenleto.dobogi.activities.VarietyDetail;
import com.zenleto.dobogi.adapter.GradAdapterOfVarietyDramas;
import com.zenleto.dobogi.beans.DetailBean;
import com.zenleto.dobogi.beans.MusicDetailBean;
import com.zenleto.dobogi.commenvalue.UserInfo;
import com.zenleto.dobogi.utils.DetaildataCallback;
import com.zenleto.dobogi.utils.MDetailAsyncTask;

public class VarietyDramaDetailFrag extends Fragment {
    private View view;
    private GridView gv_drama_variety;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.variety_drama_frag, null);
        // init must run before aboutgv, which sets the click listener on the grid that init finds.
        init();
        aboutgv();
        return view;
    }

    private void aboutgv() {
        gv_drama_variety.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The cast requires this fragment to be hosted by VarietyDetail; any other host
                // makes it throw ClassCastException.
                VarietyDetail av = (VarietyDetail) getActivity();
                av.fragcall(position);
                MDetailAsyncTask as = new MDetailAsyncTask(new DetaildataCallback() {
                    @Override
                    public void getKoreandetail(DetailBean bean) {

                    }

                    @Override
                    public void getVarietydetail(DetailBean bean) {
                        // position is final, so this callback, which runs once the result arrives,
                        // still sees the tapped cell. Each tap builds a fresh adapter.
                        gv_drama_variety.setAdapter(new GradAdapterOfVarietyDramas(position, getActivity(), bean));
                    }

                    @Override
                    public void getMoviedetail(DetailBean bean) {

                    }

                    @Override
                    public void getMusicdetail(MusicDetailBean bean) {

                    }
                }, 2, getActivity());
                // The episodeId comes from the static VarietyDetail.id, which must be set by the
                // time an item is clicked.
                as.execute("http://mobile.videoservice.example/EpisodeAction/getEpisodeInfo?p1={'version':'1.0','uid':'"
                        + UserInfo.openid + "'}&p2={'episodeId':'" + VarietyDetail.id + "','type':'3'}&p3=true'");
            }
        });
    }

    private void init() {
        gv_drama_variety = (GridView) view.findViewById(R.id.gv_drama_variety);

    }
}
