/*
 * Keeps the state and drawing code for a grid circuit puzzle. Connectors between adjacent grid
 * points are stored as comma-separated strings in shared preferences, toggled by touches, and
 * painted onto a Canvas together with a battery, grid dots, resistor value images and a bulb. All
 * geometry is in percent of the smaller view side; scale turns it into pixels and shiftX centers
 * the square play area in landscape. setScreenSizeAndGrid fills the static spacing and terminal
 * fields that the draw, touch and path methods read, so one of the draw methods must run before
 * update or getAllPathListStr. Cleared levels are kept per stage in a second preferences file.
 */
package rahul.mgames.resistancestwo;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.Map;

public class DataFuncStore {
    /**
     * Pixel size of the view, set by setScreenSizeAndGrid and read by scale and shiftX.
     */
    static int viewX;
    static int viewY;

    /**
     * Grid geometry in percent units; all zero until setScreenSizeAndGrid runs.
     */
    static int spacing, connectionStartX, connectionStartY, connectionEndX, connectionEndY;
    /**
     * gridSize is the number of dots per row and column; squaredVisinityIdentifier is the fixed
     * touch threshold that update_OLD uses.
     */
    static int gridSize = 4, squaredVisinityIdentifier=100;

    /**
     * Name of the preferences file holding one cleared-levels string per stage number.
     */
    public static final String PREF_STORE_Cleared_levels="PREF_STORE_Cleared_levels";
    /**
     * Resistance value that addConnector treats like 1, mapping it to 12.
     */
    final static int wiretype=0;
    /**
     * Name of the preferences file holding one connector string per index key.
     */
    public static final String PREF_STORE_CONNECTOR_ARRAY ="PREF_STORE_CONNECTOR_ARRAY";

    /**
     * For gridSize 4, spacing is 100/5 = 20, so dots sit at 20, 40, 60 and 80. The start terminal
     * is (20, (5/2)*20 = 40) and the end terminal is (80, 40). Integer division picks the terminal
     * row: for gridSize 5, spacing is 16 and both terminals are at y 3*16 = 48.
     */
    public static void setScreenSizeAndGrid(int viewx, int viewy, int gridSize)
    {
        DataFuncStore.gridSize=gridSize;
        DataFuncStore.viewX=viewx;
        DataFuncStore.viewY=viewy;

        // Truncation means the grid need not end at 100; gridSize 5 gives spacing 16 and a last
        // dot at 80.
        spacing=100/(gridSize+1);
        connectionStartX=spacing;
        connectionStartY=((gridSize+1)/2)*spacing;
        connectionEndX=gridSize*spacing;
        connectionEndY=((gridSize+1)/2)*spacing;
    }

    /**
     * Same search as update, but it compares against scale(squaredVisinityIdentifier), a threshold
     * that does not follow spacing.
     */
    public static void update_OLD(int eventtouchx, int eventtouchy, Context context, int resistance){

        int x,y;

        for(int j=0; j< gridSize; j++){
            for(int i =0; i< gridSize; i++){

                x= spacing *(i+1) + spacing/2;
                y = spacing * (j+1);
                if(   Math.pow ( ((scale(x) + shiftX()) - eventtouchx),2)    +          Math.pow(scale(y) - eventtouchy ,2)      < scale(squaredVisinityIdentifier) ){

                    if(i!=gridSize-1) {
                        if(resistance==1)
                            addConnOnlyWires( spacing*(i+1), y, spacing*(i+2), y, context);
                        else
                            addConnector(spacing*(i+1), y, spacing*(i+2), y, context, resistance);

                    }

                }

                x= spacing *(i+1) ;
                y = spacing * (j+1) + spacing/2;
                if(   Math.pow ( ((scale(x) + shiftX()) - eventtouchx),2)    +          Math.pow(scale(y) - eventtouchy ,2)      < scale(squaredVisinityIdentifier) ){

                    if(j!=gridSize-1) {
                        if(resistance==1)
                            addConnOnlyWires( x, spacing*(j+1), x, spacing*(j+2), context);
                        else
                            addConnector(x, spacing*(j+1), x, spacing*(j+2), context, resistance);

                    }

                }
            }
        }

    }

