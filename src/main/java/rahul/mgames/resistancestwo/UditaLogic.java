/*
 * Computes the resistance between DataFuncStore's connection start and end points for the stored
 * connectors. Every result is kept in static fields, which callers read after circuitResistance
 * returns. initialize treats connectors of type 1 as resistors and keys each one by its end
 * coordinates, written both ways. Logic.pathList supplies each end-to-end route as text, with
 * routes joined by '^'. After the open and short checks, routes and resistors are pruned, and
 * resolveSeries and resolveParallel then merge pairs until one resistor is left. Each merge
 * updates an integer value (sum in series, product in parallel) and the real ohms in
 * actualUsedResValue.
 */
package rahul.mgames.resistancestwo;

import android.content.Context;

import java.util.ArrayList;

public class UditaLogic {

    static int equivalentRes;
    /**
     * Indexes into the connector list of each connector counted as a resistor, in list order;
     * every other array here is indexed like this one.
     */
    static int[] usedRes;
    static int noOfResUsed;
    /**
     * Holds "startX:startY,endX:endY" for each resistor, while altUsedResPosition holds the
     * reverse, so a route matches whichever way it passed the resistor.
     */
    static String[] usedResPosition;
    static String[] altUsedResPosition;
    static int[] usedResValue;
    static float[] actualUsedResValue;
    /**
     * Count of live resistor slots; it drops by one per merge or removal and is set to -1 when a
     * reduction round makes no progress.
     */
    static int dummyNoOfResUsed;
    static boolean isSomeResShort;
    /**
     * Written into the value slots of merged or removed resistors; the final product skips slots
     * holding it.
     */
    static int invalid = 123;
    /**
     * Removed positions are tested by reference against this field, so a removal has to assign
     * this same field.
     */
    static String badstring = "bad";
    /**
     * Real equivalent ohms: 1 after initialize, 0 for a short, and the surviving value after a
     * full reduction.
     */
    static float actualEquiRes;
    static boolean isCircuitOpen;

    public static int circuitResistance(Context context) {
        // The two terminals come from DataFuncStore's static fields.
        ArrayList<Connectors> used = DataFuncStore.getConnectorArray(context);
        int startCorX = DataFuncStore.connectionStartX;
        int startCorY = DataFuncStore.connectionStartY;
        int endCorX = DataFuncStore.connectionEndX;
        int endCorY = DataFuncStore.connectionEndY;

        String[] path, removedPaths;

        // initialize has to run first; it reallocates every array and resets both results to 1.
        initialize(used);

        Logic.isLevelCompleted = false;
        Logic obj = new Logic();
        Logic.endToEndPaths = "";
        String endToEndPath = obj.pathList(used, startCorX, startCorY, endCorX, endCorY, "");
        // pathList flags too many routes with the text "ToManyPaths"; the caller sees -2.
        if (endToEndPath.indexOf("ToManyPaths")!=-1) {
            return -2;
        }
        path = endToEndPath.split("\\^");

        // A single empty entry means no route joins the terminals, so the circuit is open.
        if (path.length == 1 && path[0] == ""){
            isCircuitOpen = true;
            return -3;
        } else {
            isCircuitOpen = false;
        }

        // check if there is short circuit or not
        int isShortCutPresent = 0;
        // A route that contains no resistor position bypasses every resistor. The labeled break
        // stops at the first such route with the flag still 1.
        forout1:for (int i = 0; i < path.length; i++) {
            isShortCutPresent = 1;
            for (int j = 0; j < usedResPosition.length; j++) {
                if (path[i].contains(usedResPosition[j])
                        || path[i].contains(altUsedResPosition[j])) {
                    isShortCutPresent = 0;
                }
            }
            if (isShortCutPresent == 1) {
                break forout1;
            }
        }

        if (isShortCutPresent == 1) {
            equivalentRes = 0;
            actualEquiRes = 0;
            return 0;
        }


        // Pruning happens before reduction, so series and parallel checks only see routes and
        // resistors that still matter.
        removedPaths = removeBadPaths(path);
        removeBadRes(removedPaths);

        // keep reducing until one resistance is left; no progress in a round means it can't be resolved
        int previousCount = dummyNoOfResUsed;
        while(previousCount > 1) {

            // Series merges run before parallel ones in each round. The parallel pass returns the
            // array with blanked routes, and the next round uses that array.
            resolveSeries(removedPaths);
            removedPaths = resolveParallel(removedPaths);

            if (dummyNoOfResUsed == previousCount) {
                dummyNoOfResUsed = -1;
            }
            previousCount = dummyNoOfResUsed;
        }

        if (previousCount == -1) {
            return -1;
        }

        // After a full reduction one slot is left, so the product is just its value. For example,
        // two 12s in series give 24 on both tracks. In parallel they give 144 on the integer track
        // and 1/(1/12 + 1/12) = 6 in real ohms.
        for (int i = 0; i < noOfResUsed; i++) {
            if (usedResValue[i] != invalid) {
                equivalentRes *= usedResValue[i];
                actualEquiRes *= actualUsedResValue[i];
            }
        }

        return equivalentRes;
    }

