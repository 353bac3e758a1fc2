/*
 * Clears favorites in two taps. The first tap hides buttons one and two and relabels button three
 * as a red confirm. The second tap is recognized by buttonOne being GONE; it deletes every
 * favorite and finishes with RESULT_FIRST_USER.
 */
package hugh.android.app.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import hugh.android.app.shige.R;

final class FavoriteConfirmListener implements View.OnClickListener {

	final CustomDialogActivity activity;

	//构造
	FavoriteConfirmListener(CustomDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		//清空收藏
		if (activity.buttonOne.getVisibility() == View.GONE) {
			//获取数据库实例
			FavoriteDatabase.getInstance(activity);
			// The getInstance call above sets the static instance that clearFavorites uses.
			FavoriteDatabase.clearFavorites();
			//发送删除的响应码
			Intent intent = new Intent();
			activity.setResult(Activity.RESULT_FIRST_USER, intent);
			activity.finish();
		} else {
			activity.buttonOne.setVisibility(View.GONE);
			activity.buttonTwo.setVisibility(View.GONE);
			activity.buttonThree.setText(R.string.btn_confirm);
			//修改颜色
			activity.buttonThree.setTextColor(Color.RED);
		}
	}

}