    /**
     * For each dot (i, j) it tests two midpoints: the one on the horizontal segment to the dot on
     * its right and the one on the vertical segment to the dot below. Each hit toggles that
     * segment through addConnOnlyWires when resistance is 1, and through addConnector otherwise. A
     * touch near more than one midpoint edits each of them.
     */
    public static void update(int eventtouchx, int eventtouchy, Context context, int resistance){

        int x,y;

        // touch radius (squared) relative to the grid spacing
        int squaredTouchRadius = (int) ((spacing * spacing)*0.9);

        // With spacing 20 the threshold is (int)(400*0.9) = 360, scaled once to pixels. On a view
        // whose smaller side is 1000 px that gives 3600, so a touch counts when its squared pixel
        // distance from a midpoint is under 3600, that is, within 60 px.
        for(int j=0; j< gridSize; j++){
            for(int i =0; i< gridSize; i++){

                // Midpoint of the segment from dot (i+1, j+1) to (i+2, j+1). Only x gets shiftX,
                // because only the horizontal axis is offset.
                x= spacing *(i+1) + spacing/2;
                y = spacing * (j+1);
                if(   Math.pow ( ((scale(x) + shiftX()) - eventtouchx),2)    +          Math.pow(scale(y) - eventtouchy ,2)      < scale(squaredTouchRadius) ){

                    // The last column has no dot to its right. Segments are always passed left
                    // endpoint first, which the exact-match lookup in the add methods depends on.
                    if(i!=gridSize-1) {
                        if(resistance==1)
                            addConnOnlyWires( spacing*(i+1), y, spacing*(i+2), y, context);
                        else
                            addConnector(spacing*(i+1), y, spacing*(i+2), y, context, resistance);

                    }

                }

                // Midpoint of the vertical segment running down from dot (i+1, j+1).
                x= spacing *(i+1) ;
                y = spacing * (j+1) + spacing/2;
                if(   Math.pow ( ((scale(x) + shiftX()) - eventtouchx),2)    +          Math.pow(scale(y) - eventtouchy ,2)      < scale(squaredTouchRadius) ){

                    // The bottom row has no dot below it; vertical segments are passed top
                    // endpoint first.
                    if(j!=gridSize-1) {
                        if(resistance==1)
                            addConnOnlyWires( x, spacing*(j+1), x, spacing*(j+2), context);
                        else
                            addConnector(x, spacing*(j+1), x, spacing*(j+2), context, resistance);

                    }

                }
            }
        }

    }

    /**
     * Toggles a plain wire. A stored connector with the same endpoints in the same order is
     * removed unless its atr1 is "fixed"; if none matches, a new one is appended.
     */
    public static void addConnOnlyWires(int sx, int sy, int ex, int ey,  Context context) {

        ArrayList<Connectors> conAR = getConnectorArray(context);
        boolean foundConnector = false;

        for (int i = 0; i < conAR.size(); i++) {

            Connectors c = conAR.get(i);
            if (c.startX == sx && c.startY == sy && c.endX == ex && c.endY == ey) {
                // fixed connectors cannot be removed
                if (!c.atr1.equalsIgnoreCase("fixed")) {
                    conAR.remove(i);
                }
                foundConnector = true;
            }
        }
        // Fixed connectors also count as found, so tapping one neither removes it nor adds a
        // duplicate.
        if (foundConnector == false) {
            conAR.add(new Connectors(sx, sy, ex, ey, 0, 1));
        }
        // Drops the non-fixed entries first. storeConnectorArrayToFile then clears the whole file
        // and writes back every connector in conAR, including fixed ones, since they were loaded
        // into the list.
        clearConnectors(context);
        storeConnectorArrayToFile(context, conAR);
    }
    /**
     * Cycles a segment through three states. A missing segment is added with the same arguments
     * addConnOnlyWires uses. A matched segment whose connectorType is not 1 becomes a resistor
     * with resistValue and a colour. A matched resistor is removed unless fixed. The new value
     * only takes effect when a segment is converted, so changing one resistor to another value
     * takes a removal tap first.
     */
    public static void addConnector(int sx, int sy, int ex, int ey,  Context context, int resistValue) {
        // Values 1 and wiretype (0) both become 12.
        if(resistValue==1)
            resistValue = 12;
        if(resistValue == wiretype)
            resistValue=12;

        ArrayList<Connectors> conAR = getConnectorArray(context);
        boolean foundConnector = false;

        for (int i = 0; i < conAR.size(); i++) {

            Connectors c = conAR.get(i);
            if (c.startX == sx && c.startY == sy && c.endX == ex && c.endY == ey) {
                if (c.connectorType != 1) {
                    c.connectorType = 1;
                    c.resVal = resistValue;

                    // drawConnectors reads this colour name from atr2. Values other than 12, 15,
                    // 10, 8, 6 and 5 keep the previous atr2.
                    if (resistValue == 12) {
                        c.atr2 = "red";
                    } else if(resistValue == 15) {
                        c.atr2 = "green";
                    } else if(resistValue == 10) {
                        c.atr2 = "purple";
                    } else if(resistValue == 8) {
                        c.atr2 = "orange";
                    } else if(resistValue == 6) {
                        c.atr2 = "blue";
                    }
                    else if(resistValue == 5) {
                        c.atr2 = "yellow";
                    }

                } else {

                    // fixed connectors cannot be removed
                    if (!c.atr1.equalsIgnoreCase("fixed")) {
                        conAR.remove(i);
                    }
                }
                // Also set for a fixed resistor, so nothing is appended in its place.
                foundConnector = true;
            }
        }
        if (foundConnector == false) {
            conAR.add(new Connectors(sx, sy, ex, ey, 0, 1));
        }
        // As in addConnOnlyWires, the whole list replaces the stored entries.
        clearConnectors(context);
        storeConnectorArrayToFile(context, conAR);
    }

