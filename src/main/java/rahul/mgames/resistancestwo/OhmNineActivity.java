/*
 * Runs one circuit level. onCreate sets the shared grid size, appends three fixed resistors to the
 * connector array that DataFuncStore keeps, and stores the array back. A tap passes its
 * coordinates to DataFuncStore.update and repaints the whole board. The Done button runs
 * checkLevel, which asks UditaLogic for the circuit's resistance and compares the typed current
 * with 0.6 amperes. Success records the level with storeClearedLevel and offers OhmTenActivity.
 * The instance finishes in onStop, so every return runs onCreate again.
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

/**
 * Level activity that also acts as the callback for its own drawing surface, so surfaceCreated
 * paints the first frame.
 */
public class OhmNineActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    SurfaceHolder surfaceHolder;
    SurfaceView surfaceView;
    Canvas canvas;
    Paint paint;
    Button buttonViewTask;
    Button buttonNextLevel;
    int voltage;
    /**
     * With 5, gridStep works out to 100/6 = 16 by integer division.
     */
    int gridSize = 5;
    /**
     * Written only by checkLevel, and read by the Done handler right after that call.
     */
    boolean isLevelComplete = false;
    String messageToUser = "";
    String alertTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_calc_basic);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#4a2176"));

        // Static field shared with DataFuncStore. It is set before the surface exists, so every
        // later draw sees this level's grid. drawNoBulb also receives gridSize directly.
        DataFuncStore.gridSize = gridSize;
        int gridStep = 100/(gridSize+1);

        TextView textViewTask = findViewById(R.id.textViewTask);
        textViewTask.setText("Connect all the given resistances in parallel and find how much current goes through the 15 ohm resistance.");
        // The 9 is both drawn on the board by drawVolts and behind the expected answer: 9 / 15 =
        // 0.6 amperes.
        voltage = 9;
        TextView textans = findViewById(R.id.textans);
        textans.setText("Answer (in amperes) = ");

        surfaceView = findViewById(R.id.surfaceViewGameArea);
        surfaceHolder=surfaceView.getHolder();
        surfaceHolder.addCallback(this);

        paint=new Paint();
        paint.setStrokeWidth(3);

        ArrayList<Connectors> connectorArray = DataFuncStore.getConnectorArray(getApplicationContext());
        // Coordinates are in gridStep units. The first resistor spans (32,32) to (48,32), the
        // second (48,48) to (64,48), and the third (32,64) to (48,64).
        connectorArray.add(new Connectors(gridStep*2,gridStep*2,gridStep*3,gridStep*2,1,10,"fixed","purple"));
        connectorArray.add(new Connectors(gridStep*3,gridStep*3,gridStep*4,gridStep*3,1,15,"fixed","green"));
        connectorArray.add(new Connectors(gridStep*2,gridStep*4,gridStep*3,gridStep*4,1,5,"fixed","yellow"));
        // Storing the array is what makes the fixed resistors visible to the drawing, touch and
        // checkLevel code, which all read through DataFuncStore rather than this local list.
        DataFuncStore.storeConnectorArrayToFile(getApplicationContext(), connectorArray);
        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the initial press acts. Returning false leaves the event unconsumed, so
                // this handler does nothing for moves or releases.
                if(event.getAction()==MotionEvent.ACTION_DOWN) {
                    DataFuncStore.update((int) event.getX(), (int) event.getY(), OhmNineActivity.this.getApplicationContext(),1);
                    // The full scene is repainted on each tap. The volts are drawn after the board
                    // so they sit on top, and unlockCanvasAndPost must follow every lockCanvas.
                    canvas=surfaceHolder.lockCanvas();
                    DataFuncStore.drawNoBulb(canvas,paint,OhmNineActivity.this.getApplicationContext(),surfaceView.getWidth(),surfaceView.getHeight(),gridSize);
                    DataFuncStore.drawVolts(canvas, OhmNineActivity.this.getApplicationContext(), voltage);
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
                return false;
            }
        });

        Button buttonDone = findViewById(R.id.buttonDone);
        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkLevel must run before the isLevelComplete test below because it resets and
                // sets that flag.
                messageToUser = checkLevel();
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(OhmNineActivity.this);
                // Replay only closes the dialog, leaving the board and the typed answer as they
                // are.
                alertDialogBuilder.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                if(isLevelComplete) {
                    alertTitle = "Level Completed!";
                    // The level is recorded as cleared when the dialog opens, whether or not Next
                    // Level is then pressed.
                    DataFuncStore.storeClearedLevel(OhmNineActivity.this.getApplicationContext(),4,14);
                    alertDialogBuilder.setPositiveButton("Next Level", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DataFuncStore.clearAllConnectors(OhmNineActivity.this.getApplicationContext());
                            Intent intent = new Intent(OhmNineActivity.this.getApplicationContext(),OhmTenActivity.class);
                            startActivity(intent);
                        }
                    });
                }
                else {
                    alertTitle = "Try again!";
                }
                alertDialogBuilder.setMessage(messageToUser);
                alertDialogBuilder.setTitle(alertTitle);
                alertDialogBuilder.show();
            }
        });

        Button buttonBack = findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the back key, this does not clear connectors. The level buttons on the
                // selector clear them before a level starts.
                Intent intent = new Intent(OhmNineActivity.this.getApplicationContext(),OhmLevSelActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Checks run in a fixed order, and the typed answer is judged only once the circuit passes: -2
     * from circuitResistance means too many connectors, then the open flag, then 0 for a short,
     * then a required total of 750.
     */
    public String checkLevel(){
        isLevelComplete = false;
        String output = "";
        EditText value = (EditText)findViewById(R.id.value);
        Float answer;
        // An empty field becomes -1 as a sentinel for no answer; text that is not a number counts
        // as empty.
        if((value.getText().toString()).equalsIgnoreCase(""))
            answer = Float.valueOf(-1);
        else
            try { answer = Float.valueOf(value.getText().toString()); } catch (NumberFormatException e) { answer = Float.valueOf(-1); }
        int Rtotal;
        Rtotal = UditaLogic.circuitResistance(getApplicationContext());
        if(Rtotal == -2)
            output = "Too many connectors used! Remove some connectors and try again.";
        else{
            if(UditaLogic.isCircuitOpen)
                output = "The circuit is still open!";
            else{
                if(Rtotal == 0)
                    output = "Short Circuit!!";
                else{
                    if(Rtotal != 750)
                        output = "First try to connect all the resistances in parallel.";
                    else{
                        // Accepts answers within 0.01 of 0.6. For example, 0.605 passes but 0.62
                        // fails.
                        if(Math.abs((float)0.6 - answer) < 0.01){
                            output = "Wow! Did you need the hint?";
                            isLevelComplete = true;
                        }
                        else{
                            // A typed -1 matches the empty-field sentinel and gets the same
                            // prompt.
                            if(answer==-1)
                                output = "Now try to find the current through the 15 ohm resistance.";
                            else
                                output = "Hint: You do not need the equivalent resistance. The law V=IR is applicable to each path in a parallel circuit.";
                        }
                    }
                }
            }
        }
        return output;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The surface can first be locked here, so the initial board is drawn here rather than in
        // onCreate.
        canvas=surfaceHolder.lockCanvas();
        DataFuncStore.drawNoBulb(canvas,paint,getApplicationContext(),surfaceView.getWidth(),surfaceView.getHeight(),gridSize);
        DataFuncStore.drawVolts(canvas, getApplicationContext(), voltage);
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
        // Finishing on stop means leaving the level, including for OhmTenActivity, destroys it.
        finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the level. The selector is then started explicitly, after
        // clearing connectors.
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(OhmNineActivity.this.getApplicationContext());
        Intent intent = new Intent(OhmNineActivity.this.getApplicationContext(),OhmLevSelActivity.class);
        startActivity(intent);
    }
}
