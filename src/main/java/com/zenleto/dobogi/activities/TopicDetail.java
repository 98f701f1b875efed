/*
 * Shows one topic. On creation it reads the stored user, then starts two background requests: one
 * for the topic body, its follow state and comment count, and one for page 1 of its discussion
 * list. The body callback builds text and image views into ll_topic_topicdetial, scaling each
 * image to the screen width that init saved. The list callback installs an adapter, and tapping a
 * row opens SquareCommDetail with that article's id. The follow checkbox posts a follow or
 * unfollow, and the send button posts the typed comment with the photos picked through
 * ImagesSelectorActivity, then reloads the list.
 */
package com.zenleto.dobogi.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.adapter.TopicdetailAdapter;
import com.zenleto.dobogi.beans.TopicCommBean;
import com.zenleto.dobogi.beans.TopicDetailBean;
import com.zenleto.dobogi.beans.UserInfoBean;
import com.zenleto.dobogi.commenvalue.UserInfo;
import com.zenleto.dobogi.selfdefinationclass.SelfListView;
import com.zenleto.dobogi.utils.MAsyncUtil;
import com.zenleto.dobogi.utils.MDataCallBackUtil;
import com.zenleto.dobogi.utils.MyDbUtils;
import com.zenleto.dobogi.utils.ParseJson;
import com.zenleto.dobogi.utils.MAsyncUtil3;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.x;

