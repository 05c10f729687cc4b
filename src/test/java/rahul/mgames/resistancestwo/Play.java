package rahul.mgames.resistancestwo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Drives the app as a user does: starts screens, taps the game area and buttons, reads dialogs.
 */
final class Play {

    private Play() {
    }

    static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent());
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        SurfaceView game = activity.findViewById(R.id.surfaceViewGameArea);
        if (game != null) {
            ShadowGameSurfaceView shadow = Shadow.extract(game);
            for (SurfaceHolder.Callback callback : shadow.getFakeSurfaceHolder().getCallbacks()) {
                callback.surfaceCreated(shadow.getFakeSurfaceHolder());
            }
        }
        return activity;
    }

    /** Taps grid point (gx, gy) of the 0..100 space, as DataFuncStore maps it to pixels. */
    static void tap(Activity activity, int gx, int gy) {
        SurfaceView game = activity.findViewById(R.id.surfaceViewGameArea);
        int w = game.getWidth(), h = game.getHeight(), f = Math.min(w, h);
        int shift = w > h ? (w - f) / 2 : 0;
        game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, f * gx / 100 + shift, f * gy / 100, 0));
    }

    /** Places a wire (one tap) or a resistor (two taps) on the edge from (x1, y1) to (x2, y2). */
    static void wire(Activity activity, int x1, int y1, int x2, int y2) {
        tap(activity, (x1 + x2) / 2, (y1 + y2) / 2);
    }

    static void resistor(Activity activity, int x1, int y1, int x2, int y2) {
        wire(activity, x1, y1, x2, y2);
        wire(activity, x1, y1, x2, y2);
    }

    static void type(Activity activity, String answer) {
        ((EditText) activity.findViewById(R.id.value)).setText(answer);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String title() {
        return shadowOf(dialog()).getTitle().toString();
    }

    static String message() {
        return shadowOf(dialog()).getMessage().toString();
    }

    /** Types a lone "." (the decimal field allows it) in each level: Done must answer, not crash. */
    @SafeVarargs
    static void answerLoneDecimalPoint(Class<? extends Activity>... levels) {
        for (Class<? extends Activity> level : levels) {
            DataFuncStore.clearAllConnectors(RuntimeEnvironment.getApplication());
            Activity started = start(level);
            type(started, ".");
            click(started, R.id.buttonDone);
            assertEquals(level.getSimpleName(), "Try again!", title());
        }
    }

    /** Presses a dialog button (AlertDialog.BUTTON_POSITIVE for Next Level or Main Menu). */
    static void press(int which) {
        dialog().getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Asserts that the screen just opened is the given one, and returns its intent. */
    static Intent opened(Activity from, Class<? extends Activity> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }
}
