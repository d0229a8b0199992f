/*
 * Runs MainActivity against a local PingServer loaded from stubs/ping.json and checks the dialogs
 * raised by the version check. Each test edits the table, starts the server on a free port, and
 * routes HTTP to it as a proxy. The test then polls in real time, idling the main looper so the
 * app's threads can deliver their results. An outdated app gets the update dialog, and a current
 * one gets a promotion. An installed promoted package or an unknown id gets none.
 */
package com.pelmetor.android.font.free.gothic;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import app.example.PingServer;
import com.pelmetor.android.font.free.gothic.activity.MainActivity;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

// MainActivity asks the ping.php stand-in 10 s (real time) after onCreate; app.example is proxied to it.
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
	private static final String ID = "com.pelmetor.android.font.free.gothic";
	private JSONObject table;
	private HttpServer server;

	@Before
	public void loadTable() throws Exception {
		// The table is re-read for every test, so edits made by one test do not carry into the
		// next.
		table = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/ping.json")), "UTF-8"));
	}

	@After
	public void stopServer() {
		// server is set only in launch, which every test calls.
		server.stop(0);
	}

	// Starts the stand-in with the table, launches the app n times and waits for the check (and dialogs) to come.
	private List<Dialog> launch(int n, int dialogs) throws Exception {
		// Port 0 lets the system pick a free port, which is read back for the proxy setting.
		server = PingServer.start(0, table);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		for (int i = 0; i < n; i++) {
			Robolectric.buildActivity(MainActivity.class).setup();
		}
		// With no dialogs expected, the wait still asks for one, so it runs the full 12 s to prove
		// none appear. For example, dialogs = 0 waits for a dialog that never comes.
		waitUntil(dialogs == 0 ? 12000 : 30000, () -> ShadowDialog.getShownDialogs().size() >= Math.max(dialogs, 1));
		return ShadowDialog.getShownDialogs();
	}

	// Lets the app's threads work in real time, running what they post to the main looper.
	private void waitUntil(long millis, BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			// The sleep gives the app's network threads real time, and the idle then runs whatever
			// they posted.
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	private Intent click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		assertFalse(dialog.isShowing());
		// The dialog's context wraps the activity, so unwrapping reaches the activity whose next
		// started intent is returned, or null if none.
		return shadowOf((Activity) ((ContextWrapper) dialog.getContext()).getBaseContext()).getNextStartedActivity();
	}

	@Test
	public void olderVersionOffersUpdate() throws Exception {
		// Two launches make two activities, each expected to show its own update dialog.
		List<Dialog> shown = launch(2, 2);
		assertEquals(2, shown.size());
		Dialog dialog = shown.get(0);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.update_dialog_title), text(dialog, R.id.tvTitle));
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.update_dialog_msg), text(dialog, R.id.tvContent));
		Intent view = click(dialog, R.id.btnEnter);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://app.example/download/gothic-1.1.apk", view.getDataString());
		// Cancel dismisses the dialog and starts nothing.
		assertNull(click(shown.get(1), R.id.btnCancel));
	}

	@Test
	public void latestVersionPromotesAppNotInstalled() throws Exception {
		// With the table's version set to 1.0, the app is expected to get the promotion dialog
		// instead of an update.
		table.getJSONObject("apps").getJSONObject(ID).put("version", "1.0");
		Dialog dialog = launch(1, 1).get(0);
		assertEquals("Script Fonts", text(dialog, R.id.tvTitle));
		assertEquals("More fonts to preview your text in.", text(dialog, R.id.tvContent));
		ImageView icon = (ImageView) dialog.findViewById(R.id.imgIcon);
		// The icon arrives from a separate download thread, so the test waits for it before
		// checking its width.
		waitUntil(10000, () -> icon.getDrawable() != null);
		assertEquals(48, icon.getDrawable().getIntrinsicWidth());
		assertEquals("http://app.example/download/script.apk", click(dialog, R.id.btnEnter).getDataString());
	}

	@Test
	public void installedPromotionShowsNoDialog() throws Exception {
		table.getJSONObject("apps").getJSONObject(ID).put("version", "1.0");
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.fonts.script";
		// Registering the promoted package should make the app skip its promotion.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
		assertTrue(launch(1, 0).isEmpty());
	}

	@Test
	public void unknownAppShowsNoDialog() throws Exception {
		// Without an entry for this id, the server answers status 0 and no dialog is expected.
		table.getJSONObject("apps").remove(ID);
		assertTrue(launch(1, 0).isEmpty());
	}
}
