/*
 * Walks from the launcher to every menu screen: the package's launch intent must name
 * MainActivity, and its start button opens the menu. Each of the eight menu buttons must then open
 * its own screen, which is started from that intent so its setup runs too.
 */
package rahul.mgames.resistancestwo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Start: the launcher opens MainActivity, its button the menu, and each menu button its
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGameSurfaceView.class)
public class StartTest {

    @Test
    public void launcherOpensTheMenuAndEachMenuButtonItsScreen() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity main = Play.start(MainActivity.class, launch);
        Play.click(main, R.id.buttonStart);
        MainOptionsActivity menu = Play.start(MainOptionsActivity.class, Play.opened(main, MainOptionsActivity.class));

        // buttons and screens are paired by index, so reordering one array without the other
        // breaks the test.
        int[] buttons = {R.id.instructions, R.id.buttonLearn, R.id.mode1, R.id.mode2, R.id.mode3, R.id.mode3a, R.id.mode4, R.id.aboutus};
        Class<?>[] screens = {InstructionsActivity.class, LearnActivity.class, ModeOneIntroActivity.class, ModeTwoIntroActivity.class,
                ModeThreeIntroActivity.class, ModeFourIntroActivity.class, FreeModeIntroActivity.class, AboutUsActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            Play.click(menu, buttons[i]);
            // screens is a Class<?> array, so each entry is cast to an Activity class for
            // Play.start.
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) screens[i];
            Play.start(screen, Play.opened(menu, screen));
        }
    }
}
