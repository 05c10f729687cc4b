/*
 * Runs the level where the player must wire four resistances into one single path on a grid drawn
 * on a SurfaceView, then grades the result when Done is pressed. Each tap is handed to
 * DataFuncStore.update as screen coordinates, and the whole board is then redrawn through
 * DataFuncStore.draw between lockCanvas and unlockCanvasAndPost; Clear and surface creation redraw
 * the same way. Done reads the path list string from DataFuncStore, rejects it at once when it
 * holds the ToManyPaths marker, and otherwise grades it through check, which combines the
 * connector list with Logic's tests. The activity keeps no copy of the board itself, and because
 * onStop calls finish, moving to any other screen ends it.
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
 * Implementing SurfaceHolder.Callback lets surfaceCreated paint the first board as soon as the
 * drawing surface exists.
 */
public class LevelOneAActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    Button buttonNextLevel,buttonViewTask;

    //used for accessing Game Area
    SurfaceView surfaceView;
    /**
     * Taken once in onCreate and used for every lock and post pair in the touch, Clear and
     * surfaceCreated handlers.
     */
    SurfaceHolder surfaceHolder;
    /**
     * Holds a usable canvas only between lockCanvas and unlockCanvasAndPost; each handler
     * overwrites it with a fresh lock.
     */
    Canvas canvas;
    Paint paint;

    /**
     * Passed unchanged as the last argument to all three draw calls, so editing it here changes
     * the touch, Clear and surfaceCreated drawings together.
     */
    int gridSize=4;
    boolean isLevelComplete = false;//status of the level
    String messageToUser ="";//Message to the User
    String alertTitle="";//Title for the alert Dialog

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_one);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //Task to complete
        TextView textViewTask =(TextView) findViewById(R.id.textViewTask);
        String task ="Connect 4 resistances (anywhere) in a circuit. The circuit should have only one path. [Tap between the two grid points to add a wire,"+
                " resister or remove it.]";
        textViewTask.setText(task);

        //Levels Game Designing
        surfaceView = (SurfaceView)findViewById(R.id.surfaceViewGameArea);
        surfaceHolder = surfaceView.getHolder();
        // Without this registration surfaceCreated is never called, and the board would stay blank
        // until the first tap.
        surfaceHolder.addCallback(this);
        paint =new Paint();
        paint.setStrokeWidth(3);
        surfaceView.setOnTouchListener(
                new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the initial press edits the board, so one tap changes it once instead of
                // once per move event.
                if(event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    DataFuncStore.update((int)event.getX(),(int)event.getY(), getApplicationContext(), 0);//update array
                    // The order is fixed: update the data first, then lock, draw everything, and
                    // post, which also releases the lock for the next redraw.
                    canvas = surfaceHolder.lockCanvas();
                    DataFuncStore.draw(canvas, paint, getApplicationContext(), surfaceView.getWidth(),
                            surfaceView.getHeight(),gridSize);//redrawn all connections
                    surfaceHolder.unlockCanvasAndPost(canvas);

                }
                // Returning false leaves the press unconsumed, so Android sends no later move or
                // up events of that gesture here, which is all this listener needs.
                return false;
            }
        }
        );


        //Button Done
        Button buttonDone = (Button) findViewById(R.id.buttonDone);
        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logic logic = new Logic();
                logic.endToEndPaths="";//clear previous checks
                String allEndToEndPaths = DataFuncStore.getAllPathListStr(getApplicationContext());
                if(allEndToEndPaths.indexOf("ToManyPaths")!=-1)//if Too many paths , check directly,exit and restart
                {
                    alertTitle="Try again!";
                    AlertDialog.Builder alert1 =new AlertDialog.Builder(LevelOneAActivity.this);
                    // Replay here clears all connectors and starts a fresh copy of this level; the
                    // current instance then ends through onStop.
                    alert1.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DataFuncStore.clearAllConnectors(getApplicationContext());
                            Intent levelCurrent = new Intent(getApplicationContext(),LevelOneAActivity.class);
                            startActivity(levelCurrent);
                        }
                    });

                    messageToUser="Too many connectors used. Try again!";
                    alert1.setTitle(alertTitle);
                    alert1.setMessage(messageToUser);
                    alert1.show();
                }
                else//otherwise check the circuit
                {
                    // check also writes isLevelComplete itself, so this assignment simply repeats
                    // its result.
                    isLevelComplete = check(allEndToEndPaths);

                    AlertDialog.Builder alert =new AlertDialog.Builder(LevelOneAActivity.this);

                    // Replay in the graded dialog has an empty handler, so dismissing it keeps the
                    // current board for further editing.
                    alert.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //dont do anything
                        }
                    });

                    if (isLevelComplete)
                    {
                        DataFuncStore.storeClearedLevel(getApplicationContext(),1,2);//level 1 task 2;
                        alertTitle="Level Completed!";
                        messageToUser = "Well Done!";
                        alert.setPositiveButton("Next Level", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Connectors are cleared before LevelTwoActivity starts, so the
                                // next level does not open with this board.
                                DataFuncStore.clearAllConnectors(getApplicationContext());
                                Intent nextLevel = new Intent(getApplicationContext(),LevelTwoActivity.class);
                                startActivity(nextLevel);
                            }
                        });


                    }
                    else
                    {
                        alertTitle="Try again!";
                        messageToUser="The circuit should be complete with 4 resistances in a single path.";
                        alert.setMessage(messageToUser);
                    }
                    // alertTitle is set in both branches above, so the title always matches the
                    // current result rather than an earlier click.
                    alert.setTitle(alertTitle);
                    alert.show();
                }

            }

        });

        //Button clear
        Button  buttonClear =(Button) findViewById(R.id.buttonClear);
        buttonClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear uses clearConnectors, not the clearAllConnectors used by Replay and the
                // system back key, then redraws at once so the screen matches the data.
                DataFuncStore.clearConnectors(getApplicationContext());
                canvas = surfaceHolder.lockCanvas();
                DataFuncStore.draw(canvas, paint, getApplicationContext(), surfaceView.getWidth(), surfaceView.getHeight(),gridSize);
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        });

        //Button Back
        Button  buttonBack =(Button) findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike onBackPressed, this button opens the selector without clearing any
                // connectors.
                Intent back = new Intent(getApplicationContext(), LevelSelectorActivity.class);
                startActivity(back);
            }
        });

    }

    //check all possible logic for level completion, return true if level is clear
    public boolean check(String allEndToEndPaths)//check for level clear
    {
        // Reset first, because the field keeps the outcome of the previous Done press.
        isLevelComplete = false;//one false condition makes it false
        ArrayList<Connectors>checkMyConnectorArray = DataFuncStore.getConnectorArray(getApplicationContext());
        ArrayList<ArrayList<Integer>> allPathes= DataFuncStore.convertAllPathsToIntAL(checkMyConnectorArray, allEndToEndPaths);
        // The guards run in order and any failure returns false at once, so the path count and
        // resistance count are only examined for a board with no stray connectors and no circular
        // path.
        if (Logic.isExtraConnectors(checkMyConnectorArray,allPathes))
        {
            return false;
        }
        if(Logic.isCircularPath(allEndToEndPaths))//has overlapping points
        {
            return false;
        }
        // Exactly one path is required: two separate complete paths give size 2 and fail even if
        // each holds four resistances, and no paths give size 0 and also fail.
        if(allPathes.size()==1)//there should be only one complete path
        {
            int noOfResInAPath =Logic.getNoOfResistancesinAPath(checkMyConnectorArray,allPathes.get(0));
            // Only an exact count passes: a path with 3 or 5 resistances leaves isLevelComplete
            // false.
            if (noOfResInAPath==4)//4 resistances connected in one path
            {
                isLevelComplete=true;
            }
        }
        return  isLevelComplete;

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        canvas = surfaceHolder.lockCanvas();
        DataFuncStore.draw(canvas, paint, getApplicationContext(), surfaceView.getWidth(), surfaceView.getHeight(),gridSize);
        surfaceHolder.unlockCanvasAndPost(canvas);
    }

    /**
     * Left empty, so size or format changes trigger no redraw; the board is repainted only on
     * creation, taps and Clear.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public void onStop() {
        super.onStop();
        // Finishing on stop keeps old level screens off the back stack when another activity is
        // started over this one.
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling finishes the activity, the board is wiped and the
        // selector is opened explicitly.
        DataFuncStore.clearAllConnectors(getApplicationContext());//when back is pressed , we do not want to save any changes.
        Intent back = new Intent(getApplicationContext(), LevelSelectorActivity.class);
        startActivity(back);

    }
}
