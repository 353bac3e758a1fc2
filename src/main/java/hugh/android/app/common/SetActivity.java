/*
 * Settings screen. The static fontColor, bgColor and fontSize hold pending edits shared with its
 * listeners: the font-size seek bar, the simplified/traditional toggle, and the color pickers on
 * the sample text. Tapping the sample picks the font color; a long press picks the background.
 * Only the save button copies the pending values into AppSettings and stores them; close and back
 * leave stored settings untouched. Analytics sessions are reported from onResume and onPause.
 */
package hugh.android.app.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.umeng.analytics.MobclickAgent;

import hugh.android.app.shige.R;

public class SetActivity extends Activity {

	/**
	 * These initial values are replaced by the current AppSettings in onCreate.
	 */
	static int fontColor = 0xff000000;
	static int bgColor = 0xff888888;
	static int fontSize = 20;
	LinearLayout layout;
	/**
	 * The activity itself, used by the listeners for resources and to show dialogs.
	 */
	Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setdialog);
		context = this ;
		// Pending values start from the current settings.
		fontColor = AppSettings.fontColor;
		bgColor = AppSettings.bgColor;
		fontSize = AppSettings.fontSize;
		layout = (LinearLayout)findViewById(R.id.ll_set) ;
		layout.setBackgroundColor(AppSettings.bgColor);
		TextView tv_fontSize = (TextView)findViewById(R.id.tv_fontsize) ;
		SeekBar sb_fontSize = (SeekBar)findViewById(R.id.sb_fontsize) ;
		ToggleButton tb_simplified = (ToggleButton)findViewById(R.id.tb_st) ;
		TextView tv_sample = (TextView)findViewById(R.id.tv_sample) ;
		
		tv_fontSize.setText(getString(R.string.font_size) + "[" +  AppSettings.fontSize  + "]");
		tv_sample.setTextSize(AppSettings.fontSize);
		tv_sample.setTextColor(AppSettings.fontColor);
		// Progress is size minus minFontSize, so size 20 with minimum 10 sets progress 10.
		sb_fontSize.setProgress(AppSettings.fontSize-AppSettings.minFontSize);
		
		//设置字体大小的滑动条监听器
		sb_fontSize.setOnSeekBarChangeListener(
		new FontSizeSeekListener(this, tv_sample, tv_fontSize));
		
		//是否简繁体转换
		if(AppSettings.traditional){
			// The toggle mirrors AppSettings.traditional, which is stored under "S_T".
			tb_simplified.setChecked(true);
		}else{
			tb_simplified.setChecked(false);
		}
		tb_simplified.setOnClickListener(new SimplifiedToggleListener(this, tb_simplified,tv_sample));
		
		//设置字体颜色的颜色选择器
		tv_sample.setOnClickListener(new ColorPickerClickListener(this, tv_sample));
		//设置背景颜色的颜色选择器
		tv_sample.setOnLongClickListener(new ColorPickLongClickListener(this));
		
		//几个按钮
		Button saveButton = (Button)findViewById(R.id.button1) ;
		Button closeButton = (Button)findViewById(R.id.button2) ;
		Button resetButton = (Button)findViewById(R.id.button3) ;
		saveButton.setOnClickListener(new SaveSettingsListener(this));
		closeButton.setOnClickListener(new CloseListener(this));
		resetButton.setOnClickListener(new ResetSettingsListener(this, tv_fontSize, tv_sample, sb_fontSize));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//返回键
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			// Back closes the screen without saving. Checking the repeat count ignores
			// auto-repeats from a held key.
			finish();
			return true;
		}
		// Other keys report unhandled and bypass Activity's own key handling.
		return false;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
