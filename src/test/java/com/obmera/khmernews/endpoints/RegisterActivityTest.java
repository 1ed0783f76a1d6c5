/*
 * Drives RegisterActivity under Robolectric against the served messages and the registration
 * endpoint. Once Google parts are added, the message list fills in, one press of the button
 * registers and a second press unregisters, and each step is checked both on the button text and
 * on the endpoint. Without those parts, a press only brings up an alert. The press helper sends a
 * raw down-and-up touch pair, and isAbsent turns a failing lookup into true.
 */
package com.obmera.khmernews.endpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.TextView;

import com.obmera.khmernews.AppTest;
import com.obmera.khmernews.Host;
import com.obmera.khmernews.registration.RegistrationEndpoint;
import com.obmera.khmernews.registration.RegistrationEndpointBuilder;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.util.Collections;

public class RegisterActivityTest extends AppTest {

    @Test
    public void registersListsTheLastMessagesAndUnregisters() throws Exception {
        Host.addGoogleParts("reader@example.com");
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        TextView messages = (TextView) activity.findViewById(ViewIds.messageView);
        // The list fills in asynchronously, so the test idles until its last line has arrived
        // before checking the whole tail; the header before the colon is not checked here.
        assertTrue(Host.idleUntil(() -> messages.getText().toString().endsWith("Welcome to push messages\n")));
        assertTrue(messages.getText().toString().endsWith(":\nAssembly passes new budget\nFloods recede in the north\nWelcome to push messages\n"));

        Button button = (Button) activity.findViewById(ViewIds.registerButton);
        assertEquals("Register", button.getText().toString());
        press(button);
        assertEquals("Unregister", button.getText().toString());
        // Peeks at the service intent rather than taking it, so runStartedServices below still
        // finds it; its registration_id extra is the id that the GCMRegistrar stub made.
        String regId = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService().getStringExtra("registration_id");
        Host.runStartedServices();
        RegistrationEndpoint endpoint = new RegistrationEndpointBuilder(AndroidHttp.newCompatibleTransport(), new AndroidJsonFactory(), null).build();
        // The endpoint must give back the same id it is asked for, which shows that the started
        // service stored the registration.
        assertEquals(regId, endpoint.getRegistration(regId).execute().getRegistrationId());

        press(button);
        assertEquals("Register", button.getText().toString());
        // Unregistering also goes through a started service, so that service has to run before the
        // endpoint is asked.
        Host.runStartedServices();
        assertTrue(isAbsent(endpoint, regId));
    }

    @Test
    public void withNoStoredMessagesTheListIsEmpty() throws Exception {
        serve(Collections.<String>emptyList());
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        TextView messages = (TextView) activity.findViewById(ViewIds.messageView);
        assertTrue(Host.idleUntil(() -> messages.getText().toString().matches("Last 5 Messages read from [^\n]*:\n")));
    }

    @Test
    public void aDeviceWithoutPushMessagingGetsAnAlert() throws Exception {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        Button button = (Button) activity.findViewById(ViewIds.registerButton);

        // No Google parts are added in this test, so the press must not register: the alert shows,
        // the button keeps its text and no service is queued.
        press(button);

        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Register", button.getText().toString());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
    }

    /**
     * Sends a down and an up at the same instant and point, which the button's touch handling
     * turns into a click, as a tap would.
     */
    private static void press(Button button) {
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /**
     * Any IOException counts as absent, not only a not-found answer; only a successful lookup
     * means the registration is still stored.
     */
    private static boolean isAbsent(RegistrationEndpoint endpoint, String regId) {
        try {
            endpoint.getRegistration(regId).execute();
            return false;
        } catch (IOException e) {
            return true;
        }
    }
}
