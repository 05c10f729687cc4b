/*
 * Drives FreeModeActivity through the Play helpers: a button picks the resistor value, wires and
 * resistors are placed between grid coordinates, then Done is pressed and the dialog text is
 * compared.
 */
package rahul.mgames.resistancestwo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Free mode: any circuit of the chosen resistors; Done tells its equivalent resistance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGameSurfaceView.class)
public class FreeModeTest {

    @Test
    public void doneTellsTheEquivalentResistanceOfTheBuiltCircuit() {
        FreeModeActivity free = Play.start(FreeModeActivity.class);
        Play.click(free, R.id.tenohm);
        Play.wire(free, 16, 48, 32, 48);
        Play.resistor(free, 32, 48, 48, 48);
        Play.wire(free, 48, 48, 64, 48);
        Play.wire(free, 32, 48, 32, 32);
        Play.resistor(free, 32, 32, 48, 32);
        Play.wire(free, 48, 32, 64, 32);
        Play.wire(free, 64, 32, 64, 48);
        Play.wire(free, 64, 48, 80, 48);
        Play.click(free, R.id.buttonDone);
        assertEquals("The equivalent resistance of your circuit is 5.0 ohms.", Play.message());
    }

    @Test
    public void aDanglingResistorIsReportedWithTheValue() {
        FreeModeActivity free = Play.start(FreeModeActivity.class);
        Play.click(free, R.id.sixohm);
        Play.wire(free, 16, 48, 32, 48);
        Play.resistor(free, 32, 48, 48, 48);
        Play.wire(free, 48, 48, 64, 48);
        Play.wire(free, 64, 48, 80, 48);
        Play.resistor(free, 48, 48, 48, 64);
        Play.click(free, R.id.buttonDone);
        assertEquals("Some resistance in your circuit is short or unused.\nThe equivalent resistance is 6.0 ohms.", Play.message());
    }
}
