/*
 * Shows a dialog holding a hue ring and a centre disc painted in the current colour. Touching
 * anywhere outside the disc turns the touch angle into a fully saturated, full-brightness colour
 * and repaints. Releasing a touch inside the disc passes that colour to the listener and dismisses
 * the dialog. mColor is shared between the dialog and its inner view: the constructor seeds it,
 * ring touches overwrite it, and the view draws and reports it. Closing the dialog any other way
 * reports nothing.
 */
package com.pelmetor.android.font.free.gothic.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerDialog extends Dialog {
	public interface OnColorChangedListener {
		void colorChanged(int color);
	}

	private OnColorChangedListener mListener;
	private int mColor;

	public ColorPickerDialog(Context context, String title, OnColorChangedListener listener) {
		// Without an initial colour the picker starts from black.
		this(context, Color.BLACK, title, listener);
	}

	public ColorPickerDialog(Context context, int initialColor, String title, OnColorChangedListener listener) {
		super(context);
		mListener = listener;
		mColor = initialColor;
		setTitle(title);
		setContentView(new PickerView(context));
	}

	// 色环：点圆环选颜色，中间的圆显示所选颜色，点中间的圆确认
	private class PickerView extends View {
		/**
		 * Converted from 100dp to pixels; for example, density 2 gives r = 200, a 400×400 view, a
		 * ring from 100 to 200 px out, and a disc of about 67 px.
		 */
		private float r = 100 * getResources().getDisplayMetrics().density; //半径
		private Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
		private Paint center = new Paint(Paint.ANTI_ALIAS_FLAG);

		PickerView(Context context) {
			super(context);
			int[] hues = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
			// Red appears at both ends so the sweep closes without a seam; the centre is (0,0)
			// because onDraw moves the origin to the view's middle.
			ring.setShader(new SweepGradient(0, 0, hues, null));
			ring.setStyle(Paint.Style.STROKE);
			// A stroke r/2 wide, centred on radius 3r/4, fills the band from r/2 to r.
			ring.setStrokeWidth(r / 2);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Ignores the parent's measure specs and always asks for a 2r square.
			setMeasuredDimension((int) (2 * r), (int) (2 * r));
		}

		@Override
		protected void onDraw(Canvas canvas) {
			canvas.translate(r, r);
			canvas.drawCircle(0, 0, r * 3 / 4, ring);
			center.setColor(mColor);
			canvas.drawCircle(0, 0, r / 3, center);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float x = event.getX() - r, y = event.getY() - r;
			if (Math.hypot(x, y) < r / 3) {
				// Only the release confirms, so a press that slides off the disc does not commit.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					mListener.colorChanged(mColor);
					dismiss();
				}
			} else {
				// Screen y grows downward, so angles run clockwise; right of centre gives 0 (red),
				// left gives 180 (cyan), and -90 becomes 270.
				float hue = (float) Math.toDegrees(Math.atan2(y, x));
				mColor = Color.HSVToColor(new float[] {hue < 0 ? hue + 360 : hue, 1, 1});
				invalidate();
			}
			// Consuming every event keeps the later move and up events coming to this view.
			return true;
		}
	}
}
