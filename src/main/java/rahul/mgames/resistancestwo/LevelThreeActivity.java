/*
 * Runs a grid puzzle level on a SurfaceView in which the player draws two resistances connected in
 * parallel. Each ACTION_DOWN tap goes to DataFuncStore.update, and the whole board is then
 * repainted through DataFuncStore.draw between lockCanvas and unlockCanvasAndPost. The Clear
 * button and surfaceCreated repaint in the same way. The Done button first rejects a drawing whose
 * path list reports too many paths. Otherwise checkLevel grades it and sets isLevelComplete, which
 * the Done handler reads straight away to choose the dialog title and buttons. Connector state
 * lives in DataFuncStore and is reached through the application Context, so the Replay-restart,
 * Next Level and system back paths clear it before leaving, and onStop finishes the activity once
 * it is hidden.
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

public class LevelThreeActivity extends AppCompatActivity implements SurfaceHolder.Callback{

    Button buttonViewTask;
    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    Canvas canvas;
    Paint paint;
    /**
     * Grid size passed to every draw call; onCreate also sets DataFuncStore.gridSize from it.
     */
    int gridSize =5;
    /**
     * Written only by checkLevel, which resets it to false on entry. The Done handler reads it
     * immediately after that call to decide whether a Next Level button is added.
     */
    boolean isLevelComplete = false;

    /**
     * Held as fields because the anonymous listeners below assign them. Each Done press overwrites
     * both before the dialog is shown.
     */
    String messageToUser = "";
    String alertTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_one);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView task = (TextView) findViewById(R.id.textViewTask);
        task.setText("Draw and connect TWO resistances in parallel. (The circuit should have 2 paths with one resistance in each path.)");

        //// Initializing surface view etc.
        surfaceView = (SurfaceView) findViewById(R.id.surfaceViewGameArea);
        surfaceHolder = surfaceView.getHolder();
        // Registers this activity for surface lifecycle callbacks so that surfaceCreated can paint
        // the first frame once a surface exists to lock.
        surfaceHolder.addCallback(this);
        paint = new Paint();
        paint.setStrokeWidth(3);

        ////Setting Grid parameters etc.

        DataFuncStore.gridSize = gridSize;

        // Only ACTION_DOWN is handled: each tap updates the stored connectors at the tap's pixel
        // position and repaints everything. Returning false leaves the down event unconsumed, so
        // Android delivers no further MOVE or UP events of that gesture to this listener.
        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The last argument is 0 here, while LevelTwoActivity passes 1 to the same
                    // call.
                    DataFuncStore.update((int) event.getX(), (int) event.getY(), getApplicationContext(), 0);
                    // lockCanvas and unlockCanvasAndPost must stay paired, and the frame only
                    // reaches the screen once it is posted.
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
                // Logic.endToEndPaths is static and would keep its value from an earlier press or
                // level, so it is reset before each path listing.
                Logic.endToEndPaths = "";
                String allEndToEndPaths = DataFuncStore.getAllPathListStr(getApplicationContext());
                // A listing that contains the marker ToManyPaths skips checkLevel entirely and
                // offers only a Replay that restarts the level.
                if (allEndToEndPaths.indexOf("ToManyPaths") != -1){
                    alertTitle = "Try again!";
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(LevelThreeActivity.this);
                    // This Replay wipes every connector and starts a fresh LevelThreeActivity. The
                    // current instance is then finished by onStop once the new one covers it.
                    alertBuilder.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DataFuncStore.clearAllConnectors(getApplicationContext());
                            Intent intent = new Intent(getApplicationContext(), LevelThreeActivity.class);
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
                    // checkLevel must run before isLevelComplete is read below, because that flag
                    // is set as a side effect of the call.
                    messageToUser = checkLevel();
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(LevelThreeActivity.this);
                    // This Replay has an empty handler, so pressing it only dismisses the dialog
                    // and the current drawing stays for another attempt.
                    alertBuilder.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    if (isLevelComplete) {
                        alertTitle = "Level Completed!";
                        // Progress is stored as soon as the level passes, before any button is
                        // chosen, so dismissing the dialog with Replay still keeps it.
                        DataFuncStore.storeClearedLevel(getApplicationContext(), 1, 4);
                        alertBuilder.setPositiveButton("Next Level", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Connectors are cleared before the next level starts because a
                                // level's onCreate appends its fixed pieces to the list already
                                // stored, as LevelTwoActivity and LevelTwelveActivity do.
                                DataFuncStore.clearAllConnectors(getApplicationContext());
                                Intent intent = new Intent(getApplicationContext(), LevelFourActivity.class);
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
                // Uses clearConnectors rather than the clearAllConnectors called when leaving the
                // level, then repaints so the cleared board shows at once.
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
                // Unlike onBackPressed, this path leaves the stored connectors as they are; onStop
                // then finishes this activity.
                Intent intent = new Intent(getApplicationContext(), LevelSelectorActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Returns the message from the first rule that matches: a resistor count other than 2, an open
     * circuit, a zero total, a shorted resistor, a total other than 144, or else success. For
     * example, a closed, unshorted two-resistor circuit totalling 20 passes the first four checks
     * and gets the not-in-parallel message.
     */
    public String checkLevel()
    {
        String message;
        // Reset on every call so that a pass from an earlier press cannot carry over into a
        // failing one.
        isLevelComplete = false;
        // circuitResistance is called before any of the static fields tested below are read.
        int resistance = UditaLogic.circuitResistance(getApplicationContext());

        if (UditaLogic.noOfResUsed != 2)
            message = "Use exactly TWO resistances.";
        else if (UditaLogic.isCircuitOpen)
            message = "The circuit is still open!";
        else if (resistance == 0) {
            message = "Short Circuit!!! Be careful!";
        } else if (UditaLogic.isSomeResShort)
            message = "Some resistance has been made short or left unused!";
        else if (resistance != 144) {
            message = "Your resistances are not in parallel. To learn about parallel connections see 'learn about circuits'.";
        } else{
            message = "Fantastic!";
            isLevelComplete = true;
        }

        return message;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Paints the initial board as soon as the surface exists. Without this, the SurfaceView
        // stays blank until the first tap.
        canvas = surfaceHolder.lockCanvas();
        DataFuncStore.draw(canvas, paint, getApplicationContext(),surfaceView.getWidth(), surfaceView.getHeight(), gridSize);  // pass canvas, paint, gridWidth and gridHeight
        surfaceHolder.unlockCanvasAndPost(canvas);
    }

    /**
     * A size change triggers no repaint; the board is next drawn on a tap, on Clear, or when the
     * surface is created again.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    /**
     * Finishing in onStop ends this level whenever another activity covers it, so levels do not
     * pile up on the back stack.
     */
    public void onStop(){
        super.onStop();
        finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity first; connectors are then wiped and the level
        // selector is opened explicitly.
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        Intent intentContinue = new Intent(getApplicationContext(), LevelSelectorActivity.class);
        startActivity(intentContinue);
    }
    protected void onPause() {
        super.onPause();
    }

}
