package com.obmera.khmernews;

import android.app.Dialog;
import android.os.Bundle;

import com.google.android.gms.common.GooglePlayServicesUtil;

/**
 * Wraps a dialog built elsewhere, so the fragment manager can show it and keep it across
 * recreation.
 */
public class ErrorDialogFragment extends android.support.v4.app.DialogFragment {
    // Global field to contain the error dialog
    private Dialog dialog = null;

    // Set the dialog to display
    public final void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    // Return a Dialog to the DialogFragment. A fragment restored after recreation has lost the
    // dialog that was set, so it builds the services' error dialog again.
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        if (dialog == null) {
            dialog = GooglePlayServicesUtil.getErrorDialog(GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity()), getActivity());
        }
        return dialog;
    }
}
