/*
 * Sets the layout and makes the back button finish the screen; nothing is loaded, so the table
 * shows only what the layout holds.
 */
package com.zenleto.dobogi.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.zenleto.androiddeveloper.dobogiplayer.R;

/**
 * The table of levels and the experience each needs.
 */
public class LvTable extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lv_table);
        findViewById(R.id.btn_back_lvtable).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
