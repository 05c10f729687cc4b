/*
 * Sets up one circuit puzzle: onCreate lays out fixed wires and 5 and 10 ohm resistors on a 5-box
 * grid, appends them to the list from DataFuncStore and writes that list back. The SurfaceHolder
 * callback then draws the stored circuit once the surface exists. On Done,
 * UditaLogic.circuitResistance runs, its actualEquiRes becomes answer, and checkLevel compares the
 * typed value with it. A match stores the level as cleared and offers a Main Menu button;
 * otherwise a Try again dialog with only Replay is shown.
 */
package rahul.mgames.resistancestwo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Implements SurfaceHolder.Callback so that drawing waits until the surface exists; onCreate
 * registers this activity with the holder.
 */
public class CalcLevelSixteenActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    Canvas canvas;
    /**
     * Copied into the static DataFuncStore.gridSize in onCreate and passed to the draw call, so
     * the layout and the picture use the same grid.
     */
    int gridSize = 5;        //gridsize of the common grid
    Paint paint;
    Button buttonViewTask, buttonNextLevel;

    /**
     * Written only by checkLevel, which clears it at the start of each call. The Done handler
     * reads it right after that call to choose the dialog title and buttons.
     */
    boolean isLevelComplete = false;
    /**
     * Refilled from UditaLogic.actualEquiRes on every Done tap, before checkLevel runs, so it
     * follows the stored circuit rather than a fixed number.
     */
    float answer;
    String messageToUser = "";   //message to the user after calculating the value
    String alertTitle = "";

    //to run when the activity is started
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_basic);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //for level designing
        DataFuncStore.gridSize = gridSize;

        //size of one grid box
        int boxSize = 100 / (gridSize + 1);

        //setting the task description
        TextView textViewTask = (TextView) findViewById(R.id.textViewTask);
        // The ohm values in this text must match the sixth Connectors argument of the blue and
        // purple entries below, because the checked value is computed from the stored entries and
        // not from this text.
        textViewTask.setText("The blue resistances are of 5 ohms and the purple ones are of 10 ohms. Find the equivalent resistance of the circuit.");

        TextView textAns = (TextView) findViewById(R.id.textans);
        textAns.setText("Equivalent resistance \n(in ohms) = ");

        //SurfaceView properties
        surfaceView = (SurfaceView) findViewById(R.id.surfaceViewGameArea);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        paint = new Paint();
        paint.setStrokeWidth(3);

        // The returned list is extended here rather than replaced, and the whole list is saved
        // back below. The exit paths call clearAllConnectors to empty the store again.
        ArrayList<Connectors> connectorArray = DataFuncStore.getConnectorArray(getApplicationContext());

        //black connectors
        connectorArray.add(new Connectors(boxSize *1, boxSize *3, boxSize *1, boxSize *4, 0, 1, "fixed", "black"));
        // boxSize is 100 / (5 + 1) = 16 by integer division, so every coordinate is a multiple of
        // 16; this wire runs from (16, 64) to (16, 80). There are thirteen black pieces, each
        // passing 0 and 1, where each resistor passes 1 and its ohm value.
        connectorArray.add(new Connectors(boxSize *1, boxSize *4, boxSize *1, boxSize *5, 0, 1, "fixed", "black"));
        connectorArray.add(new Connectors(boxSize *2, boxSize *3, boxSize *2, boxSize *4, 0, 1, "fixed", "black"));
        connectorArray.add(new Connectors(boxSize *2, boxSize *2, boxSize *2, boxSize *3, 0, 1, "fixed", "black"));
        connectorArray.add(new Connectors(boxSize *3, boxSize *1, boxSize *3, boxSize *2, 0, 1, "fixed", "black"));
        connectorArray.add(new Connectors(boxSize *3, boxSize *2, boxSize *3, boxSize *3, 0, 1, "fixed", "black"));
        connectorArray.add(new Connectors(boxSize *3, boxSize *4, boxSize *3, boxSize *5, 0, 1, "fixed", "black"));
        connectorArray.add(new Connectors(boxSize *4, boxSize *1, boxSize *4, boxSize *2, 0, 1, "fixed", "black"));
        connectorArray.add(new Connectors(boxSize *4, boxSize *3, boxSize *4, boxSize *4, 0, 1, "fixed", "black"));
        connectorArray.add(new Connectors(boxSize *5, boxSize *2, boxSize *5, boxSize *3, 0, 1, "fixed", "black"));

        //blue resistors 5 ohms
        connectorArray.add(new Connectors(boxSize *1, boxSize *3, boxSize *2, boxSize *3, 1, 5, "fixed", "blue"));
        // Four blue resistors pass 1 and 5, each one box wide; this one spans (32, 32) to (48,
        // 32).
        connectorArray.add(new Connectors(boxSize *2, boxSize *2, boxSize *3, boxSize *2, 1, 5, "fixed", "blue"));
        connectorArray.add(new Connectors(boxSize *3, boxSize *1, boxSize *4, boxSize *1, 1, 5, "fixed", "blue"));
        connectorArray.add(new Connectors(boxSize *4, boxSize *2, boxSize *5, boxSize *2, 1, 5, "fixed", "blue"));

        //purple resistors 10 ohms, each followed by a black connector
        connectorArray.add(new Connectors(boxSize *1, boxSize *5, boxSize *2, boxSize *5, 1, 10, "fixed", "purple"));
        // There are three purple resistors, each passing 10. This black piece runs from (32, 80)
        // to (48, 80), so the purple resistor's end meets the wire from (48, 64) to (48, 80).
        connectorArray.add(new Connectors(boxSize *2, boxSize *5, boxSize *3, boxSize *5, 0, 1, "fixed", "black"));
        connectorArray.add(new Connectors(boxSize *2, boxSize *4, boxSize *3, boxSize *4, 1, 10, "fixed", "purple"));
        connectorArray.add(new Connectors(boxSize *3, boxSize *4, boxSize *4, boxSize *4, 0, 1, "fixed", "black"));
        connectorArray.add(new Connectors(boxSize *3, boxSize *3, boxSize *4, boxSize *3, 1, 10, "fixed", "purple"));
        connectorArray.add(new Connectors(boxSize *4, boxSize *3, boxSize *5, boxSize *3, 0, 1, "fixed", "black"));


        //save changes to the ArrayList to the file
        DataFuncStore.storeConnectorArrayToFile(getApplicationContext(), connectorArray);

        //done button
        Button buttonDone = (Button) findViewById(R.id.buttonDone);
        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must come first, because answer is read from UditaLogic.actualEquiRes on the
                // very next line and checkLevel compares against it.
                UditaLogic.circuitResistance(getApplicationContext());
                answer = UditaLogic.actualEquiRes;
                // A new builder on each tap means the Main Menu button added after a success never
                // carries over to a later failed try.
                final AlertDialog.Builder builder = new AlertDialog.Builder(CalcLevelSixteenActivity.this);

                // An AlertDialog button dismisses the dialog when tapped, so this empty listener
                // only closes it and leaves the level and its stored circuit in place.
                builder.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //do nothing
                    }
                });

                //receive message to user
                messageToUser = checkLevel();

                //check level, give message and create dialog box accordingly
                if(isLevelComplete) {
                    // In the success path, storeClearedLevel is called with 2 and 16, and the
                    // positive button leads to the main menu.
                    alertTitle = "Level Completed!";

                    //update level status
                    DataFuncStore.storeClearedLevel(getApplicationContext(), 2, 16);

                    //showing main menu button after completing level
                    builder.setPositiveButton("Main Menu", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Empties the stored connectors before MainOptionsActivity starts, as
                            // onBackPressed does on its way out.
                            DataFuncStore.clearAllConnectors(getApplicationContext());
                            Intent callMainScreenActivity = new Intent(getApplicationContext(), MainOptionsActivity.class);
                            startActivity(callMainScreenActivity);
                        }
                    });
                }
                else {
                    // No positive button is set in this branch, so Replay is the only choice.
                    alertTitle = "Try again!";
                }

                // Both texts are fields overwritten on each tap: the message comes from checkLevel
                // and the title from the branch above.
                builder.setMessage(messageToUser);
                builder.setTitle(alertTitle);
                builder.show();
            }
        });

        Button buttonBack = (Button) findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts level selection; onStop then finishes this activity once it is hidden.
                Intent callCalcLevSelActivity = new Intent(getApplicationContext(), CalcLevSelActivity.class);
                startActivity(callCalcLevSelActivity);
            }
        });
    }

    /**
     * Returns the dialog text and sets isLevelComplete as a side effect, so callers read the flag
     * only after calling it.
     */
    public String checkLevel() {
        isLevelComplete = false;

        //read user given value from the text box
        EditText editText = (EditText) findViewById(R.id.value);
        Float insertedValue;

        // Empty text skips parsing and counts as 0.0. Input that Float.valueOf rejects, such as "5
        // ohms", is caught and also becomes 0.0, so it fails unless answer is within 0.01 of zero.
        if(editText.getText().toString().equalsIgnoreCase("")) {
            insertedValue = 0.0f;
        }
        else {
            try { insertedValue = Float.valueOf(editText.getText().toString()); } catch (NumberFormatException e) { insertedValue = 0.0f; }
        }

        // The 0.01 tolerance absorbs float rounding: with answer 7.5, an input of 7.505 passes and
        // 7.52 fails. An input of "NaN" parses, but any comparison with NaN is false, so it never
        // passes.
        if(Math.abs(insertedValue - answer) < 1e-2) {
            isLevelComplete = true;
            return "YOU DID IT! Get some rest before you try the next stage!\n\nYou can also experiment with your own circuits using the 'FREE MODE'.";
        }
        else {
            return "Calm your mind.. Go placidly amid the noise and haste.";
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The canvas is held only between lockCanvas and unlockCanvasAndPost. It is drawn using
        // the view's current pixel width and height with gridSize.
        canvas = surfaceHolder.lockCanvas();
        DataFuncStore.drawNoBulb(canvas, paint, getApplicationContext(), surfaceView.getWidth(), surfaceView.getHeight(), gridSize);
        surfaceHolder.unlockCanvasAndPost(canvas);
    }

    /**
     * Left empty, so the picture is drawn once when the surface is created and is not redrawn when
     * the size changes.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public void onStop() {
        super.onStop();
        // Finishing on stop means that leaving by any route ends the activity, so coming back runs
        // onCreate and rebuilds the circuit.
        finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity; the stored connectors are then cleared and
        // level selection is started explicitly.
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        Intent callCalcLevelSelActivity = new Intent(getApplicationContext(), CalcLevSelActivity.class);
        startActivity(callCalcLevelSelActivity);
    }
}
