/*
 * Receives a color from the background picker, paints the settings layout with it and stores it as
 * the pending SetActivity.bgColor, which is persisted only if the user saves.
 */
package hugh.android.app.common;

final class BackgroundColorListener implements ColorCallback {

	final ColorPickLongClickListener parent;

	BackgroundColorListener(ColorPickLongClickListener listener) {
		this.parent = listener;
	}

	@Override
	public final void onColorChanged(int color) {
		parent.activity.layout.setBackgroundColor(color);
		SetActivity.bgColor = color;
	}
}
