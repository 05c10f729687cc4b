/*
 * Runs a level where the player builds part of the circuit. onCreate stores a 12 and a 6 resistor
 * in DataFuncStore's connector list. Each press on the surface hands its position to
 * DataFuncStore.update and redraws everything with a 6 V supply. On a check, checkLevel has
 * UditaLogic evaluate the stored circuit, then tests its static results in a fixed order before
 * comparing the typed current. checkLevel passes its verdict to the dialog through
 * isLevelComplete.
 */
package rahul.mgames.resistancestwo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

// Task: Connect the given resistances in parallel in the circuit and
// find the current through the circuit.

public class OhmFiveActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    SurfaceView surfaceView;    // the surface on which the virtual components are drawn
    SurfaceHolder surfaceHolder;
    Canvas canvas;
    Paint paint;

    /**
     * Used for drawing and for checkLevel's expected current, so the answer follows any change
     * here.
     */
    int voltage;    // in volts

    Button buttonViewTask, buttonNextLevel;

    int gridSize = 5;
    boolean isLevelComplete = false;
    String messageToUser = "";
    String alertTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_basic);

        // to set custom color
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#4a2176"));    // purple shade

        DataFuncStore.gridSize = gridSize;
        // Integer step: with gridSize 5 this is 100 / 6 = 16, so the resistors below span x=32 to
        // x=48 at y=32 and y=48.
        int gridStep = 100 / (gridSize + 1);

        String task = "Connect the given resistances in parallel in the circuit and" +
                " find the current through the circuit.";
        ((TextView)findViewById(R.id.textViewTask)).setText(task);

        voltage = 6;

        ((TextView)findViewById(R.id.textans)).setText("Answer (in amperes) = ");

        surfaceView = (SurfaceView) findViewById(R.id.surfaceViewGameArea);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);

        paint = new Paint();
        paint.setStrokeWidth(3);

        // Appended to whatever list is already stored, which is why onBackPressed and the Next
        // Level button clear it before leaving.
        ArrayList<Connectors> connectorsList = DataFuncStore.getConnectorArray(getApplicationContext());

        //--------------- CONNECTORS ----------------
        connectorsList.add(new Connectors(2*gridStep, 3*gridStep, 3*gridStep, 3*gridStep, 1, 6, "fixed", "green"));
        connectorsList.add(new Connectors(2*gridStep, 2*gridStep, 3*gridStep, 2*gridStep, 1, 12, "fixed", "blue"));

        DataFuncStore.storeConnectorArrayToFile(getApplicationContext(), connectorsList);

        // Only ACTION_DOWN acts. The position goes to DataFuncStore.update, then the whole surface
        // is redrawn, grid and voltage together, within one lock and post. Returning false leaves
        // the event unconsumed.
        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    DataFuncStore.update((int) event.getX(), (int) event.getY(), getApplicationContext(), 1);

                    canvas = surfaceHolder.lockCanvas();

                    DataFuncStore.drawNoBulb(canvas, paint, getApplicationContext(), surfaceView.getWidth(),
                            surfaceView.getHeight(), gridSize);

                    DataFuncStore.drawVolts(canvas, getApplicationContext(), voltage);

                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
                return false;
            }
        });

        Button buttonCheck = (Button) findViewById(R.id.buttonDone);
        buttonCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageToUser = checkLevel();

                // A fresh builder on each click, so a failed check never gets the Next Level
                // button.
                final AlertDialog.Builder alert = new AlertDialog.Builder(OhmFiveActivity.this);

                // Replay only dismisses the dialog, leaving the player's connections and the typed
                // value in place.
                alert.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // nothing is executed; the pop-up closes.
                    }
                });

                if(isLevelComplete) {
                    alertTitle = "Level Completed!";

                    // mark this level complete
                    DataFuncStore.storeClearedLevel(getApplicationContext(), 4, 7);   // level finished

                    // activate the next level
                    alert.setPositiveButton("Next Level", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Clear the stored connectors before the next level's onCreate appends
                            // its own circuit to the list.
                            DataFuncStore.clearAllConnectors(getApplicationContext());
                            Intent levelIntent = new Intent(getApplicationContext(), OhmSixActivity.class);
                            startActivity(levelIntent);
                        }
                    });
                }
                else {
                    alertTitle = "Try again!";
                }

                alert.setMessage(messageToUser);
                alert.setTitle(alertTitle);

                alert.show();
            }
        });

        // Opens the level selector; onStop then finishes this activity once it is hidden.
        Button buttonBack = (Button) findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent levelSelectorIntent = new Intent(getApplicationContext(), OhmLevSelActivity.class);
                startActivity(levelSelectorIntent);
            }
        });
    }

    public String checkLevel() {
        String prompt = "";

        // Reset on each call so an earlier success does not survive a later wrong answer.
        isLevelComplete = false;

        // ENTERED VALUE CHECK
        EditText editTextEnterValue = (EditText) findViewById(R.id.value);
        Float enteredValue;
        // Empty or unparsable text becomes the sentinel -1, so a typed -1 is treated as no answer.
        if(editTextEnterValue.getText().toString().equalsIgnoreCase(""))
            enteredValue = -1f;
        else
            try { enteredValue = Float.valueOf(editTextEnterValue.getText().toString()); } catch (NumberFormatException e) { enteredValue = -1f; }

        // circuitResistance runs on every check. The -2 case returns at once, with isLevelComplete
        // still false, before UditaLogic's other results are read.
        int whichCircuit = UditaLogic.circuitResistance(getApplicationContext());
        if(whichCircuit == -2) {    // too many connectors used
            prompt = "Too many connectors used! Remove some connectors and try again.";
            return prompt;
        }

        // Order matters: an open circuit is reported before a short, and both before the parallel
        // test. The typed value is judged only for a closed, unshorted circuit with equivalent
        // resistance 4.
        if(UditaLogic.isCircuitOpen) {  // circuit is open
            prompt = "The circuit is still open!";
        }
        else if(whichCircuit == 0) {    // circuit is short circuited
            prompt = "Short Circuit!!";
        }
        else if(UditaLogic.actualEquiRes != 4) {    // resistances not yet in parallel
            prompt = "First try to connect the resistances in parallel in the circuit.";
        }
        else if(enteredValue == -1f) {
            prompt = "Now try to find the current through the circuit.";
        }
        else if(Math.abs(enteredValue - (voltage/UditaLogic.actualEquiRes)) < 0.01) {
            isLevelComplete = true;
            prompt = "Kudos!";
        }
        else {
            prompt = "Hint: Voltage = Current through circuit x Equivalent Resistance of circuit.";
        }

        return prompt;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        // Draws the starting frame before any touch; after that, the touch listener does all
        // redrawing. Each lockCanvas is paired with unlockCanvasAndPost.
        canvas = surfaceHolder.lockCanvas();

        DataFuncStore.drawNoBulb(canvas, paint, getApplicationContext(), surfaceView.getWidth(),
                surfaceView.getHeight(), gridSize);

        DataFuncStore.drawVolts(canvas, getApplicationContext(), voltage);

        surfaceHolder.unlockCanvasAndPost(canvas);
    }

    /**
     * Nothing redraws on a size change; the next press redraws at the current surface size.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * Finishing on every stop keeps no instance of this level behind the next screen; coming back
     * runs onCreate again.
     */
    @Override
    public void onStop() {
        super.onStop();
        finish();
    }

    /**
     * super.onBackPressed finishes the activity; the stored connectors, including the player's,
     * are then cleared and the level selector opened.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        Intent intent = new Intent(getApplicationContext(), OhmLevSelActivity.class);
        startActivity(intent);
    }
}
