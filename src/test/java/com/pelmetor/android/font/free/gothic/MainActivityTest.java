/*
 * Robolectric tests that drive MainActivity through its views and check the preview TextView:
 * spinner contents, typed text, font and size, the two colour pickers, the alignment buttons,
 * sharing and the delayed interstitial. Each test gets a fresh activity from launch. After clicks
 * and picker touches the main looper is idled, so posted work runs before the asserts.
 */
package com.pelmetor.android.font.free.gothic;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.ads.AdView;
import com.pelmetor.android.font.free.gothic.activity.MainActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;
	private TextView tv;

	@Before
	public void launch() {
		// setup takes the activity through create, start and resume, so its views and listeners
		// exist.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		tv = (TextView) activity.findViewById(R.id.tv);
	}

	private void idle() {
		// Runs every task already queued on the main looper without moving its clock forward.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	@Test
	public void opensEditorScreen() {
		Spinner type = (Spinner) activity.findViewById(R.id.sp_type);
		Spinner size = (Spinner) activity.findViewById(R.id.sp_size);
		// Ten font names are expected, with the last one at index 9.
		assertEquals(10, type.getAdapter().getCount());
		assertEquals("Versal Gothic", type.getAdapter().getItem(9));
		assertEquals(10, size.getAdapter().getCount());
		assertTrue(((LinearLayout) activity.findViewById(R.id.adviewscanner)).getChildAt(0) instanceof AdView);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_line1).getVisibility());
		// At start only the first of the three alignment buttons is visible.
		assertEquals(View.GONE, activity.findViewById(R.id.btn_line2).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.btn_line3).getVisibility());
		RoboMenu menu = new RoboMenu(activity);
		// The menu is inflated directly into a RoboMenu, because no real options menu exists here.
		activity.onCreateOptionsMenu(menu);
		assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle().toString());
	}

	@Test
	public void typedTextShowsInPreview() {
		((EditText) activity.findViewById(R.id.ed)).setText("Gothic line");
		// There is no idle before the assert, so the preview must update synchronously with
		// setText.
		assertEquals("Gothic line", tv.getText().toString());
	}

	@Test
	public void chosenFontAndSizeApplyToPreview() {
		((Spinner) activity.findViewById(R.id.sp_type)).setSelection(3);
		((Spinner) activity.findViewById(R.id.sp_size)).setSelection(2);
		idle();
		// The shadow typeface records the asset path it was made from; font index 3 is expected to
		// load this file.
		assertEquals("fonts/Ming Gothic.ttf", shadowOf(tv.getTypeface()).getFontDescription().getFamilyName());
		// Size index 2 is expected to mean 36sp, converted with the activity's display metrics.
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 36, activity.getResources().getDisplayMetrics());
		assertEquals(px, tv.getTextSize(), 0.01f);
	}

	// Touches the picker's ring at the given angle (unless null), then confirms in its centre or cancels the dialog.
	private void pickColor(Double degrees, boolean confirm) {
		// The picker view is the only child of the latest dialog's content frame.
		View picker = ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		// The picker measures itself 2r square, so half its width recovers r.
		float r = picker.getWidth() / 2f;
		if (degrees != null) {
			double a = Math.toRadians(degrees);
			// Distance 0.75r lands mid-ring; for example, 0 degrees touches (1.75r, r), giving hue
			// 0 (red), and 180 touches (0.25r, r), giving cyan.
			touch(picker, MotionEvent.ACTION_DOWN, r + 0.75f * r * (float) Math.cos(a), r + 0.75f * r * (float) Math.sin(a));
		}
		if (confirm) {
			// A press and a release at the exact centre confirm the pick, since only the release
			// inside the disc commits.
			touch(picker, MotionEvent.ACTION_DOWN, r, r);
			touch(picker, MotionEvent.ACTION_UP, r, r);
		} else {
			// Cancelling closes the dialog without calling its listener.
			ShadowDialog.getLatestDialog().cancel();
		}
		idle();
	}

	private void touch(View view, int action, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
	}

	private int background() {
		return ((ColorDrawable) activity.findViewById(R.id.sv).getBackground()).getColor();
	}

	@Test
	public void pickedColourBecomesBackground() {
		click(R.id.btn_bg);
		pickColor(0.0, true);
		assertEquals(Color.RED, background());
		click(R.id.btn_bg);
		pickColor(180.0, true);
		assertEquals(Color.CYAN, background());
		// Confirming dismisses the dialog.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void textColourPickerStartsFromPreviewColour() {
		click(R.id.btn_tc);
		pickColor(180.0, true);
		assertEquals(Color.CYAN, tv.getCurrentTextColor());
		click(R.id.btn_tc);
		// The picker is confirmed without touching the ring, so it reports its starting colour;
		// CYAN surviving shows it started from the preview's colour.
		pickColor(null, true);
		assertEquals(Color.CYAN, tv.getCurrentTextColor());
	}

	@Test
	public void closingPickerKeepsColours() {
		int text = tv.getCurrentTextColor();
		click(R.id.btn_bg);
		pickColor(0.0, false);
		// The background stays null, not merely unchanged, so no colour was ever applied.
		assertNull(activity.findViewById(R.id.sv).getBackground());
		click(R.id.btn_tc);
		pickColor(0.0, false);
		assertEquals(text, tv.getCurrentTextColor());
	}

	@Test
	public void alignmentButtonsCycle() {
		click(R.id.btn_line1);
		// Only the vertical part of the gravity is checked here, while the second step checks the
		// whole value.
		assertEquals(Gravity.CENTER_VERTICAL, tv.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
		assertEquals(View.GONE, activity.findViewById(R.id.btn_line1).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_line2).getVisibility());
		click(R.id.btn_line2);
		assertEquals(Gravity.CENTER, tv.getGravity());
		assertEquals(View.GONE, activity.findViewById(R.id.btn_line2).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_line3).getVisibility());
		click(R.id.btn_line3);
		assertEquals(Gravity.TOP, tv.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
		assertEquals(View.GONE, activity.findViewById(R.id.btn_line3).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_line1).getVisibility());
	}

	@Test
	public void shareStartsChooserWithPng() {
		click(R.id.btn_share);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		// The shared image must be a numeric-named PNG directly under /mnt/sdcard or /mnt/sdcard2.
		assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().matches("file:///mnt/sdcard2?/\\d+\\.png"));
	}

	@Test
	public void interstitialShowsAfterDelay() {
		// idleFor advances the looper clock: nothing shows at 29 s, and the extra second reaches
		// 30 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
		assertNull(ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The stub interstitial posts its receive callback to the main looper, so one more idle
		// delivers it and the toast it triggers.
		idle();
		assertEquals("Interstitial ad", ShadowToast.getTextOfLatestToast());
	}
}
