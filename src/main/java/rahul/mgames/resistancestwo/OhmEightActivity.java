/*
 * Runs a level where a fixed 10 ohm piece and two fixed 5 ohm pieces must all be wired in parallel
 * across a 6 volt supply, and the player types the circuit current. onCreate stores the grid size
 * in DataFuncStore, adds the fixed pieces to the saved connector list, and installs the handlers.
 * Taps change the stored wiring and redraw the surface. Done calls checkLevel, which grades the
 * circuit from UditaLogic's results and then the typed number. A pass records the clear and offers
 * OhmEightAActivity.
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

public class OhmEightActivity extends AppCompatActivity implements SurfaceHolder.Callback
{

    SurfaceView surfaceView;
    Paint paint;
    Canvas canvas;
    SurfaceHolder surfaceHolder;
    /**
     * voltage is fixed at 6 in onCreate; it is both drawn on the board and used to compute the
     * expected current.
     */
    int gridSize = 5, voltage;
    Button buttonNextLevel, buttonViewTask;
    /**
     * Reset and set by checkLevel; the Done handler reads it right afterwards to decide between
     * the pass and retry dialogs.
     */
    boolean isLevelComplete = false;
    String messageToUser = "", alertTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // findViewById calls below depend on this layout having been set first.
        setContentView(R.layout.activity_calc_basic);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setBackgroundColor(Color.parseColor("#4a2176"));

        //saving grid size
        DataFuncStore.gridSize = gridSize;
        // 100/(gridSize+1) truncates to 16 for a grid size of 5; the fixed pieces are placed at 2,
        // 3 and 4 times that.
        int px = 100/(gridSize+1);


        TextView textViewTask = (TextView) findViewById(R.id.textViewTask);
        textViewTask.setText("The green resistance is of 10 ohms and the yellow ones are of 5 ohms each. Connect all of them in parallel and find the current through the circuit.");

        voltage = 6;


        TextView textViewAnswer = (TextView) findViewById(R.id.textans);
        textViewAnswer.setText("Answer (in amperes) = ");

        //Initializing variables for the surface view
        surfaceView = (SurfaceView) findViewById(R.id.surfaceViewGameArea);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        paint = new Paint();
        paint.setStrokeWidth(3);

        // Pieces are appended to whatever list is already stored, and the combined list is written
        // back a few lines down.
        ArrayList<Connectors> co = DataFuncStore.getConnectorArray(getApplicationContext());

        // Green piece from (32,32) to (48,32) carrying 10; the two yellow ones carry 5, matching
        // the ohm values in the task text.
        Connectors c = new Connectors(px*2, px*2, px*3, px*2, 1, 10,"fixed", "green");
        co.add(c);
        // Vertical yellow pieces at x = 32 and x = 48, each from y = 48 to y = 64.
        c = new Connectors(px*2, px*3, px*2, px*4, 1, 5,"fixed", "yellow");
        co.add(c);
        c = new Connectors(px*3, px*3, px*3, px*4, 1, 5, "fixed", "yellow");
        co.add(c);

        // Must be persisted here, since update, drawing and circuitResistance are given only the
        // context and not this list.
        DataFuncStore.storeConnectorArrayToFile(getApplicationContext(), co);

        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Ignoring move and up events keeps a single tap to a single update call.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                {
                    //Update the details whenever connectors are added or removed
                    DataFuncStore.update((int) motionEvent.getX(), (int) motionEvent.getY(), getApplicationContext(), 1);

                    //Update the canvas whenever connectors are added or removed
                    canvas = surfaceHolder.lockCanvas();
                    // Each tap repaints everything from the stored connectors, then the voltage.
                    // The canvas lock and post must stay paired.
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
                // Sets isLevelComplete, which the following branch depends on.
                messageToUser = checkLevel();

                AlertDialog.Builder ad = new AlertDialog.Builder(OhmEightActivity.this);

                // Any AlertDialog button closes it, so this no-op keeps the player on the same
                // board with nothing reset.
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
                    // The clear is saved on passing, before the player decides, so Replay does not
                    // undo it.
                    DataFuncStore.storeClearedLevel(getApplicationContext(), 4, 11);

                    ad.setPositiveButton("Next Level", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i)
                        {
                            // The stored connectors are emptied so the next screen starts its list
                            // from its own fixed pieces only.
                            DataFuncStore.clearAllConnectors(getApplicationContext());

                            Intent intent = new Intent(getApplicationContext(), OhmEightAActivity.class);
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
                // Level select is opened without clearing connectors; onStop then finishes this
                // activity.
                Intent intent = new Intent(getApplicationContext(), OhmLevSelActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds the dialog message and flags a pass only when all tests succeed. The order matters:
     * connector overflow (-2), then open circuit, short (0), equivalent resistance and finally the
     * typed current, with the first failure returned.
     */
    public String checkLevel()
    {
        float ans;
        // Starting from false means a failed attempt after a pass is not shown as complete.
        isLevelComplete = false;
        EditText value = (EditText) findViewById(R.id.value);

        // An empty field becomes -1, the "no answer yet" marker used below. Non-numeric text counts
        // as empty.
        if (value.getText().toString().equalsIgnoreCase("")){
            ans = -1;
        }
        else
        {
            try { ans = Float.valueOf(value.getText().toString()); } catch (NumberFormatException e) { ans = -1; }
        }

        // The UditaLogic fields read below are read after this call, so it has to come first.
        int checkCircuit = UditaLogic.circuitResistance(getApplicationContext());
        // This is computed before any test, but it is only compared once actualEquiRes has
        // equalled 2, giving a target of 6/2 = 3 A.
        float ansToLevel = voltage/UditaLogic.actualEquiRes;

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
                    // 10, 5 and 5 in parallel gives 1/(1/10 + 1/5 + 1/5) = 1/0.5 = 2 ohm.
                    if(UditaLogic.actualEquiRes != 2)
                        return "First try to connect all the resistances in parallel.";
                    else
                    {
                        // Tolerance is 0.01 either side of 3 A, so 2.995 passes and 3.1 fails.
                        if(Math.abs(ans - ansToLevel) < 0.01)
                        {
                            isLevelComplete = true;
                            return "Awesome!! Where did you learn all this?";
                        }
                        else
                        {
                            // -1 marks a blank or unparsable entry; typing -1 itself lands here
                            // too.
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
     * Gives the first paint as soon as the surface is available, so the fixed pieces show before
     * any tap.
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
     * Size changes trigger no redraw; the board is repainted on the next tap.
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
        // finish here means any screen started from this one replaces it instead of stacking on
        // top.
        super.onStop();
        finish();
    }

    @Override
    public void onBackPressed()
    {
        // The activity is finished by super.onBackPressed; connectors are cleared and level select
        // is started afterwards.
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        Intent intent = new Intent(getApplicationContext(), OhmLevSelActivity.class);
        startActivity(intent);
    }
}
