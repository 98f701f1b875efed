/*
 * Hosts four fragments in fl_main, switched by the position of the checked button in rg_main. Each
 * fragment is made the first time its tab is chosen. After that it is hidden and shown, never
 * replaced, so its views and state last across tab changes. The push SDK is started on every
 * create.
 */
package com.zenleto.dobogi.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.RadioGroup;

import com.igexin.sdk.PushManager;
import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.fragments.DingyueFrag;
import com.zenleto.dobogi.fragments.HomePagerFrag;
import com.zenleto.dobogi.fragments.MineFrag;
import com.zenleto.dobogi.fragments.SquareFrag;

/**
 * The start: the home page, the topic square, the subscriptions and the mine page, one tab each.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Indexed by tab position 0 to 3; an entry stays null until that tab is first chosen.
     */
    private final Fragment[] pages = new Fragment[4];
    private Fragment shown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        PushManager.getInstance().initialize(getApplicationContext());
        RadioGroup rg_main = (RadioGroup) findViewById(R.id.rg_main);
        rg_main.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Tabs match by child position, not id: the first child gives 0 and HomePagerFrag,
                // the fourth gives 3 and MineFrag, so reordering the layout changes the mapping.
                show(group.indexOfChild(group.findViewById(checkedId)));
            }
        });
        // check fires the listener, so the home tab appears at start without a direct call to
        // show.
        rg_main.check(R.id.rb_home_main);
    }

    /** Shows tab i, made the first time it is chosen and kept after. */
    private void show(int i) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (shown != null) {
            transaction.hide(shown);
        }
        if (pages[i] == null) {
            pages[i] = i == 0 ? new HomePagerFrag() : i == 1 ? new SquareFrag() : i == 2 ? new DingyueFrag() : new MineFrag();
            transaction.add(R.id.fl_main, pages[i]);
        } else {
            transaction.show(pages[i]);
        }
        shown = pages[i];
        transaction.commit();
    }
}
