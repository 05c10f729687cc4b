/*
 * Runs a circuit level in which two connectors are preset on a grid; the player taps the surface
 * to edit the circuit, types a current and presses Done. onCreate appends this level's connectors
 * to the stored list and writes it back, so the later DataFuncStore update and draw calls, which
 * receive only the context, work from storage. Each tap, and the creation of the surface, redraws
 * the whole canvas. Done runs checkLevel, which reads UditaLogic's static results after calling
 * circuitResistance, and shows the verdict in a dialog that on a pass records the level and offers
 * the next one.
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
import android.text.Html;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

public class OhmThreeAActivity extends AppCompatActivity implements SurfaceHolder.Callback
{
    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    /**
     * Holds a canvas only between lockCanvas and unlockCanvasAndPost; the tap handler and
     * surfaceCreated both reuse this field.
     */
    Canvas canvas;
    Paint paint;
    Button buttonNextLevel, buttonViewTask;

    /**
     * Set to 9 in onCreate; it is passed to drawVolts and is the numerator of the expected current
     * in checkLevel.
     */
    int voltage;
    int gridSize=5;
    /**
     * Written by checkLevel and read by the Done handler right after the call; the returned string
     * only carries the message, so this flag is the sole signal of a pass.
     */
    boolean isLevelComplete=false;
    String messageToUser="";
    String alertTitle="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_basic);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setBackgroundColor(Color.parseColor("#4a2176"));


        // gridSize in DataFuncStore is static, so it holds whatever the last level assigned; it is
        // set here before any other DataFuncStore call in this activity.
        DataFuncStore.gridSize=gridSize;
        // Integer division: 100/(5+1) = 16, so the connectors below sit at 32, 48 and 64.
        int step= 100/(gridSize+1);


        TextView textViewTask=(TextView) findViewById(R.id.textViewTask);
        // Html.fromHtml renders the <b> tag, so "the 12 ohm" appears in bold.
        textViewTask.setText(Html.fromHtml("Connect the two resistances in series and find the current flowing through <b>the 12 ohm </b> resistance."));

        voltage =9;
        TextView textViewAnswer=(TextView)findViewById(R.id.textans);
        textViewAnswer.setText("Answer (in amperes) = ");

        surfaceView=(SurfaceView) findViewById(R.id.surfaceViewGameArea);
        surfaceHolder=surfaceView.getHolder();
        // The first draw is left to surfaceCreated, because the surface is not ready to lock while
        // onCreate runs.
        surfaceHolder.addCallback(this);

        paint=new Paint();
        paint.setStrokeWidth(3);


        //code for this level's connectors piped in here

        ArrayList<Connectors> connectorArray = DataFuncStore.getConnectorArray(getApplicationContext());

        // With step 16, the first runs from (32,48) to (48,48) and the second from (48,32) to
        // (64,32). The 12 and 6 passed here add up to 18, the equivalent resistance checkLevel
        // requires before it looks at the answer.
        connectorArray.add(new Connectors(step*2, step*3, step*3, step*3, 1,12,"fixed","orange"));
        connectorArray.add(new Connectors(step*3, step*2, step*4, step*2, 1, 6, "fixed","blue"));

        // Saved back so that update and the draw calls, which get only the context, see these two
        // connectors.
        DataFuncStore.storeConnectorArrayToFile(getApplicationContext(),connectorArray);





        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a finger-down event does work: the tap point goes to DataFuncStore.update,
                // and the whole canvas is then redrawn from storage.
                if(event.getAction()==MotionEvent.ACTION_DOWN)
                {
                    int x=(int) event.getX();
                    int y=(int) event.getY();
                    DataFuncStore.update(x,y, getApplicationContext(),1);
                    canvas=surfaceHolder.lockCanvas();

                    // drawNoBulb runs before drawVolts, so the voltage is painted on top of the
                    // circuit.
                    DataFuncStore.drawNoBulb(canvas, paint,getApplicationContext(),surfaceView.getWidth(), surfaceView.getHeight(),gridSize);
                    DataFuncStore.drawVolts(canvas,getApplicationContext(),voltage);

                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
                // Returning false leaves the event unconsumed; nothing past the down event is used
                // here.
                return false;
            }
        });

        Button button=(Button) findViewById(R.id.buttonDone);
        button.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){


                // checkLevel sets isLevelComplete as a side effect, so it has to run before the
                // flag is tested below.
                messageToUser=checkLevel();

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(OhmThreeAActivity.this);

                // Replay only dismisses the dialog; the circuit and the typed answer stay as they
                // are.
                alertDialog.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                if(isLevelComplete)
                {
                    alertTitle="Level Completed!";
                    // Recorded as soon as the check passes, before the dialog is shown, so the
                    // level counts as cleared even if the player then picks Replay.
                    DataFuncStore.storeClearedLevel(getApplicationContext(),4, 5);
                    alertDialog.setPositiveButton("Next Level", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Stored connectors are cleared before the next level starts, so it
                            // does not open with this level's pieces.
                            DataFuncStore.clearAllConnectors(getApplicationContext());
                            Intent intent = new Intent(getApplicationContext(),OhmFourActivity.class);
                            startActivity(intent);

                        }
                    });

                }
                else
                {
                    alertTitle="Try again!";

                }

                alertDialog.setMessage(messageToUser);
                alertDialog.setTitle(alertTitle);
                alertDialog.show();

            }
        });

        Button buttonBack=(Button) findViewById(R.id.buttonBack);

        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), OhmLevSelActivity.class);
                startActivity(intent);

            }
        });



    }




    public String checkLevel()
    {
        // Reset first, so a pass from an earlier press cannot carry over into this one.
        isLevelComplete=false;
        EditText editText=(EditText) findViewById(R.id.value);

        Float enteredCurrent, ideal;

        if(editText.getText().toString().equalsIgnoreCase(""))
        {
            // An empty field becomes -1, so a typed "-1" is treated the same as no answer. Any
            // text Float.valueOf cannot parse counts as empty.
            enteredCurrent=-1f;
        }
        else {

            try { enteredCurrent = Float.valueOf(editText.getText().toString()); } catch (NumberFormatException e) { enteredCurrent = -1f; }

        }

        // The branches below read UditaLogic's static isCircuitOpen and actualEquiRes, and they do
        // so only after this call.
        int equivRes= UditaLogic.circuitResistance(getApplicationContext());
        // Worked out before the checks but compared only once actualEquiRes is 18, which gives
        // 9/18 = 0.5 A. In series, that is also the current through the 12 ohm resistance.
        ideal=voltage/ UditaLogic.actualEquiRes;



        // Circuit conditions come before the typed value, so even a correct 0.5 is turned down
        // until the circuit is closed, not shorted and totals 18. A return of -2 gets the
        // too-many-connectors message, and 0 gets the short-circuit message.
        if(equivRes==-2){
            return "Too many connectors used! Remove some connectors and try again.";

        }
        else if(UditaLogic.isCircuitOpen)
            return "The circuit is still open!";

        else if(equivRes==0)
            return "Short Circuit!!";
        else if(UditaLogic.actualEquiRes!=18)
            return "First try to connect the resistances in series.";
        else if(enteredCurrent==-1)
            return "Now try to find the current through the 12 ohm resistance.";
        else if(Math.abs(enteredCurrent- ideal)<.01)
        {
            isLevelComplete=true;
            return "Strength doesn't lie in numbers; strength lies in sleeping peaceful slumbers.";
        }

        else return "Hint: In a series circuit, the same current flows through each resistance.";



    }




    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        canvas=surfaceHolder.lockCanvas();

        DataFuncStore.drawNoBulb(canvas, paint,getApplicationContext(),surfaceView.getWidth(), surfaceView.getHeight(),gridSize);
        DataFuncStore.drawVolts(canvas,getApplicationContext(),voltage);
        surfaceHolder.unlockCanvasAndPost(canvas);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public void onStop(){
        super.onStop();
        // Finishing on stop means that leaving the screen ends the level; coming back runs
        // onCreate again and appends the preset connectors afresh.
        finish();
    }


    @Override
    public void onBackPressed(){
        // super.onBackPressed finishes this activity; the stored connectors are then cleared and
        // level select is opened explicitly.
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        startActivity(new Intent(getApplicationContext(), OhmLevSelActivity.class));
    }
}
