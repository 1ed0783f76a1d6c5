/*
 * Shows a register button and loads messages. onCreate builds the message endpoint client with an
 * HTTPS policy and a RegisterCallback initializer, then sets the button up for the unregistered
 * state. onStart starts a task that loads messages with that client. updateState swaps the
 * button's label and touch listener whenever the registration state changes.
 */
package com.obmera.khmernews.endpoints;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.Button;

import com.obmera.khmernews.messageendpoint.MessageEndpoint;
import com.obmera.khmernews.messageendpoint.MessageEndpointBuilder;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;

/**
 * Registers this device for push messages, or unregisters it, and lists the last 5 messages of
 * the message endpoint.
 */
public class RegisterActivity extends Activity {

  /**
   * Set in onCreate, which runs before onStart, so the load task there always gets a built client.
   */
  private MessageEndpoint messageEndpoint;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.registerLayout);

    messageEndpoint = EndpointSecurity.applyHttpsPolicy(
        new MessageEndpointBuilder(
            AndroidHttp.newCompatibleTransport(),
            new AndroidJsonFactory(),
            new RegisterCallback(this))).build();

    // Without this first call, the button would have neither the Register label nor a touch
    // listener until a state change.
    updateState(RegisterState.UNREGISTERED);
  }

  @Override
  protected void onStart() {
    super.onStart();
    new LoadMessagesTask(this, messageEndpoint).execute();
  }

  /**
   * Once a registration is requested the button offers Unregister; in every other state it
   * offers Register.
   */
  void updateState(RegisterState newState) {
    Button registerButton = (Button) findViewById(ViewIds.registerButton);
    if (newState == RegisterState.REGISTERING) {
      registerButton.setText("Unregister");
      // setOnTouchListener replaces the earlier listener, so only the listener for the current
      // state reacts.
      registerButton.setOnTouchListener(new UnregisterTouchListener(this));
    } else {
      registerButton.setText("Register");
      registerButton.setOnTouchListener(new RegisterTouchListener(this));
    }
  }

  void showAlert(String message) {
    new AlertDialog.Builder(this)
        .setMessage(message)
        .setPositiveButton("Dismiss", new DismissDialogListener(this))
        .show();
  }
}
