/*
 * Dialog button listener that only dismisses the clicked dialog; onClick never reads the stored
 * activity reference.
 */
package com.obmera.khmernews.endpoints;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

  final RegisterActivity activity;

  DismissDialogListener(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

}
