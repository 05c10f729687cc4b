/*
 * Sets up one fixed resistor puzzle: two purple 12-ohm pieces, one blue 6-ohm piece and black
 * wires are appended to the connector list from DataFuncStore and stored, and surfaceCreated draws
 * them once. On Done, UditaLogic fills actualEquiRes, which is copied into answer before
 * checkLevel compares the typed value and sets isLevelComplete. The click handler reads that flag
 * right after to pick the dialog title and decide whether to record the level and offer
 * CalcLevelFiveActivity. Leaving by Next Level or the system back key clears the stored connectors
 * first.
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

public class CalcLevelFourActivity extends AppCompatActivity implements SurfaceHolder.Callback{

    /*
    SurfaceHolder - a class to directly manipulate the surface
    Canvas - graphics are draw using this class
    Paint - this class holds the style and color information about how to draw geometries, text and bitmaps
     */
    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    /**
     * Only valid between lockCanvas and unlockCanvasAndPost in surfaceCreated.
     */
    Canvas canvas;
    Paint paint;
    Button buttonViewTask, buttonNextLevel;

    /**
     * Feeds both DataFuncStore.gridSize and drawNoBulb, and sets gridInterval, so changing it
     * moves every connector built in onCreate.
     */
    int gridSize=5;
    /**
     * Stays 0 until the first Done click copies UditaLogic.actualEquiRes into it.
     */
    float answer;
    /**
     * Written by checkLevel and read by the Done handler immediately after the call.
     */
    boolean isLevelComplete = false;
    String messageToUser="";
    String alertTitle = "";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_basic);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Set before the surface exists, so later readers of the shared static see this level's 5
        // rather than a value left by another screen.
        DataFuncStore.gridSize = gridSize;
        // Integer division: 100/6 is 16, so grid positions 1 to 5 become 16, 32, 48, 64 and 80.
        int gridInterval = 100/(gridSize+1);

        TextView task = (TextView)findViewById(R.id.textViewTask);
        task.setText("The purple resistances are of 12 ohms each and the blue one is of 6 ohms. Find the equivalent resistance of the circuit");

        TextView textValue = (TextView)findViewById(R.id.textans);
        textValue.setText("Equivalent resistance \n(in ohms) = ");

        surfaceView = (SurfaceView)findViewById(R.id.surfaceViewGameArea);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);

        paint = new Paint();
        paint.setStrokeWidth(3);

        // New pieces are added to whatever this list already holds, which is why the exits below
        // call clearAllConnectors before leaving.
        ArrayList<Connectors> mConnectorArrayList = DataFuncStore.getConnectorArray(getApplicationContext());

        // Black wires pass 0 and 1 as fifth and sixth arguments; coloured pieces pass 1 and their
        // ohm value, here 12 and 6 as the task text says.
        mConnectorArrayList.add(new Connectors(gridInterval*1, gridInterval*3, gridInterval*2, gridInterval*3,
                0, 1, "fixed", "black"));
        mConnectorArrayList.add(new Connectors(gridInterval*4, gridInterval*3, gridInterval*5, gridInterval*3,
                0, 1, "fixed", "black"));
        //top wires

        mConnectorArrayList.add(new Connectors(gridInterval*2, gridInterval*2, gridInterval*3, gridInterval*2,
                1, 12, "fixed", "purple"));
        // The two purple pieces both span x=32 to 48, one at y=32 and this one at y=64.
        mConnectorArrayList.add(new Connectors(gridInterval*2, gridInterval*4, gridInterval*3, gridInterval*4,
                1, 12, "fixed", "purple"));
        //parallel resistances

        mConnectorArrayList.add(new Connectors(gridInterval*3, gridInterval*3, gridInterval*4, gridInterval*3,
                1, 6, "fixed", "blue"));
        //center resistance

        mConnectorArrayList.add(new Connectors(gridInterval*2, gridInterval*2, gridInterval*2, gridInterval*3,
                0, 1, "fixed", "black"));
        // The vertical wires at x=32 and x=48 run from y=32 to 64 through y=48, sharing endpoints
        // such as (32,48) and (48,48) with the horizontal pieces.
        mConnectorArrayList.add(new Connectors(gridInterval*2, gridInterval*3, gridInterval*2, gridInterval*4,
                0, 1, "fixed", "black"));
        //wires

        mConnectorArrayList.add(new Connectors(gridInterval*3, gridInterval*2, gridInterval*3, gridInterval*3,
                0, 1, "fixed", "black"));
        mConnectorArrayList.add(new Connectors(gridInterval*3, gridInterval*3, gridInterval*3, gridInterval*4,
                0, 1, "fixed", "black"));


        // Stored only after every piece is added, and before any Done click can call
        // circuitResistance.
        DataFuncStore.storeConnectorArrayToFile(getApplicationContext(), mConnectorArrayList);


        final Button buttonDone = (Button)findViewById(R.id.buttonDone);
        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Recomputed on each click before checkLevel, which would otherwise compare
                // against 0 or a stale value.
                UditaLogic.circuitResistance(getApplicationContext());
                answer = UditaLogic.actualEquiRes;
                AlertDialog.Builder builder = new AlertDialog.Builder(CalcLevelFourActivity.this);
                // The empty listener means Replay only closes the dialog; the layout and typed
                // value stay.
                builder.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                messageToUser = checkLevel();
                if(isLevelComplete==true){
                    alertTitle = "Level Completed!";
                    // Recorded with arguments 2 and 4 only on a correct answer, before the dialog
                    // is shown.
                    DataFuncStore.storeClearedLevel(getApplicationContext(),2,4);
                    builder.setPositiveButton("Next Level", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cleared before CalcLevelFiveActivity starts so that screen does not
                            // add its pieces on top of these.
                            DataFuncStore.clearAllConnectors(getApplicationContext());
                            Intent intent = new Intent(getApplicationContext(),CalcLevelFiveActivity.class);
                            startActivity(intent);
                        }
                    });
                }
                else{
                    alertTitle = "Try again!";
                }

                builder.setMessage(messageToUser);
                builder.setTitle(alertTitle);
                builder.show();
            }
        });

        final Button buttonBack = (Button)findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),CalcLevSelActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Empty text or text Float.valueOf rejects counts as 0; the level passes only within 0.01 of
     * answer.
     */
    public String checkLevel(){

        String message = "";
        // Reset first so a wrong attempt after an earlier right one does not leave the flag true.
        isLevelComplete = false;
        EditText editTextAns = (EditText)findViewById(R.id.value);
        Float enteredValue;
        try { enteredValue = (editTextAns.getText().toString().equalsIgnoreCase("")) ? 0 : Float.valueOf(editTextAns.getText().toString()); } catch (NumberFormatException e) { enteredValue = 0f; }
        // For example, with an answer of 2.5, an entry of 2.505 passes and 2.52 fails.
        if(Math.abs(enteredValue-answer)<0.01){
            message = "Great going!";
            isLevelComplete = true;
        }
        else{
            message = "Hint: Resolve the resistances in parallel first.";
        }
        return message;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The only draw: surfaceChanged is empty, so a resize does not redraw, and the lock must
        // be paired with unlockCanvasAndPost for the frame to show.
        canvas = surfaceHolder.lockCanvas();
        DataFuncStore.drawNoBulb(canvas,paint,getApplicationContext(),surfaceView.getWidth(),surfaceView.getHeight(),
                gridSize);
        surfaceHolder.unlockCanvasAndPost(canvas);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public void onStop() {
        super.onStop();
        // Finishing on every stop means going to any other screen destroys this one, so coming
        // back runs onCreate again.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Clears the stored connectors before opening the level selector.
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        Intent intent = new Intent(getApplicationContext(),CalcLevSelActivity.class);
        startActivity(intent);
    }
}
