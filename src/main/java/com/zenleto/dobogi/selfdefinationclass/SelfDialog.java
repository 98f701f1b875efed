/*
 * Shows a dialog that loads an image from imageurl and displays a loading GIF until it arrives.
 * onCreate inflates R.layout.selfdialog, starts the GIF and passes imageurl to MHeadBgTask, whose
 * callback sets the bitmap and hides the GIF. setImageurl must therefore be called before the
 * dialog is first created.
 */
package com.zenleto.dobogi.selfdefinationclass;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.ant.liao.GifView;
import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.beans.TopicListbean;
import com.zenleto.dobogi.utils.BitmapCallBack;
import com.zenleto.dobogi.utils.MHeadBgTask;

public class SelfDialog extends Dialog {

	private int height;
	private int width;
	private View view;
	private Context context;
	private ImageView iv_photo_dialog;
	private GifView id_gv_dialog;
	private String imageurl;
	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	private TopicListbean.HuatilistBean.TopicDepBean.DepBean.StyleBean styleBean;

	public SelfDialog(Context context, int themeResId) {
		super(context, themeResId);
		this.context = context;

	}

	/**
	 * context is not stored here, so MHeadBgTask receives null for dialogs built with this
	 * constructor.
	 */
	protected SelfDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selfdialog);

		iv_photo_dialog = (ImageView) findViewById(R.id.iv_photo_dialog);
		id_gv_dialog = (GifView) findViewById(R.id.id_gv_dialog);
		id_gv_dialog.setGifImage(R.drawable.loading);

		Log.i("dialogimage", imageurl);
		new MHeadBgTask(new BitmapCallBack() {
			@Override
			public void getbitmap(Bitmap bitmap) {
				iv_photo_dialog.setImageBitmap(bitmap);
				// INVISIBLE hides the GIF but keeps its space in the layout.
				id_gv_dialog.setVisibility(View.INVISIBLE);

			}
		}, context).execute(imageurl);
	}

}
