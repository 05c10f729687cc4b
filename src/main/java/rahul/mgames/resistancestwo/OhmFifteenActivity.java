/*
 * Runs the last level of the game, a quiz on a fixed circuit. onCreate lays out two resistor rows
 * joined in parallel, followed by one series resistor, appends them to DataFuncStore's connector
 * list and saves it. surfaceCreated draws the circuit with a 240 V supply. The player only types a
 * current, and checkLevel compares it with a literal answer. checkLevel sets isLevelComplete,
 * which the check button's dialog reads to decide whether to record the level and offer the way
 * back to the main menu.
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
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

public class OhmFifteenActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    SurfaceView surfaceView;    // the surface on which the virtual components are drawn
    SurfaceHolder surfaceHolder;
    Canvas canvas;
    Paint paint;

    int voltage;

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

        // Set the shared grid size before coordinates are built or drawn; drawing also receives
        // gridSize directly.
        DataFuncStore.gridSize = gridSize;
        // With gridSize 5, gridStep = 100 / 6 = 16, so the top row is at 2*gridStep = 32 and the
        // bottom row at 4*gridStep = 64.
        int gridStep = 100 / (gridSize + 1);

        String task = "Find the current through the 5 ohm resistance.";
        ((TextView)findViewById(R.id.textViewTask)).setText(task);

        // The supply passed to drawVolts. The answer 6 in checkLevel is a literal, so changing
        // this value needs that literal changed too.
        voltage = 240;

        ((TextView)findViewById(R.id.textans)).setText("Answer (in amperes) = ");

        surfaceView = (SurfaceView) findViewById(R.id.surfaceViewGameArea);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);

        paint = new Paint();
        paint.setStrokeWidth(3);

        // Appended to whatever list is already stored, which is why onBackPressed and the Main
        // Menu button clear it before leaving.
        ArrayList<Connectors> connectorsList = DataFuncStore.getConnectorArray(getApplicationContext());

        //------- RESISTANCES ---------
        connectorsList.add(new Connectors(1*gridStep, 2*gridStep,
                2*gridStep, 2*gridStep, 1, 10, "fixed", "purple"));
        connectorsList.add(new Connectors(2*gridStep, 2*gridStep,
                3*gridStep, 2*gridStep, 1, 10, "fixed", "purple"));
        connectorsList.add(new Connectors(3*gridStep, 2*gridStep,
                4*gridStep, 2*gridStep, 1, 10, "fixed", "purple"));
        connectorsList.add(new Connectors(1*gridStep, 4*gridStep,
                2*gridStep, 4*gridStep, 1, 5, "fixed", "red"));
        // A plain wire, so the bottom branch holds only the 5 and the 15.
        connectorsList.add(new Connectors(2*gridStep, 4*gridStep,
                3*gridStep, 4*gridStep, 0, 1, "fixed", "black"));
        connectorsList.add(new Connectors(3*gridStep, 4*gridStep,
                4*gridStep, 4*gridStep, 1, 15, "fixed", "blue"));

        //---------------- CONNECTING WIRES ----------------
        connectorsList.add(new Connectors(1*gridStep, 2*gridStep,
                1*gridStep, 3*gridStep, 0, 1, "fixed", "black"));
        connectorsList.add(new Connectors(1*gridStep, 3*gridStep,
                1*gridStep, 4*gridStep, 0, 1, "fixed", "black"));
        connectorsList.add(new Connectors(4*gridStep, 2*gridStep,
                4*gridStep, 3*gridStep, 0, 1, "fixed", "black"));
        connectorsList.add(new Connectors(4*gridStep, 3*gridStep,
                4*gridStep, 4*gridStep, 0, 1, "fixed", "black"));

        // This resistor leaves the parallel block at node (4*gridStep, 3*gridStep), the same node
        // both vertical wires on the right meet.
        connectorsList.add(new Connectors(4*gridStep, 3*gridStep, 5*gridStep, 3*gridStep, 1, 12, "fixed", "orange"));

        // Persist the combined list; drawing later receives only the context, not this list.
        DataFuncStore.storeConnectorArrayToFile(getApplicationContext(), connectorsList);

        Button buttonCheck = (Button) findViewById(R.id.buttonDone);
        buttonCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageToUser = checkLevel();

                // A fresh builder on each click; the Main Menu button is added only after a
                // correct answer.
                final AlertDialog.Builder alert = new AlertDialog.Builder(OhmFifteenActivity.this);

                // Replay only dismisses the dialog, leaving the circuit and the typed value in
                // place.
                alert.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // nothing is executed; the pop-up closes.
                    }
                });

                if(isLevelComplete) {
                    alertTitle = "Level Completed!";

                    // mark this level complete
                    DataFuncStore.storeClearedLevel(getApplicationContext(), 4, 20);   // level finished

                    // go back to the main menu
                    alert.setPositiveButton("Main Menu", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Clear the stored connectors before leaving, since each level screen
                            // appends its circuit to the stored list.
                            DataFuncStore.clearAllConnectors(getApplicationContext());
                            Intent mainOptionsIntent = new Intent(getApplicationContext(), MainOptionsActivity.class);
                            startActivity(mainOptionsIntent);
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
        // Empty or unparsable text becomes the sentinel -1, so a typed -1 gets the same reply as
        // an empty box.
        if(editTextEnterValue.getText().toString().equalsIgnoreCase(""))
            enteredValue = -1f;
        else
            try { enteredValue = Float.valueOf(editTextEnterValue.getText().toString()); } catch (NumberFormatException e) { enteredValue = -1f; }

        // Any value within 0.01 of 6 passes: "6.005" differs by 0.005 and passes, "5.98" differs
        // by 0.02 and fails.
        if(Math.abs(enteredValue - 6f) < 0.01) {
            isLevelComplete = true;
            prompt = "Stupendous!! You have completed the last level!!" +
                    "\n\nYou can experiment more with your own circuits using the 'FREE MODE'.";
        }
        else if(enteredValue == -1) {
            prompt = "Go have a glass of water!";
        }
        else {
            prompt = "Just a bit of patience now.. You're almost there!!";
        }

        return prompt;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        // The only drawing on this screen, done once when the surface becomes available. Each
        // lockCanvas is paired with unlockCanvasAndPost, which shows the frame and releases the
        // canvas.
        canvas = surfaceHolder.lockCanvas();

        DataFuncStore.drawNoBulb(canvas, paint, getApplicationContext(), surfaceView.getWidth(),
                surfaceView.getHeight(), gridSize);

        DataFuncStore.drawVolts(canvas, getApplicationContext(), voltage);

        surfaceHolder.unlockCanvasAndPost(canvas);
    }

    /**
     * Nothing redraws on a size change; the frame drawn in surfaceCreated stays.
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
     * super.onBackPressed finishes the activity; the stored connectors are then cleared and the
     * level selector opened.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        Intent intent = new Intent(getApplicationContext(), OhmLevSelActivity.class);
        startActivity(intent);
    }
}
