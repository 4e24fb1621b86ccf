/*
 * Dialog subclass whose only constructor passes the context to Dialog.
 */
package com.torrarel.hyperreality.views;

import android.app.Dialog;
import android.content.Context;

public class ProgressDialog extends Dialog{

	public ProgressDialog(Context context) {
		super(context);
	}
}
