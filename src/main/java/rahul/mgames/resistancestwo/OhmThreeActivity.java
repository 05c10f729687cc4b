/*
 * Drives a level in which the player completes a series circuit around two preset connectors by
 * tapping the grid, then enters the circuit current and presses Done. Setup writes this level's
 * connectors into the stored list that DataFuncStore's update and draw calls read through the
 * context. Taps and surface creation each redraw the canvas in full. On Done, checkLevel queries
 * UditaLogic and the click handler turns the result into a dialog; a pass saves progress and leads
 * on to OhmThreeAActivity after the stored connectors are cleared.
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

public class OhmThreeActivity extends AppCompatActivity implements SurfaceHolder.Callback
{
    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    /**
     * Valid only between lockCanvas and unlockCanvasAndPost; it is shared by the tap handler and
     * surfaceCreated.
     */
    Canvas canvas;
    Paint paint;
    Button buttonNextLevel, buttonViewTask;


    /**
     * 9 once onCreate runs; shown by drawVolts and divided by the equivalent resistance to get the
     * expected current.
     */
    int voltage;
    int gridSize=5;
    /**
     * Set only by checkLevel and read right after it by the Done handler to choose the dialog's
     * title and buttons.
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


        // A static field, so it holds whatever the last level assigned; it is set before this
        // activity's other DataFuncStore calls.
        DataFuncStore.gridSize=gridSize;
        // 100/6 truncates to 16; the grid points used below are 32, 48 and 64.
        int step= 100/(gridSize+1);


        TextView textViewTask=(TextView) findViewById(R.id.textViewTask);
        textViewTask.setText("Connect the two resistances in series and find the current flowing through the circuit.");



        voltage =9;
        TextView textViewAnswer=(TextView)findViewById(R.id.textans);
        // The newline puts "(in amperes)" on a second line of the label.
        textViewAnswer.setText("Current \n(in amperes) = ");

        surfaceView=(SurfaceView) findViewById(R.id.surfaceViewGameArea);
        surfaceHolder=surfaceView.getHolder();
        // The first draw waits for surfaceCreated, since the surface cannot be locked during
        // onCreate.
        surfaceHolder.addCallback(this);

        paint=new Paint();
        paint.setStrokeWidth(3);


        //code for this level's connectors piped in here

        ArrayList<Connectors> connectorArray = DataFuncStore.getConnectorArray(getApplicationContext());

        // Two horizontal pieces: (32,48) to (48,48) and (48,32) to (64,32). Their 12 and 6 total
        // the 18 that checkLevel insists on.
        connectorArray.add(new Connectors(step*2, step*3, step*3, step*3, 1,12,"fixed","orange"));
        connectorArray.add(new Connectors(step*3, step*2, step*4, step*2, 1, 6, "fixed","blue"));

        // Saved so that the context-only update and draw calls work from the list that includes
        // these two.
        DataFuncStore.storeConnectorArrayToFile(getApplicationContext(),connectorArray);




        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts on finger-down only: DataFuncStore.update receives the tap point, then the
                // full scene is redrawn from storage.
                if(event.getAction()==MotionEvent.ACTION_DOWN)
                {
                    int x=(int) event.getX();
                    int y=(int) event.getY();
                    DataFuncStore.update(x,y, getApplicationContext(),1);
                    canvas=surfaceHolder.lockCanvas();

                    // drawVolts comes after drawNoBulb, so the voltage label lands over the
                    // circuit drawing.
                    DataFuncStore.drawNoBulb(canvas, paint,getApplicationContext(),surfaceView.getWidth(), surfaceView.getHeight(),gridSize);
                    DataFuncStore.drawVolts(canvas,getApplicationContext(),voltage);

                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
                // false means the event is not consumed; the handler needs nothing after the down
                // event.
                return false;
            }
        });

        Button button=(Button) findViewById(R.id.buttonDone);
        button.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){


                // isLevelComplete is set inside checkLevel, which is why this call precedes the if
                // below.
                messageToUser=checkLevel();

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(OhmThreeActivity.this);

                // Replay just closes the dialog, leaving the circuit and the entry in place.
                alertDialog.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                if(isLevelComplete)
                {
                    alertTitle="Level Completed!";
                    // Stored before the dialog appears, so the level stays cleared whichever
                    // button the player then picks.
                    DataFuncStore.storeClearedLevel(getApplicationContext(),4, 4);
                    alertDialog.setPositiveButton("Next Level", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Stored connectors are wiped so that OhmThreeAActivity starts from
                            // its own preset list.
                            DataFuncStore.clearAllConnectors(getApplicationContext());
                            Intent intent = new Intent(getApplicationContext(),OhmThreeAActivity.class);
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
        // Cleared at the start so that only this press can mark the level complete.
        isLevelComplete=false;
        EditText editText=(EditText) findViewById(R.id.value);

        Float enteredCurrent, ideal;

        if(editText.getText().toString().equalsIgnoreCase(""))
        {
            // Empty input becomes the -1 sentinel, which also matches a typed -1. Unparsable text
            // counts as empty.
            enteredCurrent=-1f;
        }
        else {

            try { enteredCurrent = Float.valueOf(editText.getText().toString()); } catch (NumberFormatException e) { enteredCurrent = -1f; }

        }

        // isCircuitOpen and actualEquiRes are static fields on UditaLogic that the branches below
        // read after this call returns.
        int equivRes= UditaLogic.circuitResistance(getApplicationContext());
        // Evaluated early but compared only when actualEquiRes is 18: 9/18 = 0.5 A flowing through
        // the whole circuit.
        ideal=voltage/ UditaLogic.actualEquiRes;



        // The circuit is judged before the answer, so a typed 0.5 is refused until the circuit is
        // closed, unshorted and at 18. A result of -2 yields the too-many-connectors text, and 0
        // the short-circuit text.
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
            return "Now try to find the current through the circuit.";
        else if(Math.abs(enteredCurrent- ideal)<.01)
        {
            isLevelComplete=true;
            return "Hmmm... You got it!";
        }

        else return "Hint: Voltage = Current x Resistance";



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
        // Ending the activity on stop makes any return go through onCreate, which appends the
        // preset connectors again.
        finish();
    }


    @Override
    public void onBackPressed(){
        // After super.onBackPressed finishes the activity, connectors are cleared and level select
        // is started.
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        startActivity(new Intent(getApplicationContext(), OhmLevSelActivity.class));
    }

}
