/*
 * Runs one circuit-puzzle level. onCreate adds two fixed resistor pieces (12 and 6 ohm) to the
 * connector list that DataFuncStore persists. Each tap on the SurfaceView updates that stored list
 * and redraws the board. The Done button runs checkLevel, which asks UditaLogic for the circuit's
 * equivalent resistance, checks the typed current and reports the result in a dialog. A correct
 * answer records the level as cleared and offers OhmSixAActivity, while back navigation leads to
 * OhmLevSelActivity. Shared state lives in DataFuncStore's static grid size and stored connector
 * list, and in the UditaLogic fields read after its resistance call.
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

public class OhmSixActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    Button buttonViewTask;
    Button buttonNextLevel;

    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    Paint paint;
    Canvas canvas;

    /**
     * Grid size for this board; it is copied into DataFuncStore.gridSize, passed to every draw
     * call and used to derive the piece spacing.
     */
    int gridSize = 5;
    /**
     * Supply voltage shown by drawVolts. It is set to 6 in onCreate, so the expected current
     * through the 12 ohm piece is 6 / 12 = 0.5 A.
     */
    int voltage;

    /**
     * Set by checkLevel and read right after by the Done handler to choose the dialog title and
     * buttons.
     */
    boolean isLevelComplete = false;

    String messageToUser = "";
    String alertTitle = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_basic);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setBackgroundColor(Color.parseColor("#4a2176"));

        // Published before any drawing or touch handling, so DataFuncStore's shared routines work
        // on this level's grid.
        DataFuncStore.gridSize = gridSize;
        // Integer division gives 100 / 6 = 16, so the fixed pieces below sit on multiples of 16
        // (32, 48, ...).
        final int spacing = 100 / (gridSize + 1);



        TextView textViewMessage = (TextView) findViewById(R.id.textViewTask);
        textViewMessage.setText("Connect the given resistances in parallel " +
                "and now find the current through the 12 ohm resistance.");


        voltage = 6;

        TextView textViewAnswer = (TextView) findViewById(R.id.textans);
        textViewAnswer.setText("Answer (in amperes) = ");




        surfaceView = (SurfaceView)findViewById(R.id.surfaceViewGameArea);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);

        paint = new Paint();
        paint.setStrokeWidth(3);

        //get the ArrayList which has been stored into the file
        ArrayList<Connectors> connectorArray = DataFuncStore.getConnectorArray(getApplicationContext());

        //add new connectors
        connectorArray.add(new Connectors(spacing * 2, spacing * 3, spacing * 3, spacing * 3, 1, 12, "fixed", "yellow"));
        // Both pieces are marked 1 and carry the values 12 and 6. They span x = 32 to 48 on rows
        // 48 and 32, and the player has to wire them in parallel, which checkLevel tests as 12·6 /
        // (12 + 6) = 4 ohm.
        connectorArray.add(new Connectors(spacing * 2, spacing * 2, spacing * 3, spacing * 2, 1, 6, "fixed", "orange"));

        //store the ArrayList back to the file
        DataFuncStore.storeConnectorArrayToFile(getApplicationContext(), connectorArray);


        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    // The touch coordinates go straight to update, which edits the stored
                    // connector list. The redraw below must follow it to show the change.
                    DataFuncStore.update((int)event.getX(), (int)event.getY(),
                            getApplicationContext(), 1);

                    // The canvas stays locked until unlockCanvasAndPost, and posting it makes the
                    // new frame visible.
                    canvas = surfaceHolder.lockCanvas();

                    DataFuncStore.drawNoBulb(canvas, paint,
                            getApplicationContext(),
                            surfaceView.getWidth(),
                            surfaceView.getHeight(),
                            gridSize);
                    DataFuncStore.drawVolts(canvas, getApplicationContext(), voltage);

                    surfaceHolder.unlockCanvasAndPost(canvas);
                }

                // Returning false leaves the event unconsumed; only ACTION_DOWN does any work
                // here.
                return false;
            }
        });



        Button buttonCheckCircuit = (Button)findViewById(R.id.buttonDone);
        buttonCheckCircuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // checkLevel must run first because it sets isLevelComplete, which the branch
                // below reads.
                messageToUser = checkLevel();


                AlertDialog.Builder alertDialog = new AlertDialog.Builder(OhmSixActivity.this);

                // Replay only closes the dialog, leaving the board and the typed answer for
                // another try.
                alertDialog.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //nothing to be done
                    }
                });


                if (isLevelComplete) {
                    alertTitle = "Level Completed!";

                    // Progress is stored as soon as the level is solved, before the player picks a
                    // dialog button.
                    DataFuncStore.storeClearedLevel(getApplicationContext(), 4, 8);

                    //next level
                    alertDialog.setPositiveButton("Next Level", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {


                            // Removes this level's stored connectors so they are not carried into
                            // the next level's list.
                            DataFuncStore.clearAllConnectors(getApplicationContext());


                            Intent intentNextLev = new Intent(getApplicationContext(), OhmSixAActivity.class);
                            startActivity(intentNextLev);
                        }
                    });
                } else {
                    alertTitle = "Try again!";
                }


                alertDialog.setMessage(messageToUser);
                alertDialog.setTitle(alertTitle);
                alertDialog.show();
            }
        });



        Button buttonBack = (Button) findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), OhmLevSelActivity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * Returns the dialog message and sets isLevelComplete only on success. The checks run in
     * order: connector count, open circuit, short circuit, equivalent resistance, then the typed
     * current.
     */
    public String checkLevel() {

        // Reset first so a success from an earlier press does not carry over.
        isLevelComplete = false;

        EditText editTextAnswer = (EditText) findViewById(R.id.value);
        Float value;

        // Empty or unparsable input becomes -1, the marker for "no answer" tested further down;
        // typing -1 itself gets the same hint.
        if (editTextAnswer.getText().toString().equalsIgnoreCase("")) {
            value = -1.0f;
        } else {
            try { value = Float.valueOf(editTextAnswer.getText().toString()); } catch (NumberFormatException e) { value = -1.0f; }
        }



        //check if equivalent resistance is correct
        int temp = UditaLogic.circuitResistance(getApplicationContext());


        // Per the messages returned, -2 means too many connectors and 0 a short circuit. The
        // UditaLogic fields below are read only after the circuitResistance call.
        if (temp == -2) {
            return "Too many connectors used! Remove some connectors and try again.";
        }
        else {
            if (UditaLogic.isCircuitOpen) {
                return "The circuit is still open!";
            }
            else if (temp == 0) {
                return "Short Circuit!!";
            }
            else {
                // 12 and 6 ohm in parallel give 72 / 18 = 4 ohm; any other total gets the wiring
                // hint.
                if (UditaLogic.actualEquiRes != 4){
                    return "First try to connect the resistances in parallel in the circuit.";
                }
                else {
                    // 6 V across the 12 ohm branch gives 0.5 A. Answers within 0.01 pass, so 0.495
                    // passes and 0.52 fails.
                    if (Math.abs(value - 0.5f) < 0.01) {
                        isLevelComplete = true;
                        return "Perfect!";
                    }
                    else {
                        if (value == -1) {
                            return "Now try to find the current through the 12 ohm resistance.";
                        }
                        else {
                            return "In a parallel circuit, the current splits into different paths." +
                                    " The law V=IR is applicable to each path.";
                        }
                    }
                }
            }
        }

    }




    @Override
    public void surfaceCreated(SurfaceHolder holder) {


        // First frame: the connector list stored in onCreate is drawn with the supply voltage as
        // soon as the surface can be locked.
        canvas = surfaceHolder.lockCanvas();

        DataFuncStore.drawNoBulb(canvas, paint,
                getApplicationContext(),
                surfaceView.getWidth(),
                surfaceView.getHeight(),
                gridSize);
        DataFuncStore.drawVolts(canvas, getApplicationContext(), voltage);

        surfaceHolder.unlockCanvasAndPost(canvas);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void onStop() {
        super.onStop();
        // Finishing on every stop keeps the level out of the back stack, so coming back creates a
        // new instance that runs onCreate again.
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes the activity; the stored connectors are then cleared so
        // this level's pieces do not stay in the list.
        DataFuncStore.clearAllConnectors(getApplicationContext());

        Intent intent = new Intent(getApplicationContext(), OhmLevSelActivity.class);
        startActivity(intent);

    }

}
