/*
 * Robolectric tests for the main menu and its dialogs, the settings screen and the colour picker.
 * The settings live in static fields of AppSettings and SetActivity and in the "hugh_conf"
 * preferences, so each test starts from AppHost.reset and some tests set those fields directly.
 * The helpers find the ColorWheelView inside a dialog's view tree, send it touches at offsets from
 * its centre, and pick a colour by touching the ring and then the centre.
 */
package hugh.android.app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;

import hugh.android.app.shige.AppHost;
import hugh.android.app.shige.R;
import hugh.android.app.shige.ShiGeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The main menu and its dialogs, the settings screen and the colour picker.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Before
	public void setUp() {
		// Runs before each test, since the static settings fields would otherwise carry over
		// between tests.
		AppHost.reset();
	}

	private static SharedPreferences stored() {
		// The preferences file the saved settings are checked in.
		return RuntimeEnvironment.getApplication().getSharedPreferences("hugh_conf", Context.MODE_PRIVATE);
	}

	private static SetActivity settings() {
		// setup runs the activity through create, start and resume.
		return Robolectric.buildActivity(SetActivity.class).setup().get();
	}

	/**
	 * Depth-first search of the view tree; returns the first match, or null when there is none.
	 */
	private static ColorWheelView wheel(View view) {
		if (view instanceof ColorWheelView)
			return (ColorWheelView) view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ColorWheelView found = wheel(((ViewGroup) view).getChildAt(i));
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** Touches the wheel at an offset from its centre, which the view draws 50 above its middle. */
	private static void touch(ColorWheelView wheel, int action, float dx, float dy) {
		// Private fields read by reflection. For a 400 by 600 view with no offset, the touch lands
		// at (200, 250).
		int width = ReflectionHelpers.getField(wheel, "viewWidth");
		int height = ReflectionHelpers.getField(wheel, "viewHeight");
		long t = SystemClock.uptimeMillis();
		wheel.onTouchEvent(MotionEvent.obtain(t, t, action, width / 2 + dx, height / 2 - 50 + dy, 0));
	}

	/** Picks the ring's colour at the given side, then presses and releases the centre. */
	private static void pick(Dialog dialog, float side) {
		// side 1 touches the right edge of the ring, -1 the left; the centre press and release
		// then confirm the colour.
		ColorWheelView wheel = wheel(dialog.getWindow().getDecorView());
		float radius = ReflectionHelpers.getField(wheel, "wheelRadius");
		touch(wheel, MotionEvent.ACTION_DOWN, side * radius, 0);
		touch(wheel, MotionEvent.ACTION_UP, side * radius, 0);
		touch(wheel, MotionEvent.ACTION_DOWN, 0, 0);
		touch(wheel, MotionEvent.ACTION_UP, 0, 0);
	}

	@Test
	public void mainMenuOpensSettingsAndDialogs() {
		ShiGeActivity main = AppHost.launch();
		MenuBuilder menu = new MenuBuilder(main);
		main.onCreateOptionsMenu(menu);
		// Four items, with ids 1 to 4 in order.
		assertEquals(4, menu.size());
		for (int i = 0; i < 4; i++)
			assertEquals(i + 1, menu.getItem(i).getItemId());

		// clickMenuItem takes the item id.
		shadowOf(main).clickMenuItem(1);
		assertEquals(SetActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		shadowOf(main).clickMenuItem(2);
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("关于", shadowOf(about).getTitle().toString());
		// The about dialog's neutral button starts a SENDTO intent and its negative button a
		// market URI.
		AppHost.press(about, AlertDialog.BUTTON_NEUTRAL);
		assertEquals(Intent.ACTION_SENDTO, shadowOf(main).getNextStartedActivity().getAction());
		AppHost.press(about, AlertDialog.BUTTON_NEGATIVE);
		assertEquals("market", shadowOf(main).getNextStartedActivity().getData().getScheme());

		shadowOf(main).clickMenuItem(3);
		AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("诗歌精选", shadowOf(info).getTitle().toString());
		AppHost.press(info, AlertDialog.BUTTON_POSITIVE);
		// The positive button closes the info dialog.
		assertFalse(info.isShowing());

		shadowOf(main).clickMenuItem(4);
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要退出吗？", shadowOf(exit).getMessage().toString());
		// The exit dialog's neutral button also opens a market URI; the dialog is reopened before
		// the negative button is tested.
		AppHost.press(exit, AlertDialog.BUTTON_NEUTRAL);
		assertEquals("market", shadowOf(main).getNextStartedActivity().getData().getScheme());
		shadowOf(main).clickMenuItem(4);
		exit = ShadowAlertDialog.getLatestAlertDialog();
		AppHost.press(exit, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(exit.isShowing());
	}

	@Test
	public void savedSettingsSurviveARestart() {
		SetActivity activity = settings();
		((SeekBar) activity.findViewById(R.id.sb_fontsize)).setProgress(8);
		// The shown size is the progress plus ten: 8 gives 18.
		assertEquals("字体大小[18]", ((TextView) activity.findViewById(R.id.tv_fontsize)).getText().toString());
		activity.findViewById(R.id.tb_st).performClick();
		// The toggle changes AppSettings at once and the sample is redrawn converted.
		assertTrue(AppSettings.traditional);
		assertEquals("舉頭望明月，低頭思故鄉。", ((TextView) activity.findViewById(R.id.tv_sample)).getText().toString());
		// button1 stores the settings and finishes; 18 is then read back from the file.
		activity.findViewById(R.id.button1).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(18, stored().getInt("FONT_SIZE", 0));

		// The static values are overwritten so that only SplashActivity's loadSettings can bring
		// back 18 and traditional.
		AppSettings.fontSize = 20;
		AppSettings.traditional = false;
		Robolectric.buildActivity(SplashActivity.class).setup();
		assertEquals(18, AppSettings.fontSize);
		assertTrue(AppSettings.traditional);
	}

	@Test
	public void resetCloseAndBackLeaveStoredSettingsAlone() {
		SetActivity activity = settings();
		((SeekBar) activity.findViewById(R.id.sb_fontsize)).setProgress(30);
		// button3 puts the pending values back to 20, black and the grey resource, and the label
		// follows.
		activity.findViewById(R.id.button3).performClick();
		assertEquals(20, SetActivity.fontSize);
		assertEquals(0xff000000, SetActivity.fontColor);
		assertEquals(activity.getResources().getColor(R.color.grey), SetActivity.bgColor);
		assertEquals("字体大小[20]", ((TextView) activity.findViewById(R.id.tv_fontsize)).getText().toString());
		// button2 closes without saving.
		activity.findViewById(R.id.button2).performClick();
		assertTrue(activity.isFinishing());

		activity = settings();
		((SeekBar) activity.findViewById(R.id.sb_fontsize)).setProgress(5);
		// Back is consumed and closes the screen; neither AppSettings nor the file gets a size.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(activity.isFinishing());
		assertEquals(20, AppSettings.fontSize);
		assertFalse(stored().contains("FONT_SIZE"));
	}

	@Test
	public void pickedFontColourIsSavedWithTheSavedSize() {
		// The pending size left from an earlier visit must not replace the saved one.
		SetActivity.fontSize = 20;
		// The saved size differs from the pending one, so the stored 30 shows which one the save
		// used.
		AppSettings.fontSize = 30;
		SetActivity activity = settings();
		TextView sample = (TextView) activity.findViewById(R.id.tv_sample);
		sample.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ColorWheelView wheel = wheel(dialog.getWindow().getDecorView());
		assertNotNull(wheel);

		// Pressed on the centre but released off it: nothing is reported.
		touch(wheel, MotionEvent.ACTION_DOWN, 0, 0);
		// The press starts on the centre, but the finger moves and lifts 300 pixels away.
		touch(wheel, MotionEvent.ACTION_MOVE, 300, 300);
		touch(wheel, MotionEvent.ACTION_UP, 300, 300);
		assertTrue(dialog.isShowing());
		assertEquals(0xff000000, SetActivity.fontColor);

		// The ring's right side gives 0xffff0000, which the sample shows at once.
		pick(dialog, 1);
		assertFalse(dialog.isShowing());
		assertEquals(0xffff0000, SetActivity.fontColor);
		assertEquals(0xffff0000, sample.getCurrentTextColor());
		activity.findViewById(R.id.button1).performClick();
		assertEquals(0xffff0000, AppSettings.fontColor);
		// The saved size is kept, not the pending 20.
		assertEquals(30, AppSettings.fontSize);
		assertEquals(30, stored().getInt("FONT_SIZE", 0));
	}

	@Test
	public void longTapPicksBackgroundColour() {
		SetActivity activity = settings();
		// A long tap opens the background colour picker instead of the font one.
		activity.findViewById(R.id.tv_sample).performLongClick();
		pick(ShadowDialog.getLatestDialog(), -1);
		assertEquals(0xff00ffff, SetActivity.bgColor);
		// The layout's background changes before anything is saved.
		assertEquals(0xff00ffff, ((ColorDrawable) activity.layout.getBackground()).getColor());
	}
}
