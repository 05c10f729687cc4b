/*
 * Level six of the calculation game: four 10-ohm purple resistors in two rows, with the rows
 * joined at both ends. onCreate sets the shared grid size, appends the connectors to the list
 * loaded from DataFuncStore and saves it, and surfaceCreated draws the saved circuit. Pressing
 * Done reads the computed equivalent resistance from UditaLogic, checks the typed answer with
 * checkLevel and shows a dialog. On success the level is recorded and the dialog leads on to level
 * seven.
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

public class CalcLevelSixActivity extends AppCompatActivity implements SurfaceHolder.Callback
{
    Canvas canvas;
    Paint paint;
    int gridSize =5;
    float answer;
    SurfaceView surfaceView;
    Button buttonNextLevel;
    Button buttonViewTask;
    SurfaceHolder surfaceHolder;
    boolean isLevelComplete =false;
    String messageToUser="";
    String alertTitle="";

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_basic);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Shared static grid size; it must be set before connectors are built or drawn.
        DataFuncStore.gridSize=gridSize;
        // spacing between grid points
        int p = 100/(gridSize+1);


        TextView tv = (TextView) findViewById(R.id.textViewTask);
        tv.setText("All the resistances are of 10 ohms each. Find the equivalent resistance of the circuit");

        TextView tv2= (TextView) findViewById(R.id.textans);
        tv2.setText("Equivalent resistance \n(in ohms) = ");


        surfaceView=(SurfaceView)findViewById(R.id.surfaceViewGameArea);
        surfaceHolder=surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        paint=new Paint();
        paint.setStrokeWidth(3);

        // Appends to the loaded list, so anything already stored remains part of this circuit.
        ArrayList<Connectors> connectorArrayList = DataFuncStore.getConnectorArray(getApplicationContext());


        // With p = 16, the leads run from (16,48) to (32,48) and from (64,48) to (80,48), so the
        // resistor network lies between x=32 and x=64.
        connectorArrayList.add(new Connectors(p*1,p*3,p*2,p*3,0,1,"fixed","black"));
        connectorArrayList.add(new Connectors(p*4,p*3,p*5,p*3,0,1,"fixed","black"));

        // Two 10-ohm segments on row y=32 and two on row y=48 each span x 32–64, giving two 20-ohm
        // branches; by the task's values the branches in parallel give 20*20/(20+20) = 10.
        connectorArrayList.add(new Connectors(p*2,p*2,p*3,p*2,1,10, "fixed","purple"));

        connectorArrayList.add(new Connectors(p*3,p*2,p*4,p*2,1,10, "fixed","purple"));

        connectorArrayList.add(new Connectors(p*3,p*3,p*4,p*3,1,10, "fixed","purple"));

        connectorArrayList.add(new Connectors(p*2,p*3,p*3,p*3,1,10, "fixed","purple"));


        // These verticals at x=32 and x=64 connect the rows to the leads; without them the row
        // y=32 branch would touch nothing.
        connectorArrayList.add(new Connectors(p*2,p*2,p*2,p*3,0,1,"fixed","black"));
        connectorArrayList.add(new Connectors(p*4,p*2,p*4,p*3,0,1,"fixed","black"));

        // Stored before surfaceCreated, so the first draw shows this circuit.
        DataFuncStore.storeConnectorArrayToFile(getApplicationContext(), connectorArrayList);


        Button doneButton =(Button) findViewById(R.id.buttonDone);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The float result is taken from the static actualEquiRes that this call sets, not
                // from its return value, and it has to be in place before checkLevel.
                UditaLogic.circuitResistance(getApplicationContext());
                answer = UditaLogic.actualEquiRes;


                AlertDialog.Builder builder= new AlertDialog.Builder(CalcLevelSixActivity.this);

                // Does nothing beyond dismissing the dialog, so the player can edit the answer and
                // press Done again.
                builder.setNegativeButton("Replay", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                messageToUser= checkLevel();

                if(isLevelComplete)
                {
                    alertTitle = "Level Completed!";
                    // Records level 6 as cleared, only when checkLevel accepted the answer.
                    DataFuncStore.storeClearedLevel(getApplicationContext(),2,6);
                    builder.setPositiveButton("Next Level", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Clears the stored connectors so that level seven does not append to
                            // this circuit.
                            DataFuncStore.clearAllConnectors(getApplicationContext());
                            Intent nextLevelIntent = new Intent(getApplicationContext(), CalcLevelSevenActivity.class);
                            startActivity(nextLevelIntent);
                        }
                    });


                }
                else
                {
                    alertTitle="Try again!";
                }

                builder.setMessage(messageToUser);
                builder.setTitle(alertTitle);
                builder.show();

            }

        });

        Button backButton =(Button) findViewById(R.id.buttonBack);
        backButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent loadlevels = new Intent(getApplicationContext(), CalcLevSelActivity.class);
                startActivity(loadlevels);
            }
        });


    }



    /**
     * Turns the text into a Float, compares it with answer and returns the dialog message, setting
     * isLevelComplete on a match.
     */
    public String checkLevel()
    {
        isLevelComplete=false;
        String str="If you don’t learn from your mistakes, there’s no sense in making them.";
        EditText editText = (EditText) findViewById(R.id.value);
        Float givenAns;
        // Empty or non-numeric text becomes 0, so it gets the default message unless answer is
        // within 0.01 of 0.
        try { givenAns = editText.getText().toString().equalsIgnoreCase("")?0:Float.valueOf(editText.getText().toString()); } catch (NumberFormatException e) { givenAns = 0f; }
        // The 0.01 tolerance applies both ways: for an answer of 10, 9.995 passes and 10.02 fails.
        if(Math.abs(givenAns-answer)<.01)
        {
            str ="Wow! Hope you did not get this one by fluke!!";
            isLevelComplete=true;
        }

        return str;
    }

    public void surfaceCreated(SurfaceHolder holder) {

        // Runs once when the surface appears; surfaceChanged is empty, so later size changes do
        // not trigger a redraw.
        canvas=surfaceHolder.lockCanvas();
        DataFuncStore.drawNoBulb(canvas,paint,getApplicationContext(),surfaceView.getWidth(),surfaceView.getHeight(),gridSize);
        surfaceHolder.unlockCanvasAndPost(canvas);
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {

    }

    public void surfaceDestroyed(SurfaceHolder holder)
    {

    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Finishing on stop forces onCreate on the next visit, which reloads and re-adds the
        // connectors.
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clearing here, after super has finished the activity, empties the stored circuit before
        // level select opens.
        DataFuncStore.clearAllConnectors(getApplicationContext());
        Intent levelSelIntent = new Intent(getApplicationContext(),CalcLevSelActivity.class);
        startActivity(levelSelIntent);
    }


}
