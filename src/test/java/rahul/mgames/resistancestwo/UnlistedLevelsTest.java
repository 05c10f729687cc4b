/*
 * Starts the two levels that no menu opens and plays each to completion. The extra level is wired
 * so that its four fixed resistances sit in parallel between the red dots, and CalcTypeTwo takes
 * "20" after refusing a lone decimal point.
 */
package rahul.mgames.resistancestwo;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * ExtraActivity and CalcTypeTwoActivity, which no menu opens, play when started.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGameSurfaceView.class)
public class UnlistedLevelsTest {

    @Test
    public void extraLevelTakesItsFourResistancesInParallel() {
        ExtraActivity level = Play.start(ExtraActivity.class);
        // the fixed resistances run (16,16)-(32,16), (32,32)-(48,32), (48,64)-(64,64) and
        // (64,80)-(80,80); the left column joins the red dot at (16,48), the right one (80,48)
        for (int y = 16; y < 80; y += 16) {
            // y takes 16, 32, 48 and 64, so both side columns are wired from top to bottom.
            Play.wire(level, 16, y, 16, y + 16);
            Play.wire(level, 80, y, 80, y + 16);
        }
        // Rows 16, 32, 64 and 80 are each wired around their one fixed resistance, making four
        // rungs between the columns; row 48 stays empty.
        for (int x = 32; x < 80; x += 16) {
            Play.wire(level, x, 16, x + 16, 16);
        }
        Play.wire(level, 16, 32, 32, 32);
        Play.wire(level, 48, 32, 64, 32);
        Play.wire(level, 64, 32, 80, 32);
        Play.wire(level, 16, 64, 32, 64);
        Play.wire(level, 32, 64, 48, 64);
        Play.wire(level, 64, 64, 80, 64);
        for (int x = 16; x < 64; x += 16) {
            Play.wire(level, x, 80, x + 16, 80);
        }
        Play.click(level, R.id.buttonDone);
        assertEquals("Level Completed!", Play.title());
        Play.press(AlertDialog.BUTTON_POSITIVE);
        Play.opened(level, LevelElevenActivity.class);
    }

    @Test
    public void calcTypeTwoTakesTheSeriesResistance() {
        Play.answerLoneDecimalPoint(CalcTypeTwoActivity.class);
        CalcTypeTwoActivity level = Play.start(CalcTypeTwoActivity.class);
        Play.type(level, "20");
        Play.click(level, R.id.buttonDone);
        assertEquals("Level Completed!", Play.title());
        Play.press(AlertDialog.BUTTON_POSITIVE);
        // After this level, the positive button leads back to MainActivity.
        Play.opened(level, MainActivity.class);
    }
}
