/*
 * Builds, draws and checks one resistance puzzle level. onCreate sets the shared
 * DataFuncStore.gridSize and saves this level's segments into DataFuncStore's connector store, and
 * surfaceCreated draws them once. On Done, UditaLogic.circuitResistance is called, its
 * actualEquiRes becomes the answer, and checkLevel compares it with the typed value. A match
 * stores the level as cleared and offers Next Level, which clears the connectors before opening
 * level six. The system back key clears them and returns to level select.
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

public class CalcLevelFiveActivity extends AppCompatActivity implements SurfaceHolder.Callback
{
    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    Paint paint;
    Canvas canvas;
    /**
     * Grid divisions, pushed into the static DataFuncStore.gridSize and passed to drawNoBulb.
     */
    int gridSize = 5;
    /**
     * Updated from UditaLogic.actualEquiRes on every Done press, before checkLevel uses it.
     */
    float answer;
    /**
     * Cleared and set by checkLevel; the Done handler reads it right after.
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

        // Set before any storing or drawing, so DataFuncStore uses this level's grid.
        DataFuncStore.gridSize = gridSize;

        // Integer spacing of 100 / (5 + 1) = 16, so grid index 2 is at 32 and index 4 at 64.
        int gUnit = 100 / (gridSize+1);

        TextView textTask = (TextView)findViewById(R.id.textViewTask);
        // The colours and values named here match the coloured segments added below: purple 12,
        // purple 12 and blue 6.
        textTask.setText("The purple resistances are of 12 ohms each and the blue one is of 6 ohms. Find the equivalent resistance of the circuit");

        TextView textans = (TextView)findViewById(R.id.textans);
        textans.setText("Equivalent resistance \n(in ohms) = ");

        surfaceView = (SurfaceView) findViewById(R.id.surfaceViewGameArea);
        surfaceHolder = surfaceView.getHolder();
        // Drawing waits for surfaceCreated, when the surface exists.
        surfaceHolder.addCallback(this);

        paint = new Paint();
        paint.setStrokeWidth(3);

        // Segments are appended to the list DataFuncStore returns and written back below.
        ArrayList<Connectors> connArray = DataFuncStore.getConnectorArray(getApplicationContext());
        // Black wires pass 0 and 1 and resistors pass 1 and a value. Two black leads join column 1
        // to column 2 and column 4 to column 5 on row 3.
        connArray.add(new Connectors(gUnit*1,gUnit*3,gUnit*2,gUnit*3,0,1,"fixed","black"));
        connArray.add(new Connectors(gUnit*4,gUnit*3,gUnit*5,gUnit*3,0,1,"fixed","black"));
        // Two purple 12 resistors run along row 2 from column 2 to column 4.
        connArray.add(new Connectors(gUnit*2,gUnit*2,gUnit*3,gUnit*2,1,12,"fixed","purple"));
        connArray.add(new Connectors(gUnit*3,gUnit*2,gUnit*4,gUnit*2,1,12,"fixed","purple"));
        // Row 3 has a black wire from column 2 to column 3 and the blue 6 resistor from column 3
        // to column 4.
        connArray.add(new Connectors(gUnit*2,gUnit*3,gUnit*3,gUnit*3,0,1,"fixed","black"));
        connArray.add(new Connectors(gUnit*3,gUnit*3,gUnit*4,gUnit*3,1,6,"fixed","blue"));
        // Black verticals at columns 2 and 4 join row 2 to row 3 at both ends of the purple pair.
        connArray.add(new Connectors(gUnit*2,gUnit*2,gUnit*2,gUnit*3,0,1,"fixed","black"));
        connArray.add(new Connectors(gUnit*4,gUnit*2,gUnit*4,gUnit*3,0,1,"fixed","black"));
        // Saved before Done can be pressed; the Done handler passes only the context to
        // UditaLogic.
        DataFuncStore.storeConnectorArrayToFile(getApplicationContext(), connArray);

        Button buttonDone = (Button) findViewById(R.id.buttonDone);
        buttonDone.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Recomputed on every press and read back from the static actualEquiRes field.
                UditaLogic.circuitResistance(getApplicationContext());
                answer = UditaLogic.actualEquiRes;
                AlertDialog.Builder builder = new AlertDialog.Builder(CalcLevelFiveActivity.this);
                // Replay's handler is empty, so the dialog just closes and the level stays as it
                // is.
                builder.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                // Called before the flag is tested, since it resets and sets isLevelComplete.
                messageToUser = checkLevel();
                if(isLevelComplete == true)
                {
                    alertTitle = "Level Completed!";
                    // Stores the cleared level as soon as the answer matches, whatever button
                    // follows.
                    DataFuncStore.storeClearedLevel(getApplicationContext(), 2, 5);
                    builder.setPositiveButton("Next Level", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Clears the stored layout before level six appends its own.
                            DataFuncStore.clearAllConnectors(getApplicationContext());
                            Intent nextLevelIntent = new Intent(getApplicationContext(),CalcLevelSixActivity.class);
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
                // Opens level select; onStop then finishes this activity.
                Intent levelSelectIntent = new Intent(getApplicationContext(),CalcLevSelActivity.class);
                startActivity(levelSelectIntent);
            }
        });
    }

    /**
     * Sets isLevelComplete only when the typed value is within 0.01 of the answer. Non-numeric
     * text is read as 0, like empty input.
     */
    public String checkLevel()
    {
        float userValue;
        // Reset so that a match on an earlier press does not carry over.
        isLevelComplete = false;
        String alertMessage = "";
        EditText aTextBox = (EditText)findViewById(R.id.value);
        if(aTextBox.getText().toString().equalsIgnoreCase(""))
            userValue = 0;
        else
            try { userValue = Float.valueOf(aTextBox.getText().toString()); } catch (NumberFormatException e) { userValue = 0; }
        // Example: with an answer of 4.8, typing 4.805 passes (difference 0.005), while 4.85
        // fails.
        double mar = 0.01;
        if(Math.abs(userValue - answer) < mar)
        {
            isLevelComplete = true;
            alertMessage = "Good! Never let your schooling interfere with your education!";
        }
        else
            alertMessage = "You can see a lot just by looking.";

        return alertMessage;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        // Draws one frame when the surface appears; surfaceChanged is empty, so there is no redraw
        // on resize.
        canvas = surfaceHolder.lockCanvas();
        DataFuncStore.drawNoBulb(canvas, paint, getApplicationContext(), surfaceView.getWidth(), surfaceView.getHeight(), gridSize);
        // Releases the canvas lock and shows the frame.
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
        // Finishing on every stop keeps this level off the back stack after moving to another
        // screen.
        finish();
    }
    @Override
    public void onBackPressed()
    {
        Intent i = new Intent(getApplicationContext(), CalcLevSelActivity.class);
        // super finishes this activity, then the stored connectors are cleared and level select
        // starts.
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        startActivity(i);
    }
}
