/*
 * Reads the search box and, when it holds text, opens the result activity with the keyword under
 * "key" and this page as PAGE_REFER.
 */
package com.raltatia.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.Toast;

import com.raltatia.R;

class SearchSubmitClickListener implements OnClickListener{

	final SearchActivity owner;
	
	SearchSubmitClickListener(SearchActivity owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		EditText editText = (EditText) owner.findViewById(R.id.search_text);
		String keyword = editText.getText().toString();

		// Only an empty box is refused with a long toast; the text is not trimmed, so a keyword
		// made of spaces still opens the results.
		if (keyword == null || keyword.length() <= 0) {
			Toast.makeText(owner.getApplicationContext(),
					"请输入需要搜索的内容", Toast.LENGTH_LONG).show();
		} else {
			Intent intent = new Intent(owner, ResultActivity.class);
			// 设置参数
			intent.putExtra("key", keyword);
			intent.putExtra("PAGE_REFER", owner.toString());

			owner.startActivity(intent);
		}
	}
}
