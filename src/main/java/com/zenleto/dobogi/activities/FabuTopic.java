/*
 * Composes and publishes a topic made of a title, body text and up to nine images chosen through
 * ImagesSelectorActivity. The selector returns file paths into mResults. onActivityResult turns
 * them into thumbnails in ll_imgs_fabu, and the commit button hands them, with the title and
 * content, to MAsyncUtil2 for sending. Leaving through the back key or the back text always goes
 * through a confirmation dialog, because no draft is kept.
 */
package com.zenleto.dobogi.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.utils.MDataCallBackUtil;
import com.zenleto.dobogi.utils.ParseJson;
import com.zenleto.dobogi.utils.MAsyncUtil2;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.ArrayList;

public class FabuTopic extends AppCompatActivity {
/**
 * Tags the selector launch so onActivityResult can tell its results apart.
 */
private static final int REQUEST_CODE = 732;
    /**
     * The current selection. It is sent back to the selector as the initial list so that reopening
     * keeps earlier picks, and each OK result replaces it as a whole.
     */
    private  ArrayList<String> mResults = new ArrayList<String>();

    private EditText et_title_fabu,et_content_fabu;
    private ImageView iv_addimg_fabutopic;
    private TextView tv_backfabu;
    private Button btn_commit_fabu;
    private LinearLayout ll_imgs_fabu;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        immersion();
        setContentView(R.layout.activity_fabu_topic);
        init();
        aboutcommit();
    }

    private void aboutcommit() {
        btn_commit_fabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title=et_title_fabu.getText().toString();

                String content=et_content_fabu.getText().toString();
                // getText().toString() does not return null, so this check requires a non-empty
                // title; the content may be empty.
                if((title!=null)&&(!"".equals(title))) {

                    // MAsyncUtil2 receives the title, content, image paths and context. The
                    // callback acts only when the parsed status equals "success"; any other status
                    // shows nothing and leaves the screen open.
                    new MAsyncUtil2(new MDataCallBackUtil() {
                        @Override
                        public void getstr(String str) {
                            if ("success".equals(ParseJson.toCreateTopicResultBean(str).getStatus())) {

                                Toast.makeText(FabuTopic.this, "发布话题成功", Toast.LENGTH_LONG).show();
                                // On success it opens MainActivity with wel=1, the same extra used
                                // after logout.
                                Intent intent = new Intent(FabuTopic.this, MainActivity.class);
                                intent.putExtra("wel", 1);
                                startActivity(intent);
                            }
                        }

                    }, title, content, mResults, FabuTopic.this).execute();
                }
                else{
                    Toast.makeText(FabuTopic.this,"标题不能为空",Toast.LENGTH_LONG).show();

                }
            }

        });
    }

    private void init() {

        iv_addimg_fabutopic=(ImageView)findViewById(R.id.iv_addimg_fabutopic);
        ll_imgs_fabu=(LinearLayout)findViewById(R.id.ll_imgs_fabu);

        tv_backfabu=(TextView)findViewById(R.id.tv_backfabu);
        btn_commit_fabu=(Button)findViewById(R.id.btn_commit_fabu);
        et_title_fabu=(EditText)findViewById(R.id.et_title_fabu);
        et_content_fabu=(EditText)findViewById(R.id.et_content_fabu);
        iv_addimg_fabutopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FabuTopic.this, ImagesSelectorActivity.class);
                // max number of images to be selected
                intent.putExtra("selector_max_image_number", 9);
                // min size of image which will be shown; to filter tiny images (mainly icons)
                intent.putExtra("selector_min_image_size", 100000);
                // show camera or not
                intent.putExtra("selector_show_camera", true);
                // pass current selected images as the initial value
                intent.putStringArrayListExtra("selector_initial_selected_list", mResults);
                // start the selector
                startActivityForResult(intent, REQUEST_CODE);
            }
        });

        tv_backfabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog();
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for this request is handled; a cancelled selector keeps the previous
        // list and thumbnails.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            mResults = data.getStringArrayListExtra("selector_results");
            Log.i("SELECTED_IMAGES",""+mResults.size());
            assert mResults != null;
            // Thumbnails are rebuilt from scratch so they always match the newly returned list,
            // including removals.
            ll_imgs_fabu.removeAllViews();
            for(int i=0;i<mResults.size();i++) {

                ImageView ivimg = new ImageView(FabuTopic.this);
                // Each thumbnail reuses the add button's layout params, so it takes the same size
                // as that button.
                ViewGroup.LayoutParams alp = iv_addimg_fabutopic.getLayoutParams();
                ivimg.setLayoutParams(alp);
                ivimg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // fit() with centerCrop() scales each image to the view's measured size and crops
                // the overflow instead of loading it full size.
                Picasso.with(this)
                        .load(mResults.get(i))
                        .fit()
                        .centerCrop()
                        .into(ivimg);
                ll_imgs_fabu.addView(ivimg);
            }
        }
        // super runs after the local handling, for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void immersion(){
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 透明状态栏和导航栏，内容布局延伸到系统栏下方
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager
                    .LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }

    }

    /**
     * Confirming dismisses the dialog and finishes the activity; cancelling only dismisses it, so
     * the typed text and selected images stay.
     */
    protected void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("退出编辑后，将无法保存草稿，确定退出吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                FabuTopic.this.finish();
            }


        });

        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.create().show();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 means that holding back raises the dialog once, not once per key
        // repeat.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {


            dialog();
        }

        // Returns false for every key without calling super, so the base Activity handling never
        // runs from this override.
        return  false;
    }
}
