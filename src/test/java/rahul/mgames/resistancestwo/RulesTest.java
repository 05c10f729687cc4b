/*
 * Checks the game's rules with no screen: taps go straight to DataFuncStore.update as pixels,
 * circuits are stored with storeConnectorArrayToFile and read back through the context, and Logic
 * and UditaLogic work on them. UditaLogic also reports through static fields, so each field is
 * read right after the circuitResistance call that set it.
 */
package rahul.mgames.resistancestwo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules the levels rest on: placing connectors, clearing them, storing progress, finding
 * paths and reducing a circuit. The grid is 5x5 on a 500x500 view: points 16 to 80, red dots at
 * (16, 48) and (80, 48), and grid point g at pixel 5 * g.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Point g lands on pixel 5 * g, so point 16 is pixel 80 and point 80 is pixel 400.
     */
    @Before
    public void grid() {
        DataFuncStore.setScreenSizeAndGrid(500, 500, 5);
    }

    private static Connectors wire(int x1, int y1, int x2, int y2) {
        return new Connectors(x1, y1, x2, y2, 0, 1);
    }

    /**
     * Type 1 is a resistor; "def" and "red" fill atr1 and atr2.
     */
    private static Connectors resistor(int x1, int y1, int x2, int y2, int ohms) {
        return new Connectors(x1, y1, x2, y2, 1, ohms, "def", "red");
    }

    /**
     * Stores the circuit as the board, then reduces it; the result is in ohms, or a negative code.
     */
    private int resistance(Connectors... circuit) {
        DataFuncStore.storeConnectorArrayToFile(context, new ArrayList<>(Arrays.asList(circuit)));
        return UditaLogic.circuitResistance(context);
    }

    @Test
    public void tapsCycleAnEdgeThroughWireResistorAndNothingButFixedOnesStay() {
        // Pixel (120, 240) is point (24, 48), the midpoint of edge (16, 48)-(32, 48), so the first
        // tap lays a wire there.
        DataFuncStore.update(120, 240, context, 10);
        Connectors edge = DataFuncStore.getConnectorArray(context).get(0);
        assertEquals(Arrays.asList(16, 48, 32, 48, 0), Arrays.asList(edge.startX, edge.startY, edge.endX, edge.endY, edge.connectorType));
        // A second tap makes it a resistor with the last argument's value, 10, and a third tap
        // removes it.
        DataFuncStore.update(120, 240, context, 10);
        edge = DataFuncStore.getConnectorArray(context).get(0);
        assertEquals(Arrays.asList(1, 10, "purple"), Arrays.asList(edge.connectorType, edge.resVal, edge.atr2));
        DataFuncStore.update(120, 240, context, 10);
        assertEquals(0, DataFuncStore.getConnectorArray(context).size());

        DataFuncStore.storeConnectorArrayToFile(context, new ArrayList<>(Arrays.asList(
                new Connectors(32, 48, 48, 48, 1, 6, "fixed", "pink"), wire(48, 48, 64, 48))));
        // Pixel (200, 240) hits the fixed resistor at point (40, 48), and no tap changes it.
        DataFuncStore.update(200, 240, context, 10);
        DataFuncStore.update(200, 240, context, 1);
        assertEquals(2, DataFuncStore.getConnectorArray(context).size());
        // Clearing drops the placed wire and keeps the fixed one.
        DataFuncStore.clearConnectors(context);
        ArrayList<Connectors> left = DataFuncStore.getConnectorArray(context);
        assertEquals(1, left.size());
        assertEquals("fixed", left.get(0).atr1);
    }

    @Test
    public void clearedLevelsAreStoredPerStage() {
        // Level n is stored at index n - 1, so level 3 goes to index 2 and level 20 to index 19.
        DataFuncStore.storeClearedLevel(context, 2, 3);
        DataFuncStore.storeClearedLevel(context, 2, 20);
        int[] stageTwo = new int[20];
        stageTwo[2] = 1;
        stageTwo[19] = 1;
        assertArrayEquals(stageTwo, DataFuncStore.getClearedLevelsArray(context, 2));
        assertArrayEquals(new int[20], DataFuncStore.getClearedLevelsArray(context, 3));
    }

    @Test
    public void pathSearchWalksConnectorsEitherWayAndFindsLoops() {
        // The field is static and outlives each test, so it is emptied first.
        Logic.endToEndPaths = "";
        // The second wire runs (48,48)-(32,48), but the search walks it the other way and writes
        // it as walked; the path ends in ^.
        String paths = new Logic().pathList(new ArrayList<>(Arrays.asList(wire(16, 48, 32, 48), wire(48, 48, 32, 48))), 16, 48, 48, 48, "");
        assertEquals("-16:48,32:48--32:48,48:48^", paths);
        assertFalse(Logic.isCircularPath("-16:48,32:48--32:48,48:48"));
        // Point 32:48 comes back after a round through (32,32), (48,32) and (48,48), which counts
        // as a loop.
        assertTrue(Logic.isCircularPath("-16:48,32:48--32:48,32:32--32:32,48:32--48:32,48:48--48:48,32:48--32:48,32:64"));
    }

    @Test
    public void circuitsReduceBySeriesAndParallelRules() {
        Connectors in = wire(16, 48, 32, 48), out = wire(64, 48, 80, 48);
        assertEquals(20, resistance(in, resistor(32, 48, 48, 48, 10), resistor(48, 48, 64, 48, 10), out));
        assertEquals(20f, UditaLogic.actualEquiRes, 0f);

        // two 12s side by side, then 6 in series
        resistance(in, resistor(32, 48, 48, 48, 12), wire(48, 48, 64, 48), wire(32, 48, 32, 32), resistor(32, 32, 48, 32, 12),
                wire(48, 32, 64, 32), wire(64, 32, 64, 48), resistor(64, 48, 80, 48, 6));
        // 12 in parallel with 12 is 144 / 24 = 6; with 6 in series, the total is 12.
        assertEquals(12f, UditaLogic.actualEquiRes, 0f);
        assertFalse(UditaLogic.isSomeResShort);

        // No wire reaches (80, 48), so the circuit is open and the code is -3.
        assertEquals(-3, resistance(in, resistor(32, 48, 48, 48, 10)));
        assertTrue(UditaLogic.isCircuitOpen);

        // a wire loop from (32,48) round to (48,48) bypasses the resistor
        assertEquals(0, resistance(in, resistor(32, 48, 48, 48, 10), wire(48, 48, 64, 48), out,
                wire(32, 48, 32, 32), wire(32, 32, 48, 32), wire(48, 32, 48, 48)));

        // a resistor hanging from (48,48) carries no current
        resistance(in, resistor(32, 48, 48, 48, 10), wire(48, 48, 64, 48), out, resistor(48, 48, 48, 64, 5));
        // The dangling 5 ohm resistor counts as used and shorted, but adds nothing to the 10.
        assertTrue(UditaLogic.isSomeResShort);
        assertEquals(2, UditaLogic.noOfResUsed);
        assertEquals(10f, UditaLogic.actualEquiRes, 0f);
    }

    @Test
    public void aBridgeCannotBeReducedAndAFullGridIsTooMuch() {
        // (32,48) and (64,48) joined through (48,32) and (48,64), with a bridge between those two
        assertEquals(-1, resistance(wire(16, 48, 32, 48), wire(64, 48, 80, 48),
                wire(32, 48, 32, 32), resistor(32, 32, 48, 32, 10), resistor(48, 32, 64, 32, 10), wire(64, 32, 64, 48),
                wire(32, 48, 32, 64), resistor(32, 64, 48, 64, 10), resistor(48, 64, 64, 64, 10), wire(64, 64, 64, 48),
                resistor(48, 32, 48, 48, 10), wire(48, 48, 48, 64)));

        // Each of the five lines a gives four horizontal and four vertical wires, which is all 40
        // edges; this full grid is answered with -2, while the bridge above gave -1.
        ArrayList<Connectors> everyEdge = new ArrayList<>();
        for (int a = 16; a <= 80; a += 16) {
            for (int b = 16; b < 80; b += 16) {
                everyEdge.add(wire(b, a, b + 16, a));
                everyEdge.add(wire(a, b, a, b + 16));
            }
        }
        assertEquals(-2, resistance(everyEdge.toArray(new Connectors[0])));
    }
}