    /**
     * Merges a pair i < j when no non-empty route contains both of them.
     */
    public static String[] resolveParallel(String[] path) {
        boolean isParallel;
        for (int i = 0; i < usedResPosition.length; i++) {
            for (int j = 0; j < usedResPosition.length; j++) {
                if (i < j
                        && usedResPosition[i] != badstring
                        && usedResPosition[j] != badstring) {
                    // two resistances are never on the same path when in parallel
                    isParallel = true;
                    for (int k = 0; k < path.length; k++) {
                        if (path[k] != "" && contains(path[k], i) && contains(path[k], j)) {
                            isParallel = false;
                        }
                    }
                    if (isParallel == true) {
                        // A second condition also has to hold: some pair of distinct routes, one
                        // through i and one through j, must agree on every other live resistor.
                        // The labeled break leaves as soon as one pair qualifies; if none does,
                        // the last pass has left isParallel false.
                        forA:
                        {
                            isParallel = false;
                            for (int k = 0; k < path.length; k++) {
                                for (int l = 0; l < path.length; l++) {
                                    isParallel = true;
                                    if (k != l
                                            && path[k] != ""
                                            && path[l] != ""
                                            && contains(path[k], i)
                                            && contains(path[l], j)) {
                                        for (int m = 0; m < usedResPosition.length; m++) {
                                            if (m != i && m != j
                                                    && usedResPosition[m] != badstring
                                                    && ((contains(path[k], m) && !contains(path[l], m))
                                                    || (!contains(path[k], m) && contains(path[l], m)))) {
                                                isParallel = false;
                                                break;
                                            }
                                        }
                                    } else {
                                        isParallel = false;
                                    }
                                    if (isParallel == true) {
                                        break forA;
                                    } else {
                                        continue;
                                    }
                                }
                            }
                        }
                    }

                    if (isParallel == true) {
                        // Routes through j are blanked so the pair counts once, then j folds into
                        // i: the integer track multiplies and the real track takes the reciprocal
                        // of summed reciprocals.
                        for (int k = 0; k < path.length; k++) {
                            if (contains(path[k], j)) {
                                path[k] = "";
                            }
                        }
                        usedResValue[i] = usedResValue[i] * usedResValue[j];
                        actualUsedResValue[i] = 1f / (1f / actualUsedResValue[i] + 1f / actualUsedResValue[j]);
                        usedResValue[j] = invalid;
                        actualUsedResValue[j] = invalid;
                        usedResPosition[j] = badstring;
                        altUsedResPosition[j] = badstring;
                        dummyNoOfResUsed--;

                    }
                }
            }
        }
        return path;
    }

