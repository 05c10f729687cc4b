/*
 * Sets up and checks one resistance puzzle. onCreate writes this level's segment layout into the
 * connector store and sets the shared DataFuncStore.gridSize, and surfaceCreated draws that layout
 * once. Each Done press has UditaLogic compute the circuit's equivalent resistance, then
 * checkLevel compares the typed value with it. On a match, the level is saved as cleared and Next
 * Level clears the stored connectors before opening level sixteen. The system back key also clears
 * them on the way to level select.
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

public class CalcLevelFifteenActivity extends AppCompatActivity implements SurfaceHolder.Callback
{
    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    Paint paint;
    Canvas canvas;
    /**
     * Grid divisions, shared with DataFuncStore through its static gridSize and passed again to
     * drawNoBulb.
     */
    int gridSize = 5;
    /**
     * Set from UditaLogic.actualEquiRes on each Done press; checkLevel compares the typed value
     * against it.
     */
    float answer;
    /**
     * Written only by checkLevel and read by the Done handler immediately after that call.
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

        // Set before the layout is built and drawn, so DataFuncStore works on the same 5-division
        // grid.
        DataFuncStore.gridSize = gridSize;

        // Integer spacing: 100 / 6 = 16, so grid indexes 1 to 5 map to 16, 32, 48, 64 and 80.
        int gUnit = 100 / (gridSize+1);

        TextView textTask = (TextView)findViewById(R.id.textViewTask);
        textTask.setText("The resistances (in ohms) are as mentioned. Find the equivalent resistance of the circuit.");

        TextView textans = (TextView)findViewById(R.id.textans);
        textans.setText("Equivalent resistance \n(in ohms) = ");

        surfaceView = (SurfaceView) findViewById(R.id.surfaceViewGameArea);
        surfaceHolder = surfaceView.getHolder();
        // The first drawing happens in surfaceCreated, once the surface exists.
        surfaceHolder.addCallback(this);

        paint = new Paint();
        paint.setStrokeWidth(3);

        // This level's segments are appended to the list DataFuncStore returns, then written back
        // as one list.
        ArrayList<Connectors> connArray = DataFuncStore.getConnectorArray(getApplicationContext());
        // Black wires pass 0 and 1 and coloured resistors pass 1 and a value. Rows 1 to 4 are
        // joined by black verticals at columns 2, 3 and 4, and the only segment from column 1
        // enters row 3.
        connArray.add(new Connectors(gUnit*2,gUnit*1,gUnit*3,gUnit*1,0,1,"fixed","black"));
        connArray.add(new Connectors(gUnit*3,gUnit*1,gUnit*4,gUnit*1,0,1,"fixed","black"));
        connArray.add(new Connectors(gUnit*2,gUnit*1,gUnit*2,gUnit*2,0,1,"fixed","black"));
        connArray.add(new Connectors(gUnit*4,gUnit*1,gUnit*4,gUnit*2,0,1,"fixed","black"));
        connArray.add(new Connectors(gUnit*1,gUnit*3,gUnit*2,gUnit*3,0,1,"fixed","black"));
        // Row 2 holds green 12 and yellow 10.
        connArray.add(new Connectors(gUnit*2,gUnit*2,gUnit*3,gUnit*2,1,12,"fixed","green"));
        connArray.add(new Connectors(gUnit*3,gUnit*2,gUnit*4,gUnit*2,1,10,"fixed","yellow"));
        connArray.add(new Connectors(gUnit*2,gUnit*2,gUnit*2,gUnit*3,0,1,"fixed","black"));
        connArray.add(new Connectors(gUnit*3,gUnit*2,gUnit*3,gUnit*3,0,1,"fixed","black"));
        // Row 3 holds purple 15, red 8 and orange 5; orange runs out to column 5.
        connArray.add(new Connectors(gUnit*2,gUnit*3,gUnit*3,gUnit*3,1,15,"fixed","purple"));
        connArray.add(new Connectors(gUnit*3,gUnit*3,gUnit*4,gUnit*3,1,8,"fixed","red"));
        connArray.add(new Connectors(gUnit*4,gUnit*3,gUnit*5,gUnit*3,1,5,"fixed","orange"));
        connArray.add(new Connectors(gUnit*2,gUnit*3,gUnit*2,gUnit*4,0,1,"fixed","black"));
        connArray.add(new Connectors(gUnit*4,gUnit*3,gUnit*4,gUnit*4,0,1,"fixed","black"));
        // Row 4 holds blue 6 and closes with a black wire to column 4.
        connArray.add(new Connectors(gUnit*2,gUnit*4,gUnit*3,gUnit*4,1,6,"fixed","blue"));
        connArray.add(new Connectors(gUnit*3,gUnit*4,gUnit*4,gUnit*4,0,1,"fixed","black"));
        // Stored in onCreate, before the Done handler can ask UditaLogic for the answer.
        DataFuncStore.storeConnectorArrayToFile(getApplicationContext(), connArray);

        Button buttonDone = (Button) findViewById(R.id.buttonDone);
        buttonDone.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The answer is recomputed on every press and then read from the static
                // actualEquiRes field.
                UditaLogic.circuitResistance(getApplicationContext());
                answer = UditaLogic.actualEquiRes;
                AlertDialog.Builder builder = new AlertDialog.Builder(CalcLevelFifteenActivity.this);
                // Replay only dismisses the dialog; the layout and the typed value stay for
                // another attempt.
                builder.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                // Runs before the flag check, because checkLevel resets isLevelComplete and sets
                // it on a match.
                messageToUser = checkLevel();
                if(isLevelComplete == true)
                {
                    alertTitle = "Level Completed!";
                    // Saved as cleared as soon as the answer matches, even if the player then
                    // picks Replay.
                    DataFuncStore.storeClearedLevel(getApplicationContext(), 2, 15);
                    builder.setPositiveButton("Next Level", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Clears the stored layout so level sixteen appends to an emptied
                            // store.
                            DataFuncStore.clearAllConnectors(getApplicationContext());
                            Intent nextLevelIntent = new Intent(getApplicationContext(),CalcLevelSixteenActivity.class);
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
     * Returns the message for the typed value and sets isLevelComplete only on a match within
     * 0.01. Non-numeric text counts as 0, like an empty box.
     */
    public String checkLevel()
    {
        float userValue;
        // Reset so that a match on an earlier press does not count for this one.
        isLevelComplete = false;
        String alertMessage = "";
        EditText aTextBox = (EditText)findViewById(R.id.value);
        // Empty text becomes 0, so there is no separate message for an empty box.
        if(aTextBox.getText().toString().equalsIgnoreCase(""))
            userValue = 0;
        else
            try { userValue = Float.valueOf(aTextBox.getText().toString()); } catch (NumberFormatException e) { userValue = 0; }
        // Example: with an answer of 5.5, typing 5.505 passes (difference 0.005), while typing
        // letters reads as 0 and fails with a difference of 5.5.
        double mar = 0.01;
        if(Math.abs(userValue - answer) < mar)
        {
            isLevelComplete = true;
            alertMessage = "Magnificent!! Ready for the last one?";
        }
        else
            alertMessage = "Think and you won\u2019t sink.";

        return alertMessage;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        // One frame is drawn when the surface is created; surfaceChanged is empty, so later size
        // changes are not redrawn.
        canvas = surfaceHolder.lockCanvas();
        DataFuncStore.drawNoBulb(canvas, paint, getApplicationContext(), surfaceView.getWidth(), surfaceView.getHeight(), gridSize);
        // Releases the canvas lock and shows what was drawn.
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
        // Finishing on every stop keeps this level off the back stack once another screen starts.
        finish();
    }
    @Override
    public void onBackPressed()
    {
        Intent i = new Intent(getApplicationContext(), CalcLevSelActivity.class);
        // super finishes this activity before the store is cleared and level select is launched.
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        startActivity(i);
    }
}
