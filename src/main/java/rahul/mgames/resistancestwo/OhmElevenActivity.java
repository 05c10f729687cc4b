/*
 * Runs a quiz level with a fixed circuit. onCreate builds resistors and wires on a grid, appends
 * them to the connector list held by DataFuncStore and saves the list back. surfaceCreated then
 * draws that stored list with a 240 V supply. The player cannot edit the circuit and only types a
 * voltage. The check button runs checkLevel, which passes its verdict to the dialog code through
 * the isLevelComplete field.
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

// ANS = 80

public class OhmElevenActivity extends AppCompatActivity implements SurfaceHolder.Callback {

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

        // Set the shared grid size before any coordinates are built or drawn; drawing also
        // receives gridSize directly.
        DataFuncStore.gridSize = gridSize;
        // Integer grid step: with gridSize 5 this is 100 / 6 = 16, so node k sits at k*16
        // (2*gridStep = 32, 3*gridStep = 48) in the units the connectors use.
        int gridStep = 100 / (gridSize + 1);

        String task = "Find the voltage drop across the 6 ohm resistance.";
        ((TextView)findViewById(R.id.textViewTask)).setText(task);

        // The supply passed to drawVolts. checkLevel's expected answer is a literal, not derived
        // from this value, so changing it needs a matching change there.
        voltage = 240;

        ((TextView)findViewById(R.id.textans)).setText("Answer (in volts) = ");

        surfaceView = (SurfaceView) findViewById(R.id.surfaceViewGameArea);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);

        paint = new Paint();
        paint.setStrokeWidth(3);

        // Connectors are appended to whatever list is already stored, which is why onBackPressed
        // and the Next Level button clear it before leaving.
        ArrayList<Connectors> connectorsList = DataFuncStore.getConnectorArray(getApplicationContext());

        //------- DIFFERENT PARALLEL CONNECTORS --------
        connectorsList.add(new Connectors(2*gridStep, 2*gridStep,
                3*gridStep, 2*gridStep, 1, 6, "fixed", "purple"));
        connectorsList.add(new Connectors(3*gridStep, 3*gridStep,
                4*gridStep, 3*gridStep, 1, 8 , "fixed", "red"));
        connectorsList.add(new Connectors(2*gridStep, 4*gridStep,
                3*gridStep, 4*gridStep, 1, 12, "fixed", "blue"));

        //------- CONNECTING WIRES ---------------------
        connectorsList.add(new Connectors(2*gridStep, 2*gridStep,
                2*gridStep, 3*gridStep, 0, 1, "fixed", "black"));
        connectorsList.add(new Connectors(2*gridStep, 3*gridStep,
                2*gridStep, 4*gridStep, 0, 1, "fixed", "black"));
        connectorsList.add(new Connectors(3*gridStep, 2*gridStep,
                3*gridStep, 3*gridStep, 0, 1, "fixed", "black"));
        connectorsList.add(new Connectors(3*gridStep, 3*gridStep,
                3*gridStep, 4*gridStep, 0, 1, "fixed", "black"));
        // These two wires carry the circuit's ends out to x=80 on the right and x=16 on the left.
        connectorsList.add(new Connectors(4*gridStep, 3*gridStep,
                5*gridStep, 3*gridStep, 0, 1, "fixed", "black"));
        connectorsList.add(new Connectors(1*gridStep, 3*gridStep,
                2*gridStep, 3*gridStep, 0, 1, "fixed", "black"));

        // Persist the combined list before the surface exists; drawing later receives only the
        // context, not this list.
        DataFuncStore.storeConnectorArrayToFile(getApplicationContext(), connectorsList);

        Button buttonCheck = (Button) findViewById(R.id.buttonDone);
        buttonCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageToUser = checkLevel();

                // A fresh builder on each click, so a failed check never gets the Next Level
                // button.
                final AlertDialog.Builder alert = new AlertDialog.Builder(OhmElevenActivity.this);

                // Replay only dismisses the dialog, leaving the circuit and the typed value in
                // place for another try.
                alert.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // nothing is executed; the pop-up closes.
                    }
                });

                if(isLevelComplete) {
                    alertTitle = "Level Completed!";

                    // mark this level complete
                    DataFuncStore.storeClearedLevel(getApplicationContext(), 4, 16);   // level finished

                    // activate the next level
                    alert.setPositiveButton("Next Level", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Clear the stored connectors before the next level's onCreate appends
                            // its own circuit to the list.
                            DataFuncStore.clearAllConnectors(getApplicationContext());
                            Intent levelIntent = new Intent(getApplicationContext(), OhmTwelveActivity.class);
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
        // Empty or unparsable text becomes the sentinel -1, so a typed -1 gets the same reply as
        // an empty box.
        if(editTextEnterValue.getText().toString().equalsIgnoreCase(""))
            enteredValue = -1f;
        else
            try { enteredValue = Float.valueOf(editTextEnterValue.getText().toString()); } catch (NumberFormatException e) { enteredValue = -1f; }

        // Any value within 0.01 of 80 passes: "79.995" differs by 0.005 and passes, "79.98"
        // differs by 0.02 and fails.
        if(Math.abs(enteredValue - 80f) < 0.01) {
            isLevelComplete = true;
            prompt = "Stupendous!! Go go go!!";
        }
        else if(enteredValue == -1) {
            prompt = "Go have a glass of water!";
        }
        else {
            prompt = "All things are difficult before they are easy.";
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