public class TopicDetail extends AppCompatActivity {
	private SelfListView slv_topicdetail;
	/**
	 * Topic kind from the "type" extra, 1 when the extra is absent; it is sent only as topicType
	 * in the detail request.
	 */
	private int type;
	/**
	 * Topic id from the "topicid" extra, placed in every request this screen sends.
	 */
	private String topicid;
	private TextView tv_title_topicdetail;
	private ImageView iv_example_topicdetail;
	private TextView tv_example_topicdetail;
	private ImageView iv_back_topicdetail;
	private ImageView iv_choicephoto_topicdetail;
	private EditText et_pinglun_topicdetail;
	private Button btn_commit_topicdetail;
	private LinearLayout ll_topic_topicdetial;
	private LinearLayout ll_height_topicdetail;
	private HorizontalScrollView hsv_height_topicdetail;
	private HorizontalScrollView hsv_addphote_topicdetail;
	private CheckBox cb_guanzhu_topicdetail;
	private Boolean checked;
	private TextView tv_comnun_squaredetail;
	/**
	 * Layout params of the sample text view, captured before the detail request starts, and shared
	 * by every text view the response adds.
	 */
	private ViewGroup.LayoutParams tvlp;
	/**
	 * Lets onActivityResult tell the image selector's result apart from any other.
	 */
	private static final int REQUEST_CODE = 732;
	/**
	 * Chosen image paths, empty until the selector returns. They are passed back to the selector
	 * as its starting choice and sent with each comment.
	 */
	private ArrayList<String> mResults = new ArrayList<>();
	/** The discussion shown, which a tap on a row reads; renewed when a post reloads it. */
	private TopicCommBean topicCommBean;
	private ImageView iv_add_photo;
	private LinearLayout ll_add_topicdetail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because requestWindowFeature has to be called before
		// any content is added.
		immersion();
		setContentView(R.layout.activity_topic_detail);
		// init runs first because aboutdata reads the views, width, type and topicid that init
		// sets.
		init();
		aboutdata();
	}

	/**
	 * On Lollipop and later, lets the layout draw under transparent status and navigation bars.
	 * Earlier versions only lose the title bar.
	 */
	public void immersion(){
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = this.getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.TRANSPARENT);
			window.setNavigationBarColor(Color.TRANSPARENT);
		}
	}
	/**
	 * Sets the user id, fires the detail and list requests, and wires the follow and send
	 * controls. Both responses arrive later on the callbacks, so the UI fills in asynchronously.
	 */
	private void aboutdata() {
		DbManager.DaoConfig daoConfig = new DbManager.DaoConfig();
		daoConfig.setDbName("dobogi");
		daoConfig.setDbVersion(1);
		daoConfig.setAllowTransaction(true);
		DbManager db = x.getDb(daoConfig);
		MyDbUtils dbUtils = new MyDbUtils(db);
		List<UserInfoBean> userInfoBeens = dbUtils.queryUserInfoBean();
		// Only the first stored user is used; with no stored user, UserInfo.openid keeps whatever
		// value it already held.
		if (userInfoBeens != null && userInfoBeens.size() != 0 && userInfoBeens.get(0) != null) {
			UserInfoBean bean = userInfoBeens.get(0);
			Log.i("bean", bean.getOpenid());
			// The id is copied only when a screen name is present.
			if (bean.getScreen_name() != null) {
				UserInfo.openid = bean.getOpenid();
			}
		}
		// Form body of three parameters: p1 holds client info and the user id, p2 holds the topic
		// type and id, and p3 is the literal true.
		String content="p1={'version':'1.0'," +
				"'uid':'"+UserInfo.openid+"'," +
				"'platform':'android','network':'wifi'}" +
				"&p2={'topicType':'"+type+"'," +
				"'topicId':'"+topicid+"'}&p3=true";
		tvlp = tv_example_topicdetail.getLayoutParams();
		new MAsyncUtil(new MDataCallBackUtil() {
			@Override
			public void getstr(String str) {
				TopicDetailBean bean = ParseJson.toTopicDetailBean(str);
				// A topicFollow of 1 means the user already follows the topic; any other value
				// leaves the box unchecked.
				if (bean.getTopicFollow() == 1) {
					cb_guanzhu_topicdetail.setChecked(true);
					checked=true;
				} else {
					checked=false;
					cb_guanzhu_topicdetail.setChecked(false);
				}
				tv_title_topicdetail.setText(bean.getTopicName());
				// Each entry of the topic body may carry text, an image, or both; text is added
				// before the image, keeping the server's order.
				for (int i = 0; i < bean.getTopicDep().getDep().size(); i++) {
					if (bean.getTopicDep().getDep().get(i).getText() != null) {
						TextView textview = new TextView(TopicDetail.this);
						textview.setText(bean.getTopicDep().getDep().get(i).getText());
						textview.setLayoutParams(tvlp);
						textview.setTextColor(Color.rgb(51, 51, 51));
						textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
						Log.i("addtext", bean.getTopicDep().getDep().get(i).getText() + "-----i");
						ll_topic_topicdetial.addView(textview);
					}
					// Written on every pass, so the total shows only when the body has at least
					// one entry.
					tv_comnun_squaredetail.setText("" + bean.getTopicTotal());
					if (bean.getTopicDep().getDep().get(i).getImg() != null) {
						ImageView imageview = new ImageView(TopicDetail.this);
						double h = Double.parseDouble(bean.getTopicDep().getDep().get(i).getStyle().getHeight().trim());
						double w = Double.parseDouble(bean.getTopicDep().getDep().get(i).getStyle().getWidth().trim());

						// scale the image to the screen width, keeping its aspect ratio
						double ratio = width / w;
						double finalheight = ratio * h;
						Log.i("image", i + "width" + width + "w" + w + "ratio" + ratio);
						Log.i("add", i + bean.getTopicDep().getDep().get(i).getImg());
						Log.i("height", ll_topic_topicdetial.getLayoutParams().height + "---i-->" + i);
						RelativeLayout.LayoutParams ilp = new RelativeLayout.LayoutParams(width, (int) finalheight);
						ilp.leftMargin = 10;
						ilp.rightMargin = 10;
						ilp.topMargin = 10;
						Log.i("image", i + "w" + ilp.width + "---h" + ilp.height + "ratio" + ratio);
						imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
						imageview.setLayoutParams(ilp);
						// RGB_565 uses two bytes per pixel instead of four, and fit() waits until
						// the view is measured, then resizes to its bounds.
						Picasso
								.with(TopicDetail.this)
								.load(bean.getTopicDep().getDep().get(i).getImg().trim())
								.config(Bitmap.Config.RGB_565)
								.fit()
								.into(imageview);
						ll_topic_topicdetial.addView(imageview);

					}

					// Removes the layout's placeholder image so that only the loaded content
					// stays.
					ll_topic_topicdetial.removeView(iv_example_topicdetail);
				}
			}
		}, this).execute("http://mobile.memotz.com/TopicAction/getTopicDetails", content);
		// The list request sends an empty uid and always asks for page 1.
		String content1="p1={'version':'1.0'," +
				"'uid':''," +
				"'platform':'android','network':'wifi'}" +
				"&p2={'topicId':'"+topicid+"'," +
				"'pageNo':'1'}&p3=true";
		new MAsyncUtil(new MDataCallBackUtil() {
			@Override
			public void getstr(String str) {
				Log.i("topicCommBean",str);
				topicCommBean = ParseJson.toTopicCommBean(str);
				TopicdetailAdapter adapter=new TopicdetailAdapter(TopicDetail.this,topicCommBean);
				slv_topicdetail.setAdapter(adapter);
				// The listener reads the topicCommBean field at tap time, so after a reload it
				// resolves rows against the new list.
				slv_topicdetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
						Intent intent =new Intent(TopicDetail.this,SquareCommDetail.class);
						Log.i("cmtid", topicCommBean.getArticleList().get(i).getArticleId() );
						intent.putExtra("cmtid",topicCommBean.getArticleList().get(i).getArticleId());
						TopicDetail.this.startActivity(intent);
					}
				});
			}
		},this).execute("http://mobile.memotz.com/TopicAction/getArticleDetails",content1);
		// The click fires after the box has toggled, so isChecked holds the state the user wants.
		cb_guanzhu_topicdetail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Boolean isChecked = cb_guanzhu_topicdetail.isChecked();
				if (isChecked) {
					String content="p1={'version':'1.0'," +
							"'uid':'"+ UserInfo.openid+"'," +
							"'platform':'android','network':'wifi'}" +
							"&p2={'topicId':'"+topicid+"'," +
							"'isFollow':'1'}&p3=true";
					new MAsyncUtil(new MDataCallBackUtil() {
						@Override
						public void getstr(String str) {
							Log.i("createfollow", str);
							// A toast shows only on a success status; otherwise the box stays as
							// toggled with no message.
							if ("success".equals(ParseJson.toCheckCodeBean(str).getStatus())){
								Toast.makeText(TopicDetail.this,"关注成功",Toast.LENGTH_LONG).show();
							}
						}
					},TopicDetail.this).execute("http://mobile.memotz.com/TopicAction/createFollow",content);

				} else {
					String content="p1={'version':'1.0'," +
							"'uid':'"+UserInfo.openid+ "'," +
							"'platform':'android','network':'wifi'}" +
							"&p2={'topicId':'"+topicid+"'," +
							"'isFollow':'0'}&p3=true";
					new MAsyncUtil(new MDataCallBackUtil() {
						@Override
						public void getstr(String str) {
							Log.i("createfollow", str);
							if ("success".equals(ParseJson.toCheckCodeBean(str).getStatus())) {
								Toast.makeText(TopicDetail.this, "取消成功", Toast.LENGTH_LONG).show();
								}
						}
					}, TopicDetail.this).execute("http://mobile.memotz.com/TopicAction/createFollow", content);
				}

			}
		});
		// Sends the typed text and the chosen images together; the text is not checked for being
		// empty.
		btn_commit_topicdetail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String contentpinglun = et_pinglun_topicdetail.getText().toString();
				// MAsyncUtil3 gets the topic id, the current image list, the context and the text,
				// and reports the server reply to getstr.
				new MAsyncUtil3(new MDataCallBackUtil() {
					@Override
					public void getstr(String str) {
						Log.i("TopicDetail", str);
						if ("success".equals(ParseJson.toCreateTopicCommResultBean(str).getStatus())) {
							Toast.makeText(TopicDetail.this, "评论成功", Toast.LENGTH_LONG).show();
							// After a successful post, refetches page 1 and replaces the adapter
							// so the new comment appears.
							String content1="p1={'version':'1.0'," +
									"'uid':''," +
									"'platform':'android','network':'wifi'}" +
									"&p2={'topicId':'"+topicid+"'," +
									"'pageNo':'1'}&p3=true";
							new MAsyncUtil(new MDataCallBackUtil() {
								@Override
								public void getstr(String str) {
									Log.i("topicCommBean",str);
									topicCommBean = ParseJson.toTopicCommBean(str);
									TopicdetailAdapter adapter=new TopicdetailAdapter(TopicDetail.this,topicCommBean);
									// The row listener set on the first load stays on the list
									// view, so it is not set again here.
									slv_topicdetail.setAdapter(adapter);
								}
							},TopicDetail.this).execute("http://mobile.memotz.com/TopicAction/getArticleDetails",content1);
						}
					}
				},topicid,mResults,TopicDetail.this,contentpinglun).execute();
			}
		});
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the selector's result is handled; a cancel or a different request code changes
		// nothing.
		if (requestCode == REQUEST_CODE) {
			if (resultCode == RESULT_OK) {
				// Get the result list of select image paths
				mResults = data.getStringArrayListExtra("selector_results");
				assert mResults != null;
				// Rebuilds the thumbnail strip so it matches the new list exactly.
				ll_add_topicdetail.removeAllViews();
				for (int i = 0; i < mResults.size(); i++) {
					ImageView imageView = new ImageView(TopicDetail.this);
					// Every thumbnail takes the add-photo button's size.
					ViewGroup.LayoutParams alp = iv_add_photo.getLayoutParams();
					imageView.setLayoutParams(alp);
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					Picasso
							.with(TopicDetail.this)
							.load(mResults.get(i))
							.fit()
							.centerCrop()
							.into(imageView);
					ll_add_topicdetail.addView(imageView);
				}

			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Screen width and height in pixels, read in init; width is the target width for topic images.
	 */
	private int width;
	private int height;

	private void init(){
		iv_add_photo = ((ImageView) findViewById(R.id.iv_add_photo));
		ll_add_topicdetail = ((LinearLayout) findViewById(R.id.ll_add_topicdetail));
		ll_topic_topicdetial = ((LinearLayout) findViewById(R.id.ll_topic_topicdetial));
		tv_title_topicdetail = ((TextView) findViewById(R.id.tv_title_topicdetail));
		iv_example_topicdetail = ((ImageView) findViewById(R.id.iv_example_topicdetail));
		tv_example_topicdetail = ((TextView) findViewById(R.id.tv_example_topicdetail));
		iv_back_topicdetail = ((ImageView) findViewById(R.id.iv_back_topicdetail));
		hsv_addphote_topicdetail = ((HorizontalScrollView) findViewById(R.id.hsv_addphote_topicdetail));
		iv_choicephoto_topicdetail = ((ImageView) findViewById(R.id.iv_choicephoto_topicdetail));
		hsv_height_topicdetail = ((HorizontalScrollView) findViewById(R.id.hsv_height_topicdetail));
		et_pinglun_topicdetail = ((EditText) findViewById(R.id.et_pinglun_topicdetail));
		btn_commit_topicdetail = ((Button) findViewById(R.id.btn_commit_topicdetail));
		tv_comnun_squaredetail = ((TextView) findViewById(R.id.tv_comnun_squaredetail));
		// The layout height of hsv_height_topicdetail, captured once and later used as the open
		// height of the photo strip.
		final ViewGroup.LayoutParams lp = hsv_height_topicdetail.getLayoutParams();
		final int he = lp.height;
		// Opens the multi-image selector with at most 9 images, a size filter on tiny files, a
		// camera option and the current picks.
		iv_add_photo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(TopicDetail.this, ImagesSelectorActivity.class);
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
		// Toggles between the keyboard and the photo strip.
		iv_choicephoto_topicdetail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				InputMethodManager imm = (InputMethodManager) TopicDetail.this.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				// hideSoftInputFromWindow returns true only if it hid a showing keyboard; then the
				// strip opens to he, otherwise it collapses to 0.
				if (imm.hideSoftInputFromWindow(et_pinglun_topicdetail.getWindowToken(), 0)) {
					ViewGroup.LayoutParams lp = hsv_addphote_topicdetail.getLayoutParams();
					lp.height = he;
					hsv_addphote_topicdetail.setLayoutParams(lp);
				} else {
					ViewGroup.LayoutParams lp = hsv_addphote_topicdetail.getLayoutParams();
					lp.height = 0;
					hsv_addphote_topicdetail.setLayoutParams(lp);
				}
			}
		});
		// Tapping the text field brings up the keyboard and collapses the photo strip, so only one
		// of them is shown.
		et_pinglun_topicdetail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				InputMethodManager imm = (InputMethodManager) TopicDetail.this.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(et_pinglun_topicdetail, InputMethodManager.HIDE_NOT_ALWAYS);
				ViewGroup.LayoutParams lp = hsv_addphote_topicdetail.getLayoutParams();
				lp.height = 0;
				hsv_addphote_topicdetail.setLayoutParams(lp);
			}
		});
		// Must be found here, because aboutdata sets its listener and the detail callback checks
		// it.
		cb_guanzhu_topicdetail = ((CheckBox) findViewById(R.id.cb_guanzhu_topicdetail));
		iv_back_topicdetail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				TopicDetail.this.finish();
			}
		});
		Intent intent = getIntent();
		// Read before aboutdata builds its requests.
		type = intent.getIntExtra("type", 1);
		topicid = intent.getStringExtra("topicid");
		WindowManager wm = this.getWindowManager();
		// Screen size in pixels at creation; it is not updated on rotation.
		width = wm.getDefaultDisplay().getWidth();
		height = wm.getDefaultDisplay().getHeight();
		slv_topicdetail = ((SelfListView) findViewById(R.id.slv_topicdetail));
	}
}
