/*
 * Runs the three-resistance level of the puzzle. Each tap on the SurfaceView is passed to
 * DataFuncStore.update with a value of 6, and the board is redrawn from storage with drawNoBulb.
 * Unlike the level-ten activity, onCreate adds no fixed connectors, so the first draw shows only
 * what the store already holds. Done calls checkLevel, which reads UditaLogic's result code, flags
 * and count of used resistances to choose one message and set isLevelComplete. On a pass the level
 * is recorded and the dialog offers CircuitFourActivity.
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

public class CircuitThreeActivity extends AppCompatActivity implements SurfaceHolder.Callback
{
    /**
     * Copied into DataFuncStore.gridSize and passed to each drawNoBulb call so that storage and
     * drawing agree.
     */
    int gridSize = 5;
    SurfaceView surfaceView;
    Button buttonViewTask;
    Button buttonNextLevel;
    Canvas canvas;
    SurfaceHolder surfaceHolder;
    Paint paint;
    boolean isLevelComplete = false;
    String messageToUser = "";
    String alertTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_one);

        Toolbar mActionBarToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mActionBarToolbar);
        mActionBarToolbar.setBackgroundColor(Color.parseColor("#283993"));

        // This static value is shared between level activities, so it is written here before any
        // touch or draw uses it.
        DataFuncStore.gridSize = gridSize;

        TextView task = (TextView) findViewById(R.id.textViewTask);     //set the task message
        task.setText("Connect three resistances (6 ohms each) to get an equivalent resistance of 2 ohms.");

        //Get a surface
        surfaceView = (SurfaceView) findViewById(R.id.surfaceViewGameArea);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        paint = new Paint();
        paint.setStrokeWidth(3);

        surfaceView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                // Only the initial press triggers update, so one tap adds or changes at most one
                // piece.
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) //if the user touches the screen
                {
                    // The 6 is this level's resistance value, matching the 6 ohms in the task
                    // text.
                    DataFuncStore.update((int)motionEvent.getX(), (int)motionEvent.getY(), getApplicationContext(), 6);  //update the array
                    // The lock and post must pair up; the full board is redrawn from storage after
                    // each change.
                    canvas = surfaceHolder.lockCanvas();
                    DataFuncStore.drawNoBulb(canvas, paint, getApplicationContext(), surfaceView.getWidth(), surfaceView.getHeight(), gridSize);
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
                return false;
            }
        });

        Button buttonComplete = (Button) findViewById(R.id.buttonDone);
        buttonComplete.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Runs before isLevelComplete is read below, because checkLevel resets and sets
                // it.
                messageToUser = checkLevel(); //check the circuit
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(CircuitThreeActivity.this);
                // Replay only closes the dialog and leaves the circuit in place for more edits.
                alertDialog.setNegativeButton("Replay", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {

                    }
                });

                if(isLevelComplete)
                {
                    alertTitle = "Level Completed!";
                    // Saved as soon as the level passes, before the user picks a dialog button.
                    DataFuncStore.storeClearedLevel(getApplicationContext(), 3, 3);   //update the file
                    alertDialog.setPositiveButton("Next Level", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i)
                        {
                            //reset the array
                            DataFuncStore.clearAllConnectors(getApplicationContext());
                            //open next level
                            Intent intentToNextLevel = new Intent(getApplicationContext(), CircuitFourActivity.class);
                            startActivity(intentToNextLevel);
                        }
                    });
                }
                else
                {
                    alertTitle = "Try again!";
                }

                alertDialog.setMessage(messageToUser);
                alertDialog.setTitle(alertTitle);
                alertDialog.show();
            }
        });

        Button buttonClear = (Button) findViewById(R.id.buttonClear);
        buttonClear.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Removes stored connectors through clearConnectors and redraws at once, so the
                // board matches storage.
                DataFuncStore.clearConnectors(getApplicationContext());
                canvas = surfaceHolder.lockCanvas();
                DataFuncStore.drawNoBulb(canvas, paint, getApplicationContext(), surfaceView.getWidth(), surfaceView.getHeight(), gridSize);
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        });

        Button buttonBack = (Button) findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Opens the selector without calling clearAllConnectors, unlike onBackPressed and
                // Next Level.
                Intent intentBackToLevels = new Intent(getApplicationContext(), CircuitLevelSelectorActivity.class);
                startActivity(intentBackToLevels);
            }
        });
    }

    /**
     * Checks run in order and the first match wins: -2, open circuit, short (0), wrong resistance
     * count, shorted or unused resistances, -1, then the 2-ohm target. UditaLogic's flags, count
     * and actualEquiRes are read only after circuitResistance is called.
     */
    public String checkLevel()
    {
        String result = "";
        // Reset first so that an earlier pass does not leak into a later failing check.
        isLevelComplete = false;
        int state = UditaLogic.circuitResistance(getApplicationContext());
        if(state == -2)
        {
            result = "Too many connectors used! Remove some connectors and try again.";
        }
        else if(UditaLogic.isCircuitOpen)
        {
            result = "The circuit is still open!";
        }
        else if(state == 0)
        {
            result = "Short Circuit!! Be careful!";
        }
        else if(UditaLogic.noOfResUsed != 3)
        {
            // Reached only for a closed, non-shorted circuit. Because the count check comes before
            // the shorted-resistance check, a wrong count is reported first.
            result = "Use exactly three resistances.";
        }
        else if(UditaLogic.isSomeResShort)
        {
            result = "Some resistance in your circuit is short or unused.";
        }
        else if(state == -1)
        {
            result = "Your circuit is too complex to be resolved using basic rules.";
        }
        else if(UditaLogic.actualEquiRes == 2)
        {
            // Three 6-ohm resistances in parallel give 1/(3/6) = 2 ohms and pass; in series they
            // would give 18 and fall to the message below.
            isLevelComplete = true;
            result = "Superb!!";
        }
        else
        {
            result = "Incorrect. The equivalent resistance of your circuit is "+UditaLogic.actualEquiRes+" ohms.";
        }
        return result;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        // First draw, made once the surface exists, before any touch can redraw.
        canvas = surfaceHolder.lockCanvas();
        DataFuncStore.drawNoBulb(canvas, paint, getApplicationContext(), surfaceView.getWidth(), surfaceView.getHeight(), gridSize);
        surfaceHolder.unlockCanvasAndPost(canvas);
    }
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2)
    {

    }
    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder)
    {

    }
    /**
     * Finishing on every stop means returning to this level always goes through a fresh onCreate.
     */
    @Override
    public void onStop()
    {
        super.onStop();
        finish();
    }
    @Override
    public void onBackPressed()
    {
        // super.onBackPressed finishes the activity; the store is then cleared so the next level
        // starts empty, and the selector opens.
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        Intent intentBackToLevels = new Intent(getApplicationContext(), CircuitLevelSelectorActivity.class);
        startActivity(intentBackToLevels);
    }
}
