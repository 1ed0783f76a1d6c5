package android.support.v7.app;

import android.app.ActionBar;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for appcompat-v7's ActionBarActivity: a support-v4 FragmentActivity whose support
 * action bar is the platform's own ActionBar, given by the activity's theme.
 */
public class ActionBarActivity extends FragmentActivity {

    public ActionBar getSupportActionBar() {
        return getActionBar();
    }

    /**
     * Hands fragment tags to support-v4's own inflation, as later support libraries do, so that
     * support fragments declared in layouts are created by the support fragment manager.
     */
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        if ("fragment".equals(name)) {
            return onCreateView(name, context, attrs);
        }
        return super.onCreateView(parent, name, context, attrs);
    }
}
