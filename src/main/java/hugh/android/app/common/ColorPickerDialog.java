/*
 * Dialog that hosts a ColorWheelView sized from the display. The wheel reads initialColor and
 * listener from this dialog. After a confirmed pick, the wheel calls the listener and then
 * dismisses the dialog.
 */
package hugh.android.app.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

public final class ColorPickerDialog extends Dialog {

	Context context;
	ColorCallback listener;
	int initialColor;
	private final boolean showTitle = false;
	private final String tag = "ColorPicker";
	private String hint;

	//颜色选择器对话框
	public ColorPickerDialog(Context context, ColorCallback listener,	int initialColor) {
		super(context);
		this.context = context;
		this.listener = listener;
		this.initialColor = initialColor;
		this.hint = "选择颜色[点中心确定]" ;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//获取窗口管理器
		WindowManager windowManager =  getWindow().getWindowManager();
		//获取控件的高度
		int height = (int)(windowManager.getDefaultDisplay().getHeight() *0.5f);
		//屏幕宽度
		int width = (int)(windowManager.getDefaultDisplay().getWidth() * 0.7f);

		// The wheel gets 70 percent of the display width and half its height. A 720x1280 display
		// gives width 504 and height 640.
		ColorWheelView wheelView = new ColorWheelView(this, this.context,	height, width);
		FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		frameLayoutParams.gravity = Gravity.CENTER;
		setContentView(wheelView, frameLayoutParams);
	}
}