    /**
     * Calls setScreenSizeAndGrid first so the statics match this view. Grid dots are drawn after
     * the connectors so they sit on top of the line ends, and the ohm images are drawn last.
     */
    public static void drawNoBulb(Canvas canvas, Paint paint, Context context, int viewx, int viewy,  int gridsize){
        setScreenSizeAndGrid(viewx,viewy,gridsize);

        canvas.drawColor(Color.argb(255, 255, 255, 255));
        // The battery takes this dark colour; drawConnectors then sets a colour for each
        // connector.
        paint.setColor(Color.argb(255, 30, 25, 50));
        drawBattery(canvas, paint);
        drawConnectors(canvas, paint, context);
        drawGrid(canvas, paint);
        drawOhms(canvas, context);

    }

    /**
     * Same sequence as drawNoBulb without the resistor value images.
     */
    public static void drawNoBulbNoOhms(Canvas canvas, Paint paint, Context context, int viewx, int viewy,  int gridsize){
        setScreenSizeAndGrid(viewx,viewy,gridsize);

        canvas.drawColor(Color.argb(255, 255, 255, 255));
        paint.setColor(Color.argb(255, 30, 25, 50));
        drawBattery(canvas, paint);
        drawConnectors(canvas, paint, context);
        drawGrid(canvas, paint);

    }

    /**
     * No colour is set before drawBattery here, so the battery uses whatever colour the paint
     * already holds.
     */
    public static void draw(Canvas canvas, Paint paint, Context context, int viewx, int viewy, int gridsize) {
        setScreenSizeAndGrid(viewx,viewy,gridsize);

        canvas.drawColor(Color.argb(255, 255, 255, 255));
        drawBattery(canvas, paint);
        drawConnectors(canvas, paint, context);
        // Loads the connectors again and runs the path search for the bulb on every redraw.
        drawBulb(context,canvas);
        drawGrid(canvas,paint);
    }

    /**
     * Each terminal lies on a grid point (column 1 and column gridSize of the terminal row), so
     * its red dot is drawn over the grey one.
     */
    public static void drawGrid( Canvas canvas, Paint paint ){
        paint.setColor(Color.argb(255, 64, 64, 64));


        for(int i =0; i< gridSize; i++){
            for(int j=0; j< gridSize; j++){

                int x= spacing *(i+1);
                int y = spacing * (j+1);

                canvas.drawCircle(scale(x)+shiftX(),scale(y),scale(1),paint);
            }
        }

        //SOURCE
        paint.setColor(Color.RED);
        canvas.drawCircle(scale(connectionStartX)+shiftX(),scale(connectionStartY),scale(1),paint);

        //DESTINATION
        canvas.drawCircle(scale(connectionEndX)+shiftX(),scale(connectionEndY),scale(1),paint);

    }

