/*
 * Keeps the app's display settings in static fields and copies them to and from the private
 * "hugh_conf" preferences. loadSettings overwrites each stored field, using the field's current
 * value as the default, so a key that was never saved keeps its initial value. saveSettings writes
 * the same five keys back. extras, maxFontSize and minFontSize are never stored.
 */
package hugh.android.app.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class AppSettings {
	public static boolean traditional = false;

	public static int fontSize = 20;

	public static int fontColor = 0xff000000;

	public static int maxFontSize = 40;

	public static int minFontSize = 10;

	public static boolean firstRun = true ;
	
	public static Map extras = new LinkedHashMap();

	public static int bgColor = 0xffcbcbcb ;

	public static void loadSettings(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				"hugh_conf", Context.MODE_PRIVATE);

		Locale current = Locale.getDefault();
		// Joins language and country with an underscore, for example "zh_TW" for Chinese in
		// Taiwan.
		String currentLocaleName = String.format("%s_%s", current.getLanguage(), current.getCountry());
		
		// The zh_TW locale makes traditional true by default. A stored "S_T" value still overrides
		// it.
		if (currentLocaleName.equals("zh_TW"))
			traditional = true;

		traditional = settings.getBoolean("S_T", traditional);
		fontColor = settings.getInt("FONT_COLOR", fontColor);
		bgColor = settings.getInt("BG_COLOR", bgColor);
		fontSize = settings.getInt("FONT_SIZE", fontSize);
		firstRun = settings.getBoolean("FIRST", firstRun);
	}

	public static void saveSettings(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences("hugh_conf", Context.MODE_PRIVATE).edit();

		editor.putBoolean("S_T", traditional);
		editor.putInt("FONT_COLOR", fontColor);
		editor.putInt("BG_COLOR", bgColor);
		editor.putInt("FONT_SIZE", fontSize);
		editor.putBoolean("FIRST", firstRun) ;
		// commit() writes synchronously and returns only once the values are on disk.
		editor.commit();
	}	
}
