/*
 * On a long press, opens a color picker seeded with the pending background color. The chosen color
 * goes to a BackgroundColorListener, which applies it to the settings layout.
 */
package hugh.android.app.common;

import android.view.View;

final class ColorPickLongClickListener implements View.OnLongClickListener {

	final SetActivity activity;

	ColorPickLongClickListener(SetActivity setActivity) {
		this.activity = setActivity;
	}
	
	@Override
	public final boolean onLongClick(View view) {
		//设置背景的颜色选择器
		BackgroundColorListener listener = new BackgroundColorListener(this);
		ColorPickerDialog dialog = new ColorPickerDialog(activity.context, listener,	SetActivity.bgColor);
		dialog.show();
		// Returning true consumes the long press, so no ordinary click fires after it.
		return true;
	}

}
