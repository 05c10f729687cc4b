/*
 * Runs a level in which two fixed purple resistances are placed on the grid at start-up and the
 * player must wire them into a single series path on the SurfaceView. Each ACTION_DOWN tap goes to
 * DataFuncStore.update with a last argument of 1, after which the whole board is repainted; Clear
 * and surfaceCreated repaint the same way. The Done button first rejects a drawing whose path
 * listing reports too many paths. Otherwise checkLevel grades it through circuitResistance and
 * sets isLevelComplete for the dialog to read. Connector state is stored by DataFuncStore behind
 * the application Context, so the Replay-restart, Next Level and system back paths clear it, and
 * onStop finishes the activity when it is hidden.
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
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

public class LevelTwoActivity extends AppCompatActivity implements SurfaceHolder.Callback{

    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    Canvas canvas;
    Paint paint;

    boolean exitToMain  = false;
    int gridSize =5;
    Button buttonViewTask;
    /**
     * Assigned only by checkLevel, which clears it first, and read straight after that call in the
     * Done handler.
     */
    boolean isLevelComplete = false;

    String messageToUser = "";
    String alertTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("LevelTwoAct:", "OnCreate called");
        setContentView(R.layout.activity_level_one);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView task = (TextView) findViewById(R.id.textViewTask);
        task.setText("Connect the two given resistances in series (single path).");

        //// Initializing surface view etc.
        surfaceView = (SurfaceView) findViewById(R.id.surfaceViewGameArea);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        paint = new Paint();
        paint.setStrokeWidth(3);

        ////Setting Grid parameters etc.

        DataFuncStore.gridSize = gridSize;
        // 100 split into gridSize+1 steps: with gridSize 5, 100/6 gives 16 by integer division.
        int cellSize = 100 / (gridSize+1);

        ////Displaying fixed resistors : Not allowed to move around.
        ArrayList<Connectors> connectorsList = DataFuncStore.getConnectorArray(getApplicationContext());
        // With cellSize 16, this piece runs vertically from (32,16) to (32,32), and the next runs
        // horizontally from (32,80) to (48,80). Both are tagged fixed so the player cannot move
        // them.
        connectorsList.add(new Connectors(2 * cellSize, cellSize, 2 * cellSize, 2 * cellSize, 1, 10, "fixed", "purple"));
        connectorsList.add(new Connectors(2 * cellSize, 5 * cellSize, 3 * cellSize, 5 * cellSize, 1, 10, "fixed", "purple"));
        // Writing the list back is what makes the fixed pieces visible to update, draw and
        // circuitResistance, which receive only the Context.
        DataFuncStore.storeConnectorArrayToFile(getApplicationContext(), connectorsList);

        // Only ACTION_DOWN is acted on; returning false means the rest of each gesture is not
        // delivered here.
        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The last argument is 1 in this level, whereas LevelThreeActivity and
                    // LevelTwelveActivity pass 0.
                    DataFuncStore.update((int) event.getX(), (int) event.getY(), getApplicationContext(), 1);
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
                // The static Logic.endToEndPaths would otherwise keep its value from an earlier
                // press or level, so it is reset before each listing.
                Logic.endToEndPaths = "";
                String allEndToEndPaths = DataFuncStore.getAllPathListStr(getApplicationContext());
                // A listing that contains ToManyPaths bypasses checkLevel and shows a dialog whose
                // only button restarts the level.
                if (allEndToEndPaths.indexOf("ToManyPaths") != -1){
                    alertTitle = "Try again!";
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(LevelTwoActivity.this);
                    // Wipes every connector and starts a new LevelTwoActivity, whose onCreate adds
                    // the two fixed resistances again to the now-empty list.
                    alertBuilder.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DataFuncStore.clearAllConnectors(getApplicationContext());
                            Intent intent = new Intent(getApplicationContext(), LevelTwoActivity.class);
                            startActivity(intent);

                        }
                    });
                    messageToUser = "Too many connectors used. Try again!";
                    alertBuilder.setTitle(alertTitle);
                    alertBuilder.setMessage(messageToUser);
                    //creating & displaying the alert.
                    alertBuilder.show();
                }
                else {
                    // Must run before isLevelComplete is read a few lines below, because
                    // checkLevel sets that flag.
                    messageToUser = checkLevel();
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(LevelTwoActivity.this);
                    // The empty handler means Replay just closes the dialog, leaving the drawing
                    // in place for another try.
                    alertBuilder.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    if (isLevelComplete) {
                        alertTitle = "Level Completed!";
                        // Progress is saved the moment the level passes, independent of which
                        // dialog button is then pressed.
                        DataFuncStore.storeClearedLevel(getApplicationContext(), 1, 3);
                        alertBuilder.setPositiveButton("Next Level", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Clears before starting LevelThreeActivity so the next level
                                // begins from an empty stored connector list.
                                DataFuncStore.clearAllConnectors(getApplicationContext());
                                Intent intent = new Intent(getApplicationContext(), LevelThreeActivity.class);
                                startActivity(intent);

                            }


                        });
                    } else
                        alertTitle = "Try again!";
                    alertBuilder.setMessage(messageToUser);
                    alertBuilder.setTitle(alertTitle);
                    //creating & displaying the alert.
                    alertBuilder.show();
                }
            }
        });

        Button buttonClear = (Button) findViewById(R.id.buttonClear);
        buttonClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls clearConnectors, which is distinct from the clearAllConnectors used when
                // leaving, and redraws at once.
                DataFuncStore.clearConnectors(getApplicationContext());
                canvas = surfaceHolder.lockCanvas();
                DataFuncStore.draw(canvas, paint, getApplicationContext(),surfaceView.getWidth(), surfaceView.getHeight(), gridSize);  // pass canvas, paint, gridWidth and gridHeight
                surfaceHolder.unlockCanvasAndPost(canvas);

            }
        });

        Button buttonBack = (Button) findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the level selector but leaves the stored connectors untouched; onStop then
                // finishes this activity.
                Intent intent = new Intent(getApplicationContext(), LevelSelectorActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * The checks run in order: open circuit, zero total, shorted resistor, then an exact total of
     * 20. The first match sets the message.
     */
    public String checkLevel()
    {
        // Every branch below assigns message, so this initial value is never returned.
        String message = "";
        isLevelComplete = false;
        // circuitResistance runs before isCircuitOpen and isSomeResShort are read below.
        int resistance = UditaLogic.circuitResistance(getApplicationContext());
        if (UditaLogic.isCircuitOpen)
            message = "The circuit is still open!";
        else if (resistance == 0) {
            message = "This is a short circuit!! Be Careful!!!";
        } else if (UditaLogic.isSomeResShort)
            message = "Some resistance has been made short or left unused!";
        else if (resistance == 20) {
            // Only a closed, unshorted circuit whose total is exactly 20 reaches this point. Any
            // other non-zero total, say 10, falls to the final else.
            message = "Keep up the good work!";
            isLevelComplete = true;
        }
        else{
            message = "You have not connected the resistances properly. A single path should have both the resistances.";
        }

        return message;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Paints the board with the two fixed resistances as soon as the surface exists, before
        // any tap.
        canvas = surfaceHolder.lockCanvas();
        DataFuncStore.draw(canvas, paint, getApplicationContext(),surfaceView.getWidth(), surfaceView.getHeight(), gridSize);  // pass canvas, paint, gridWidth and gridHeight
        surfaceHolder.unlockCanvasAndPost(canvas);
    }

    /**
     * No repaint happens on a size change; the board is redrawn only by a tap, Clear, or a new
     * surfaceCreated.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Finishing on stop removes this level from the back stack whenever another activity covers
     * it.
     */
    public void onStop(){
        super.onStop();
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The superclass call finishes the activity first; connectors are then cleared and the
        // level selector is opened explicitly.
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        Intent intentContinue = new Intent(getApplicationContext(), LevelSelectorActivity.class);
        startActivity(intentContinue);
    }
}
