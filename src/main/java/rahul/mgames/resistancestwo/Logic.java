/*
 * Finds every route through a set of grid connectors between two end points, then analyses those
 * routes. pathList walks the connectors depth-first from the start point and can take each
 * connector in either direction. It recurses on a copy of the list that leaves out the connector
 * just used. Each route that reaches the end point is appended to the static endToEndPaths string,
 * with routes separated by "^". removeCircularPaths and isCircularPath filter that string, while
 * the counting helpers and isExtraConnectors work on connector indices. endToEndPaths is shared by
 * all calls and instances and nothing here clears it, so it must be reset before a new search.
 */
package rahul.mgames.resistancestwo;

import java.util.ArrayList;

//logic functions
public class Logic {
    /**
     * Shared result buffer that every recursive call appends to; its length also drives the size
     * limit in pathList.
     */
    static String endToEndPaths = "";
    static boolean isLevelCompleted;
    String pastStep = "";

    public Logic() {
    }

    /**
     * Splits on "^" and drops empty pieces, such as the one after the trailing separator. It
     * rebuilds the string from the non-circular routes, each still followed by "^"; an empty input
     * gives an empty result.
     */
    public static String removeCircularPaths(String pathList) {
        String[] possiblePaths = pathList.split("\\^");
        String checkedPaths = "";

        for (int i = 0; i < possiblePaths.length; i++) {
            if (possiblePaths[i].length() != 0) {
                if (!(Logic.isCircularPath(possiblePaths[i])))
                    checkedPaths += possiblePaths[i] + "^";
            }
        }

        return checkedPaths;
    }

    /**
     * Points are matched as plain substrings of the whole route. In "-0:0,0:1--0:1,1:1" the point
     * 0:1 occurs twice, as the end of one connector and the start of the next, so the result is
     * false.
     */
    public static boolean isCircularPath(String path) {
        String[] nodes = path.split("-");         //connectors in the path
        for (int i = 0; i < nodes.length; i++) {
            System.out.println(nodes[i]);
            String[] ends = nodes[i].split(",");  //nodes in each connector

            //a node that occurs three times in the path means the path loops back on itself
            for (int j = 0; j < ends.length; j++) {
                // The doubled "--" separators split into empty pieces; an empty point would be
                // found everywhere and would mark every route circular.
                if (ends[j].length() > 0) {

                    if (path.indexOf(ends[j]) != -1) {
                        String secondPath = path.substring(path.indexOf(ends[j]) + ends[j].length());
                        if (secondPath.indexOf(ends[j]) != -1) {
                            String thirdPath = secondPath.substring(secondPath.indexOf(ends[j]) + ends[j].length());
                            if (thirdPath.indexOf(ends[j]) != -1) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }
    /**
     * Counts connectors whose connectorType is 1; an empty list gives 0.
     */
    public static int getTotalNoOfResistances(ArrayList<Connectors> allConnectors) {
        int noOfResistances = 0;
        for (int i = 0; i < allConnectors.size(); i++) {
            if (allConnectors.get(i).connectorType == 1)
                noOfResistances++;
        }
        return noOfResistances;

    }
    /**
     * eachPath holds indices into allConnectors, not connectors; an index outside the list throws
     * IndexOutOfBoundsException.
     */
    public static int getNoOfResistancesinAPath(ArrayList<Connectors> allConnectors,ArrayList<Integer> eachPath) {

        int noOfResistances = 0;

        for (int i = 0; i < eachPath.size(); i++) {
            if (allConnectors.get(eachPath.get(i)).connectorType == 1)
                noOfResistances++;
        }

        return noOfResistances;

    }

    /**
     * Returns true as soon as one connector index appears in none of the routes; an empty
     * connector list gives false. Each Integer in the routes is unboxed for the comparison with i.
     */
    public static boolean isExtraConnectors(ArrayList<Connectors> allConnectors,ArrayList<ArrayList<Integer>> finalPossPaths) {
        for(int i=0;i<allConnectors.size();i++)
        {
            Boolean notChecked=true;
            for(int j=0;j<finalPossPaths.size();j++)
            {
                for(int k=0;k<finalPossPaths.get(j).size();k++)
                {
                    if(finalPossPaths.get(j).get(k)==i)
                        notChecked=false;
                }
            }
            if(notChecked)
                return true;
        }
        return false;
    }
    /**
     * s1,s2 is the current point, e1,e2 the target and possPath the route text so far. With
     * connectors 0:0→0:1 and 0:1→1:1 from 0:0 to 1:1, the first gives "-0:0,0:1" plus a trailing
     * "-". The recursion on the remaining connector then adds "-0:1,1:1" and reaches the target,
     * so "-0:0,0:1--0:1,1:1^" is appended.
     */
    public String pathList(ArrayList<Connectors> allConnectors, int s1, int s2, int e1, int e2, String possPath) {
        // Stops the search once the buffer passes 50000 characters and leaves the marker text in
        // the buffer, where callers can see it.
        if(endToEndPaths.length()>50000)
        {
            endToEndPaths+="ToManyPaths";
            return ""+"ToManyPaths";
        }

        pastStep = possPath;

        Connectors nextConnector;

        for (int i = 0; i < allConnectors.size(); i++) {
            nextConnector = allConnectors.get(i);
            // A connector can be entered from either end; this branch records it start to end, and
            // the else-if branch records it end to start.
            if (s1 == nextConnector.startX && s2 == nextConnector.startY) {
                pastStep += "-" + nextConnector.startX + ":" + nextConnector.startY + "," + nextConnector.endX + ":" + nextConnector.endY;
                if (e1 == nextConnector.endX && e2 == nextConnector.endY)
                    endToEndPaths += pastStep + "^";
                else {
                    pastStep += "-";
                    if (allConnectors.size() > 1) {

                        // The recursion gets a copy without connector i, so no connector is used
                        // twice in one route. With one connector left the copy would be empty, so
                        // the size check skips the call.
                        ArrayList<Connectors> allConnectorsh = new ArrayList<Connectors>();
                        for (int x = 0; x < allConnectors.size(); x++) {
                            if (i != x)
                                allConnectorsh.add(allConnectors.get(x));
                        }
                        // A fresh instance keeps its own pastStep, so the deeper search cannot
                        // overwrite this level's prefix. Its return value is unused because
                        // results land in the static buffer.
                        Logic obj = new Logic();
                        obj.pathList(allConnectorsh, nextConnector.endX, nextConnector.endY, e1, e2, pastStep);


                    }
                }
            } else if (s1 == nextConnector.endX && s2 == nextConnector.endY) {
                pastStep += "-" + nextConnector.endX + ":" + nextConnector.endY + "," + nextConnector.startX + ":" + nextConnector.startY;
                if (e1 == nextConnector.startX && e2 == nextConnector.startY)
                    endToEndPaths += pastStep + "^";
                else {
                    pastStep += "-";
                    if (allConnectors.size() > 1) {
                        ArrayList<Connectors> allConnectorsh = new ArrayList<Connectors>();
                        for (int x = 0; x < allConnectors.size(); x++) {
                            if (i != x)
                                allConnectorsh.add(allConnectors.get(x));
                        }
                        Logic obj = new Logic();
                        obj.pathList(allConnectorsh, nextConnector.startX, nextConnector.startY, e1, e2, pastStep);

                    }
                }
            }
            // Resets the prefix so the next connector is tried from the same route that was passed
            // in.
            pastStep = possPath;
        }
        return endToEndPaths;
    }



}
