/*
 * Starts the home activity with this page as PAGE_REFER and then finishes the search activity, so
 * back navigation does not return to it.
 */
package com.raltatia.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class SearchHomeClickListener implements OnClickListener{
	
	final SearchActivity owner;
	
	SearchHomeClickListener(SearchActivity owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner, HomeActivity.class);
		intent.putExtra("PAGE_REFER", owner.toString());
		owner.startActivity(intent);

		owner.finish();
	}

	
}