    /**
     * Draws, in the current paint, a short stub outward from each terminal, lines down below the
     * grid, a bottom wire, a long and a short plate, and the wire on to the right. With gridSize 4
     * and spacing 20: stubs at y 40 run from x 10 to 20 and from 80 to 90, and the drops go down
     * to y 95. The bottom wire runs from 10 to 40. The long plate is at x 40 from y 89 to 101, the
     * short plate at x 43 from 92 to 98, then a wire from 43 to 90.
     */
    public static void drawBattery( Canvas canvas, Paint paint ){

        canvas.drawLine(scale(spacing/2)+shiftX(), scale((gridSize+1)/2*spacing), scale(spacing)+shiftX(), scale((gridSize+1)/2*spacing), paint);
        canvas.drawLine(scale(gridSize*spacing)+shiftX(), scale((gridSize+1)/2*spacing), scale(gridSize*spacing + spacing/2)+shiftX(), scale((gridSize+1)/2*spacing), paint);
        canvas.drawLine(scale(spacing/2)+shiftX(), scale((gridSize+1)/2*spacing), scale(spacing/2)+shiftX(), scale(gridSize*spacing + spacing*3/4), paint);
        canvas.drawLine(scale(gridSize*spacing + spacing/2)+shiftX(), scale((gridSize+1)/2*spacing), scale(gridSize*spacing + spacing/2)+shiftX(), scale(gridSize*spacing + spacing*3/4), paint);
        canvas.drawLine(scale(spacing/2)+shiftX(), scale(gridSize*spacing + spacing*3/4), scale(spacing/2+ spacing*(gridSize-1)/2 )+shiftX(), scale(gridSize*spacing + spacing*3/4), paint);
        canvas.drawLine(scale(spacing/2 + spacing*(gridSize-1)/2 )+shiftX(), scale(gridSize*spacing + spacing*3/4 - spacing/3), scale(spacing/2+ spacing*(gridSize-1)/2 )+shiftX(), scale(gridSize*spacing + spacing*3/4+spacing/3), paint);
        canvas.drawLine(scale(spacing/2 + spacing*(gridSize-1)/2 + spacing/6)+shiftX(), scale(gridSize*spacing + spacing*3/4 - spacing/6), scale(spacing/2+ spacing*(gridSize-1)/2 + spacing/6)+shiftX(), scale(gridSize*spacing + spacing*3/4+spacing/6), paint);
        canvas.drawLine(scale(spacing/2 + spacing*(gridSize-1)/2 + spacing/6)+shiftX(), scale(gridSize*spacing + spacing*3/4), scale(gridSize*spacing + spacing/2)+shiftX(), scale(gridSize*spacing + spacing*3/4), paint);

    }

    //Battery Volt level Picture
    public static void drawVolts(Canvas canvas, Context c, int volt){

        // The six-volt image is used for any volt other than 9 and 240.
        Drawable img = ContextCompat.getDrawable(c, R.drawable.sixvolt);

        if(volt==6)
            img = ContextCompat.getDrawable(c, R.drawable.sixvolt);
        else if(volt==9)
            img = ContextCompat.getDrawable(c, R.drawable.ninevolt);

        double top,bottom,left,right;
        // Integer division runs in percent units before scaling. With gridSize 4 and spacing 20
        // the bounds are left 27, right 38, top 97 and bottom 103, just under the bottom wire by
        // the plates.
        left = scale((gridSize -1)*spacing/2 -spacing/2 + spacing*4/10 - spacing/20)+shiftX();
        right = scale(spacing/2 + spacing*(gridSize-1)/2 - spacing/10)+shiftX();

        top = scale(gridSize*spacing + spacing*3/4 + spacing/10);
        bottom = scale(gridSize*spacing + spacing*5/4 - spacing*1/10);

        // 240 gets its own image and a left edge farther out, 19 instead of 27 for spacing 20.
        if(volt==240){
            img = ContextCompat.getDrawable(c, R.drawable.twofortyvolt);
            left = scale((gridSize -1)*spacing/2 -spacing/2  - spacing/19)+shiftX();
        }

        img.setBounds((int)left,(int)top,(int)right,(int)bottom);
        img.draw(canvas);

    }

