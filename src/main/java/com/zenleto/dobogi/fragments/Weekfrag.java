/*
 * Shows one weekday's list in a grid. onCreateView requests the week data for the current type and
 * weeknum, and the callback fills the grid and makes taps open a detail screen. Callers must set
 * weeknum and type through the setters before the view is created. Both go into the request URL,
 * and type also selects the adapter layout and the detail activity; if they are not set, they stay
 * 0.
 */
package com.zenleto.dobogi.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.activities.KoreanDetail;
import com.zenleto.dobogi.activities.VarietyDetail;
import com.zenleto.dobogi.adapter.GridAdapterOf2ColumWeek;
import com.zenleto.dobogi.beans.WeekBean;
import com.zenleto.dobogi.selfdefinationclass.SelfGridView;
import com.zenleto.dobogi.utils.DataWeekCallBack;
import com.zenleto.dobogi.utils.MWeekAsyncTask;

public class Weekfrag extends Fragment {

    private SelfGridView gv_week_k;
    private int weeknum, type;

    public void setWeeknum(int weeknum) {
        this.weeknum = weeknum;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.week_frag, null);
        gv_week_k = (SelfGridView) view.findViewById(R.id.gv_week_k);
        MWeekAsyncTask asyn = new MWeekAsyncTask(new DataWeekCallBack() {
            @Override
            public void weekofkorean(final WeekBean bean) {
                // A null bean leaves the grid empty and shows no message.
                if (bean != null) {
                    gv_week_k.setAdapter(new GridAdapterOf2ColumWeek(getActivity(), bean, type));
                    gv_week_k.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Type 2 opens KoreanDetail and every other type opens VarietyDetail.
                            // Both get the same four extras from the tapped zhougengList entry.
                            if (type == 2) {
                                Intent intent =
                                        new Intent(getActivity(),
                                                KoreanDetail.class);
                                // The grid position is used directly as the zhougengList index.
                                // This relies on the adapter listing the entries in that list's
                                // order.
                                intent.putExtra("name", bean.getZhougengList().get(position).getName());
                                intent.putExtra("id", bean.getZhougengList().get(position).getId());
                                intent.putExtra("updateto", bean.getZhougengList().get(position).getUpdateTo());
                                intent.putExtra("imageurl", bean.getZhougengList().get(position).getThumb());
                                startActivity(intent);
                            } else {
                                Intent intent =
                                        new Intent(getActivity(),
                                                VarietyDetail.class);
                                intent.putExtra("name", bean.getZhougengList().get(position).getName());
                                intent.putExtra("id", bean.getZhougengList().get(position).getId());
                                intent.putExtra("updateto", bean.getZhougengList().get(position).getUpdateTo());
                                intent.putExtra("imageurl", bean.getZhougengList().get(position).getThumb());
                                startActivity(intent);
                            }
                        }
                    });
                }
            }

            @Override
            public void weekofvariety(WeekBean bean) {

            }
        }, 1);

        // With type 3 and weeknum 2, p2 becomes {'type':'3','week':'2','timeStamp':'0'}; the
        // values are read when the view is created.
        asyn.execute("http://mobile.videoservice.example/EpisodeAction/getWeek?p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&p2={'type':'"
                + type + "','week':'" + weeknum + "','timeStamp':'0'}&p3=true");

        return view;
    }
}
