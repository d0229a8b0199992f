/*
 * Builds a dialog from the custom update layout, with setters for its title, message and icon.
 * Both buttons get the caller's single click listener, so the caller must tell them apart by view
 * id. Nothing here dismisses the dialog on a click. The icon is fetched on a new thread and
 * applied through a Handler bound to the thread that built the dialog.
 */
package com.pelmetor.android.font.free.gothic.ad;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmetor.android.font.free.gothic.R;

import java.io.InputStream;
import java.net.URL;

public class UpdateDialog extends Dialog {
	private ImageView imgIcon;
	private TextView tvTitle, tvContent;
	/**
	 * Created with the dialog, so it is tied to the constructing thread's looper, which must
	 * exist; setImgIcon posts its result here.
	 */
	private Handler handler = new Handler();

	public UpdateDialog(Context context, int theme, View.OnClickListener itemsOnClick) {
		super(context, theme);
		setContentView(R.layout.custom_update_dialog);
		imgIcon = (ImageView) findViewById(R.id.imgIcon);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvContent = (TextView) findViewById(R.id.tvContent);
		findViewById(R.id.btnCancel).setOnClickListener(itemsOnClick);
		findViewById(R.id.btnEnter).setOnClickListener(itemsOnClick);
	}

	public void setTvTitle(String title) {
		tvTitle.setText(title);
	}

	public void setTvContent(String content) {
		tvContent.setText(content);
	}

	// 在子线程中下载图标，完成后在主线程显示
	public void setImgIcon(final String url) {
		// Network access cannot run on the main thread, hence the separate thread.
		new Thread(new Runnable() {
			public void run() {
				try {
					InputStream in = new URL(url).openStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					// Views may only be changed on their own thread, so the bitmap is posted back
					// rather than set here.
					handler.post(new Runnable() {
						public void run() {
							imgIcon.setImageBitmap(bitmap);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
}
