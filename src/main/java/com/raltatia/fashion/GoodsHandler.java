/*
 * Runs on the handler's looper and attaches the adapter that the loader thread has just built to
 * the grid.
 */
package com.raltatia.fashion;

import android.os.Handler;
import android.os.Message;

class GoodsHandler extends Handler {
	final FashionFragment fragment;

	GoodsHandler(FashionFragment fragment) {
		this.fragment = fragment;
	}

	public void handleMessage(Message message) {
		this.fragment.gridView.setAdapter(this.fragment.adapter);
	}
}
