/*
 * Closes the result activity on click, returning to the activity beneath it in the back stack.
 */
package com.raltatia.ui;

import android.view.View;
import android.view.View.OnClickListener;

class ResultFinishClickListener implements OnClickListener{

	final ResultActivity owner;
	
	ResultFinishClickListener(ResultActivity owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.finish();
	}

}
