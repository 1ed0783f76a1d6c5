package com.obmera.khmernews;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.aq;
import android.support.v4.app.ay;
import android.view.MenuItem;

/**
 * This activity shows news detail on separate activity
 *
 */
public class NewsActivity extends GATrackedActivity {

    /**
     * Detail screen. The Up behaviour is handled in onOptionsItemSelected.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);

        // Set do  navigation with home up button
        d().a(true);
        d();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handling home returns true, so the event is not passed to super. Any other item falls
        // through to the default handling.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Navigate up to the parent activity, recreating the back stack
                // when needed, otherwise just finish this activity.
                Intent upIntent = aq.a(this);

                if (aq.a(this, upIntent)) {
                    ay.a((Context) this).a(upIntent).a();
                } else {
                    finish();
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
