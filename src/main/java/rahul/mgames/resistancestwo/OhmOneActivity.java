/*
 * Runs one puzzle level. A single fixed connector is added to the stored connector list, the
 * player builds a circuit around a 6 volt source on a SurfaceView, and then types the current.
 * Each touch-down passes its coordinates to DataFuncStore.update and redraws the whole surface
 * with drawNoBulb and drawVolts, while surfaceCreated draws the first frame. The Done button calls
 * checkLevel, which judges the circuit through UditaLogic and the typed value and sets
 * isLevelComplete. The listener then reads that flag to choose the dialog title and whether to
 * offer the next level.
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

public class OhmOneActivity extends AppCompatActivity implements SurfaceHolder.Callback{

    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    Paint paint;
    Canvas canvas;
    Button buttonNextLevel;
    Button buttonViewTask;
    /**
     * Copied into the static DataFuncStore.gridSize, so DataFuncStore sees the grid of whichever
     * level activity ran onCreate last; it is also passed again to every draw call.
     */
    int gridSize = 5;
    /**
     * Set to 6 in onCreate to match the task text; drawVolts displays it and checkLevel divides it
     * by the equivalent resistance.
     */
    int voltage;
    boolean isLevelComplete = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_basic);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#4a2176"));

        DataFuncStore.gridSize = gridSize;
        // Integer division: with gridSize 5 this is 100 / 6 = 16, so the fixed connector below
        // gets the coordinates 32, 48, 48, 48.
        int gap = 100 / (gridSize + 1);

        //Display the task:
        TextView taskText = ((TextView) findViewById(R.id.textViewTask));
        taskText.setText("A battery of 6 volts is connected. Connect the given resistance in the circuit and find the current through the circuit using Ohm's Law.");
        voltage = 6;

        TextView textViewAnswer = (TextView) findViewById(R.id.textans);
        textViewAnswer.setText("Current \n(in amperes) = ");

        //Create the canvas where the user can interact and edit the circuit.
        surfaceView = (SurfaceView) findViewById(R.id.surfaceViewGameArea);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        paint = new Paint();
        paint.setStrokeWidth(3.0f);

        //Add the fixed resistance of this level to the stored connectors
        ArrayList<Connectors> connectorArray = DataFuncStore.getConnectorArray(getApplicationContext());
        // The list is read, extended and written back because the later DataFuncStore and
        // UditaLogic calls receive only a Context from this activity, never the list; the 6 passed
        // here equals the equivalent resistance that checkLevel demands.
        connectorArray.add(new Connectors(gap*2,gap*3,gap*3,gap*3, 1, 6, "fixed","pink"));
        DataFuncStore.storeConnectorArrayToFile(getApplicationContext(), connectorArray);

        // code to allow the user to edit the circuit on the canvas and then display it:
        final View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    int xTouch = (int)event.getX();
                    int yTouch = (int)event.getY();
                    // Runs before lockCanvas so the redraw already shows the change.
                    DataFuncStore.update(xTouch, yTouch, getApplicationContext(), 1);
                    canvas = surfaceHolder.lockCanvas();
                    DataFuncStore.drawNoBulb(canvas, paint, getApplicationContext(), surfaceView.getWidth(), surfaceView.getHeight(), gridSize);
                    DataFuncStore.drawVolts(canvas, getApplicationContext(), voltage);
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
                // Returning false does not consume the event, leaving it to the view's own
                // handling.
                return false;
            }
        };

        surfaceView.setOnTouchListener(onTouchListener);

        // Code to make the Done button interact with the app.
        // Check if the level requirements have been met. If met then store level as complete.
        // Display the appropriate dialogue box.
        Button buttonDone = (Button) findViewById(R.id.buttonDone);
        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Must run before isLevelComplete is read below, since checkLevel resets that flag
                // and may set it.
                messageToUser = checkLevel();
                final AlertDialog.Builder dialogueBox = new AlertDialog.Builder(OhmOneActivity.this);
                // An empty handler: the button only dismisses the dialog, leaving the circuit and
                // the typed answer in place for another try.
                dialogueBox.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                if(isLevelComplete){
                    alertTitle = "Level Completed!";
                    // Saved as soon as the check passes, before the dialog is shown, so the clear
                    // holds even if the player picks Replay.
                    DataFuncStore.storeClearedLevel(getApplicationContext(), 4, 1);
                    dialogueBox.setPositiveButton("Next Level", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cleared before leaving because each level activity shown here, in
                            // onCreate, appends its own fixed pieces to whatever list is already
                            // stored.
                            DataFuncStore.clearAllConnectors(getApplicationContext());
                            Intent intent = new Intent(getApplicationContext(), OhmTwoActivity.class);
                            startActivity(intent);
                        }
                    });
                }else{
                    alertTitle = "Try again!";
                }
                dialogueBox.setMessage(messageToUser);
                dialogueBox.setTitle(alertTitle);
                dialogueBox.show();
            }
        });

        Button buttonBack = (Button) findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), OhmLevSelActivity.class);
                startActivity(intent);
            }
        });
    }

    // A custom function to check if the level requirements have been met:

    String messageToUser = "";
    String alertTitle = "";
    /**
     * Turns the circuit and the typed answer into one message, testing in a fixed priority: too
     * many connectors, open circuit, short circuit, wrong equivalent resistance, missing answer,
     * correct answer, and otherwise a hint. With 6 volts and the required 6, the expected current
     * is 6 / 6 = 1 ampere.
     */
    public String checkLevel(){
        isLevelComplete = false;
        EditText givenAns = (EditText) findViewById(R.id.value);
        Float ans;
        // An empty field becomes the marker -1. Text that is not a number counts as
        // empty.
        if(givenAns.getText().toString().equalsIgnoreCase("")){
            ans = -1.0f;
        }else{
            // A typed -1 lands on the same marker as an empty field and is treated as no answer.
            try { ans = Float.valueOf(givenAns.getText().toString()); } catch (NumberFormatException e) { ans = -1.0f; }
        }
        // A result of -2 signals too many connectors and 0 a short circuit; the static
        // isCircuitOpen and actualEquiRes are read after this call.
        int rDrawn = UditaLogic.circuitResistance(getApplicationContext());
        float correctAns = voltage/UditaLogic.actualEquiRes;

        String message = "";
        if(rDrawn == -2){
            message = "Too many connectors used! Remove some connectors and try again.";
            // Returns early, so no other state is reported while the connector limit is exceeded.
            return message;
        }
        if(UditaLogic.isCircuitOpen){
            message = "The circuit is still open!";
        }else if(rDrawn == 0){
            message = "Short Circuit!!";
        }else if(UditaLogic.actualEquiRes != 6.0f){
            message = "First try to connect the resistance in the circuit.";
        }else if(ans == -1f){
            message = "Now try to find the current through the circuit.";
        }else if(Math.abs(ans-correctAns)<0.01){
            message = "Good!";
            isLevelComplete = true;
        }else{
            message = "Hint: Voltage = Current x Resistance.";
        }
        return message;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The first draw waits for this callback because the holder's canvas can be locked only
        // once the surface exists.
        canvas = surfaceHolder.lockCanvas();
        DataFuncStore.drawNoBulb(canvas, paint, getApplicationContext(), surfaceView.getWidth(), surfaceView.getHeight(), gridSize);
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
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        Intent intent = new Intent(getApplicationContext(), OhmLevSelActivity.class);
        startActivity(intent);
    }
}
