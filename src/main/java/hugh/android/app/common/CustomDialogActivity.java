/*
 * Dialog-styled activity with four actions on the favorite whose id arrives as the "ID" extra:
 * open the poem, delete it, clear all favorites after a confirming second tap, or cancel. The id
 * sits in the static poetryId, which the button listeners read. Delete and clear finish with
 * RESULT_FIRST_USER, cancel finishes with RESULT_CANCELED, and open finishes without setting a
 * result.
 */
package hugh.android.app.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import hugh.android.app.shige.PoetryActivity;
import hugh.android.app.shige.R;

public class CustomDialogActivity extends Activity{
	
	/**
	 * Static, so each new launch overwrites it and the listeners read the id of the latest launch.
	 */
	static int poetryId = 0 ;
	 
	Button buttonOne,buttonTwo,buttonThree,buttonFour;
	
	/**
	 * Passes the id under "ID", the same key this activity reads from its own intent.
	 */
	final void openPoetry(int poetryId){ 
    	Intent intent = new Intent(this,PoetryActivity.class);
    	Bundle bundle = new Bundle();
    	bundle.putInt("ID", poetryId);
    	intent.putExtras(bundle);
    	startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_dialog_activity);
		Intent i = getIntent();
		// The caller must supply an int under "ID"; a missing key reads as 0.
		poetryId = i.getExtras().getInt("ID") ;
		
		buttonOne = (Button) findViewById(R.id.button1) ;
		buttonTwo = (Button) findViewById(R.id.button2) ;
		buttonThree = (Button) findViewById(R.id.button3) ;
		buttonFour = (Button) findViewById(R.id.button4) ;
		
		//ButtonOne ->阅读古诗
		buttonOne.setOnClickListener(new OpenPoetryListener(this));
		
		//ButtonTwo ->删除收藏
		buttonTwo.setOnClickListener(new DeleteFavoriteListener(this));

		//ButtonThree ->清空收藏
		buttonThree.setOnClickListener(new FavoriteConfirmListener(this));

		//ButtonFour ->取消
		buttonFour.setOnClickListener(new CancelDialogListener(this));
}
	
}