    /**
     * Only connectors of type 1 get an image. Horizontal ones get it above the segment and
     * vertical ones to its right.
     */
    public static void drawOhms( Canvas canvas, Context c){
        // Resistor value pictures
        int top, bottom, left, right;

        Drawable img;
        ArrayList<Connectors> conAR = getConnectorArray(c);

        for (int i = 0; i < conAR.size(); i++) {

            Connectors con = conAR.get(i);
            if (con.connectorType == 1) {


                //HORIZONTAL RESISTOR case SY = EY
                if (con.startY == con.endY) {
                    // The fifteen-ohm image covers 15 and any resVal not listed below.
                    img = ContextCompat.getDrawable(c, R.drawable.fifteenohm);
                    if (con.resVal == 10) {
                        img = ContextCompat.getDrawable(c, R.drawable.tenohm);
                    }
                    if (con.resVal == 12) {
                        img = ContextCompat.getDrawable(c, R.drawable.twelveohm);
                    }
                    if (con.resVal == 8) {
                        img = ContextCompat.getDrawable(c, R.drawable.eightohm);
                    }
                    if (con.resVal == 6) {
                        img = ContextCompat.getDrawable(c, R.drawable.sixohm);
                    }
                    if (con.resVal == 5) {
                        img = ContextCompat.getDrawable(c, R.drawable.fiveohm);
                    }
                    // For spacing 20 and a segment from (20,40) to (40,40), the image box is left
                    // 25, right 36, top 31 and bottom 36, because spacing/40 truncates to 0.
                    left = scale(con.startX + spacing / 4) + shiftX();
                    right = scale(con.endX - spacing / 5) + shiftX();
                    top = scale(con.startY - (spacing * 9 / 20));
                    bottom = scale(con.startY - spacing / 5 + spacing / 40);

                    img.setBounds((int) left, (int) top, (int) right, (int) bottom);
                    img.draw(canvas);
                }

                // VERTICAL  RESISTOR  , SX = EX
                if (con.startX == con.endX) {
                    img = ContextCompat.getDrawable(c, R.drawable.vvfifteenohm);
                    if (con.resVal == 10) {
                        img = ContextCompat.getDrawable(c, R.drawable.vvtenohm);
                    }
                    if (con.resVal == 12) {
                        img = ContextCompat.getDrawable(c, R.drawable.vvtwelveohm);
                    }
                    if (con.resVal == 8) {
                        img = ContextCompat.getDrawable(c, R.drawable.vveightohm);
                    }
                    if (con.resVal == 6) {
                        img = ContextCompat.getDrawable(c, R.drawable.vvsixohm);
                    }
                    if (con.resVal == 5) {
                        img = ContextCompat.getDrawable(c, R.drawable.vvfiveohm);
                    }
                    // For spacing 20 and a segment starting at (20,40), the image box is left 23,
                    // right 29, top 44 and bottom 51.
                    left = scale(con.startX + spacing / 6) + shiftX();
                    right = scale(con.startX + (spacing * 9 / 20)) + shiftX();
                    top = scale(con.startY + spacing / 5 - spacing / 40);
                    bottom = scale(con.startY + spacing * 11 / 20);


                    img.setBounds((int) left, (int) top, (int) right, (int) bottom);
                    img.draw(canvas);
                }

            }
        }

    }
    /**
     * Draws a lead of spacing/4 at each end with four diagonal strokes of half-width spacing/6
     * between them. The segment is vertical when the x values match; otherwise gridy is used for
     * both ends. It expects the smaller endpoint first, as the add methods store them. For spacing
     * 20 from x 20 to 40, the leads are 20–25 and 35–40, and the corners fall at x 26, 28, 31 and
     * 33, alternating at y ±3.
     */
    public static void drawResistance( Canvas canvas, Paint paint, int gridx, int gridy, int otherx, int othery ){

        // RESISTER IN VERTICAL DIRECTION
        if(gridx == otherx){
            canvas.drawLine(scale(gridx)+shiftX(), scale(gridy), scale(gridx)+shiftX(), scale(gridy + spacing/4), paint);
            canvas.drawLine(scale(otherx)+shiftX(), scale(othery - spacing/4), scale(otherx)+shiftX(), scale(othery), paint);
            canvas.drawLine(scale(gridx)+shiftX(), scale(gridy + spacing/4), scale(gridx - spacing/6)+shiftX(), scale(gridy + spacing/4 + spacing/16), paint);
            canvas.drawLine(scale(gridx - spacing/6)+shiftX(), scale(gridy + spacing/4 + spacing/16), scale(gridx + spacing/6)+shiftX(), scale(gridy + spacing/4 + spacing*3/16), paint);
            canvas.drawLine(scale(gridx + spacing/6)+shiftX(), scale(gridy + spacing/4 + spacing*3/16), scale(gridx - spacing/6)+shiftX(), scale(gridy + spacing/4 + spacing*5/16), paint);
            canvas.drawLine(scale(gridx - spacing/6)+shiftX(), scale(gridy + spacing/4 + spacing*5/16), scale(gridx + spacing/6)+shiftX(), scale(gridy + spacing/4 + spacing*7/16), paint);
            canvas.drawLine(scale(gridx + spacing/6)+shiftX(), scale(gridy  + spacing/4 + spacing*7/16), scale(otherx)+shiftX(), scale(othery -  spacing/4), paint);

        }
        else{
            canvas.drawLine(scale(gridx)+shiftX(), scale(gridy), scale(gridx + spacing/4)+shiftX(), scale(gridy), paint);
            canvas.drawLine(scale(otherx - spacing/4)+shiftX(), scale(gridy), scale(otherx)+shiftX(), scale(gridy), paint);
            canvas.drawLine(scale(gridx + spacing/4)+shiftX(), scale(gridy), scale(gridx + spacing/4 + spacing/16) + shiftX(), scale(gridy + spacing/6), paint);
            canvas.drawLine(scale(gridx + spacing/4 +spacing/16)+shiftX(), scale(gridy + spacing/6), scale(gridx + spacing/4 + spacing*3/16)+shiftX(), scale(gridy - spacing/6), paint);
            canvas.drawLine(scale(gridx + spacing/4 +spacing*3/16)+shiftX(), scale(gridy - spacing/6), scale(gridx + spacing/4 +spacing*5/16)+shiftX(), scale(gridy + spacing/6), paint);
            canvas.drawLine(scale(gridx + spacing/4 +spacing*5/16)+shiftX(), scale(gridy + spacing/6), scale(gridx + spacing/4 +spacing*7/16)+shiftX(), scale(gridy - spacing/6), paint);
            canvas.drawLine(scale(gridx + spacing/4 +spacing*7/16)+shiftX(), scale(gridy -  spacing/6), scale(otherx - spacing/4)+shiftX(), scale(gridy), paint);
        }

    }

