/*
 * Registers the device with Google Cloud Messaging and keeps the resulting registration id on a
 * backend registration endpoint. The static registerGcm checks the API level and that the
 * com.google.android.gsf package is installed before it calls GCMRegistrar. The GCM base service
 * then calls onRegistered or onUnregistered with the id, and these look up, insert or remove the
 * record through the endpoint client. Each service instance builds that client once, with the
 * HTTPS policy initializer installed on its builder. Network failures from the endpoint are
 * logged, not thrown.
 */
package com.obmera.khmernews.endpoints;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.obmera.khmernews.registration.RegistrationEndpoint;
import com.obmera.khmernews.registration.RegistrationEndpointBuilder;
import com.obmera.khmernews.registration.model.Registration;
import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;
import com.google.api.client.extensions.android.http.AndroidHttp;

import java.io.IOException;
import java.net.URLEncoder;

/**
 * IntentService responsible for handling GCM messages.
 */
public class GCMIntentService extends GCMBaseIntentService
{

  /**
   * The same sender id goes to both GCMRegistrar.register and the base service constructor, so
   * both refer to one GCM sender.
   */
  private static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

  private final RegistrationEndpoint endpoint = EndpointSecurity.applyHttpsPolicy(
      new RegistrationEndpointBuilder(
          AndroidHttp.newCompatibleTransport(),
          new com.google.api.client.extensions.android.json.AndroidJsonFactory(),
          new GcmCallback(this))).build();

  public static void registerGcm(Context context)
  {
    // These checks throw instead of returning, so callers such as the touch listener must catch
    // the unsupported-device cases themselves.
    if (Build.VERSION.SDK_INT < 8)
    {
      throw new UnsupportedOperationException("Device must be at least API Level 8 (instead of " + Build.VERSION.SDK_INT + ")");
    }

    PackageManager packageManager = context.getPackageManager();
    try
    {
      packageManager.getPackageInfo("com.google.android.gsf", 0);
    } catch (PackageManager.NameNotFoundException e)
    {
      throw new UnsupportedOperationException("Device does not have package com.google.android.gsf");
    }

    GCMRegistrar.checkDevice(context);
    GCMRegistrar.register(context, SENDER_ID);
  }

  public static void unregisterGcm(Context context)
  {
    GCMRegistrar.unregister(context);
  }

  public GCMIntentService()
  {
    super(SENDER_ID);
  }

  @Override
  public final void onRegistered(Context context, String regId)
  {
    boolean registered = false;

    // First let's see if we're already registered
    // If so, there's nothing more to do
    try
    {
      // Any IOException from the lookup is treated as not registered, so a network failure also
      // falls through to an insert attempt.
      Registration reg = endpoint.getRegistration(regId).execute();
      if (reg != null && regId.equals(reg.getRegistrationId()))
      {
        registered = true;
      }
    } catch (IOException e)
    {
      // OK, we're not yet registered
    }

    // If we're not yet registered...
    if (!registered)
    {
      try
      {
        // Device information is the manufacturer and product joined by a space and URL-encoded as
        // UTF-8, so the space becomes '+'.
        endpoint.insertRegistration(new Registration()
            .setRegistrationId(regId)
            .setTimestamp(System.currentTimeMillis())
            .setDeviceInformation(URLEncoder.encode(Build.MANUFACTURER + " " + Build.PRODUCT, "UTF-8")))
            .execute();
      } catch (IOException e)
      {
        String exceptionMessage = "Exception received when attempting to register with server at "
            + endpoint.getRootUrl();
        Log.e(GCMIntentService.class.getName(), exceptionMessage, e);
      }
    }
  }

  @Override
  protected final void onUnregistered(Context context, String regId)
  {
    // Nothing to unregister without an id.
    if (null == regId || regId.length() <= 0)
      return;

    try
    {
      endpoint.removeRegistration(regId).execute();
    } catch (IOException e)
    {
      String exceptionMessage = "Exception received when attempting to unregister with server at "
          + endpoint.getRootUrl();
      Log.e(GCMIntentService.class.getName(), exceptionMessage, e);
    }
  }

}
