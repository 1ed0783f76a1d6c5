/*
 * Touch listener that starts GCM registration when the pointer goes down. It sets the activity to
 * REGISTERING first and then calls registerGcm. Any exception, including the unsupported-device
 * ones that registerGcm throws, is logged, shown as an alert and moves the state to ERROR.
 */
package com.obmera.khmernews.endpoints;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

final class RegisterTouchListener implements View.OnTouchListener
{
  final RegisterActivity activity;

  RegisterTouchListener(RegisterActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent)
  {
    // Masking removes the pointer index bits from the action code. Down and up are consumed, and
    // any other action returns false so other handlers can take it.
    switch (motionEvent.getAction() & MotionEvent.ACTION_MASK)
    {
      case MotionEvent.ACTION_DOWN:
        activity.updateState(RegisterState.REGISTERING);
        try
        {
          GCMIntentService.registerGcm(activity.getApplicationContext());
        } catch (Exception e)
        {
          Log.e(RegisterActivity.class.getName(),
              "Exception received when attempting to register for Google Cloud "
                  + "Messaging. Perhaps you need to set your virtual device's "
                  + " target to Google APIs? See https://developers.google.com/eclipse/docs/"
                  + "cloud_endpoints_android for more information.", e);
          activity
              .showAlert("There was a problem when attempting to register for Google Cloud Messaging. If you're"
                  + " running in the emulator, is the target of your virtual device set to 'Google APIs?' See the Android"
                  + " log for more details.");
          activity.updateState(RegisterState.ERROR);
        }
        return true;

      case MotionEvent.ACTION_UP:
        return true;
      default:
        return false;
    }
  }
}
