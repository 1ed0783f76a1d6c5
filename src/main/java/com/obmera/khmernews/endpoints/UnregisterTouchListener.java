/*
 * Touch listener that sets the activity to UNREGISTERING on pointer down and asks GCMRegistrar to
 * unregister; the result arrives later through GCMIntentService.onUnregistered. Up events are
 * consumed, other actions are not.
 */
package com.obmera.khmernews.endpoints;

import android.view.MotionEvent;
import android.view.View;

final class UnregisterTouchListener implements View.OnTouchListener
{
  final RegisterActivity activity;

  UnregisterTouchListener(RegisterActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent)
  {
    switch (motionEvent.getAction() & MotionEvent.ACTION_MASK)
    {
      case MotionEvent.ACTION_DOWN:
        activity.updateState(RegisterState.UNREGISTERING);
        GCMIntentService.unregisterGcm(activity.getApplicationContext());
        return true;
      case MotionEvent.ACTION_UP:
        return true;
      default:
        return false;
    }
  }
}
