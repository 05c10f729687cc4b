/*
 * Sets up a circuit puzzle in which every resistor is 12 ohms: onCreate appends three black wires
 * and four green resistors to the list from DataFuncStore and saves it. The surface callback then
 * draws it with drawNoBulbNoOhms. On Done, UditaLogic.circuitResistance runs and its actualEquiRes
 * is stored in answer. checkLevel compares the typed value with answer within 0.01. A match stores
 * the level as cleared and offers a Next Level button to CalcLevelElevenActivity.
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
 * Registered as its own surface callback in onCreate, so drawing waits for the surface.
 */
public class CalcLevelTenActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    Canvas canvas;
    /**
     * Also written to DataFuncStore.gridSize and passed to the draw call, keeping layout and
     * picture on one grid.
     */
    int gridSize = 5;        //gridsize of the common grid
    Paint paint;
    Button buttonViewTask, buttonNextLevel;

    /**
     * Reset and set by checkLevel; read by the Done handler right after that call.
     */
    boolean isLevelComplete = false;
    /**
     * Holds UditaLogic.actualEquiRes as read after circuitResistance on the latest Done tap.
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
        // The 12 here must agree with the sixth argument of each green entry, since the checked
        // value comes from the stored entries.
        textViewTask.setText("All the resistances are of 12 ohms. Find the equivalent resistance of the circuit.");

        TextView textAns = (TextView) findViewById(R.id.textans);
        textAns.setText("Equivalent resistance \n(in ohms) = ");

        //SurfaceView properties
        surfaceView = (SurfaceView) findViewById(R.id.surfaceViewGameArea);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        paint = new Paint();
        paint.setStrokeWidth(3);

        // Extended rather than replaced, then written back whole by storeConnectorArrayToFile.
        ArrayList<Connectors> connectorArray = DataFuncStore.getConnectorArray(getApplicationContext());


        //connectors from source
        connectorArray.add(new Connectors(boxSize *1, boxSize *3, boxSize *2, boxSize *3, 0, 1, "fixed", "black"));
        // boxSize is 100 / (5 + 1) = 16, so this wire runs from (64, 48) to (80, 48), and the one
        // above runs from (16, 48) to (32, 48).
        connectorArray.add(new Connectors(boxSize *4, boxSize *3, boxSize *5, boxSize *3, 0, 1, "fixed", "black"));

        //12 ohm resistor
        connectorArray.add(new Connectors(boxSize *3, boxSize *2, boxSize *4, boxSize *2, 1, 12, "fixed", "green"));

        //connector
        connectorArray.add(new Connectors(boxSize *2, boxSize *3, boxSize *3, boxSize *3, 0, 1, "fixed", "black"));

        //12 ohm resistors
        connectorArray.add(new Connectors(boxSize *3, boxSize *3, boxSize *4, boxSize *3, 1, 12, "fixed", "green"));
        // Together with the top resistor from (48, 32) to (64, 32) and the one below, this
        // vertical resistor from (48, 32) to (48, 48) forms a second path between (48, 48) and
        // (64, 48), beside the direct resistor on that span.
        connectorArray.add(new Connectors(boxSize *3, boxSize *2, boxSize *3, boxSize *3, 1, 12, "fixed", "green"));
        // Runs from (64, 32) to (64, 48), closing that upper path at (64, 48).
        connectorArray.add(new Connectors(boxSize *4, boxSize *2, boxSize *4, boxSize *3, 1, 12, "fixed", "green"));


        //save changes to the ArrayList to the file
        DataFuncStore.storeConnectorArrayToFile(getApplicationContext(), connectorArray);

        //done button
        Button buttonDone = (Button) findViewById(R.id.buttonDone);
        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs before answer is read on the next line, so the comparison uses the current
                // stored circuit.
                UditaLogic.circuitResistance(getApplicationContext());
                answer = UditaLogic.actualEquiRes;
                // Rebuilt on each tap, so a positive button from an earlier success does not
                // remain.
                final AlertDialog.Builder builder = new AlertDialog.Builder(CalcLevelTenActivity.this);

                // Tapping closes the dialog and leaves the level as it is.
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
                    // Success path: storeClearedLevel is called with 2 and 10, then the Next Level
                    // button is added.
                    alertTitle = "Level Completed!";

                    //update level status
                    DataFuncStore.storeClearedLevel(getApplicationContext(), 2, 10);

                    //showing next level button after completing level
                    builder.setPositiveButton("Next Level", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Clears the stored connectors before the next level starts and
                            // appends its own pieces.
                            DataFuncStore.clearAllConnectors(getApplicationContext());
                            Intent callCalcLevelElevenActivity = new Intent(getApplicationContext(), CalcLevelElevenActivity.class);
                            startActivity(callCalcLevelElevenActivity);
                        }
                    });
                }
                else {
                    // Without a positive button, Replay is the only option.
                    alertTitle = "Try again!";
                }

                // Both values are fields overwritten on every tap.
                builder.setMessage(messageToUser);
                builder.setTitle(alertTitle);
                builder.show();
            }
        });

        Button buttonBack = (Button) findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onStop finishes this activity after the selection screen covers it.
                Intent callCalcLevSelActivity = new Intent(getApplicationContext(), CalcLevSelActivity.class);
                startActivity(callCalcLevSelActivity);
            }
        });
    }

    /**
     * Returns the dialog text and sets isLevelComplete, which the caller reads afterward.
     */
    public String checkLevel() {
        isLevelComplete = false;

        //read user given value from the text box
        EditText editText = (EditText) findViewById(R.id.value);
        Float insertedValue;

        // Empty text and anything Float.valueOf rejects both become 0.0.
        if(editText.getText().toString().equalsIgnoreCase("")) {
            insertedValue = 0.0f;
        }
        else {
            try { insertedValue = Float.valueOf(editText.getText().toString()); } catch (NumberFormatException e) { insertedValue = 0.0f; }
        }

        // Within 0.01 counts as correct: with answer 9, an input of 9.005 passes and 9.02 fails.
        if(Math.abs(insertedValue - answer) < 1e-2) {
            isLevelComplete = true;
            return "Fantastic! The secret of science is to ask the right questions.";
        }
        else {
            return "Hint: Find which resistances are in series first.";
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        canvas = surfaceHolder.lockCanvas();
        // This draw call differs from the other levels, which use drawNoBulb.
        DataFuncStore.drawNoBulbNoOhms(canvas, paint, getApplicationContext(), surfaceView.getWidth(), surfaceView.getHeight(), gridSize);
        surfaceHolder.unlockCanvasAndPost(canvas);
    }

    /**
     * Empty, so the picture is drawn only when the surface is created.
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
        // Ends the activity whenever it leaves the screen, so reopening it rebuilds the circuit.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Clears the stored connectors after the activity finishes and before level selection is
        // started.
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        Intent callCalcLevelSelActivity = new Intent(getApplicationContext(), CalcLevSelActivity.class);
        startActivity(callCalcLevelSelActivity);
    }
}
