/*
 * Runs a level in which four fixed connectors, three blue and one purple, are appended to the
 * stored connector list at start-up, and the player adds wiring and one more resistance around
 * them on the SurfaceView grid. Taps go to DataFuncStore.update, and each tap, Clear press or
 * surface creation repaints the board between lockCanvas and unlockCanvasAndPost. Done calls
 * checkLevel, which grades the circuit using circuitResistance and its static counters and sets
 * isLevelComplete. On success, progress is stored and a Main Menu button is offered instead of a
 * next level. Leaving through Main Menu or the system back button clears all connectors, and
 * onStop finishes the activity once it is hidden.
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
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

public class LevelTwelveActivity extends AppCompatActivity implements SurfaceHolder.Callback{

    Button buttonViewTask;
    Button buttonNextLevel;
    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    Canvas canvas;
    Paint paint;
    int gridSize =5;
    /**
     * Set only inside checkLevel, after a reset to false, and read by the Done handler right after
     * that call.
     */
    boolean isLevelComplete = false;

    String messageToUser = "";
    String alertTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_one);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DataFuncStore.gridSize = gridSize;
        // Divides 100 into gridSize+1 steps. With gridSize 5 that is 100/6 = 16 by integer
        // division, so 3 * cellSize is 48.
        int cellSize = 100 / (gridSize+1);

        final TextView task = (TextView) findViewById(R.id.textViewTask);
        task.setText("Connect the blue resistances in PARALLEL, the purple one in series with them and add one more resistance in series with them");

        //// Initializing surface view etc.
        surfaceView = (SurfaceView) findViewById(R.id.surfaceViewGameArea);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        paint = new Paint();
        paint.setStrokeWidth(3);

        // The stored list is read, the fixed pieces are appended, and the list is written back, so
        // the update, draw and circuitResistance calls, which take only the Context, work on a
        // list that includes them.
        ArrayList<Connectors> connectorsList = DataFuncStore.getConnectorArray(getApplicationContext());
        // Each fixed piece spans exactly one cell. With cellSize 16 this one runs horizontally
        // from (48,32) to (64,32), the next from (32,64) to (48,64), and the third vertically from
        // (64,48) to (64,64).
        connectorsList.add(new Connectors(3 * cellSize, 2 * cellSize, 4 * cellSize, 2 * cellSize, 1, 10, "fixed", "blue"));
        connectorsList.add(new Connectors(2 * cellSize, 4 * cellSize, 3 * cellSize, 4 * cellSize, 1, 10, "fixed", "blue"));
        connectorsList.add(new Connectors(4 * cellSize, 3 * cellSize, 4 * cellSize, 4 * cellSize, 1, 10, "fixed", "blue"));
        // The purple piece, running vertically from (32,32) to (32,48), differs from the blue ones
        // in its sixth argument, 11 rather than 10, as well as in its colour.
        connectorsList.add(new Connectors(2 * cellSize, 2 * cellSize, 2 * cellSize, 3 * cellSize, 1, 11, "fixed", "purple"));
        DataFuncStore.storeConnectorArrayToFile(getApplicationContext(), connectorsList);

        // Handles only ACTION_DOWN and returns false, so no later events of the same gesture reach
        // this listener.
        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Passes 0 as the last argument, matching LevelThreeActivity; LevelTwoActivity
                    // passes 1.
                    DataFuncStore.update((int) event.getX(), (int) event.getY(), getApplicationContext(), 0);
                    canvas = surfaceHolder.lockCanvas();
                    DataFuncStore.draw(canvas, paint, getApplicationContext(), surfaceView.getWidth(), surfaceView.getHeight(), gridSize);  // pass canvas, paint, gridWidth and gridHeight
                    surfaceHolder.unlockCanvasAndPost(canvas);

                }
                return false;
            }
        });

        Button buttonDone = (Button) findViewById(R.id.buttonDone);
        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This Done handler makes no separate path-list check. Too many connectors are
                // reported instead through the -2 result inside checkLevel.
                messageToUser = checkLevel();
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(LevelTwelveActivity.this);
                // Replay has an empty handler, so pressing it only dismisses the dialog and the
                // drawing is kept.
                alertBuilder.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                if (isLevelComplete){
                    alertTitle = "Level Completed!";
                    // Progress is stored before any button is pressed, so it is kept even if the
                    // player dismisses the dialog with Replay.
                    DataFuncStore.storeClearedLevel(getApplicationContext(), 1, 16);
                    alertBuilder.setPositiveButton("Main Menu", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Clears every connector, including the fixed ones, so the next screen
                            // that reads the stored list starts empty.
                            DataFuncStore.clearAllConnectors(getApplicationContext());
                            Intent intent = new Intent(getApplicationContext(), MainOptionsActivity.class);
                            startActivity(intent);

                        }
                    });
                }
                else
                    alertTitle = "Try again!";
                alertBuilder.setMessage(messageToUser);
                alertBuilder.setTitle(alertTitle);
                //creating & displaying the alert.
                alertBuilder.show();
            }
        });

        Button buttonClear = (Button) findViewById(R.id.buttonClear);
        buttonClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears through clearConnectors rather than clearAllConnectors, then repaints so
                // the change shows immediately.
                DataFuncStore.clearConnectors(getApplicationContext());
                canvas = surfaceHolder.lockCanvas();
                DataFuncStore.draw(canvas, paint, getApplicationContext(), surfaceView.getWidth(), surfaceView.getHeight(), gridSize);  // pass canvas, paint, gridWidth and gridHeight
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        });

        Button buttonBack = (Button) findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the selector without clearing the stored connectors; onStop then finishes
                // this activity.
                Intent intent = new Intent(getApplicationContext(), LevelSelectorActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * A -2 result from circuitResistance is tested first and ends the check; otherwise the
     * resistor count decides which rules apply. Exactly 4 asks for one more. Exactly 5 runs the
     * open, zero-total, shorted and total-of-1023 checks in that order. Any other count, such as 3
     * or 6, gets the add-only-one-more message.
     */
    public String checkLevel()
    {
        String message;
        // Reset on entry so that a success from an earlier press cannot stay set after a failing
        // one.
        isLevelComplete = false;
        int resistance = UditaLogic.circuitResistance(getApplicationContext());

        if (resistance == -2)
            message = "Too many connectors used! Remove some connectors and try again.";
        else {
            if(UditaLogic.noOfResUsed == 4)
                message = "Add one more resistance.";
            else if (UditaLogic.noOfResUsed == 5) {
                if (UditaLogic.isCircuitOpen)
                    message = "The circuit is still open!";
                else if (resistance == 0) {
                    message = "Short Circuit!! Be careful!";
                } else if (UditaLogic.isSomeResShort)
                    message = "Some resistance in your circuit is short or unused.";
                else if (resistance == 1023) {
                    // Reached only with five resistors, a closed circuit, a non-zero total, no
                    // shorted resistor and a total of exactly 1023.
                    message = "Amazing! You have mastered the basics!!\nYou can try the next stage now!";
                    isLevelComplete = true;
                }
                else
                    message = "Not that easy! You'll have to toil a bit!";
            }
            else {
                message = "Add only one more resistance.";
            }
        }

        return message;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Draws the board, including the fixed pieces added in onCreate, as soon as the surface
        // exists.
        canvas = surfaceHolder.lockCanvas();
        DataFuncStore.draw(canvas, paint, getApplicationContext(),surfaceView.getWidth(), surfaceView.getHeight(), gridSize);  // pass canvas, paint, gridWidth and gridHeight
        surfaceHolder.unlockCanvasAndPost(canvas);
    }


    /**
     * Size changes cause no repaint; the next draw comes from a tap, Clear, or a new
     * surfaceCreated.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    /**
     * Finishing whenever the activity is hidden keeps this level off the back stack after
     * navigating away.
     */
    public void onStop(){
        super.onStop();
        finish();
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes the activity; connectors are wiped afterwards and the
        // level selector is started explicitly.
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        Intent intentContinue = new Intent(getApplicationContext(), LevelSelectorActivity.class);
        startActivity(intentContinue);
    }

}
