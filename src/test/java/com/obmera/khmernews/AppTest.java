package com.obmera.khmernews;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.obmera.khmernews.database.DatabaseHelper;
import com.obmera.khmernews.sync.SyncService;
import com.google.api.client.util.DateTime;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.NewsBackend;

/**
 * Runs the app as its host does, on the backend stand-in with the sample articles.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Application app;
    protected NewsBackend backend;

    /** A new test is a new process: the app's singletons start again. */
    @Before
    public final void startBackend() throws Exception {
        reset(DatabaseHelper.class, "instance");
        reset(SyncService.class, "syncAdapter");
        Crouton.cancelAllCroutons();
        app = RuntimeEnvironment.getApplication();
        backend = Host.startBackend(new File("stubs/articles.json"));
    }

    @After
    public final void stopBackend() {
        backend.stop();
    }

    private static void reset(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Restarts the backend on the given articles, which are JSON objects. */
    protected void serve(List<String> articles) throws Exception {
        backend.stop();
        File file = File.createTempFile("articles", ".json");
        file.deleteOnExit();
        try (FileWriter out = new FileWriter(file)) {
            out.write("{\"articles\": [" + String.join(",", articles) + "], \"messages\": []}");
        }
        backend = Host.startBackend(file);
    }

    /** An article of the given provider and category, created at the given time in ms. */
    protected static String article(int id, int provider, int category, long created) {
        return String.format("{\"id\": {\"id\": \"%d\"}, \"provider\": %d, \"category\": %d, \"title\": \"Post %d\","
                + " \"author\": \"Writer\", \"content2\": {\"value\": \"Text %d.\"}, \"created\": \"%s\"}",
                id, provider, category, id, id, new DateTime(created).toStringRfc3339());
    }

    /** Launches the app on a device with a Google account and runs the sync that it requests. */
    protected ActivityController<MainActivity> launch() throws Exception {
        Host.addGoogleParts("reader@example.com");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(Host.runRequestedSync());
        final ListView list = list(controller.get());
        Host.idleUntil(() -> titles(list).size() > 0);
        return controller;
    }

    /** Lets the main thread run, drawing the screen as each frame would, until the condition holds. */
    protected static boolean drawUntil(Activity activity, BooleanSupplier condition) throws InterruptedException {
        View screen = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        return Host.idleUntil(() -> {
            screen.draw(canvas);
            return condition.getAsBoolean();
        });
    }

    protected static ListView list(MainActivity activity) {
        return (ListView) activity.findViewById(R.id.view_list);
    }

    /** The titles of the news list's rows, as shown. */
    protected static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView title = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.view_title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    /** Whether a shown text view holds the text. */
    protected static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
