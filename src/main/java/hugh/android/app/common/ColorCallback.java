/*
 * Receives the color picked in a ColorPickerDialog once the user confirms it by tapping the
 * wheel's center.
 */
package hugh.android.app.common;

public interface ColorCallback {
	void onColorChanged(int color);
}
