/*
 * Lets a signed-in user edit their profile: it shows the stored avatar, opens the name,
 * phone-binding and password screens, logs out, and replaces the avatar from the camera or the
 * gallery. onCreate must call immersion before setContentView, because Android rejects a window
 * feature requested after content is added. After that, init binds the views and reads the first
 * stored user record, and aboutop adds the avatar dialog. A new avatar goes from the chooser to
 * onActivityResult, which shrinks the bitmap, shows it, resolves a file path and refreshes
 * UserInfo.openid from the local database. It then asks for an upload token and hands the path to
 * LxQiniuUploadUtils.
 */
package com.zenleto.dobogi.activities;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.ImageColumns;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.beans.QiniuTokenbean;
import com.zenleto.dobogi.beans.UserInfoBean;
import com.zenleto.dobogi.commenvalue.UserInfo;
import com.zenleto.dobogi.utils.LxQiniuUploadUtils;
import com.zenleto.dobogi.utils.MgetTokenTask;
import com.zenleto.dobogi.utils.MyDbUtils;
import com.zenleto.dobogi.utils.Picutils;
import com.zenleto.dobogi.utils.TokenDataCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import it.sephiroth.android.library.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Date;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.x;

public class Editmine extends AppCompatActivity {

private LinearLayout ll_head_editmine,ll_name_editmine,ll_password_editmine,ll_phonenum_editmine;
private Button btn_dellogin_editmine;
private ImageButton btn_backeditmine;
private CircleImageView iv_head_editmine;
/**
 * Request code for the camera; the gallery pick uses 0, and onActivityResult treats any code other
 * than 1 as a gallery result.
 */
public static final int CAMERA_RESULT = 1;
/**
 * Set when the capture intent starts and read back in onActivityResult; the camera returns no
 * bitmap in data, so this path is the only way to find the photo.
 */
private File mPhotoFile;
private String mPhotoPath;
/**
 * Kept apart from mPhotoPath so the compressed camera image can be saved under the same directory
 * and name.
 */
private String photofilename,sdpath;

@Override
protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		    immersion();
	        setContentView(R.layout.activity_editmine);
		    init();
		    aboutop();
			}

	private void aboutop(){
	ll_head_editmine.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			// Item index 0 starts a camera capture and index 1 starts a gallery pick; both end in
			// onActivityResult.
			new AlertDialog.Builder(Editmine.this).setTitle("设置头像").setItems(new String[] { "拍照", "从相册选择" }, new    DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
						case 0:
							try
							{
								Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
								// Builds a path such as "<external storage root>/head123.jpg" for
								// a clock reading of 123 ms.
								sdpath=getSDPath();
								photofilename=getPhotoFileName();
								mPhotoPath = sdpath + "/" + photofilename;
								mPhotoFile = new File(mPhotoPath);
								// An empty file is created up front so EXTRA_OUTPUT names an
								// existing target for the camera app to write into.
								if (!mPhotoFile.exists())
								{
									mPhotoFile.createNewFile();
								}
								captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPhotoFile));
								startActivityForResult(captureIntent,CAMERA_RESULT);

							}
							catch (Exception e) {

							}
							break;
						case 1:
							// ACTION_PICK on external images returns a content URI in the result
							// intent, under request code 0.
							Intent intent =new Intent (Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							startActivityForResult(intent,0);
							break;
					}
				}
			}).show();

		}
	});


	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Uri uri;
		String imgPath;
		// Returns before data is touched, since a cancelled pick delivers no intent to read a URI
		// from.
		if (resultCode == RESULT_CANCELED)
		{
			// 选择图片取消
			return;
		}
		if(requestCode==CAMERA_RESULT) {

			// Decodes the full-size file the camera wrote, then replaces it with the result of
			// Picutils.ImageCompressL; the logs show the byte count before and after.
			Bitmap bitmap=BitmapFactory.decodeFile(mPhotoPath,null);
			Log.i(" bitmap",bitmap.getByteCount()+"a");

			 bitmap=Picutils.ImageCompressL(bitmap);
            Log.i(" bitmap",bitmap.getByteCount()+"a");

			// imgPath below is built from the same sdpath and photofilename passed to saveBitmap,
			// so the upload reads the file at that location.
			Picutils.saveBitmap(bitmap,sdpath,photofilename);
			iv_head_editmine.setImageBitmap(bitmap);

			imgPath=sdpath + "/" + photofilename;
			Log.i("mPhotoPath",mPhotoPath);

		} else {
			  // Gallery branch: the picked image is compressed and inserted into MediaStore as a
			  // new entry, and uri is replaced by that entry's URI. If any step throws, uri keeps
			  // the originally picked image.
			  uri = data.getData();
			Bitmap  bitmap = null;
			try {
			     bitmap =MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
				Log.i("bitmap1", bitmap.getByteCount() + "");

				bitmap = Picutils.ImageCompressL(bitmap);
				Log.i("bitmap1", bitmap.getByteCount() + "");

				uri = Uri.parse( MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Converts the content URI into a file path, because the upload helper takes a path
			// rather than a URI.
			imgPath=getRealFilePath(this,uri);

			bitmapFactory(uri);// 调用显示照片的函数
		}
		// Opens the same "dobogi" database, version 1, as init. Only the first UserInfoBean
		// supplies openid; with no record, UserInfo.openid keeps its earlier value.
		DbManager.DaoConfig daoConfig = new DbManager.DaoConfig();
		daoConfig.setDbName("dobogi");
		daoConfig.setDbVersion(1);
		daoConfig.setAllowTransaction(true);
		DbManager db = x.getDb(daoConfig);
		MyDbUtils myDbUtils = new MyDbUtils(db);
		List<UserInfoBean> list = myDbUtils.queryUserInfoBean();
		if (list != null && list.size() != 0 && (list.get(0) != null)) {


			UserInfoBean userInfoBean1 = list.get(0);
			UserInfo.openid=userInfoBean1.getOpenid();

		}

		// The request body is three form fields joined by '&'. For openid abc it reads
		// "p1={'version':'1.0','uid':'abc',...}&p2={'token':'qiniu'}&p3=true".
		String p1=
				"p1={'version':'1.0','uid':'"+UserInfo.openid+"','platform':'android','network':'wifi'}";
		String p2=
				"p2={'token':'qiniu'}";

		String p3="p3=true";

		String content=p1+"&"+p2+"&"+p3;
// A final copy lets the anonymous callback capture the path chosen by whichever branch ran.
final 		String s=imgPath;

		// MgetTokenTask posts content to the token endpoint and passes the parsed token bean to
		// the callback; the upload starts only from there.
		new MgetTokenTask(new TokenDataCallback() {
			@Override
			public void gettokendata(QiniuTokenbean qiniuTokenbean) {
				// Without a token, as when the request fails, nothing is uploaded.
				if (qiniuTokenbean == null) {
					return;
				}
				Log.i("qiniuTokenbean",qiniuTokenbean.getToken());
				// Sends the resolved file path with the received token, the value 0 and this
				// activity as context.
				LxQiniuUploadUtils.uploadImageToQiniu(s,qiniuTokenbean.getToken() ,0, Editmine.this);

			}
		}).execute("http://mobile.backend.example/UserInfoModifyAction/getQiniuToken",content);

	}

	// 根据Uri获取图片的真实路径
	public String getRealFilePath(final Context context, final Uri uri)
	{
		// A scheme-less or file URI yields its path directly, a content URI is queried for the
		// DATA column, and any other scheme or a missing row gives null.
		if (null == uri)
		{
			return null;
		}

		final String scheme = uri.getScheme();
		String data = null;
		if (scheme == null)
		{
			data = uri.getPath();
		} else if (ContentResolver.SCHEME_FILE.equals(scheme))
		{
			data = uri.getPath();
		} else if (ContentResolver.SCHEME_CONTENT.equals(scheme))
		{
			// Only the DATA column is requested, and only the first row is read.
			Cursor cursor = context.getContentResolver().query(uri, new String[] { ImageColumns.DATA }, null, null, null);
			if (null != cursor)
			{
				if (cursor.moveToFirst())
				{
					int index = cursor.getColumnIndex(ImageColumns.DATA);
					if (index > -1)
					{
						data = cursor.getString(index);
					}
				}
				// The cursor is closed whether or not a row was found.
				cursor.close();
			}
		}
		return data;
	}



	/**
	 * 根据Uri设置imageView显示的图片
	 *
	 * @param uri 所选择图片的Uri
	 */
	private void bitmapFactory(Uri uri)
	{
		// 构造一个位图工厂的配置项
		BitmapFactory.Options option = new BitmapFactory.Options();
		/**
		 * 如果设置该项为true，那么将不返回实际的bitmap，也不产生内存空间，但是可以获得宽高以及期望微
		 */
		option.inJustDecodeBounds = true;
		//获取屏幕分辨率
		DisplayMetrics dm = new DisplayMetrics();
		// The screen size is the target that the image's dimensions are divided by.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		int inSampleSize = 0;
		//计算缩放比例
		int hRatio = (int) Math.ceil((option.outHeight / (float) height));
		int wRatio = (int) Math.ceil((option.outWidth / (float) width));
		if (hRatio > 1 && wRatio > 1)
		{
			if (hRatio > wRatio)
			{
				inSampleSize = hRatio;
			} else
			{
				inSampleSize = wRatio;
			}
		}
		// Must be false, or decodeStream would fill in bounds only and return no bitmap.
		option.inJustDecodeBounds = false;
		//对位图进行缩放显示
		/**
		 * inSampleSize的作用就是可以把位图按比例缩小，在不损失图片大小的基础上，改变图片的位图如果inSampleSize=2
		 * 的话，就是横向和纵向都变为原来的1/2
		 */
		option.inSampleSize = inSampleSize;
		Bitmap bm = null;
		try
		{
			//从内容流读取并解码
			bm = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri), null, option);
			// If openInputStream throws FileNotFoundException, the catch runs and the image view
			// keeps its previous picture.
			iv_head_editmine.setImageBitmap(bm);

		} catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
	}


	/**
	 * Returns the external storage root as a string when the storage state is MEDIA_MOUNTED.
	 */
	public String getSDPath()//可以是图片存在sdcard中
	{
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (sdCardExist)
		{
			sdDir = Environment.getExternalStorageDirectory();
		}
		return sdDir.toString();
	}

	/**
	 * Names the file "head" plus the current time in milliseconds plus ".jpg", so 123 ms gives
	 * "head123.jpg"; captures in different milliseconds get distinct names.
	 */
	private String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		return "head" + date.getTime() + ".jpg";
	}

	/**
	 * On Lollipop and later, this clears the translucent-bar flags, lays content out behind the
	 * status and navigation bars, and paints both bars transparent. requestFeature requires it to
	 * run before setContentView.
	 */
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

	private void init() {

		ll_head_editmine=(LinearLayout)findViewById(R.id.ll_head_editmine);
		ll_name_editmine=(LinearLayout)findViewById(R.id.ll_name_editmine);
		ll_password_editmine=(LinearLayout)findViewById(R.id.ll_password_editmine);
		ll_phonenum_editmine=(LinearLayout)findViewById(R.id.ll_phonenum_editmine);
		btn_dellogin_editmine=(Button)findViewById(R.id.btn_dellogin_editmine);
		btn_backeditmine=(ImageButton)findViewById(R.id.btn_backeditmine);
		iv_head_editmine=(CircleImageView)findViewById(R.id.iv_head_editmine);
		DbManager.DaoConfig daoConfig = new DbManager.DaoConfig();
		daoConfig.setDbName("dobogi");
		daoConfig.setDbVersion(1);
		daoConfig.setAllowTransaction(true);
		DbManager db = x.getDb(daoConfig);
		MyDbUtils myDbUtils = new MyDbUtils(db);
		List<UserInfoBean> list= myDbUtils.queryUserInfoBean();
		if (list != null && list.size() != 0 && (list.get(0) != null)) {


			UserInfoBean userInfoBean1 = list.get(0);

			// With a stored record, Picasso loads UserInfo.profile_image_url and falls back to
			// tx_notlogin on error. With no record at all, the image view keeps whatever the
			// layout set.
			if ((userInfoBean1.getProfile_image_url()!=null)&&(!"".equals( UserInfo.profile_image_url))) {
				Picasso.with(this)
						.load( UserInfo.profile_image_url)
						.error(R.drawable.tx_notlogin)
						.into(iv_head_editmine);
			}else{
				iv_head_editmine.setImageResource(R.drawable.tx_notlogin);

			}
		}
		btn_backeditmine.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		ll_phonenum_editmine.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(Editmine.this,BondPhone.class);
				startActivity(intent);

			}
		});
		ll_name_editmine.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(Editmine.this,ChangeName.class);
				startActivity(intent);

			}
		});
		ll_password_editmine.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the record again on every click, so a phone bound on BondPhone after this
				// screen opened is seen here.
				DbManager.DaoConfig daoConfig = new DbManager.DaoConfig();
				daoConfig.setDbName("dobogi");
				daoConfig.setDbVersion(1);
				daoConfig.setAllowTransaction(true);
				DbManager db = x.getDb(daoConfig);
				MyDbUtils myDbUtils = new MyDbUtils(db);
				List<UserInfoBean> list= myDbUtils.queryUserInfoBean();
				if (list != null && list.size() != 0 && (list.get(0) != null)) {


					UserInfoBean userInfoBean1 = list.get(0);

			// A phone value of "-1" blocks the password screen with a prompt to bind a phone
			// first; with no record, the click does nothing.
			if ("-1".equals(userInfoBean1.getPhone())) {


						Toast.makeText(Editmine.this, "请先绑定手机号", Toast.LENGTH_LONG).show();
			    } else {
						Intent intent = new Intent(Editmine.this, Changepwd.class);
						startActivity(intent);
					}
				}
			}

		});
		btn_dellogin_editmine.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Logout clears the stored user table, the static UserInfo fields and the
				// "userinfo" preferences, in that order, then opens MainActivity with wel=1.
				DbManager.DaoConfig daoConfig = new DbManager.DaoConfig();
				daoConfig.setDbName("dobogi");
				daoConfig.setDbVersion(1);
				daoConfig.setAllowTransaction(true);
				DbManager db = x.getDb(daoConfig);
				MyDbUtils myDbUtils = new MyDbUtils(db);
				myDbUtils.clearUserInfoBean();
				UserInfo.openid = null;
				UserInfo.profile_image_url = null;
				getSharedPreferences("userinfo", MODE_PRIVATE).edit().clear().apply();
				Toast.makeText(Editmine.this, "退出成功", Toast.LENGTH_LONG).show();
				Intent intent = new Intent(Editmine.this, MainActivity.class);
				intent.putExtra("wel",1);
				startActivity(intent);
			}

		});
	}
}
