/*
 * Builds a fixed grid of twelve orange 8-ohm resistor pieces joined by black wires, stores it
 * through DataFuncStore and draws it once when the surface appears. On Done, UditaLogic computes
 * the equivalent resistance into actualEquiRes, which is copied to answer before checkLevel
 * compares the typed value and sets isLevelComplete. The click handler then reads that flag to
 * choose the dialog title, record the level as cleared and offer CalcLevelFifteenActivity. Next
 * Level and the system back key clear the stored connectors before leaving, and onStop finishes
 * the activity so it is rebuilt if reopened.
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

public class CalcLevelFourteenActivity extends AppCompatActivity implements SurfaceHolder.Callback{

    /*
    SurfaceHolder - a class to directly manipulate the surface
    Canvas - graphics are draw using this class
    Paint - this class holds the style and color information about how to draw geometries, text and bitmaps
     */
    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    /**
     * Only usable between lockCanvas and unlockCanvasAndPost in surfaceCreated.
     */
    Canvas canvas;
    Paint paint;
    Button buttonViewTask, buttonNextLevel;

    /**
     * Shared with DataFuncStore and drawNoBulb; it also fixes gridInterval and so every coordinate
     * below.
     */
    int gridSize=5;
    /**
     * Zero until the first Done click copies UditaLogic.actualEquiRes.
     */
    float answer;
    /**
     * Set by checkLevel, then read by the Done handler right after that call.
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

        // Written before the surface is created so anything reading the shared static sees this
        // level's size, not one left by a previous screen.
        DataFuncStore.gridSize = gridSize;
        // 100/6 truncates to 16, giving grid lines at 16, 32, 48, 64 and 80.
        int gridInterval = 100/(gridSize+1);

        TextView task = (TextView)findViewById(R.id.textViewTask);
        task.setText("All the resistances are of 8 ohms. Find the equivalent resistance of the circuit.");

        TextView textValue = (TextView)findViewById(R.id.textans);
        textValue.setText("Equivalent resistance \n(in ohms) = ");

        surfaceView = (SurfaceView)findViewById(R.id.surfaceViewGameArea);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);

        paint = new Paint();
        paint.setStrokeWidth(3);

        // Pieces are appended to the list's current contents, so the connector store is cleared on
        // each exit from these screens.
        ArrayList<Connectors> mConnectorArrayList = DataFuncStore.getConnectorArray(getApplicationContext());

        //horizontal top top wire
        mConnectorArrayList.add(new Connectors(gridInterval*1, gridInterval*1, gridInterval*2, gridInterval*1,
                0, 1, "fixed", "black"));
        // The y=16 row has four black pieces, one per gap from x=16 to 80, so each of the five
        // orange verticals below meets it at its own point.
        mConnectorArrayList.add(new Connectors(gridInterval*2, gridInterval*1, gridInterval*3, gridInterval*1,
                0, 1, "fixed", "black"));
        mConnectorArrayList.add(new Connectors(gridInterval*3, gridInterval*1, gridInterval*4, gridInterval*1,
                0, 1, "fixed", "black"));
        mConnectorArrayList.add(new Connectors(gridInterval*4, gridInterval*1, gridInterval*5, gridInterval*1,
                0, 1, "fixed", "black"));

        //horizontal top wire
        mConnectorArrayList.add(new Connectors(gridInterval*1, gridInterval*2, gridInterval*2, gridInterval*2,
                0, 1, "fixed", "black"));
        // The y=32 row stops at x=64 after three pieces; at (80,32) only the x=80 orange piece and
        // the right black vertical meet.
        mConnectorArrayList.add(new Connectors(gridInterval*2, gridInterval*2, gridInterval*3, gridInterval*2,
                0, 1, "fixed", "black"));
        mConnectorArrayList.add(new Connectors(gridInterval*3, gridInterval*2, gridInterval*4, gridInterval*2,
                0, 1, "fixed", "black"));

        //horizontal bottom wire
        mConnectorArrayList.add(new Connectors(gridInterval*1, gridInterval*4, gridInterval*2, gridInterval*4,
                0, 1, "fixed", "black"));
        // The y=64 row likewise stops at x=64, leaving (80,64) to the right black vertical and the
        // bottom x=80 orange piece.
        mConnectorArrayList.add(new Connectors(gridInterval*2, gridInterval*4, gridInterval*3, gridInterval*4,
                0, 1, "fixed", "black"));
        mConnectorArrayList.add(new Connectors(gridInterval*3, gridInterval*4, gridInterval*4, gridInterval*4,
                0, 1, "fixed", "black"));

        //the absolute bottom wire
        mConnectorArrayList.add(new Connectors(gridInterval*1, gridInterval*5, gridInterval*2, gridInterval*5,
                0, 1, "fixed", "black"));
        // The y=80 row spans the full width, x=16 to 80, like the y=16 row.
        mConnectorArrayList.add(new Connectors(gridInterval*2, gridInterval*5, gridInterval*3, gridInterval*5,
                0, 1, "fixed", "black"));
        mConnectorArrayList.add(new Connectors(gridInterval*3, gridInterval*5, gridInterval*4, gridInterval*5,
                0, 1, "fixed", "black"));
        mConnectorArrayList.add(new Connectors(gridInterval*4, gridInterval*5, gridInterval*5, gridInterval*5,
                0, 1, "fixed", "black"));

        //vertical wires on the right
        mConnectorArrayList.add(new Connectors(gridInterval*5, gridInterval*2, gridInterval*5, gridInterval*3,
                0, 1, "fixed", "black"));
        // These two black pieces at x=80 join (80,32) to (80,64) through (80,48).
        mConnectorArrayList.add(new Connectors(gridInterval*5, gridInterval*3, gridInterval*5, gridInterval*4,
                0, 1, "fixed", "black"));
        //vertical orange
        mConnectorArrayList.add(new Connectors(gridInterval*1, gridInterval*1, gridInterval*1, gridInterval*2,
                1, 8, "fixed", "orange"));
        // Five orange pieces lie between y=16 and y=32, one at each x from 16 to 80; each passes 1
        // and 8 as fifth and sixth arguments.
        mConnectorArrayList.add(new Connectors(gridInterval*2, gridInterval*1, gridInterval*2, gridInterval*2,
                1, 8, "fixed", "orange"));
        mConnectorArrayList.add(new Connectors(gridInterval*3, gridInterval*1, gridInterval*3, gridInterval*2,
                1, 8, "fixed", "orange"));
        mConnectorArrayList.add(new Connectors(gridInterval*4, gridInterval*1, gridInterval*4, gridInterval*2,
                1, 8, "fixed", "orange"));
        mConnectorArrayList.add(new Connectors(gridInterval*5, gridInterval*1, gridInterval*5, gridInterval*2,
                1, 8, "fixed", "orange"));

        //vertical orange on the left
        mConnectorArrayList.add(new Connectors(gridInterval*1, gridInterval*2, gridInterval*1, gridInterval*3,
                1, 8, "fixed", "orange"));
        // The two left orange pieces meet at (16,48), where no other piece ends.
        mConnectorArrayList.add(new Connectors(gridInterval*1, gridInterval*3, gridInterval*1, gridInterval*4,
                1, 8, "fixed", "orange"));
        //vertical orange at the bottom
        mConnectorArrayList.add(new Connectors(gridInterval*1, gridInterval*4, gridInterval*1, gridInterval*5,
                1, 8, "fixed", "orange"));
        // Five more orange pieces lie between y=64 and y=80 at x=16 to 80, making twelve orange
        // pieces in total.
        mConnectorArrayList.add(new Connectors(gridInterval*2, gridInterval*4, gridInterval*2, gridInterval*5,
                1, 8, "fixed", "orange"));
        mConnectorArrayList.add(new Connectors(gridInterval*3, gridInterval*4, gridInterval*3, gridInterval*5,
                1, 8, "fixed", "orange"));
        mConnectorArrayList.add(new Connectors(gridInterval*4, gridInterval*4, gridInterval*4, gridInterval*5,
                1, 8, "fixed", "orange"));
        mConnectorArrayList.add(new Connectors(gridInterval*5, gridInterval*4, gridInterval*5, gridInterval*5,
                1, 8, "fixed", "orange"));

        // Stored after the last piece is added and before any Done click can reach
        // circuitResistance.
        DataFuncStore.storeConnectorArrayToFile(getApplicationContext(), mConnectorArrayList);


        final Button buttonDone = (Button)findViewById(R.id.buttonDone);
        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Runs before checkLevel on every click so the comparison uses the current result
                // rather than 0 or an older one.
                UditaLogic.circuitResistance(getApplicationContext());
                answer = UditaLogic.actualEquiRes;
                AlertDialog.Builder builder = new AlertDialog.Builder(CalcLevelFourteenActivity.this);
                // Replay only closes the dialog; nothing is reset and the typed value stays.
                builder.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                messageToUser = checkLevel();
                if(isLevelComplete==true){
                    alertTitle = "Level Completed!";
                    // Recorded with arguments 2 and 14, and only when checkLevel has passed.
                    DataFuncStore.storeClearedLevel(getApplicationContext(),2,14);
                    builder.setPositiveButton("Next Level", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cleared first so CalcLevelFifteenActivity does not find these twelve
                            // resistors and sixteen wires in the store.
                            DataFuncStore.clearAllConnectors(getApplicationContext());
                            Intent intent = new Intent(getApplicationContext(),CalcLevelFifteenActivity.class);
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
                // Opens the level selector; onStop then finishes this activity.
                Intent intent = new Intent(getApplicationContext(),CalcLevSelActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Blank input and anything Float.valueOf rejects both count as 0, then the value must lie
     * within 0.01 of answer.
     */
    public String checkLevel(){

        String message = "";
        // Cleared at the start so a miss after an earlier pass reports failure.
        isLevelComplete = false;
        EditText editTextAns = (EditText)findViewById(R.id.value);
        Float enteredValue;
        // The catch keeps malformed text such as "8 ohm" from ending the click handler with an
        // exception.
        try { enteredValue = (editTextAns.getText().toString().equalsIgnoreCase("")) ? 0 : Float.valueOf(editTextAns.getText().toString()); } catch (NumberFormatException e) { enteredValue = 0f; }
        // For example, with an answer of 2.5, an entry of 2.495 passes and 2.48 fails.
        if(Math.abs(enteredValue-answer)<0.01){
            message = "You have completely got the hang of it now!!";
            isLevelComplete = true;
        }
        else{
            message = "All wish to posses knowledge, but "+
                    "few are willing to pay the price.";
        }
        return message;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Drawn once; with surfaceChanged empty, a size change leaves the first frame, and
        // unlockCanvasAndPost must follow the lock for it to appear.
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
        // Any stop, including starting the next level or the selector, ends this activity.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Clears the stored connectors, then opens the level selector.
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        Intent intent = new Intent(getApplicationContext(),CalcLevSelActivity.class);
        startActivity(intent);
    }
}
