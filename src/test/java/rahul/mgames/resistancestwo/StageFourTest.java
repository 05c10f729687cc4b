/*
 * Plays stage four through its screens: Play taps grid points on the game area, types an answer
 * and presses Done, and the test reads back the dialog's title and message. The first test shows
 * that a correct current is refused while the circuit is open, then accepted once it is closed.
 * The second test runs each of the twenty levels with a lone decimal point.
 */
package rahul.mgames.resistancestwo;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Stage four: wire the fixed 6 ohm resistance (from (32, 48) to (48, 48)) to the 6 volt battery
 * and type the current.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGameSurfaceView.class)
public class StageFourTest {

    @Test
    public void levelOneWiredAndAnsweredCompletesButNotWhileOpen() {
        OhmOneActivity level = Play.start(OhmOneActivity.class);
        Play.wire(level, 16, 48, 32, 48);
        // One tap places one wire beside the level's fixed resistance, not its neighbours too.
        ArrayList<Connectors> placed = DataFuncStore.getConnectorArray(level);
        // The level starts with its fixed resistance as the first connector, so one tap makes two
        // connectors and the new wire is second.
        assertEquals(2, placed.size());
        Connectors wire = placed.get(1);
        assertEquals(Arrays.asList(16, 48, 32, 48, 0), Arrays.asList(wire.startX, wire.startY, wire.endX, wire.endY, wire.connectorType));
        // 6 V across 6 ohms gives 1 A, so the answer is right and only the open circuit fails it.
        Play.type(level, "1");
        Play.click(level, R.id.buttonDone);
        assertEquals("Try again!", Play.title());
        assertEquals("The circuit is still open!", Play.message());

        Play.wire(level, 48, 48, 64, 48);
        Play.wire(level, 64, 48, 80, 48);
        // The typed 1 is not retyped, so Done now completes the level and marks index 0 of stage
        // 4.
        Play.click(level, R.id.buttonDone);
        assertEquals("Level Completed!", Play.title());
        assertEquals(1, DataFuncStore.getClearedLevelsArray(RuntimeEnvironment.getApplication(), 4)[0]);
        Play.press(AlertDialog.BUTTON_POSITIVE);
        Play.opened(level, OhmTwoActivity.class);
    }

    @Test
    public void everyLevelTakesALoneDecimalPointAsAWrongAnswer() {
        Play.answerLoneDecimalPoint(OhmOneActivity.class, OhmTwoActivity.class, OhmTwoAActivity.class, OhmThreeActivity.class,
                OhmThreeAActivity.class, OhmFourActivity.class, OhmFiveActivity.class, OhmSixActivity.class, OhmSixAActivity.class,
                OhmSevenActivity.class, OhmEightActivity.class, OhmEightAActivity.class, OhmEightBActivity.class,
                OhmNineActivity.class, OhmTenActivity.class, OhmElevenActivity.class, OhmTwelveActivity.class,
                OhmThirteenActivity.class, OhmFourteenActivity.class, OhmFifteenActivity.class);
    }
}
