/*
 * Plays stage three's first level twice. Two resistors in series from dot to dot complete it,
 * while the same two resistors side by side fail, with the equivalent resistance in the message.
 */
package rahul.mgames.resistancestwo;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Stage three: build a circuit of the asked equivalent resistance on the 5x5 grid (points 16 to
 * 80, the red dots at (16, 48) and (80, 48)).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGameSurfaceView.class)
public class StageThreeTest {

    @Test
    public void levelOneIsSolvedInSeriesAndNotInParallel() {
        CircuitOneActivity level = Play.start(CircuitOneActivity.class);
        Play.wire(level, 16, 48, 32, 48);
        Play.resistor(level, 32, 48, 48, 48);
        Play.resistor(level, 48, 48, 64, 48);
        Play.wire(level, 64, 48, 80, 48);
        Play.click(level, R.id.buttonDone);
        assertEquals("Level Completed!", Play.title());
        assertEquals(1, DataFuncStore.getClearedLevelsArray(RuntimeEnvironment.getApplication(), 3)[0]);
        Play.press(AlertDialog.BUTTON_POSITIVE);
        Play.opened(level, CircuitTwoActivity.class);
        // Moving on empties the board, so the second attempt on a freshly started level begins
        // blank.
        assertEquals(0, DataFuncStore.getConnectorArray(level).size());

        level = Play.start(CircuitOneActivity.class);
        Play.wire(level, 16, 48, 32, 48);
        Play.resistor(level, 32, 48, 48, 48);
        Play.wire(level, 48, 48, 64, 48);
        // From (32,48) a second branch runs up, across through the other resistor and back down to
        // (64,48), which puts it in parallel with the first.
        Play.wire(level, 32, 48, 32, 32);
        Play.resistor(level, 32, 32, 48, 32);
        Play.wire(level, 48, 32, 64, 32);
        Play.wire(level, 64, 32, 64, 48);
        Play.wire(level, 64, 48, 80, 48);
        Play.click(level, R.id.buttonDone);
        assertEquals("Try again!", Play.title());
        assertEquals("Incorrect. The equivalent resistance of your circuit is 5.0 ohms.", Play.message());
    }
}
