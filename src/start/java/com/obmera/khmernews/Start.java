/*
 * Runs the app end to end under Robolectric and reports what it shows. It starts a local backend
 * that serves an articles file, adds a Google account, launches MainActivity and runs the sync
 * that the launch requested. It then waits for the list to fill and prints the title, drawer,
 * spinner and list rows. Last, it waits for the images and saves the drawn screen as a PNG.
 */
package com.obmera.khmernews;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.NewsBackend;

/**
 * Starts the app as its host does: the backend stand-in on the articles file named by
 * -Darticles (the sample by default), a device with a Google account, the launcher activity and
 * the sync that it requests. Prints what the screen shows and writes it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h720dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // The articles system property picks the file, and the default path is relative to the
        // working directory. Starting the backend sets the endpoint root before any client builder
        // reads it.
        NewsBackend backend = Host.startBackend(new File(System.getProperty("articles", "stubs/articles.json")));
        Host.addGoogleParts("reader@example.com");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric runs no sync by itself, so the sync MainActivity requested during setup runs
        // here; without this step the list would stay empty.
        Host.runRequestedSync();
        final ListView list = (ListView) activity.findViewById(R.id.view_list);
        // The result is not checked, so after 20 s the printing goes on with whatever rows have
        // loaded.
        Host.idleUntil(() -> list.getAdapter().getCount() > 3);

        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
        System.out.print("Sources in the drawer:");
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            System.out.print(drawer.getAdapter().getItem(i) != null ? " [" + drawer.getAdapter().getItem(i) + "]" : "");
        }
        Spinner spinner = Host.find(activity.getWindow().getDecorView(), Spinner.class);
        System.out.print("\nCategories in the spinner:");
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            System.out.print(" [" + spinner.getAdapter().getItem(i) + "]");
        }
        System.out.println("\nShown: " + ((TextView) spinner.getSelectedView().findViewById(R.id.view_text)).getText());
        System.out.println("News list:");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView title = (TextView) row.findViewById(R.id.view_title);
            // Rows without a title view are skipped, so only article rows are printed.
            if (title != null) {
                System.out.println("  " + title.getText() + " | " + ((TextView) row.findViewById(R.id.view_author)).getText()
                        + " | " + ((TextView) row.findViewById(R.id.view_date)).getText());
            }
        }

        // Child 1 is the second visible row; its image loads asynchronously, so this waits until a
        // drawable is set.
        Host.idleUntil(() -> ((ImageView) list.getChildAt(1).findViewById(R.id.view_image)).getDrawable() != null);
        // and the images' fade-in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View screen = activity.getWindow().getDecorView();
        // The decor view's size follows the w400dp-h720dp qualifier, so the PNG has that screen's
        // pixel size.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/screen.png");
        backend.stop();
    }
}