    /**
     * Stroke width is 4 pixels and is not scaled. Type 0 is drawn straight, type 1 as a zigzag,
     * and other types are not drawn.
     */
    public  static void drawConnectors(Canvas canvas, Paint paint, Context c) {

        ArrayList<Connectors> conAR;
        conAR = getConnectorArray(c) ;
        paint.setStrokeWidth(4);

        for (int i=0;i< conAR.size();i++){

            Connectors con = conAR.get(i);
            // Reset for each connector so one connector's colour does not carry over to the next.
            paint.setColor(Color.argb(255, 204,0,0));
            if (con.atr2.equalsIgnoreCase("purple"))
                paint.setColor(Color.rgb(200,0,200));
            else if (con.atr2.equalsIgnoreCase("red"))
                paint.setColor(Color.rgb(255,50,50));
            else if (con.atr2.equalsIgnoreCase("blue"))
                paint.setColor(Color.rgb(80,0,255));
            else if (con.atr2.equalsIgnoreCase("yellow"))
                paint.setColor(Color.rgb(200,200,0));
            else if (con.atr2.equalsIgnoreCase("green"))
                paint.setColor(Color.rgb(0,200,0));
            else if (con.atr2.equalsIgnoreCase("pink"))
                paint.setColor(Color.rgb(255,0,255));
            else if (con.atr2.equalsIgnoreCase("black"))
                paint.setColor(Color.BLACK);
            else if (con.atr2.equalsIgnoreCase("orange"))
                paint.setColor(Color.rgb(153,76,0));


            if(con.connectorType == 0){
                canvas.drawLine(scale(con.startX)+shiftX(), scale(con.startY),
                        scale(con.endX)+shiftX(), scale(con.endY), paint);
            }else if(con.connectorType == 1){
                drawResistance(canvas,paint,con.startX, con.startY, con.endX, con.endY);
            }
        }
    }

    /**
     * The bulb is lit when Logic.pathList returns a non-empty string for a search between the two
     * terminals. Logic.endToEndPaths is cleared before the search.
     */
    public static void drawBulb( Context c, Canvas canvas){

        ArrayList<Connectors> connAR;

        connAR = getConnectorArray(c);


        //Light Bulb Picture

        Drawable img = ContextCompat.getDrawable(c, R.drawable.bulboff);

        Logic.endToEndPaths = "";
        Logic logic = new Logic();
        String shining = logic.pathList(connAR, connectionStartX, connectionStartY, connectionEndX, connectionEndY, "");


        if( shining.length()>0){
            img = ContextCompat.getDrawable(c, R.drawable.bulbon);
        }

        int top,bottom,left,right;
        // The bulb is a square of side scale(spacing/2-2) resting on the bottom wire. For gridSize
        // 4 and spacing 20, the left edge is scale(70), the bottom is scale(95) and the side is
        // scale(8).
        left = scale(spacing/2 + spacing*(gridSize-1)/2  + spacing/2 + spacing )+shiftX();
        top = scale(gridSize*spacing + spacing*3/4 ) - scale( spacing/2-2 );

        right = scale(spacing/2 + spacing*(gridSize-1)/2  + spacing/2 + spacing )+shiftX() + scale( spacing/2-2 );
        bottom = scale(gridSize*spacing + spacing*3/4 ) ;

        img.setBounds(left,top,right,bottom);
        img.draw(canvas);

    }

