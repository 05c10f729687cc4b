/*
 * Runs one level of a resistor puzzle on a five-by-five grid. onCreate first adds eight fixed
 * connectors to the stored connector list. After that, each tap on the SurfaceView passes its
 * pixel position to DataFuncStore.update with a value of 8, and drawNoBulb redraws the whole board
 * from storage. The Done button runs checkLevel, which calls UditaLogic.circuitResistance and then
 * reads its result code, static flags and actualEquiRes to pick one message and set
 * isLevelComplete. Connector state lives in DataFuncStore rather than in this activity, so the
 * Next Level and system Back paths clear it before moving on.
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

public class CircuitTenActivity extends AppCompatActivity implements SurfaceHolder.Callback
{
    /**
     * Also written to DataFuncStore.gridSize and passed to every drawNoBulb call, so the stored
     * grid and the drawing use the same size.
     */
    int gridSize = 5;
    SurfaceView surfaceView;
    Button buttonViewTask;
    Button buttonNextLevel;
    Canvas canvas;
    SurfaceHolder surfaceHolder;
    Paint paint;
    /**
     * Set only by checkLevel; the Done handler reads it right after that call to choose the
     * dialog's title and whether a Next Level button is added.
     */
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

        // This static value is shared, and each level activity writes its own. It is set here
        // before any connector is added or drawn.
        DataFuncStore.gridSize = gridSize;
        // Integer division gives 100/(5+1) = 16, so the fixed connectors below sit at multiples
        // 16, 32, 64 and 80.
        int gridIncrement = 100/(gridSize + 1);

        TextView task = (TextView) findViewById(R.id.textViewTask);    //set the task message
        task.setText("Connect the given resistances to make a circuit with an equivalent resistance of 64 ohms. You can add more resistances (of 8 ohms) if you like.");

        //Get a surface
        surfaceView = (SurfaceView) findViewById(R.id.surfaceViewGameArea);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        paint = new Paint();
        paint.setStrokeWidth(3);

        //Set the given Connectors
        ArrayList<Connectors> connectors = DataFuncStore.getConnectorArray(getApplicationContext());
        // Appends to whatever is already stored. The fixed pieces come in pairs that meet at the
        // four grid corners: d1 and d2 at (16,16), d3 and d4 at (80,16), d5 and d7 at (16,80), d6
        // and d8 at (80,80). Their 8 matches the value each tap passes to update.
        connectors.add(new Connectors(gridIncrement*1, gridIncrement*1, gridIncrement*2, gridIncrement*1, 1, 8, "fixed", "orange"));   //d1
        connectors.add(new Connectors(gridIncrement*1, gridIncrement*1, gridIncrement*1, gridIncrement*2, 1, 8, "fixed", "orange"));   //d2
        connectors.add(new Connectors(gridIncrement*4, gridIncrement*1, gridIncrement*5, gridIncrement*1, 1, 8, "fixed", "orange"));   //d3
        connectors.add(new Connectors(gridIncrement*5, gridIncrement*1, gridIncrement*5, gridIncrement*2, 1, 8, "fixed", "orange"));   //d4
        connectors.add(new Connectors(gridIncrement*1, gridIncrement*4, gridIncrement*1, gridIncrement*5, 1, 8, "fixed", "orange"));   //d5
        connectors.add(new Connectors(gridIncrement*4, gridIncrement*5, gridIncrement*5, gridIncrement*5, 1, 8, "fixed", "orange"));   //d6
        connectors.add(new Connectors(gridIncrement*1, gridIncrement*5, gridIncrement*2, gridIncrement*5, 1, 8, "fixed", "orange"));   //d7
        connectors.add(new Connectors(gridIncrement*5, gridIncrement*4, gridIncrement*5, gridIncrement*5, 1, 8, "fixed", "orange"));   //d8

        // Saved before the surface exists, so the first draw in surfaceCreated, which reads from
        // storage, already shows these pieces.
        DataFuncStore.storeConnectorArrayToFile(getApplicationContext(), connectors);

        surfaceView.setOnTouchListener(new View.OnTouchListener()   //initialize an on touch listener
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                // Only ACTION_DOWN is acted on, so a tap calls update once however the finger then
                // moves.
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) //if the user touches the screen
                {
                    // The float touch position is truncated to whole pixels, and the redraw below
                    // reads the updated list back from storage.
                    DataFuncStore.update((int)motionEvent.getX(), (int)motionEvent.getY(), getApplicationContext(), 8);  //update the array
                    // Each lock must be matched by unlockCanvasAndPost. The whole board is
                    // redrawn, not just the part that was touched.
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
                // Must run before isLevelComplete is read below, because checkLevel resets and
                // then sets it.
                messageToUser = checkLevel(); //check the circuit
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(CircuitTenActivity.this);
                // Replay has no action of its own: the dialog closes and the current circuit stays
                // on the board to edit.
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
                    // Progress is saved when the dialog is built, before the user picks a button.
                    // The Three and Twelve activities pass 3 with 3 and with 12.
                    DataFuncStore.storeClearedLevel(getApplicationContext(), 3, 10);   //update the file
                    alertDialog.setPositiveButton("Next Level", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i)
                        {
                            //reset the connectors
                            DataFuncStore.clearAllConnectors(getApplicationContext());
                            //open next level
                            Intent intentToNextLevel = new Intent(getApplicationContext(), CircuitElevenActivity.class);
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
                // Clear uses clearConnectors, while Next Level and Back use clearAllConnectors;
                // the board is then redrawn at once from what remains stored.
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
                // Opens the selector without calling clearAllConnectors, unlike onBackPressed.
                Intent intentBackToLevels = new Intent(getApplicationContext(), CircuitLevelSelectorActivity.class);
                startActivity(intentBackToLevels);
            }
        });
    }

    /**
     * Checks run in a fixed order, and the first match wins: too many connectors (-2), open
     * circuit, short (0), shorted or unused resistances, unresolvable (-1), then the 64-ohm
     * target. The flags and actualEquiRes are read only after circuitResistance is called. For
     * example, eight 8-ohm resistances in series give 8*8 = 64 and pass.
     */
    public String checkLevel()
    {
        String result = "";
        // Reset first so that a success from an earlier press does not carry over to a later
        // failing check.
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
        else if(UditaLogic.actualEquiRes == 64)
        {
            isLevelComplete = true;
            result = "Didn't expect a simple one here did you?";
        }
        else
        {
            result = "Incorrect. The equivalent resistance of your circuit is "+UditaLogic.actualEquiRes+" ohms.\n" +
                    "Hint: All that looks tough is not so!";
        }
        return result;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        // First draw, made once the surface is ready; it shows the fixed connectors stored in
        // onCreate.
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
     * Because the activity finishes on every stop, leaving this screen destroys it, and returning
     * runs a fresh onCreate that adds the fixed connectors again.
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
        // super.onBackPressed finishes this activity; the stored connectors are then cleared and
        // the level selector is started.
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        Intent intentBackToLevels = new Intent(getApplicationContext(), CircuitLevelSelectorActivity.class);
        startActivity(intentBackToLevels);
    }
}
