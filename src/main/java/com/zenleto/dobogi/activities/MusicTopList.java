/*
 * Lists the music ranking. onCreate starts MMusictopTask, and when its callback delivers a
 * MusicTopbean it binds the bean through MUsictopadapter and opens MusicDetail for a tapped row.
 * The extras put here use the keys that MusicDetail reads: id, name, BarrageCountStr, PlayCountStr
 * and imageurl.
 */
package com.zenleto.dobogi.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.adapter.MUsictopadapter;
import com.zenleto.dobogi.beans.MusicTopbean;
import com.zenleto.dobogi.utils.MMusictopTask;
import com.zenleto.dobogi.utils.MusicTopCallback;

public class MusicTopList extends AppCompatActivity {

    private ImageButton btn_backmusictop;
    private ListView lv_musiclist;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_top_list);
        lv_musiclist = (ListView)findViewById(R.id.lv_musiclist);
        btn_backmusictop = (ImageButton) findViewById(R.id.btn_backmusictop);
        btn_backmusictop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        new MMusictopTask(new MusicTopCallback(){
            @Override
            public void getmusictopbean(final MusicTopbean bean) {
                MUsictopadapter adapter=new MUsictopadapter(bean,MusicTopList.this);
                lv_musiclist.setAdapter(adapter);
                lv_musiclist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        Intent intent=new Intent(MusicTopList.this,MusicDetail.class);
                        // position indexes getYinyuepaihangList() directly, so the adapter rows
                        // must keep that list's order.
                        intent.putExtra("id",bean.getYinyuepaihangList().get(position).getId());
                        intent.putExtra("name",bean.getYinyuepaihangList().get(position).getName());
                        // The empty-string prefix makes each count extra a String whatever type
                        // the getter returns, which matches MusicDetail reading them with
                        // getStringExtra.
                        intent.putExtra("BarrageCountStr",""+bean.getYinyuepaihangList().get(position).getBarrageCountStr());
                        intent.putExtra("PlayCountStr",""+bean.getYinyuepaihangList().get(position).getPlayCountStr());
                        intent.putExtra("imageurl",bean.getYinyuepaihangList().get(position).getThumb());
                        startActivity(intent);
                    }
                });
            }
        },this).execute(new String[]{"http://mobile.videosite.example/MusicAction/musicRank", "p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&p2={'type':'yinyueRank'}&p3=true"});
    }
}
