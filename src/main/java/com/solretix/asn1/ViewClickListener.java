/*
 * An Android View.OnClickListener under another name, adding no methods.
 */
package com.solretix.asn1;

import android.view.View;

public interface ViewClickListener extends View.OnClickListener {

}
