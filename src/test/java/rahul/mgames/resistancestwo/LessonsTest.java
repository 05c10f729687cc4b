/*
 * Opens the combination-circuit lesson and, for each of its three example buttons, checks that the
 * matching example screen opens, that text1 contains its final equivalent-resistance sentence, and
 * that Back returns to the lesson.
 */
package rahul.mgames.resistancestwo;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Lessons: the combination-circuit lesson opens its three worked examples, and each leads back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGameSurfaceView.class)
public class LessonsTest {

    @Test
    public void eachCombinationExampleShowsItsWorkAndLeadsBack() {
        LearnFourActivity lesson = Play.start(LearnFourActivity.class);
        int[] buttons = {R.id.egone, R.id.egtwo, R.id.egthree};
        Class<?>[] examples = {LearnExoneActivity.class, LearnExtwoActivity.class, LearnExthreeActivity.class};
        // Must match the example screens' text exactly, spacing and operators included; the
        // indexes line up with buttons and examples.
        String[] answers = {"equivalent resistance is 12 x 6 / (12 + 6) = 72 / 18 = 4 ohms", "equivalent resistance is 2 + 4 = 6 ohms",
                "equivalent resistance is 2 + 2 = 4 ohms"};
        for (int i = 0; i < buttons.length; i++) {
            Play.click(lesson, buttons[i]);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) examples[i];
            // What Play.opened returns for the lesson is handed to Play.start, so the example is
            // launched from the screen the click actually opened.
            Activity example = Play.start(screen, Play.opened(lesson, screen));
            assertTrue(((TextView) example.findViewById(R.id.text1)).getText().toString().contains(answers[i]));
            Play.click(example, R.id.buttonBack);
            Play.opened(example, LearnFourActivity.class);
        }
    }
}
