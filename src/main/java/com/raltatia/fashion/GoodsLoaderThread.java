/*
 * Loads one category's goods off the calling thread, stores the resulting GoodsAdapter in the
 * fragment, then signals the fragment's handler to attach it.
 */
package com.raltatia.fashion;

import com.raltatia.R;

class GoodsLoaderThread extends Thread {
	final FashionFragment fragment;

	private final int categoryId;
	private final String[] columnNames;
	private final int[] viewIds;

	GoodsLoaderThread(FashionFragment fragment, int categoryId,
			String[] columnNames, int[] viewIds) {
		this.fragment = fragment;
		this.categoryId = categoryId;
		this.columnNames = columnNames;
		this.viewIds = viewIds;
	}

	public void run() {
		this.fragment.adapter = new GoodsAdapter(this.fragment,
				this.fragment.context, this.fragment.loadGoods(this.categoryId), R.layout.item_goods,
				this.columnNames, this.viewIds);
		// Must come after the assignment so the handler finds the new adapter.
		this.fragment.handler.sendEmptyMessage(0);
	}
}
