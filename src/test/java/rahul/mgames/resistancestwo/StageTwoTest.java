/*
 * Plays stage two, where nothing is drawn and only the typed answer counts. Done with an empty
 * field gives its own message, "20" completes level one and stores it at index 0 of stage 2, and
 * each of the sixteen levels treats a lone decimal point as wrong.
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
 * Stage two: a fixed circuit is shown and its equivalent resistance typed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGameSurfaceView.class)
public class StageTwoTest {

    @Test
    public void levelOneTakesTheSeriesResistanceAndRefusesAnEmptyAnswer() {
        CalcLevelOneActivity level = Play.start(CalcLevelOneActivity.class);
        // Nothing is typed yet, so this checks the empty-answer message before any value is
        // entered.
        Play.click(level, R.id.buttonDone);
        assertEquals("Try again!", Play.title());
        assertEquals("Hey, you haven't entered anything!", Play.message());

        // 20 is the series value this level accepts.
        Play.type(level, "20");
        Play.click(level, R.id.buttonDone);
        assertEquals("Level Completed!", Play.title());
        assertEquals(1, DataFuncStore.getClearedLevelsArray(RuntimeEnvironment.getApplication(), 2)[0]);
        // The positive button here means Next Level, which opens level two.
        Play.press(AlertDialog.BUTTON_POSITIVE);
        Play.opened(level, CalcLevelTwoActivity.class);
    }

    @Test
    public void everyLevelTakesALoneDecimalPointAsAWrongAnswer() {
        Play.answerLoneDecimalPoint(CalcLevelOneActivity.class, CalcLevelTwoActivity.class, CalcLevelThreeActivity.class,
                CalcLevelFourActivity.class, CalcLevelFiveActivity.class, CalcLevelSixActivity.class, CalcLevelSevenActivity.class,
                CalcLevelEightActivity.class, CalcLevelNineActivity.class, CalcLevelTenActivity.class, CalcLevelElevenActivity.class,
                CalcLevelTwelveActivity.class, CalcLevelThirteenActivity.class, CalcLevelFourteenActivity.class,
                CalcLevelFifteenActivity.class, CalcLevelSixteenActivity.class);
    }
}
