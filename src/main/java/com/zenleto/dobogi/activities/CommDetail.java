/*
 * Shows a comment detail layout and binds its avatar, name and time views; nothing in this class
 * sets their contents.
 */
package com.zenleto.dobogi.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.zenleto.androiddeveloper.dobogiplayer.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommDetail extends AppCompatActivity {
    private CircleImageView iv_head_comdetail;
    private TextView tv_name_commdetail;
    private TextView tv_time_commdetail;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comm_detail);
        init();
    }

    /**
     * Looks the views up after setContentView, since findViewById finds only views of the inflated
     * layout.
     */
    private void init() {
        iv_head_comdetail=(CircleImageView)findViewById(R.id.iv_head_comdetail);
        tv_name_commdetail=(TextView)findViewById(R.id.tv_name_commdetail);
        tv_time_commdetail=(TextView)findViewById(R.id.tv_time_commdetail);
    }
}
