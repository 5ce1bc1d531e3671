/*
 * Handles the dialog's cancel button by sending the user home; the dialog and the button index are
 * not used.
 */
package com.raltatia.ui;

import android.content.DialogInterface;

//取消下载apk
class UpgradeCancelListener implements DialogInterface.OnClickListener {
	
	final LoadActivity owner;
	
	UpgradeCancelListener(LoadActivity owner){
		this.owner = owner;
	}
	
	public void onClick(DialogInterface dialog, int i) {
		owner.goHome();
	}
}
