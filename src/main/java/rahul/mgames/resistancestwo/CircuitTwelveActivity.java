/*
 * Runs the last level shown here: taps go to DataFuncStore.update with a value of 12, and each
 * change redraws the whole board from storage through drawNoBulb. Done calls checkLevel, which
 * reads UditaLogic's result code, flags and actualEquiRes to pick a message and set
 * isLevelComplete. A pass records level 12, and the dialog's positive button then clears all
 * connectors and opens MainOptionsActivity instead of another level. No fixed connectors are
 * added, so the board starts with whatever the store holds.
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

public class CircuitTwelveActivity extends AppCompatActivity implements SurfaceHolder.Callback
{
    /**
     * Written to DataFuncStore.gridSize and passed to drawNoBulb so that the stored grid and the
     * drawing share one size.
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

        // Shared static value, overwritten by each level activity, so it is set before any touch
        // or draw.
        DataFuncStore.gridSize = gridSize;

        TextView task = (TextView) findViewById(R.id.textViewTask);    //set the task message
        task.setText("Connect some resistances (each of 12 ohms) and get an equivalent resistance of 100 ohms.");

        //Get a surface
        surfaceView = (SurfaceView) findViewById(R.id.surfaceViewGameArea);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        paint = new Paint();
        paint.setStrokeWidth(3);

        surfaceView.setOnTouchListener(new View.OnTouchListener()   //initialize an on touch listener
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                // Only ACTION_DOWN calls update, so moving the finger after the press adds
                // nothing.
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) //if the user touches the screen
                {
                    // The 12 is this level's resistance value, matching the 12 ohms in the task
                    // text.
                    DataFuncStore.update((int)motionEvent.getX(), (int)motionEvent.getY(), getApplicationContext(), 12);  //update the array
                    // Lock and post must pair up; the full board is redrawn after every change.
                    canvas = surfaceHolder.lockCanvas();
                    DataFuncStore.drawNoBulb(canvas, paint, getApplicationContext(), surfaceView.getWidth(), surfaceView.getHeight(), gridSize);
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
                return false;
            }
        });

        Button buttonComplete = (Button) findViewById(R.id.buttonDone);
        buttonComplete.setOnClickListener(new View.OnClickListener()    //initialize a button click listener
        {
            @Override
            public void onClick(View view)
            {
                // Must run before isLevelComplete is read, because checkLevel resets and sets it.
                messageToUser = checkLevel(); //check the circuit
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(CircuitTwelveActivity.this);
                // Replay only closes the dialog, keeping the current circuit to edit.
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
                    // Recorded when the dialog is built, before the user chooses Main Menu or
                    // Replay.
                    DataFuncStore.storeClearedLevel(getApplicationContext(), 3, 12);   //update the file
                    // This success button goes to the main menu rather than to a further level,
                    // and it clears all stored connectors first.
                    alertDialog.setPositiveButton("Main Menu", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i)
                        {
                            //reset the connectors
                            DataFuncStore.clearAllConnectors(getApplicationContext());
                            //open main menu
                            Intent intentToMainMenu = new Intent(getApplicationContext(), MainOptionsActivity.class);
                            startActivity(intentToMainMenu);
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
                // Clears through clearConnectors and redraws at once so the board matches storage.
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
                // Starts the selector without calling clearAllConnectors, unlike onBackPressed and
                // Main Menu.
                Intent intentBackToLevels = new Intent(getApplicationContext(), CircuitLevelSelectorActivity.class);
                startActivity(intentBackToLevels);
            }
        });
    }

    /**
     * Checks run in order and the first match wins: -2, open circuit, short (0), shorted or unused
     * resistances, -1, then the 100-ohm target. The flags and actualEquiRes are read only after
     * circuitResistance is called.
     */
    public String checkLevel()
    {
        String result = "";
        // Reset first so that an earlier pass does not carry over into a later failing check.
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
        else if(UditaLogic.isSomeResShort)
        {
            result = "Some resistance in your circuit is short or unused.";
        }
        else if(state == -1)
        {
            result = "Your circuit is too complex to be resolved using the basic rules of series parallel connections.";
        }
        else if(UditaLogic.actualEquiRes == 100)
        {
            // For example, eight 12-ohm resistances in series give 96, and three in parallel add
            // 12/3 = 4 in series with them, for 100 in all.
            isLevelComplete = true;
            result = "That was awesome!! Now take a break before you proceed to the next stage!\nYou can also experiment with your own circuits using the 'FREE MODE'..";
        }
        else
        {
            // The computed value is shown so the player can see how far the circuit is from 100.
            result = "Incorrect. The equivalent resistance of your circuit is "+UditaLogic.actualEquiRes+" ohms.\n" +
                    "Try try... If you still don't get it, you can always contact us on whatsapp for answers!";
        }
        return result;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        // First draw, made once the surface is ready and before any touch redraws it.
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
     * Finishing whenever the activity stops means any return to this level runs a fresh onCreate.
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
        // super.onBackPressed finishes the activity; all stored connectors are then cleared and
        // the level selector is opened.
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        Intent intentBackToLevels = new Intent(getApplicationContext(), CircuitLevelSelectorActivity.class);
        startActivity(intentBackToLevels);
    }
}