    /**
     * Removes each stored entry whose seventh field (atr1) is not "fixed". A non-empty value with
     * fewer than seven comma fields makes atrr[6] throw. commit writes synchronously.
     */
    public static void clearConnectors(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_STORE_CONNECTOR_ARRAY, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Map<String, ?> allEntries = sharedPreferences.getAll();
        for (Map.Entry<String, ?> preference : allEntries.entrySet()) {
            String temp = preference.getValue().toString();
            if (temp.length() > 0) {
                String[] atrr = temp.split(",");
                if(!atrr[6].equalsIgnoreCase("fixed")){

                    editor.remove(preference.getKey());
                }
            }
        }
        editor.commit();

    }
    /**
     * Removes every connector, including fixed ones.
     */
    public static void clearAllConnectors(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_STORE_CONNECTOR_ARRAY, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.commit();

    }

    /**
     * Replaces the file contents: the clear applies before the puts in the same editor, and keys
     * run "0" to "n-1" in list order. The field order must match the parse in getConnectorArray,
     * and atr1 and atr2 must hold no commas, since the reader splits on commas.
     */
    public static void storeConnectorArrayToFile(Context context, ArrayList<Connectors> conAR) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_STORE_CONNECTOR_ARRAY, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();

        for (int i = 0; i < conAR.size(); i++) {
            Connectors c = conAR.get(i);

            String a = "" + c.startX +","+ c.startY +","+ c.endX +","+ c.endY +","+ c.connectorType +","+ c.resVal  +","+ c.atr1  +","+ c.atr2;

            editor.putString(Integer.toString(i), a);
        }
        editor.commit();

    }

    /**
     * Marks a 1-based level as cleared; for example, levelDone 3 sets index 2, giving "0,0,1,0,…"
     * with a trailing comma. A levelDone outside 1..20 throws ArrayIndexOutOfBoundsException. A
     * stored string with fewer than 20 fields is logged and then throws in the parse loop.
     */
    public static void storeClearedLevel(Context context,int stageNo, int levelDone){
        int CLEvelsArrayLength=20;
        int[] cleaLevels = new int[CLEvelsArrayLength];

        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_STORE_Cleared_levels, context.MODE_PRIVATE);
        // String.split drops the trailing empty field, so this default yields exactly 20 zeros.
        String temps = sharedPreferences.getString(Integer.toString(stageNo),  "0,0,0,0,0,0,0,0,0,0," +"0,0,0,0,0,0,0,0,0,0," );
        Log.e("DFS store stage="+stageNo," GET previous String ="+ temps );

        String[] temp = temps.split(",");
        if(temp.length !=CLEvelsArrayLength)
            Log.e("DFS store ERROR","spit temp ength="+ temp.length );

        for( int i=0; i < CLEvelsArrayLength; i++)
            cleaLevels[i] = Integer.parseInt(temp[i]);
        cleaLevels[-1+ levelDone  ] =  1;

        String joined = "";
        for( int i=0; i < CLEvelsArrayLength; i++)
            joined = joined + Integer.toString(cleaLevels[i]) + "," ;

        Log.e("DFS store stage="+stageNo," to save new String ="+ joined );
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(Integer.toString(stageNo));
        editor.putString(Integer.toString(stageNo), joined);
        // apply updates the in-memory copy at once and writes to disk later, so the read below
        // already sees the new string.
        editor.apply();

        Log.e("DFS store stage="+stageNo,"get new String rom SP ="+ sharedPreferences.getString(Integer.toString(stageNo),  "whythis" ) );

    }


    /**
     * Returns the twenty 0/1 flags for a stage; a stage never stored gives all zeros. The same
     * field-count rule as storeClearedLevel applies.
     */
    public static int[] getClearedLevelsArray(Context context, int stageNo){

        int CLEvelsArrayLength=20;
        int[] cleaLevels = new int[CLEvelsArrayLength];

        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_STORE_Cleared_levels, context.MODE_PRIVATE);
        String temps = sharedPreferences.getString(Integer.toString(stageNo),  "0,0,0,0,0,0,0,0,0,0," +"0,0,0,0,0,0,0,0,0,0," );

        String[] temp = temps.split(",");
        if(temp.length !=CLEvelsArrayLength)
            Log.e("DFS getCLevels ERROR","temp="+ temp.length );

        for( int i=0; i < CLEvelsArrayLength; i++) {
            cleaLevels[i] = Integer.parseInt(temp[i]);
        }

        Log.e("DFS getCLevelArray","="  +cleaLevels[0]+cleaLevels[1]+cleaLevels[2]+cleaLevels[3]+cleaLevels[4]+cleaLevels[5]+cleaLevels[6]);
        return cleaLevels;
    }

    /**
     * Builds a new list on each call, so edits to it are not stored until
     * storeConnectorArrayToFile runs. Each non-empty value needs eight fields with integers in the
     * first six, or parsing throws; empty values are skipped.
     */
    public static ArrayList<Connectors> getConnectorArray(Context context) {

        ArrayList<Connectors> conAR = new  ArrayList<Connectors>() ;

        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_STORE_CONNECTOR_ARRAY, context.MODE_PRIVATE);
        Map<String, ?> allEntries = sharedPreferences.getAll();
        for (Map.Entry<String, ?> preference : allEntries.entrySet()) {
            String temp = preference.getValue().toString();


            if (temp.length() > 0) {
                String[] atrr = temp.split(",");

                conAR.add(new Connectors(Integer.parseInt(atrr[0]),Integer.parseInt(atrr[1]),Integer.parseInt(atrr[2]),Integer.parseInt(atrr[3]),Integer.parseInt(atrr[4]),Integer.parseInt(atrr[5]),atrr[6],atrr[7]));

            }
        }

        return conAR;
    }

    /**
     * Builds the path string from the current connectors, using terminal positions from the last
     * setScreenSizeAndGrid. Logic's endToEndPaths and isLevelCompleted are reset before the
     * search.
     */
    public static String getAllPathListStr(Context c){

        Logic logic = new Logic();
        logic.endToEndPaths="";
        logic.isLevelCompleted = false;
        ArrayList<Connectors> connAR = getConnectorArray(c);
        return  logic.pathList(  connAR, connectionStartX,connectionStartY,connectionEndX,connectionEndY,"");

    }

    /**
     * Turns a path string into lists of connector indices. '^' separates paths and '-' separates
     * segments within a path. Each segment maps to the first connector k whose "startX:startY" and
     * "endX:endY" both occur in its text. Empty paths are skipped and unmatched segments add
     * nothing. Indices refer to connAR as passed in.
     */
    public static ArrayList<ArrayList<Integer>> convertAllPathsToIntAL( ArrayList<Connectors> connAR,String result){

        ArrayList<ArrayList<Integer>> selectedPathsList = new  ArrayList<ArrayList<Integer>> ();
        ArrayList<Integer> alllInts;

        String resultAll[] = result.split("\\^");

        for(int j=0;j< resultAll.length;j++) {
            if(resultAll[j].length() != 0){
                alllInts = new ArrayList<Integer>();
                String temp[] = resultAll[j].split("-");

                for(int i =0; i<temp.length;i++){
                    Connectors c;
                    if(temp[i].length()>0){

                        for (int k = 0; k < connAR.size(); k++) {
                            c = connAR.get(k);
                            String source = c.startX + ":" + c.startY;
                            String destin = c.endX + ":" + c.endY;

                            // A segment containing "20:40" and "40:40", in either order, matches a
                            // connector from (20,40) to (40,40).
                            if(temp[i].indexOf(source) !=-1&&temp[i].indexOf(destin) !=-1 ){
                                alllInts.add(k);
                                break;
                            }
                        }
                    }
                }

                String s = "";
                for (int a = 0; a < alllInts.size(); a++) {
                    s += alllInts.get(a);
                }
                selectedPathsList.add(alllInts);
            }
        }

        return selectedPathsList;
    }

    /**
     * In landscape, centers the square area of width scale(100), which equals viewY; for example,
     * 1920x1080 gives (1920-1080)/2 = 420. In portrait it returns 0, and no vertical offset
     * exists.
     */
    public static int shiftX() {
        if( viewY < viewX )
            return (viewX - scale(100)) / 2;
        else
            return 0;
    }


    // percentage of the smaller view dimension
    public static int scale( int offset ){

        // The integer maths truncates; a smaller side of 1080 with offset 20 gives 216.
        int factor = Math.min( viewX, viewY );

        return factor*offset/100;
    }


}
