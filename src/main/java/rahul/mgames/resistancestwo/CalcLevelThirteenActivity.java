/*
 * Sets up a circuit puzzle in which every resistor is 10 ohms: onCreate appends seventeen black
 * wires and ten red resistors to the list from DataFuncStore and saves it back. The surface
 * callback then draws that stored circuit once the SurfaceView exists. On Done,
 * UditaLogic.circuitResistance runs first and its actualEquiRes is copied into answer. checkLevel
 * then compares the typed value with answer within 0.01. A match stores the level as cleared and
 * offers a Next Level button that clears the stored connectors before starting
 * CalcLevelFourteenActivity. The activity finishes in onStop.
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
 * Implements SurfaceHolder.Callback so that drawing happens only once the surface exists; onCreate
 * registers it.
 */
public class CalcLevelThirteenActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    Canvas canvas;
    /**
     * Copied into the static DataFuncStore.gridSize and passed to drawNoBulb, so both use the same
     * 5-box grid.
     */
    int gridSize = 5;        //gridsize of the common grid
    Paint paint;
    Button buttonViewTask, buttonNextLevel;

    /**
     * Cleared and possibly set by checkLevel on each call; the Done handler reads it only after
     * that call.
     */
    boolean isLevelComplete = false;
    /**
     * Copied from UditaLogic.actualEquiRes after circuitResistance runs on each Done tap.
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
        // The 10 in this text must match the sixth argument of every red entry, because the
        // checked value is computed from the stored entries.
        textViewTask.setText("All resistances are of 10 ohms each. Find the equivalent resistance of the circuit.");

        TextView textAns = (TextView) findViewById(R.id.textans);
        textAns.setText("Equivalent resistance \n(in ohms) = ");

        //SurfaceView properties
        surfaceView = (SurfaceView) findViewById(R.id.surfaceViewGameArea);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        paint = new Paint();
        paint.setStrokeWidth(3);

        // The list is extended rather than replaced, and the full list is written back by
        // storeConnectorArrayToFile.
        ArrayList<Connectors> connectorArray = DataFuncStore.getConnectorArray(getApplicationContext());

        //black connectors
        connectorArray.add(new Connectors(boxSize *4, boxSize *1, boxSize *5, boxSize *1, 0, 1, "fixed", "black"));
        // boxSize is 100 / (5 + 1) = 16 with integer division, so this wire runs from (16, 16) to
        // (16, 32), and the one above runs from (64, 16) to (80, 16). Each black piece passes 0
        // and 1, where each resistor passes 1 and 10.
        connectorArray.add(new Connectors(boxSize *1, boxSize *1, boxSize *1, boxSize *2, 0, 1, "fixed", "black"));
        connectorArray.add(new Connectors(boxSize *4, boxSize *1, boxSize *4, boxSize *2, 0, 1, "fixed", "black"));
        connectorArray.add(new Connectors(boxSize *5, boxSize *1, boxSize *5, boxSize *2, 0, 1, "fixed", "black"));
        connectorArray.add(new Connectors(boxSize *1, boxSize *2, boxSize *2, boxSize *2, 0, 1, "fixed", "black"));
        connectorArray.add(new Connectors(boxSize *3, boxSize *2, boxSize *3, boxSize *3, 0, 1, "fixed", "black"));
        connectorArray.add(new Connectors(boxSize *4, boxSize *2, boxSize *4, boxSize *3, 0, 1, "fixed", "black"));
        connectorArray.add(new Connectors(boxSize *5, boxSize *2, boxSize *5, boxSize *3, 0, 1, "fixed", "black"));
        connectorArray.add(new Connectors(boxSize *2, boxSize *3, boxSize *3, boxSize *3, 0, 1, "fixed", "black"));
        connectorArray.add(new Connectors(boxSize *1, boxSize *3, boxSize *1, boxSize *4, 0, 1, "fixed", "black"));
        connectorArray.add(new Connectors(boxSize *2, boxSize *3, boxSize *2, boxSize *4, 0, 1, "fixed", "black"));
        connectorArray.add(new Connectors(boxSize *4, boxSize *3, boxSize *4, boxSize *4, 0, 1, "fixed", "black"));
        connectorArray.add(new Connectors(boxSize *5, boxSize *3, boxSize *5, boxSize *4, 0, 1, "fixed", "black"));
        connectorArray.add(new Connectors(boxSize *1, boxSize *4, boxSize *1, boxSize *5, 0, 1, "fixed", "black"));
        connectorArray.add(new Connectors(boxSize *2, boxSize *4, boxSize *2, boxSize *5, 0, 1, "fixed", "black"));
        connectorArray.add(new Connectors(boxSize *5, boxSize *4, boxSize *5, boxSize *5, 0, 1, "fixed", "black"));
        connectorArray.add(new Connectors(boxSize *1, boxSize *5, boxSize *2, boxSize *5, 0, 1, "fixed", "black"));

        //10 ohm resistors
        //resistors of first row
        connectorArray.add(new Connectors(boxSize *1, boxSize *1, boxSize *2, boxSize *1, 1, 10, "fixed", "red"));
        // The first row holds three 10 ohm resistors in a line, from (16, 16) through (32, 16) and
        // (48, 16) to (64, 16).
        connectorArray.add(new Connectors(boxSize *2, boxSize *1, boxSize *3, boxSize *1, 1, 10, "fixed", "red"));
        connectorArray.add(new Connectors(boxSize *3, boxSize *1, boxSize *4, boxSize *1, 1, 10, "fixed", "red"));
        //resistors in second row
        connectorArray.add(new Connectors(boxSize *2, boxSize *2, boxSize *3, boxSize *2, 1, 10, "fixed", "red"));
        // The second row has two resistors spanning (32, 32) to (64, 32), between the wire ends at
        // x 32 and x 64.
        connectorArray.add(new Connectors(boxSize *3, boxSize *2, boxSize *4, boxSize *2, 1, 10, "fixed", "red"));
        //resistors in fourth row
        connectorArray.add(new Connectors(boxSize *2, boxSize *4, boxSize *3, boxSize *4, 1, 10, "fixed", "red"));
        // The fourth row mirrors the second, spanning (32, 64) to (64, 64).
        connectorArray.add(new Connectors(boxSize *3, boxSize *4, boxSize *4, boxSize *4, 1, 10, "fixed", "red"));
        //resistors in fifth row
        connectorArray.add(new Connectors(boxSize *2, boxSize *5, boxSize *3, boxSize *5, 1, 10, "fixed", "red"));
        // The fifth row holds three resistors from (32, 80) to (80, 80). The wire from (16, 80) to
        // (32, 80) feeds the first of them.
        connectorArray.add(new Connectors(boxSize *3, boxSize *5, boxSize *4, boxSize *5, 1, 10, "fixed", "red"));
        // This resistor ends at (80, 80), where the vertical wire from (80, 64) meets it.
        connectorArray.add(new Connectors(boxSize *4, boxSize *5, boxSize *5, boxSize *5, 1, 10, "fixed", "red"));


        //save changes to the ArrayList to the file
        DataFuncStore.storeConnectorArrayToFile(getApplicationContext(), connectorArray);

        //done button
        Button buttonDone = (Button) findViewById(R.id.buttonDone);
        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must run before the next line so that answer reflects the circuit saved above.
                UditaLogic.circuitResistance(getApplicationContext());
                answer = UditaLogic.actualEquiRes;
                // A new builder on each tap keeps a Next Level button from an earlier success off
                // later dialogs.
                final AlertDialog.Builder builder = new AlertDialog.Builder(CalcLevelThirteenActivity.this);

                // An AlertDialog button closes the dialog when tapped, so this leaves the level
                // and its stored circuit unchanged for another try.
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
                    // On success, storeClearedLevel is then called with 2 and 13 before the Next
                    // Level button is added.
                    alertTitle = "Level Completed!";

                    //update level status
                    DataFuncStore.storeClearedLevel(getApplicationContext(), 2, 13);

                    //showing next level button after completing level
                    builder.setPositiveButton("Next Level", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Clearing first means the next level starts from an emptied store
                            // when it appends its own pieces.
                            DataFuncStore.clearAllConnectors(getApplicationContext());
                            Intent callCalcLevelFourteenActivity = new Intent(getApplicationContext(), CalcLevelFourteenActivity.class);
                            startActivity(callCalcLevelFourteenActivity);
                        }
                    });
                }
                else {
                    // No positive button is added here, so Replay is the only way to close the
                    // dialog.
                    alertTitle = "Try again!";
                }

                // The message comes from checkLevel and the title from the branch above; both are
                // fields reassigned on every tap.
                builder.setMessage(messageToUser);
                builder.setTitle(alertTitle);
                builder.show();
            }
        });

        Button buttonBack = (Button) findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts level selection; the stored connectors stay as they are on this path, and
                // onStop finishes the activity once it is hidden.
                Intent callCalcLevSelActivity = new Intent(getApplicationContext(), CalcLevSelActivity.class);
                startActivity(callCalcLevSelActivity);
            }
        });
    }

    /**
     * Returns the text for the dialog and sets isLevelComplete, so callers read the flag only
     * after calling it.
     */
    public String checkLevel() {
        isLevelComplete = false;

        //read user given value from the text box
        EditText editText = (EditText) findViewById(R.id.value);
        Float insertedValue;

        // Empty text counts as 0.0 without parsing.
        if(editText.getText().toString().equalsIgnoreCase("")) {
            insertedValue = 0.0f;
        }
        else {
            // Input that Float.valueOf rejects, such as "10 ohms", also becomes 0.0 instead of
            // throwing.
            try { insertedValue = Float.valueOf(editText.getText().toString()); } catch (NumberFormatException e) { insertedValue = 0.0f; }
        }

        // The 0.01 tolerance absorbs float rounding: with answer 12.5, an input of 12.495 passes
        // and 12.48 fails. Input "NaN" parses but never compares as less, so it always fails.
        if(Math.abs(insertedValue - answer) < 1e-2) {
            isLevelComplete = true;
            return "Wow! That was totally impressive!!";
        }
        else {
            return "All things are difficult before they are easy.";
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        canvas = surfaceHolder.lockCanvas();
        // The canvas is locked, drawn with the view's current pixel width and height and gridSize,
        // then posted. The field holds it only for this span.
        DataFuncStore.drawNoBulb(canvas, paint, getApplicationContext(), surfaceView.getWidth(), surfaceView.getHeight(), gridSize);
        surfaceHolder.unlockCanvasAndPost(canvas);
    }

    /**
     * Empty, so the circuit is drawn once, when the surface is created, and not again on a size
     * change.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * Nothing is released here because no drawing continues after surfaceCreated returns.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public void onStop() {
        super.onStop();
        // Finishing on stop means that returning to this level always goes through onCreate again.
        finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity; the stored connectors are then cleared and
        // level selection is started explicitly.
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        Intent callCalcLevelSelActivity = new Intent(getApplicationContext(), CalcLevSelActivity.class);
        startActivity(callCalcLevelSelActivity);
    }
}