    /**
     * Merges a pair i < j when every non-empty route holds both or neither. The walk breaks at the
     * first route that holds only one of them. Reaching the last non-empty route without a break
     * adds j into i, then recursion restarts the search on the reduced state.
     */
    public static void resolveSeries(String[] path) {
        if (dummyNoOfResUsed > 1) {
            for (int i = 0; i < usedResPosition.length; i++) {
                for (int j = 0; j < usedResPosition.length; j++) {
                    if (i < j
                            && usedResPosition[i] != badstring
                            && usedResPosition[j] != badstring) {
                        for (int k = 0; k < path.length; k++) {
                            if (path[k] != "") {
                                // in series both resistances are either on a path or both absent from it
                                if ((contains(path[k], i) && contains(path[k], j))
                                        || (!contains(path[k], i) && !contains(path[k], j))) {
                                } else {
                                    break;
                                }
                                boolean isLast = true;
                                for (int l = k + 1; l < path.length; l++) {
                                    if (path[l] != "") {
                                        isLast = false;
                                    }
                                }
                                if (isLast == true) {
                                    usedResValue[i] = usedResValue[i] + usedResValue[j];
                                    actualUsedResValue[i] = actualUsedResValue[i] + actualUsedResValue[j];
                                    usedResPosition[j] = badstring;
                                    altUsedResPosition[j] = badstring;
                                    usedResValue[j] = invalid;
                                    actualUsedResValue[j] = invalid;
                                    dummyNoOfResUsed--;
                                    resolveSeries(path);
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Blanks route j when route i's resistor set is a strict subset of it. For example, a route
     * through R1 alone removes one through R1 and R2. Blanked entries stay as "" and later loops
     * skip them.
     */
    public static String[] removeBadPaths(String[]path) {
        for (int i = 0; i < path.length; i++) {
            for (int j = 0; j < path.length; j++) {
                if (path[i] != "" && path[j] != "" && isSubsetOf(path[i], path[j]) && !isSubsetOf(path[j], path[i])) {
                    path[j] = "";
                }
            }
        }
        return path;
    }

    /**
     * Drops each resistor that lies on no non-empty route. It clears the slot the same way a merge
     * does and sets isSomeResShort when any resistor is dropped.
     */
    public static void removeBadRes(String[] path) {
        boolean isNotPresent;
        isSomeResShort = false;
        for (int i = 0; i < usedResPosition.length; i++) {
            if (!usedResPosition[i].equalsIgnoreCase("badstring")) {
                isNotPresent = true;
                for (int j = 0; j < path.length; j++) {
                    if (path[j] != "" && contains(path[j], i)) {
                        isNotPresent = false;
                        break;
                    }
                }


                if (isNotPresent == true) {
                    usedResPosition[i] = badstring;
                    altUsedResPosition[i] = badstring;
                    usedResValue[i] = invalid;
                    actualUsedResValue[i] = invalid;
                    dummyNoOfResUsed--;
                    isSomeResShort = true;
                }
            }
        }
    }

    /**
     * True when each resistor matched in a is also matched in b, so a route with no resistors is a
     * subset of any route.
     */
    public static boolean isSubsetOf(String a, String b) {
        boolean isSubset = true;
        for (int i = 0; i < usedResPosition.length; i++) {
            if (contains(a, i)) {
                if (!contains(b, i)) {
                    isSubset = false;
                }
            }
        }
        return isSubset;
    }

    /**
     * A route matches resistor i if it holds the position text in either direction.
     */
    public static boolean contains(String str, int i) {
        return (str.contains(usedResPosition[i]) || str.contains(altUsedResPosition[i]) );
    }

    /**
     * Counts type-1 connectors, records their list indexes, then fills the position and value
     * arrays; both results start at 1 so the final product loop has a base.
     */
    public static void initialize(ArrayList<Connectors> used) {
        equivalentRes = 1;
        actualEquiRes = 1;
        noOfResUsed = 0;
        for (int i = 0; i < used.size(); i++) {
            if (used.get(i).connectorType == 1) {
                noOfResUsed++;
            }
        }

        usedRes = new int[noOfResUsed];
        dummyNoOfResUsed = noOfResUsed;

        int k = 0;
        for (int i = 0; i < used.size(); i++) {
            if (used.get(i).connectorType == 1) {
                usedRes[k] = i;
                k++;
            }
        }

        usedResPosition = new String[noOfResUsed];
        altUsedResPosition = new String[noOfResUsed];
        usedResValue = new int[noOfResUsed];
        actualUsedResValue = new float[noOfResUsed];
        for (int i = 0; i < noOfResUsed; i++) {
            // A resistor from (32, 48) to (48, 48) gets "32:48,48:48" here and "48:48,32:48" as
            // the reverse.
            usedResPosition[i] = used.get(usedRes[i]).startX + ":" + used.get(usedRes[i]).startY + ","
                    + used.get(usedRes[i]).endX + ":" + used.get(usedRes[i]).endY;
            altUsedResPosition[i] = used.get(usedRes[i]).endX + ":" + used.get(usedRes[i]).endY + ","
                    + used.get(usedRes[i]).startX + ":" + used.get(usedRes[i]).startY;

            usedResValue[i] = used.get(usedRes[i]).resVal;
            actualUsedResValue[i] = used.get(usedRes[i]).resVal;
        }

    }
}
