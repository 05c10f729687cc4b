/*
 * Runs a level where the player draws wires on a grid to join four fixed resistances into a
 * circuit worth 17. onCreate adds the fixed connectors to the shared store, each touch adds to the
 * store through DataFuncStore.update, and every change is redrawn on the SurfaceView. Done runs
 * checkLevel, which asks UditaLogic for the circuit's result and turns its status code and flags
 * into a message. Success records the level as cleared and offers a button to CircuitNineActivity.
 * Because onStop finishes the activity, every return to this screen rebuilds it through onCreate.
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
import android.widget.TextView;

import java.util.ArrayList;

public class CircuitEightActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    Canvas canvas;
    Paint paint;

    Button buttonViewTask, buttonNextLevel;
    int gridSize = 5;
    boolean isLevelComplete = false;
    String messageToUser = "", alertTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_one);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#283993"));
        // gridSize is shared statically with DataFuncStore, so it must be set before the first
        // draw or touch update.
        DataFuncStore.gridSize = gridSize;
        // With gridSize 5, sep is 100 / 6 = 16, putting grid points at 16 through 80.
        int sep = 100 / (gridSize + 1);


        TextView taskText = (TextView) findViewById(R.id.textViewTask);
        taskText.setText("Connect the given resistances to make a circuit with an equivalent resistance of 17 ohms.");
        surfaceView = (SurfaceView) findViewById(R.id.surfaceViewGameArea);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);

        paint = new Paint();
        paint.setStrokeWidth(3);

        // The fixed connectors are appended to whatever the store holds. The Next Level and system
        // back paths empty the store before leaving.
        ArrayList<Connectors> c1 = DataFuncStore.getConnectorArray(getApplicationContext());

        // The two 10s sit in rows 48 and 32, and the two 6s sit further right in the same rows.
        // Read as ohms, the 10s in parallel give 5 and the 6s in series give 12, which totals 17.
        c1.add(new Connectors(sep * 2, sep * 3, sep * 3, sep * 3, 1, 10, "fixed", "purple"));
        c1.add(new Connectors(sep * 2, sep * 2, sep * 3, sep * 2, 1, 10, "fixed", "purple"));
        c1.add(new Connectors(sep * 4, sep * 2, sep * 5, sep * 2, 1, 6, "fixed", "blue"));
        c1.add(new Connectors(sep * 4, sep * 3, sep * 5, sep * 3, 1, 6, "fixed", "blue"));

        // The stored list is the only state shared with the touch, draw and check code, so it must
        // be written before any of them run.
        DataFuncStore.storeConnectorArrayToFile(getApplicationContext(), c1);

        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only the initial press adds to the circuit. Returning false leaves the event
                // unconsumed, so the rest of the gesture is not acted on.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    DataFuncStore.update((int) motionEvent.getX(), (int) motionEvent.getY(), getApplicationContext(), 1);
                    // Each lockCanvas is paired with unlockCanvasAndPost so the redrawn frame is
                    // shown and the surface is released for the next touch.
                    canvas = surfaceHolder.lockCanvas();
                    DataFuncStore.drawNoBulb(canvas, paint, getApplicationContext(), surfaceView.getWidth(), surfaceView.getHeight(), gridSize);
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
                return false;
            }
        });

        Button buttonDone = (Button)findViewById(R.id.buttonDone);
        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                messageToUser = checkLevel();
                AlertDialog.Builder dialog = new AlertDialog.Builder(CircuitEightActivity.this);
                dialog.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });

                if (isLevelComplete){
                    alertTitle = "Level Completed!";
                    // Progress is saved when the success dialog is built, so it is kept even if
                    // the player taps Replay instead of Next Level.
                    DataFuncStore.storeClearedLevel(getApplicationContext(), 3, 8);
                    dialog.setPositiveButton("Next Level", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            DataFuncStore.clearAllConnectors(getApplicationContext());
                            Intent nextLevelIntent = new Intent(getApplicationContext(), CircuitNineActivity.class);
                            startActivity(nextLevelIntent);
                        }
                    });
                }else{
                    alertTitle = "Try again!";
                }
                // The message is set on both branches, so a failed attempt explains why through
                // checkLevel's text.
                dialog.setMessage(messageToUser);
                dialog.setTitle(alertTitle);
                dialog.show();

            }
        });

        Button buttonClear = (Button)findViewById(R.id.buttonClear);
        buttonClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This calls clearConnectors, not the clearAllConnectors used when leaving a
                // level, and then redraws immediately so the screen matches the store.
                DataFuncStore.clearConnectors(getApplicationContext());
                canvas = surfaceHolder.lockCanvas();
                DataFuncStore.drawNoBulb(canvas, paint, getApplicationContext(), surfaceView.getWidth(), surfaceView.getHeight(), gridSize);
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        });

        Button buttonBack = (Button)findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent toLevelSelect = new Intent(getApplicationContext(), CircuitLevelSelectorActivity.class);
                startActivity(toLevelSelect);
            }
        });

    }

    public String checkLevel(){
        isLevelComplete = false;
        String message = "";
        // The int result acts as a status code here. The value shown to the player and compared
        // against the target is UditaLogic.actualEquiRes.
        int res = UditaLogic.circuitResistance(getApplicationContext());
        // The checks run in a fixed order: too many connectors (-2), then the open-circuit flag,
        // then a zero result as a short, then the short-or-unused flag, then -1 for an
        // unresolvable layout. A zero only means a short once the circuit is known to be closed.
        if (res == -2){
            message = "Too many connectors used! Remove some connectors and try again.";
        }else {
            if (UditaLogic.isCircuitOpen) {
                message = "The circuit is still open!";
            } else if (res == 0) {
                message = "Short Circuit!! Be careful!";
            } else if (UditaLogic.isSomeResShort) {
                message = "Some resistance in your circuit is short or unused.";
            } else {
                if (res == -1) {
                    message = "Your circuit is too complex to be resolved using the basic rules of series parallel connections.";
                } else {
                    //calculation of answer is successful.
                    if (UditaLogic.actualEquiRes == 17) {
                        message = "Superb!!";
                        isLevelComplete = true;
                    } else {
                        message = "Incorrect. The equivalent resistance of your circuit is " + UditaLogic.actualEquiRes + " ohms.";
                    }
                }
            }
        }
        return message;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        canvas = surfaceHolder.lockCanvas();
        DataFuncStore.drawNoBulb(canvas, paint, getApplicationContext(), surfaceView.getWidth(), surfaceView.getHeight(), gridSize);
        surfaceHolder.unlockCanvasAndPost(canvas);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }


    @Override
    public void onStop(){
        super.onStop();
        // Finishing on stop means that leaving for another screen destroys this one, and coming
        // back re-runs onCreate, which adds the fixed connectors again.
        finish();
    }

    @Override
    public void onBackPressed(){
        // super.onBackPressed finishes this activity. The store is then cleared so the level
        // selector and the next level start empty.
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        Intent toLevelSelect = new Intent(getApplicationContext(), CircuitLevelSelectorActivity.class);
        startActivity(toLevelSelect);
    }


}
