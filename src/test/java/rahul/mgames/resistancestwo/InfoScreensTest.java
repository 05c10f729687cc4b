/*
 * Checks the two info screens: Instructions' start button must open MainOptionsActivity, and About
 * us must declare the menu as its parent and show four HTML blocks. Each block must start with
 * about.starter and end with about.ender, and the Index button must also reach the menu.
 */
package rahul.mgames.resistancestwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Instructions and About us open and lead back to the menu, About us by its Up arrow too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGameSurfaceView.class)
public class InfoScreensTest {

    @Test
    public void instructionsAndAboutUsLeadToTheMenu() {
        InstructionsActivity instructions = Play.start(InstructionsActivity.class);
        Play.click(instructions, R.id.buttonStart);
        Play.opened(instructions, MainOptionsActivity.class);

        AboutUsActivity about = Play.start(AboutUsActivity.class);
        // The toolbar's Up arrow goes to the menu.
        assertEquals(MainOptionsActivity.class.getName(), about.getParentActivityIntent().getComponent().getClassName());
        int[] blocks = {R.id.webViewAboutUs1, R.id.webViewAboutUs2, R.id.webViewAboutUs3, R.id.webViewAboutUs4};
        for (int block : blocks) {
            // Robolectric's WebView shadow records the last loadData call; its data is the HTML
            // the activity put in the block.
            String html = shadowOf((WebView) about.findViewById(block)).getLastLoadData().data;
            assertTrue(html.startsWith(about.starter) && html.endsWith(about.ender));
        }
        Play.click(about, R.id.buttonIndex);
        Play.opened(about, MainOptionsActivity.class);
    }
}
