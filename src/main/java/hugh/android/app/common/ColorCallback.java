package hugh.android.app.common;

/**
 * Gets the colour picked in ColorPickerDialog.
 */
public interface ColorCallback {
	public abstract void onColorChanged(int change);
}
