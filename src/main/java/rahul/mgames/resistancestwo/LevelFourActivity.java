/*
 * Sets up a level where two fixed resistances sit on separate grid paths and the player must wire
 * them in parallel on a SurfaceView. onCreate appends the fixed pieces to the stored connector
 * array and writes it back. After that, each tap passes its coordinates to DataFuncStore.update
 * and redraws the whole surface from storage. The Done button first rejects a path listing that
 * contains "ToManyPaths"; otherwise it runs checkLevel, whose message and isLevelComplete flag
 * decide the dialog title and whether a Next Level button appears. Stored connectors are cleared
 * before moving to another level, because a level's onCreate appends to whatever array is stored.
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

/**
 * Acts as its own SurfaceHolder callback, so the first draw happens once the drawing surface
 * exists rather than in onCreate.
 */
public class LevelFourActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    Canvas canvas;

    Paint paint;
    Button buttonViewTask;
    Button buttonNextLevel;

    /**
     * Set only by checkLevel; the Done handler reads it right after that call to choose the dialog
     * title and buttons.
     */
    boolean isLevelComplete = false;
    String messageToUser = "";
    String alertTitle = "";

    /**
     * Copied into DataFuncStore.gridSize, passed to every draw call, and used to compute
     * gridOffset below.
     */
    int gridSize = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The levels shown here all reuse this layout, which supplies the toolbar, task text, game
        // surface and the Done, Clear and Back buttons.
        setContentView(R.layout.activity_level_one);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //Grid size
        DataFuncStore.gridSize = gridSize;
        // Integer division: with gridSize 5 this is 100/6 = 16, so the first fixed resistance
        // spans (32,16) to (32,32) and the second spans (32,80) to (48,80).
        int gridOffset = 100/(gridSize+1);

        //Task set
        TextView textViewTask = (TextView) findViewById(R.id.textViewTask);
        textViewTask.setText("Connect the two given resistances in parallel. " +
                "(Each resistance should be in a different path.)");


        //settingUp the Surface View
        surfaceView = (SurfaceView) findViewById(R.id.surfaceViewGameArea);
        surfaceHolder = surfaceView.getHolder();
        // Registering here means surfaceCreated performs the first draw, using the paint created
        // just below.
        surfaceHolder.addCallback(this);

        //Important should be declared before surfaceCreated gets called!
        paint = new Paint();
        paint.setStrokeWidth(3.0f);

        //Fetching the connectors array
        ArrayList< Connectors > connectorArray = DataFuncStore.getConnectorArray(getApplicationContext());

        //Adding resistances to two unconnected paths

        connectorArray.add(new Connectors(2*gridOffset,gridOffset,2*gridOffset,2*gridOffset,
                1, 10, "fixed", "blue"));

        connectorArray.add(new Connectors(2*gridOffset,5*gridOffset,3*gridOffset,5*gridOffset,
                1, 10, "fixed", "blue"));

        // Written back so that update, draw and the checks, which receive only a Context, work on
        // an array that includes the two fixed resistances.
        DataFuncStore.storeConnectorArrayToFile(getApplicationContext(), connectorArray);

        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the initial press is handled, so each tap causes exactly one update; the
                // event coordinates are truncated to ints first.
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    DataFuncStore.update((int) event.getX(), (int) event.getY(), getApplicationContext(),1);
                    // The whole surface is redrawn from stored state after every update, and
                    // drawing must happen between lockCanvas and unlockCanvasAndPost.
                    canvas = surfaceHolder.lockCanvas();
                    DataFuncStore.draw(canvas, paint, getApplicationContext(), surfaceView.getWidth(),surfaceView.getHeight(),gridSize);
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
                // Returning false leaves the gesture unconsumed, so the view stops delivering the
                // rest of it (moves and release) to this listener.
                return false;
            }
        });

        Button buttonDone = (Button) findViewById(R.id.buttonDone);
        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Logic logic = new Logic();
                // Reset to empty before the path listing is requested.
                logic.endToEndPaths = "";
                // A path listing containing the marker ToManyPaths ends the check here; checkLevel
                // is not run in that case.
                if(DataFuncStore.getAllPathListStr(getApplicationContext()).indexOf("ToManyPaths") != -1){
                    alertTitle = "Try again!";
                    AlertDialog.Builder dialog = new AlertDialog.Builder(LevelFourActivity.this);
                    dialog.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Clears all stored connectors and starts a fresh instance of this
                            // level, whose onCreate adds the fixed resistances again; this
                            // instance then finishes in onStop.
                            DataFuncStore.clearAllConnectors(getApplicationContext());
                            Intent intent = new Intent(getApplicationContext(),LevelFourActivity.class);
                            startActivity(intent);
                        }
                    });
                    messageToUser = "Too many connectors used. Try again!";
                    dialog.setTitle(alertTitle);
                    dialog.setMessage(messageToUser);
                    dialog.show();
                }else {

                    //Time to check
                    messageToUser = checkLevel();

                    // checkLevel has just set isLevelComplete, so the branch below reads a value
                    // from this check.
                    AlertDialog.Builder dialog = new AlertDialog.Builder(LevelFourActivity.this);
                    // This Replay has no action of its own; the dialog closes and the player's
                    // current wiring stays on the grid.
                    dialog.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });
                    if (isLevelComplete) {
                        alertTitle = "Level Completed!";
                        // Progress is recorded as soon as the level passes, before the player
                        // chooses Next Level.
                        DataFuncStore.storeClearedLevel(getApplicationContext(), 1, 5);
                        //For advancing to next level
                        dialog.setPositiveButton("Next Level", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Cleared before launching the next level, because that level's
                                // onCreate appends its own fixed pieces to whatever array is
                                // stored.
                                DataFuncStore.clearAllConnectors(getApplicationContext());
                                Intent intent = new Intent(getApplicationContext(), LevelFourAActivity.class);
                                startActivity(intent);
                            }
                        });
                    } else {
                        alertTitle = "Try again!";
                    }

                    dialog.setMessage(messageToUser);
                    dialog.setTitle(alertTitle);
                    dialog.show();
                }
            }
        });

        Button buttonClear = (Button) findViewById(R.id.buttonClear);
        buttonClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The surface is repainted right after clearing so it matches the stored
                // connectors.
                DataFuncStore.clearConnectors(getApplicationContext());
                canvas = surfaceHolder.lockCanvas();
                DataFuncStore.draw(canvas, paint, getApplicationContext(), surfaceView.getWidth(),surfaceView.getHeight(),gridSize);
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        });

        Button buttonBack = (Button) findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the level selector; this activity then finishes through onStop.
                Intent intent = new Intent(getApplicationContext(),LevelSelectorActivity.class);
                startActivity(intent);
            }
        });

    }

    //Checking the level
    public String checkLevel(){
        // Reset first, so a failed check after an earlier pass does not leave the flag true.
        isLevelComplete = false;
        // The checks run in order and the first match wins. The -2 and -1 results must be caught
        // before anything else, and the open, short and unused tests read static fields of
        // UditaLogic after this call. Only an exact total of 100 passes.
        int resistance = UditaLogic.circuitResistance(getApplicationContext());

        if(resistance == -2 || resistance == -1)
            return "Too many connectors used! Remove some connectors and try again."; //Too MuchDirect connectors

        //Check if circuit is open
        else if(UditaLogic.isCircuitOpen)
            return "The circuit is still open!";

        //Check if short circuit
        else if(UditaLogic.actualEquiRes == 0)
            return "Short Circuit!! Be careful!";

        //Check if still some resistance is short
        else if(UditaLogic.isSomeResShort)
            return "Some resistance in your circuit is short or unused.";

        else if(resistance != 100)
            return "You have not connected the resistances in parallel.";

        else{
            isLevelComplete = true;
            return "Brilliant!";
        }

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Draws the stored connectors, including the fixed resistances added in onCreate, as soon
        // as the surface exists.
        canvas = surfaceHolder.lockCanvas();
        DataFuncStore.draw(canvas, paint, getApplicationContext(),surfaceView.getWidth(), surfaceView.getHeight(),gridSize);
        surfaceHolder.unlockCanvasAndPost(canvas);
    }
    /**
     * Size changes do not trigger a redraw; the next tap or Clear repaints the surface.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public void onStop(){
        // Finishing on stop means this level is never resumed from the back stack; returning to it
        // rebuilds it through onCreate.
        super.onStop();
        finish();
    }
    //Back button pressed
    public void onBackPressed(){
        // super.onBackPressed finishes this activity; the connectors are then cleared and the
        // selector is started explicitly.
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        Intent intent = new Intent(getApplicationContext(),LevelSelectorActivity.class);
        startActivity(intent);
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
}
