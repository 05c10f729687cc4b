/*
 * Plays stage one from its selector: the level is opened by the button's own intent and solved
 * with a wire, a resistor and a wire along row 40. The selector is then started again to see the
 * stored result. A second test leaves the last edge empty, then presses back.
 */
package rahul.mgames.resistancestwo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Stage one: wires and resistors on the 4x4 grid (points 20 to 80, red dots at (20, 40) and
 * (80, 40)); a solved level is stored and its selector button turns green.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGameSurfaceView.class)
public class StageOneTest {

    /**
     * Returns the drawable resource the button's background was built from, which is how grey and
     * green are told apart.
     */
    private static int background(View button) {
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    @Test
    public void levelOneSolvedFromItsSelectorIsStoredAndShownCleared() {
        LevelSelectorActivity selector = Play.start(LevelSelectorActivity.class);
        assertEquals(R.drawable.greybutton, background(selector.findViewById(R.id.buttonlevel1)));
        Play.click(selector, R.id.buttonlevel1);
        // Started from the intent the selector sent, so the level runs with what the selector
        // passed.
        LevelOneActivity level = Play.start(LevelOneActivity.class, Play.opened(selector, LevelOneActivity.class));

        Play.wire(level, 20, 40, 40, 40);
        // Two taps on one edge: the first lays a wire and the second turns it into a resistor.
        Play.resistor(level, 40, 40, 60, 40);
        Play.wire(level, 60, 40, 80, 40);
        Play.click(level, R.id.buttonDone);
        assertEquals("Level Completed!", Play.title());
        assertEquals(1, DataFuncStore.getClearedLevelsArray(RuntimeEnvironment.getApplication(), 1)[0]);
        Play.press(AlertDialog.BUTTON_POSITIVE);
        Play.opened(level, LevelOneAActivity.class);

        // A fresh selector reads the stored progress, so level 1 is now green while 1A, not yet
        // solved, stays grey.
        selector = Play.start(LevelSelectorActivity.class);
        assertEquals(R.drawable.greenbutton, background(selector.findViewById(R.id.buttonlevel1)));
        assertEquals(R.drawable.greybutton, background(selector.findViewById(R.id.buttonlevel1A)));
    }

    @Test
    public void anOpenCircuitFailsAndTheBackKeyClearsTheBoard() {
        LevelOneActivity level = Play.start(LevelOneActivity.class);
        Play.wire(level, 20, 40, 40, 40);
        Play.resistor(level, 40, 40, 60, 40);
        Play.click(level, R.id.buttonDone);
        assertEquals("Try again!", Play.title());
        assertEquals("Your circuit should be complete, with only one resistance in a single path.", Play.message());

        // Back returns to the selector and empties the board.
        level.onBackPressed();
        Play.opened(level, LevelSelectorActivity.class);
        assertEquals(0, DataFuncStore.getConnectorArray(level).size());
    }
}
