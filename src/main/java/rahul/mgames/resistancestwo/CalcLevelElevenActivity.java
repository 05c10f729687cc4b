/*
 * Runs one resistance puzzle level. onCreate appends this level's wire and resistor segments to
 * the connector list held by DataFuncStore and saves it. surfaceCreated draws the stored layout
 * once, and the Done button asks UditaLogic for the equivalent resistance and compares it with the
 * typed value. State is shared through the saved connector list and the static
 * DataFuncStore.gridSize, and the list is saved in onCreate, before Done can be pressed. A match
 * records the level as cleared and offers Next Level, which clears the stored connectors before
 * starting level twelve; the system back key clears them too.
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
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

public class CalcLevelElevenActivity extends AppCompatActivity implements SurfaceHolder.Callback
{
    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    Paint paint;
    Canvas canvas;
    /**
     * Grid divisions for this level; copied into DataFuncStore.gridSize and passed to drawNoBulb,
     * so the drawing and the layout use the same grid.
     */
    int gridSize = 5;
    /**
     * Filled from UditaLogic.actualEquiRes on each Done press, just before checkLevel reads it; it
     * stays 0 until the first press.
     */
    float answer;
    /**
     * Reset at the start of every checkLevel call and read by the Done handler right after that
     * call returns.
     */
    boolean isLevelComplete = false;
    Button buttonNextLevel;
    Button buttonViewTask;
    String messageToUser = "";
    String alertTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_basic);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Static setting read by DataFuncStore; it is set here, before any segment is stored or
        // drawn.
        DataFuncStore.gridSize = gridSize;

        // Integer spacing of grid points: 100 / (5 + 1) = 16, so grid index 3 sits at 48 and
        // indexes 1 to 5 span 16 to 80.
        int gUnit = 100 / (gridSize+1);

        TextView textTask = (TextView)findViewById(R.id.textViewTask);
        textTask.setText("The resistances are as mentioned. Find the equivalent resistance of the circuit.");

        TextView textans = (TextView)findViewById(R.id.textans);
        textans.setText("Equivalent resistance \n(in ohms) = ");

        surfaceView = (SurfaceView) findViewById(R.id.surfaceViewGameArea);
        surfaceHolder = surfaceView.getHolder();
        // Drawing is left to surfaceCreated, because the surface is not ready yet during onCreate.
        surfaceHolder.addCallback(this);

        paint = new Paint();
        paint.setStrokeWidth(3);

        // Segments are appended to whatever list DataFuncStore returns; the Next Level and
        // back-key paths call clearAllConnectors before leaving.
        ArrayList<Connectors> connArray = DataFuncStore.getConnectorArray(getApplicationContext());
        // Each segment gives two grid points, then 0 and 1 for plain black wires or 1 and a value
        // for coloured resistors, then "fixed" and a colour. The first eight are vertical black
        // wires between rows 2, 3 and 4.
        connArray.add(new Connectors(gUnit*1,gUnit*2,gUnit*1,gUnit*3,0,1,"fixed","black"));
        connArray.add(new Connectors(gUnit*2,gUnit*2,gUnit*2,gUnit*3,0,1,"fixed","black"));
        connArray.add(new Connectors(gUnit*2,gUnit*3,gUnit*2,gUnit*4,0,1,"fixed","black"));
        connArray.add(new Connectors(gUnit*3,gUnit*2,gUnit*3,gUnit*3,0,1,"fixed","black"));
        connArray.add(new Connectors(gUnit*3,gUnit*3,gUnit*3,gUnit*4,0,1,"fixed","black"));
        connArray.add(new Connectors(gUnit*4,gUnit*2,gUnit*4,gUnit*3,0,1,"fixed","black"));
        connArray.add(new Connectors(gUnit*4,gUnit*3,gUnit*4,gUnit*4,0,1,"fixed","black"));
        connArray.add(new Connectors(gUnit*5,gUnit*3,gUnit*5,gUnit*4,0,1,"fixed","black"));
        // Six horizontal resistors, in add order yellow 6, green 12, yellow 6, green 12, yellow 6,
        // green 12, spread over rows 2, 3 and 4.
        connArray.add(new Connectors(gUnit*1,gUnit*2,gUnit*2,gUnit*2,1,6,"fixed","yellow"));
        connArray.add(new Connectors(gUnit*2,gUnit*3,gUnit*3,gUnit*3,1,12,"fixed","green"));
        connArray.add(new Connectors(gUnit*2,gUnit*4,gUnit*3,gUnit*4,1,6,"fixed","yellow"));
        connArray.add(new Connectors(gUnit*3,gUnit*2,gUnit*4,gUnit*2,1,12,"fixed","green"));
        connArray.add(new Connectors(gUnit*3,gUnit*3,gUnit*4,gUnit*3,1,6,"fixed","yellow"));
        connArray.add(new Connectors(gUnit*4,gUnit*4,gUnit*5,gUnit*4,1,12,"fixed","green"));
        // Saved before either button works; the Done handler and surfaceCreated pass DataFuncStore
        // and UditaLogic only the context and sizes, never this list.
        DataFuncStore.storeConnectorArrayToFile(getApplicationContext(), connArray);

        Button buttonDone = (Button) findViewById(R.id.buttonDone);
        buttonDone.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Recomputed on every press, and the result is read from the static
                // UditaLogic.actualEquiRes straight after the call.
                UditaLogic.circuitResistance(getApplicationContext());
                answer = UditaLogic.actualEquiRes;
                AlertDialog.Builder builder = new AlertDialog.Builder(CalcLevelElevenActivity.this);
                // Replay has an empty handler, so pressing it only closes the dialog and leaves
                // the circuit and the typed value for another try.
                builder.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                // Must run before isLevelComplete is tested, since checkLevel is what resets and
                // sets that flag.
                messageToUser = checkLevel();
                if(isLevelComplete == true)
                {
                    alertTitle = "Level Completed!";
                    // Recorded as soon as the answer matches, whichever dialog button the player
                    // picks afterwards.
                    DataFuncStore.storeClearedLevel(getApplicationContext(), 2, 11);
                    builder.setPositiveButton("Next Level", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Stored connectors are cleared before the next level appends its own
                            // layout.
                            DataFuncStore.clearAllConnectors(getApplicationContext());
                            Intent nextLevelIntent = new Intent(getApplicationContext(),CalcLevelTwelveActivity.class);
                            startActivity(nextLevelIntent);
                        }
                    });
                }
                else
                {
                    alertTitle = "Try again!";
                }
                builder.setMessage(messageToUser);
                builder.setTitle(alertTitle);
                builder.show();
            }
        });

        Button buttonBack = (Button) findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Starts level select; onStop then finishes this activity.
                Intent levelSelectIntent = new Intent(getApplicationContext(),CalcLevSelActivity.class);
                startActivity(levelSelectIntent);
            }
        });
    }

    /**
     * Compares the typed value with the computed answer and returns the message to show.
     * isLevelComplete is set only on a match within 0.01 ohm. Text that is not a number counts
     * as empty.
     */
    public String checkLevel()
    {
        float userValue;
        // Cleared first so a correct answer from an earlier press cannot carry over.
        isLevelComplete = false;
        String alertMessage = "";
        EditText aTextBox = (EditText)findViewById(R.id.value);
        // -1 marks an empty answer
        if(aTextBox.getText().toString().equalsIgnoreCase(""))
            userValue = (float)-1.0;
        else
            try { userValue = Float.valueOf(aTextBox.getText().toString()); } catch (NumberFormatException e) { userValue = (float)-1.0; }
        // Tolerance example: with an answer of 8.0, typing 8.004 passes (difference 0.004), while
        // 8.02 fails.
        double mar = 0.01;
        // The match is tested before the -1 case, so the empty-input message appears only when -1
        // is not itself within 0.01 of the answer.
        if(Math.abs(userValue - answer) < mar)
        {
            isLevelComplete = true;
            alertMessage = "Terrific!!";
        }
        else if(userValue == (float)-1.0)
            alertMessage = "Hey! You haven't entered anything!";
        else
            alertMessage = "C'mon, you gotta get this one!";

        return alertMessage;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        // Draws a single frame when the surface appears; surfaceChanged is empty, so a size change
        // does not redraw.
        canvas = surfaceHolder.lockCanvas();
        DataFuncStore.drawNoBulb(canvas, paint, getApplicationContext(), surfaceView.getWidth(), surfaceView.getHeight(), gridSize);
        // Posting releases the canvas lock and shows the frame.
        surfaceHolder.unlockCanvasAndPost(canvas);
    }
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
    }
    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
    }
    @Override
    public void onStop()
    {
        super.onStop();
        // Any stop also finishes the activity, so starting another level or level select does not
        // leave this one on the back stack.
        finish();
    }
    @Override
    public void onBackPressed()
    {
        Intent i = new Intent(getApplicationContext(), CalcLevSelActivity.class);
        // super finishes this activity; the stored connectors are then cleared and level select is
        // started in its place.
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        startActivity(i);
    }
}
