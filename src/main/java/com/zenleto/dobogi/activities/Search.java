/*
 * On start, the stored queries fill the history list. A search stores the query with the current
 * time, redraws the history and only then requests results, so a query is kept even when the
 * request fails. A result fills both result lists from the same SearchResultBean. A null result
 * shows a toast and leaves earlier results on screen. Tapping a history entry writes it back into
 * the box and searches it again.
 */
package com.zenleto.dobogi.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.adapter.SearchResultAdapter;
import com.zenleto.dobogi.adapter.SearchResultMusicAdapter;
import com.zenleto.dobogi.beans.SearchBeans;
import com.zenleto.dobogi.beans.SearchResultBean;
import com.zenleto.dobogi.commenvalue.Values;
import com.zenleto.dobogi.utils.MSearchResultTask;
import com.zenleto.dobogi.utils.MyDbUtils;
import com.zenleto.dobogi.utils.MySearchResult;

import org.xutils.DbManager;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索: the query runs on Values.SEARCH; shows, films and music videos found are listed, and each
 * query is kept and offered again.
 */
public class Search extends AppCompatActivity {
    private EditText et_search;
    private ListView lv_history_search;
    private ListView lv_result_search;
    private ListView lv_resultmusic_search;
    private MyDbUtils myDbUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        et_search = (EditText) findViewById(R.id.et_search);
        lv_history_search = (ListView) findViewById(R.id.lv_history_search);
        lv_result_search = (ListView) findViewById(R.id.lv_result_search);
        lv_resultmusic_search = (ListView) findViewById(R.id.lv_resultmusic_search);
        // Same database name and version as LoginActivity.keep, so both screens open one store.
        DbManager.DaoConfig daoConfig = new DbManager.DaoConfig().setDbName("dobogi").setDbVersion(1).setAllowTransaction(true);
        myDbUtils = new MyDbUtils(x.getDb(daoConfig));
        findViewById(R.id.btn_back_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed here, so "  abc " is checked, stored and sent as "abc".
                search(et_search.getText().toString().trim());
            }
        });
        lv_history_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The items are Strings because showHistory builds its adapter from query names.
                String query = (String) parent.getItemAtPosition(position);
                et_search.setText(query);
                search(query);
            }
        });
        showHistory();
    }

    private void showHistory() {
        // Rebuilt from the database on every call; a null from querysearch gives an empty list
        // instead of an exception.
        List<String> queries = new ArrayList<>();
        List<SearchBeans> history = myDbUtils.querysearch();
        if (history != null) {
            for (SearchBeans bean : history) {
                queries.add(bean.getName());
            }
        }
        lv_history_search.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, queries));
    }

    private void search(String query) {
        // Empty text stops here, before anything is stored or sent.
        if ("".equals(query)) {
            Toast.makeText(this, "请输入要搜索的内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // SearchBeans uses the query as its key, so searching "abc" twice targets one row with a
        // newer time rather than adding a second entry.
        myDbUtils.addOrUpdatesearch(new SearchBeans(query, System.currentTimeMillis()));
        showHistory();
        new MSearchResultTask(new MySearchResult() {
            @Override
            public void SearchResultdataCallback(SearchResultBean searchResultBean) {
                if (searchResultBean == null) {
                    Toast.makeText(Search.this, "请检查您的网络设置", Toast.LENGTH_LONG).show();
                    return;
                }
                // Each reply replaces both adapters, so rows from the previous search disappear at
                // once.
                lv_result_search.setAdapter(new SearchResultAdapter(searchResultBean, Search.this));
                lv_resultmusic_search.setAdapter(new SearchResultMusicAdapter(searchResultBean, Search.this));
            }
        }, this).execute(Values.SEARCH, Values.SEARCH_TEXT + query + Values.SEARCH_P3);
    }
}
