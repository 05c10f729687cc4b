/*
 * Runs a level whose task asks for two fixed 5 ohm pieces in series with a fixed 10 ohm piece
 * across them, and for the circuit current from a 6 volt supply. onCreate sets the shared grid
 * size, appends the three fixed pieces to the stored connector list and saves it, then installs
 * the touch, Done and Back handlers. Each tap updates the stored connectors through DataFuncStore
 * and repaints the surface. Done runs checkLevel, whose result sets the dialog title and message,
 * and a pass opens OhmEightBActivity.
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
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

public class OhmEightAActivity extends AppCompatActivity implements SurfaceHolder.Callback
{

    SurfaceView surfaceView;
    Paint paint;
    Canvas canvas;
    SurfaceHolder surfaceHolder;
    /**
     * gridSize is copied into the static DataFuncStore.gridSize and passed to every draw call;
     * voltage is set to 6 in onCreate and feeds both drawVolts and the expected answer.
     */
    int gridSize = 5, voltage;
    Button buttonNextLevel, buttonViewTask;
    /**
     * Written only by checkLevel and read straight after it by the Done handler to pick the title
     * and whether a Next Level button appears.
     */
    boolean isLevelComplete = false;
    String messageToUser = "", alertTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or those lookups find nothing.
        setContentView(R.layout.activity_calc_basic);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setBackgroundColor(Color.parseColor("#4a2176"));

        //saving grid size
        DataFuncStore.gridSize = gridSize;
        // Integer division gives 100/(5+1) = 16, so the fixed pieces below sit at 32, 48 and 64.
        int px = 100/(gridSize+1);


        TextView textViewTask = (TextView) findViewById(R.id.textViewTask);
        textViewTask.setText("Connect the two 5 ohm resistances in series and the 10 ohm resistance in parallel with them. Find the current through the circuit.");

        voltage = 6;


        TextView textViewAnswer = (TextView) findViewById(R.id.textans);
        textViewAnswer.setText("Answer (in amperes) = ");

        //Initializing variables for the surface view
        surfaceView = (SurfaceView) findViewById(R.id.surfaceViewGameArea);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        paint = new Paint();
        paint.setStrokeWidth(3);

        // The stored list is extended rather than replaced, so anything the store already held is
        // saved again alongside the three fixed pieces.
        ArrayList<Connectors> co = DataFuncStore.getConnectorArray(getApplicationContext());

        // The green piece runs horizontally from (32,32) to (48,32). Its 10, like the 5 on the
        // yellow pieces, matches the ohm values named in the task text.
        Connectors c = new Connectors(px*2, px*2, px*3, px*2, 1, 10,"fixed", "green");
        co.add(c);
        // The yellow pieces are vertical, at (32,48)-(32,64) and (48,48)-(48,64) with px = 16.
        c = new Connectors(px*2, px*3, px*2, px*4, 1, 5,"fixed", "yellow");
        co.add(c);
        c = new Connectors(px*3, px*3, px*3, px*4, 1, 5, "fixed", "yellow");
        co.add(c);

        // Saving is required because later calls (update, draw, circuitResistance) receive only
        // the context, not this local list.
        DataFuncStore.storeConnectorArrayToFile(getApplicationContext(), co);

        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only the initial press is handled, so one tap gives one update rather than more
                // on move or release.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                {
                    //Update the details whenever connectors are added or removed
                    DataFuncStore.update((int) motionEvent.getX(), (int) motionEvent.getY(), getApplicationContext(), 1);

                    //Update the canvas whenever connectors are added or removed
                    canvas = surfaceHolder.lockCanvas();
                    // The whole board is redrawn from stored state on each tap, with the voltage
                    // label drawn on top. lockCanvas and unlockCanvasAndPost must stay paired.
                    DataFuncStore.drawNoBulb(canvas, paint, getApplicationContext(), surfaceView.getWidth(), surfaceView.getHeight(), gridSize);
                    DataFuncStore.drawVolts(canvas, getApplicationContext(), voltage);
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
                return false;
            }
        });
        Button buttonDone = (Button) findViewById(R.id.buttonDone);
        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // checkLevel must run before the branch below because it is what sets
                // isLevelComplete.
                messageToUser = checkLevel();

                AlertDialog.Builder ad = new AlertDialog.Builder(OhmEightAActivity.this);

                // AlertDialog buttons dismiss the dialog themselves, so this empty handler just
                // returns to the board with the connectors left as they were.
                ad.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {
                        //Just close the dialog and stay on this level
                    }
                });

                if (isLevelComplete)
                {
                    alertTitle = "Level Completed!";
                    // The clear is recorded as soon as the check passes, so it is kept even if the
                    // player then picks Replay.
                    DataFuncStore.storeClearedLevel(getApplicationContext(), 4, 12);

                    ad.setPositiveButton("Next Level", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i)
                        {
                            // The stored connectors are emptied first, so the next screen's
                            // getConnectorArray does not pick up this level's pieces and wires.
                            DataFuncStore.clearAllConnectors(getApplicationContext());

                            Intent intent = new Intent(getApplicationContext(), OhmEightBActivity.class);
                            startActivity(intent);
                        }
                    });
                }
                else
                {
                    alertTitle = "Try again!";
                }

                ad.setMessage(messageToUser);
                ad.setTitle(alertTitle);
                ad.show();
            }
        });

        Button buttonBack = (Button) findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // This opens level select without clearing the connectors; onStop then finishes
                // this screen.
                Intent intent = new Intent(getApplicationContext(), OhmLevSelActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Returns the dialog message and sets isLevelComplete only when every test passes. Tests run
     * in a fixed order, so the first failure decides the message: too many connectors (-2), open
     * circuit, short (0), wrong equivalent resistance, then the typed answer.
     */
    public String checkLevel()
    {
        float ans;
        // The reset stops an earlier pass from carrying into this check.
        isLevelComplete = false;
        EditText value = (EditText) findViewById(R.id.value);

        // An empty field becomes -1, which marks "no answer yet" for the prompt below. Text that
        // is not a number counts as empty.
        if (value.getText().toString().equalsIgnoreCase("")){
            ans = -1;
        }
        else
        {
            try { ans = Float.valueOf(value.getText().toString()); } catch (NumberFormatException e) { ans = -1; }
        }

        // Must run before the tests below, which read UditaLogic's static isCircuitOpen and
        // actualEquiRes after it.
        int checkCircuit = UditaLogic.circuitResistance(getApplicationContext());

        if(checkCircuit == -2){
            return "Too many connectors used! Remove some connectors and try again.";
        }
        else
        {
            if (UditaLogic.isCircuitOpen)
                return "The circuit is still open!";
            else
            {
                if(checkCircuit == 0)
                    return "Short Circuit!!";
                else
                {
                    // The target is 5 + 5 = 10 in series, then 10 with 10 in parallel,
                    // 10*10/(10+10) = 5 ohm.
                    if(UditaLogic.actualEquiRes != 5)
                        return "First try to connect the resistances as specified.";
                    else
                    {
                        // 6 V / 5 ohm = 1.2 A. Answers within 0.01 pass, so 1.205 passes and 1.25
                        // fails.
                        if(Math.abs(ans - (float) 1.2) < 0.01)
                        {
                            isLevelComplete = true;
                            return "Fabulous!!";
                        }
                        else
                        {
                            // -1 stands for an empty or non-numeric field, so a typed -1 also gets
                            // this prompt.
                            if(ans == -1)
                                return "Now try to find the current through the circuit.";
                            else
                                return "Hint: Current through circuit = Voltage / Equivalent Resistance";
                        }
                    }
                }
            }
        }
    }

    /**
     * Paints the board once the surface exists, before any tap has happened.
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder)
    {
        //Draw the wires and the voltage
        canvas = surfaceHolder.lockCanvas();
        DataFuncStore.drawNoBulb(canvas, paint, getApplicationContext(), surfaceView.getWidth(), surfaceView.getHeight(), gridSize);
        DataFuncStore.drawVolts(canvas, getApplicationContext(), voltage);
        surfaceHolder.unlockCanvasAndPost(canvas);
    }

    /**
     * Nothing is redrawn on a size change; the next tap repaints.
     */
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }

    @Override
    public void onStop()
    {
        // Finishing here ends this screen whenever another activity covers it, including the next
        // level or level select.
        super.onStop();
        finish();
    }

    @Override
    public void onBackPressed()
    {
        // super.onBackPressed finishes this activity; the connectors are then cleared and level
        // select is opened in its place.
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        Intent intent = new Intent(getApplicationContext(), OhmLevSelActivity.class);
        startActivity(intent);
    }
}
