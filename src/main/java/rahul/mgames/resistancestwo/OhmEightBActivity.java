/*
 * Runs a level with the same fixed pieces and 6 volt supply: two 5 ohm pieces in series with a 10
 * ohm piece across them, but the player now types the current through each 5 ohm piece. onCreate
 * saves the grid size to DataFuncStore, appends the fixed pieces to the stored list, and installs
 * touch, Done and Back handlers. Taps update and redraw the stored wiring. Done runs checkLevel
 * against UditaLogic's circuit results and then the answer, and a pass leads on to
 * OhmNineActivity.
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

public class OhmEightBActivity extends AppCompatActivity implements SurfaceHolder.Callback
{

    SurfaceView surfaceView;
    Paint paint;
    Canvas canvas;
    SurfaceHolder surfaceHolder;
    /**
     * DataFuncStore.gridSize and every draw call take gridSize; voltage, set to 6 in onCreate, is
     * only drawn here because the expected answer is a constant.
     */
    int gridSize = 5, voltage;
    Button buttonNextLevel, buttonViewTask;
    /**
     * Set by checkLevel and read immediately by the Done handler to add the Next Level button.
     */
    boolean isLevelComplete = false;
    String messageToUser = "", alertTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Set before findViewById so the views below can be found.
        setContentView(R.layout.activity_calc_basic);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setBackgroundColor(Color.parseColor("#4a2176"));

        //saving grid size
        DataFuncStore.gridSize = gridSize;
        // 100/6 truncates to 16, so the fixed pieces below use coordinates 32, 48 and 64.
        int px = 100/(gridSize+1);


        TextView textViewTask = (TextView) findViewById(R.id.textViewTask);
        textViewTask.setText("Connect the two 5 ohm resistances in series and the 10 ohm resistance in parallel with them. Now find the current through each 5 ohm resistance.");

        voltage = 6;


        TextView textViewAnswer = (TextView) findViewById(R.id.textans);
        textViewAnswer.setText("Answer (in amperes) = ");

        //Initializing variables for the surface view
        surfaceView = (SurfaceView) findViewById(R.id.surfaceViewGameArea);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        paint = new Paint();
        paint.setStrokeWidth(3);

        // The stored list keeps its existing entries; the three fixed pieces are added on and the
        // result saved back.
        ArrayList<Connectors> co = DataFuncStore.getConnectorArray(getApplicationContext());

        // The horizontal green piece from (32,32) to (48,32) holds 10, and the vertical yellow
        // ones hold 5, as the task text's ohm values.
        Connectors c = new Connectors(px*2, px*2, px*3, px*2, 1, 10,"fixed", "green");
        co.add(c);
        // The yellow pieces stand at x = 32 and x = 48, spanning y = 48 to 64.
        c = new Connectors(px*2, px*3, px*2, px*4, 1, 5,"fixed", "yellow");
        co.add(c);
        c = new Connectors(px*3, px*3, px*3, px*4, 1, 5, "fixed", "yellow");
        co.add(c);

        // Later calls get only the context, so the pieces must be in the stored list for taps,
        // drawing and checking to see them.
        DataFuncStore.storeConnectorArrayToFile(getApplicationContext(), co);

        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only presses are handled, one update per tap.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                {
                    //Update the details whenever connectors are added or removed
                    DataFuncStore.update((int) motionEvent.getX(), (int) motionEvent.getY(), getApplicationContext(), 1);

                    //Update the canvas whenever connectors are added or removed
                    canvas = surfaceHolder.lockCanvas();
                    // The full board is repainted from storage after each tap, the voltage label
                    // last. Lock and post must stay paired.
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
                // Must precede the branch, as it sets isLevelComplete.
                messageToUser = checkLevel();

                AlertDialog.Builder ad = new AlertDialog.Builder(OhmEightBActivity.this);

                // The dialog closes on its own when this is pressed, leaving the board and
                // connectors untouched.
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
                    // The clear is stored as soon as the check passes, whichever button is chosen
                    // next.
                    DataFuncStore.storeClearedLevel(getApplicationContext(), 4, 13);

                    ad.setPositiveButton("Next Level", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i)
                        {
                            // Stored connectors are emptied so OhmNineActivity does not load this
                            // level's pieces.
                            DataFuncStore.clearAllConnectors(getApplicationContext());

                            Intent intent = new Intent(getApplicationContext(), OhmNineActivity.class);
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
                // Level select is opened with the connectors kept; onStop then ends this screen.
                Intent intent = new Intent(getApplicationContext(), OhmLevSelActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Returns the dialog text, flagging a pass only after every test: connector overflow (-2),
     * open circuit, short (0), equivalent resistance, then the typed current. Whichever test fails
     * first decides the message.
     */
    public String checkLevel()
    {
        float ans;
        // The reset stops a previous pass from being reported after a later failure.
        isLevelComplete = false;
        EditText value = (EditText) findViewById(R.id.value);

        // An empty field becomes -1 and triggers the prompt below. Non-numeric text counts
        // as empty.
        if (value.getText().toString().equalsIgnoreCase("")){
            ans = -1;
        }
        else
        {
            try { ans = Float.valueOf(value.getText().toString()); } catch (NumberFormatException e) { ans = -1; }
        }

        // UditaLogic's isCircuitOpen and actualEquiRes are read only after this call.
        int checkCircuit = UditaLogic.circuitResistance(getApplicationContext());
        // The series pair totals 10 ohm across the full 6 V, so each 5 ohm piece carries 6/10 =
        // 0.6 A. The 10 ohm piece also carries 0.6 A, 1.2 A in all.
        float ansToLevel = (float) 0.6;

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
                    // Same 5 ohm target: 5 + 5 = 10, and 10 in parallel with 10 gives 5.
                    if(UditaLogic.actualEquiRes != 5)
                        return "First try to connect the resistances as specified.";
                    else
                    {
                        // 0.6 within 0.01 is accepted: 0.605 passes, 1.2 (the total current)
                        // fails.
                        if(Math.abs(ans - ansToLevel) < 0.01)
                        {
                            isLevelComplete = true;
                            return "Terrific!! I can't believe you got it!";
                        }
                        else
                        {
                            // -1 means the field was blank or not a number, and a typed -1 is
                            // treated the same way.
                            if(ans == -1)
                                return "Now try to find the current through each 5 ohm resistance.";
                            else
                                return "Hint: Think about how the current will split.";
                        }
                    }
                }
            }
        }
    }

    /**
     * The first paint happens here, so the fixed pieces are visible before any tap.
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
     * No repaint on a size change; the next tap redraws.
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
        // Calling finish from onStop ends this screen whenever another activity covers it, so it
        // is never left behind the next one.
        super.onStop();
        finish();
    }

    @Override
    public void onBackPressed()
    {
        // super.onBackPressed finishes this activity, then connectors are cleared and level select
        // started.
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        Intent intent = new Intent(getApplicationContext(), OhmLevSelActivity.class);
        startActivity(intent);
    }
}
