/*
 * Runs the series-circuit level. Two fixed connectors join the stored connector list, the player
 * wires them around a 6 volt source on a SurfaceView, and then types the voltage drop across the
 * 12 ohm piece. Touch-downs go to DataFuncStore.update followed by a full redraw, and
 * surfaceCreated draws the first frame. The Done button runs checkLevel, whose verdict in
 * isLevelComplete decides the dialog title, whether the clear is stored and whether
 * OhmEightActivity is offered.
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

public class OhmSevenActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    Paint paint;
    Canvas canvas;
    Button buttonNextLevel;
    Button buttonViewTask;
    /**
     * Published to DataFuncStore.gridSize in onCreate, before any touch or draw call can use the
     * grid.
     */
    int gridSize = 5;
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
        // 100 / 6 truncates to 16, giving the yellow connector 32, 48, 48, 48 and the orange one
        // 32, 32, 48, 32.
        int gap = 100 / (gridSize + 1);

        //Display the task:
        TextView taskText = ((TextView) findViewById(R.id.textViewTask));
        taskText.setText("Connect the given resistances in series and find the voltage drop across the 12 ohm resistance.");
        voltage = 6;

        TextView textVolts = (TextView) findViewById(R.id.textans);
        textVolts.setText("Answer (in volts) = ");

        //Create the canvas where the user can interact and edit the circuit.
        surfaceView = (SurfaceView) findViewById(R.id.surfaceViewGameArea);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        paint = new Paint();
        paint.setStrokeWidth(3.0f);

        //Add the fixed resistances of this level to the stored connectors
        ArrayList<Connectors> connectorArray = DataFuncStore.getConnectorArray(getApplicationContext());
        // The 12 and 6 given to these two pieces sum to 18, the equivalent resistance checkLevel
        // accepts for the series wiring.
        connectorArray.add(new Connectors(gap*2,gap*3,gap*3,gap*3, 1, 12, "fixed","yellow"));
        connectorArray.add(new Connectors(gap*2,gap*2,gap*3,gap*2, 1, 6, "fixed","orange"));
        DataFuncStore.storeConnectorArrayToFile(getApplicationContext(), connectorArray);

        // code to allow the user to edit the circuit on the canvas and then display it:
        final View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts on presses only; each press rebuilds the whole frame from the stored state.
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    int xTouch = (int)event.getX();
                    int yTouch = (int)event.getY();
                    DataFuncStore.update(xTouch, yTouch, getApplicationContext(), 1);
                    canvas = surfaceHolder.lockCanvas();
                    DataFuncStore.drawNoBulb(canvas, paint, getApplicationContext(), surfaceView.getWidth(), surfaceView.getHeight(), gridSize);
                    DataFuncStore.drawVolts(canvas, getApplicationContext(), voltage);
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
                // The event is not consumed here, so the view's own handling still receives it.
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
                // Sets isLevelComplete, so it must precede the test below.
                messageToUser = checkLevel();
                final AlertDialog.Builder dialogueBox = new AlertDialog.Builder(OhmSevenActivity.this);
                // Dismisses only; the edited circuit stays for another attempt.
                dialogueBox.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                if(isLevelComplete){
                    alertTitle = "Level Completed!";
                    // Stored at once, whichever dialog button is pressed afterwards.
                    DataFuncStore.storeClearedLevel(getApplicationContext(), 4, 10);
                    dialogueBox.setPositiveButton("Next Level", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cleared before the next level starts, since each level activity
                            // shown here appends its fixed pieces in onCreate to whatever is
                            // stored.
                            DataFuncStore.clearAllConnectors(getApplicationContext());
                            Intent intent = new Intent(getApplicationContext(), OhmEightActivity.class);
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
     * Returns one message by priority: connector limit, open circuit, short, wrong total, correct
     * answer, missing answer, hint. Worked case: 6 + 12 = 18 ohms gives 6 / 18 = 1/3 ampere, and
     * 12 × 1/3 = 4 volts across the 12 ohm piece.
     */
    public String checkLevel(){
        isLevelComplete = false;
        EditText givenAns = (EditText) findViewById(R.id.value);
        Float ans;
        if(givenAns.getText().toString().equalsIgnoreCase("")){
            ans = -1.0f;
        }else{
            // Unparseable text falls back to the same -1 marker as an empty field.
            try { ans = Float.valueOf(givenAns.getText().toString()); } catch (NumberFormatException e) { ans = -1.0f; }
        }
        int rDrawn = UditaLogic.circuitResistance(getApplicationContext());

        String message = "";
        // A -2 from circuitResistance means too many connectors; this returns before the open,
        // short and resistance states are looked at.
        if(rDrawn == -2){
            message = "Too many connectors used! Remove some connectors and try again.";
            return message;
        }
        if(UditaLogic.isCircuitOpen){
            message = "The circuit is still open!";
        }else if(rDrawn == 0){
            message = "Short Circuit!!";
        }else if(UditaLogic.actualEquiRes != 18.0f){
            message = "First try to connect the resistances in series in the circuit.";
        }else if(Math.abs(ans-4.0f)<0.01){
            message = "Amazing! I'm impressed!!";
            isLevelComplete = true;
        }else if(ans == -1f){
            message = "Now try to find the voltage drop across the 12 ohm resistance.";
        }else{
            // Reached for any other number, for example 2, the drop across the 6 ohm piece.
            message = "Hint: In a series circuit, total voltage = sum of voltage drop across all resistances.\n" +
                        "Find the total current through the circuit. Then use the law V=IR for each resistance.";
        }
        return message;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Drawing waits for this callback because the surface canvas cannot be locked before the
        // surface exists.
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
        // The activity finishes whenever it is hidden, so it is never resumed and a return passes
        // through onCreate again.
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
