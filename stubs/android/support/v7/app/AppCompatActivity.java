/*
 * Stand-in for the support library's AppCompatActivity: com.android.support:appcompat-v7:28.0.0
 * resolves, but its android.arch.lifecycle 1.1.1 dependencies are not served, so it cannot run
 * here. Only the members the app calls, handed on to the framework's own action bar.
 */
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
