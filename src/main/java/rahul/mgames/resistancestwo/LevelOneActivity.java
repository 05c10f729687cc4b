/*
 * Runs the first level, where the player must wire exactly one resistance into a single complete
 * path on a grid drawn on a SurfaceView. Taps are passed as coordinates to DataFuncStore.update
 * and followed by a full redraw through DataFuncStore.draw; Clear and surface creation repaint in
 * the same lock, draw and post sequence. Pressing Done fetches the path list string from
 * DataFuncStore, refuses it when it contains the ToManyPaths marker, and otherwise scores it with
 * check, which runs Logic's tests on the connector list and parsed paths. Passing records level 1
 * task 1 and offers LevelOneAActivity next, and onStop finishes this activity whenever another
 * screen covers it.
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
 * The SurfaceHolder.Callback methods below let the board be painted as soon as the surface is
 * ready.
 */
public class LevelOneActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    Button buttonNextLevel,buttonViewTask;

    //used for accessing Game Area
    SurfaceView surfaceView;
    /**
     * Fetched once in onCreate; every redraw locks and posts through this same holder.
     */
    SurfaceHolder surfaceHolder;
    /**
     * Valid only between a lockCanvas call and its unlockCanvasAndPost; every handler replaces it
     * with a new lock.
     */
    Canvas canvas;
    Paint paint;

    /**
     * Given unchanged to each of the three draw calls, so one edit here affects every drawing of
     * the board.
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
        String task ="Connect a single resistance in the circuit. Your circuit should have only one path. \n[To add a wire, Tap approximately between the two grid points which you want" +
                " to connect. Tap again to add a resistance. Tap again to remove it.]";
        textViewTask.setText(task);

        //Levels Game Designing
        surfaceView = (SurfaceView)findViewById(R.id.surfaceViewGameArea);
        surfaceHolder = surfaceView.getHolder();
        // This registration is what makes surfaceCreated run, so the grid appears before the
        // player's first tap.
        surfaceHolder.addCallback(this);
        paint =new Paint();
        paint.setStrokeWidth(3);
        surfaceView.setOnTouchListener(
                new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Reacting only to the press means a single tap edits the board once, however the
                // finger moves afterwards.
                if(event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    DataFuncStore.update((int)event.getX(),(int)event.getY(), getApplicationContext(), 0);//update array

                    // Data is updated before the lock, so the redraw below already shows the
                    // change from this tap.
                    canvas = surfaceHolder.lockCanvas();

                    DataFuncStore.draw(canvas, paint, getApplicationContext(), surfaceView.getWidth(),
                            surfaceView.getHeight(),gridSize);//redrawn all connections

                    surfaceHolder.unlockCanvasAndPost(canvas);

                }
                // The press is not consumed, so the rest of the gesture is not delivered here;
                // only the press is needed.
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
                    AlertDialog.Builder alert1 =new AlertDialog.Builder(LevelOneActivity.this);
                    // Replay after too many connectors wipes all of them and relaunches this level
                    // from an empty board.
                    alert1.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DataFuncStore.clearAllConnectors(getApplicationContext());
                            Intent levelCurrent = new Intent(getApplicationContext(),LevelOneActivity.class);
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
                    // check stores its result in isLevelComplete as well as returning it.
                    isLevelComplete = check(allEndToEndPaths);

                    AlertDialog.Builder alert =new AlertDialog.Builder(LevelOneActivity.this);

                    // This Replay handler does nothing, so closing the dialog leaves the board as
                    // it was for the player to adjust.
                    alert.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //dont do anything
                        }
                    });

                    if (isLevelComplete)
                    {
                        DataFuncStore.storeClearedLevel(getApplicationContext(),1,1);//level 1 task 1;
                        alertTitle="Level Completed!";
                        messageToUser = "Good!";
                        alert.setPositiveButton("Next Level", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Clearing first means LevelOneAActivity opens with an empty board
                                // rather than this level's wiring.
                                DataFuncStore.clearAllConnectors(getApplicationContext());
                                Intent nextLevel = new Intent(getApplicationContext(),LevelOneAActivity.class);
                                startActivity(nextLevel);
                            }
                        });


                    }
                    else
                    {
                        alertTitle="Try again!";
                        messageToUser="Your circuit should be complete, with only one resistance in a single path.";
                        alert.setMessage(messageToUser);
                    }
                    // Both branches assign alertTitle before this line, so no title from an
                    // earlier press is shown.
                    alert.setTitle(alertTitle);
                    alert.show();
                }

            }

        });

        //Button  clear
        Button  buttonClear =(Button) findViewById(R.id.buttonClear);
        buttonClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses clearConnectors, which differs from the clearAllConnectors used by Replay
                // and onBackPressed, and repaints right away.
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
                // This button opens the selector without clearing connectors, unlike the system
                // back key handled in onBackPressed.
                Intent back = new Intent(getApplicationContext(), LevelSelectorActivity.class);
                startActivity(back);
            }
        });

    }
    //check all possible logic for level completion, return true if level is clear
    public boolean check(String allEndToEndPaths)//check for level clear
    {
        // Cleared at the start, since the field still holds the result of the last grading.
        isLevelComplete = false;//one false condition makes it false
        ArrayList<Connectors>checkMyConnectorArray = DataFuncStore.getConnectorArray(getApplicationContext());
        ArrayList<ArrayList<Integer>> allPathes= DataFuncStore.convertAllPathsToIntAL(checkMyConnectorArray, allEndToEndPaths);
        // Each guard returns false as soon as it fails, so later tests only see boards with no
        // extra connectors and no circular path.
        if (Logic.isExtraConnectors(checkMyConnectorArray,allPathes))
        {
            return false;
        }
        if(Logic.isCircularPath(allEndToEndPaths))//has overlapping points
        {
            return false;
        }
        // One complete path is required: a board with two separate paths has size 2 and fails, and
        // a board with no path has size 0 and fails.
        if(allPathes.size()==1)//there should be only one complete path
        {
            int noOfResInAPath =Logic.getNoOfResistancesinAPath(checkMyConnectorArray,allPathes.get(0));

            // The count must be exactly one, so a path with 0 or 2 resistances is rejected.
            if (noOfResInAPath==1)//only 1 resistances connected in one path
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
     * Empty, so a change in surface size or format does not repaint the board.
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
        // Ending the activity here stops finished levels from piling up behind newer screens.
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The activity is already finishing from the default back handling; the board is then
        // wiped and the selector launched directly.
        DataFuncStore.clearAllConnectors(getApplicationContext());//when back is pressed , we do not want to save any changes.
        Intent back = new Intent(getApplicationContext(), LevelSelectorActivity.class);
        startActivity(back);

    }
}
