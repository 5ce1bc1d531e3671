/*
 * Opens ResultActivity when a child row of the category list is tapped. It passes the category id,
 * the category name and the caller's string form as the referring page.
 */
package com.raltatia.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

class CategoryChildClickListener implements ExpandableListView.OnChildClickListener {
	final CategoryActivity owner;

	CategoryChildClickListener(CategoryActivity owner) {
		this.owner = owner;
	}

	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// The group and child positions index the owner's two-level childNames array, so that
		// array must match the adapter's row layout.
		String catename = owner.childNames[groupPosition][childPosition];

		String cid = owner.getIdByName(catename);
		Intent intent = new Intent(owner, ResultActivity.class);
		intent.putExtra("cid", cid);
		intent.putExtra("catename", catename);
		intent.putExtra("PAGE_REFER", owner.toString());
		owner.startActivity(intent);
		// Returning false marks the click as not consumed, so the list's default handling still
		// runs.
		return false;
	}
}
