/*
 * Lays out a fixed two-resistor puzzle circuit, draws it, and grades the typed equivalent
 * resistance. onCreate sets DataFuncStore's static grid size, then appends this level's pieces to
 * the stored connector list and saves it. surfaceCreated draws it once. The Done handler solves
 * the stored circuit through UditaLogic, copies the result into answer, and calls checkLevel,
 * which separates empty input from a wrong value. On a pass, the level is recorded and Next Level
 * clears the store before opening level three.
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

public class CalcLevelTwoActivity extends AppCompatActivity implements SurfaceHolder.Callback
{
    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    Canvas canvas;
    Paint paint;

    /**
     * Grid size shared with DataFuncStore; boxLength is derived from it.
     */
    int gridSize=5;

    Button buttonNextLevel;
    Button buttonViewTask;

    /**
     * Set by checkLevel, then read by the Done handler to choose the dialog's title and buttons.
     */
    boolean isLevelComplete=false;
    String messageToUser="";
    String alertTitle="";

    float answer;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_basic);

        //Setting the action bar as the toolbar
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);

        DataFuncStore.gridSize=gridSize;

        // 100/(5+1) truncates to 16, so 4*boxLength is 64.
        int boxLength=100/(gridSize+1);

        TextView textViewTask = (TextView)findViewById(R.id.textViewTask);
        textViewTask.setText("Each given resistance is of 10 ohms. Find the equivalent resistance of the circuit");

        final TextView textViewAnswer = (TextView) findViewById(R.id.textans);
        textViewAnswer.setText("Equivalent resistance \n(in ohms) = ");

        surfaceView = (SurfaceView)findViewById(R.id.surfaceViewGameArea);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);

        paint = new Paint();
        paint.setStrokeWidth(3.0f);




        // New pieces are added to whatever the store returns, then the combined list is saved.
        ArrayList<Connectors> al=DataFuncStore.getConnectorArray(getApplicationContext());

        // Row-3 lead wires go into column 2 and out of column 4; black wires pass 0 and 1 where
        // resistors pass 1 and their ohms.
        al.add(new Connectors(boxLength,3*boxLength,2*boxLength,3*boxLength,0,1,"fixed","black"));
        al.add(new Connectors(4*boxLength,3*boxLength,5*boxLength,3*boxLength,0,1,"fixed","black"));

        // Both 10-ohm resistors span column 2 to column 3, with verticals joining rows 2 to 4 on
        // each column, so in parallel they give 10*10/(10+10) = 5 ohms.
        al.add(new Connectors(2*boxLength,2*boxLength,3*boxLength,2*boxLength,1,10,"fixed","blue"));
        al.add(new Connectors(2*boxLength,4*boxLength,3*boxLength,4*boxLength,1,10,"fixed","blue"));

        al.add(new Connectors(3*boxLength,3*boxLength,4*boxLength,3*boxLength,0,1,"fixed","black"));

        al.add(new Connectors(2*boxLength,2*boxLength,2*boxLength,3*boxLength,0,1,"fixed","black"));
        al.add(new Connectors(2*boxLength,3*boxLength,2*boxLength,4*boxLength,0,1,"fixed","black"));

        al.add(new Connectors(3*boxLength,2*boxLength,3*boxLength,3*boxLength,0,1,"fixed","black"));
        al.add(new Connectors(3*boxLength,3*boxLength,3*boxLength,4*boxLength,0,1,"fixed","black"));

        DataFuncStore.storeConnectorArrayToFile(getApplicationContext(), al);

        Button buttonDone = (Button)findViewById(R.id.buttonDone);
        buttonDone.setOnClickListener(new Button.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {



                // The result is taken from the static actualEquiRes, not from the return value, so
                // the solve must happen before the next line.
                UditaLogic.circuitResistance(getApplicationContext());
                answer=UditaLogic.actualEquiRes;

                AlertDialog.Builder builder=new AlertDialog.Builder(CalcLevelTwoActivity.this);

                // Replay's empty listener only dismisses the dialog; the circuit and input stay.
                builder.setNegativeButton("Replay",new AlertDialog.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {

                    }
                });

                messageToUser=checkLevel();

                if (isLevelComplete)
                {
                    alertTitle="Level Completed!";

                    // The second argument is this level's number.
                    DataFuncStore.storeClearedLevel(getApplicationContext(),2,2);

                    builder.setPositiveButton("Next Level",new AlertDialog.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i)
                        {
                            // Cleared because level three appends its pieces to the list it loads.
                            DataFuncStore.clearAllConnectors(getApplicationContext());

                            Intent x = new Intent(getApplicationContext(), CalcLevelThreeActivity.class);
                            startActivity(x);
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

        Button buttonBack = (Button)findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new Button.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                Intent x = new Intent(getApplicationContext(), CalcLevSelActivity.class);
                startActivity(x);
            }
        });


    }

    public String checkLevel()
    {
        // Reset each call so that only a match on this call passes.
        isLevelComplete = false;

        EditText editTextAnswer = (EditText)findViewById(R.id.value);

        Float enteredValue;

        // -1 marks empty or non-numeric input, so that case can get its own message below.
        if(editTextAnswer.getText().toString().equalsIgnoreCase("")) enteredValue=-1.0f;
        else {try { enteredValue = Float.valueOf(editTextAnswer.getText().toString()); } catch (NumberFormatException e) { enteredValue = -1.0f; }}

        String message="";

        // Within 0.01 counts as correct: with an answer of 5, 5.005 passes and 5.02 fails.
        if (Math.abs(enteredValue-answer)<0.01)
        {
            isLevelComplete=true;
            message="Yeah! You got it again!";
        }
        else
        {
            // A typed -1 also lands here and gets the empty-input message.
            if (enteredValue == -1.0f)
            {
                message="Hey, you haven't entered anything!";
            }
            else
            {
                message="Hint: The resistances are in parallel.";
            }
        }

        return message;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder)
    {
        // The circuit is drawn once as the surface appears; the empty surfaceChanged means no
        // redraw on resize.
        canvas = surfaceHolder.lockCanvas();

        //draws the grid and the circuit without a bulb
        DataFuncStore.drawNoBulb(canvas, paint, getApplicationContext(), surfaceView.getWidth(), surfaceView.getHeight(), gridSize);

        surfaceHolder.unlockCanvasAndPost(canvas);

    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2)
    {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder)
    {

    }

    @Override
    public void onStop()
    {
        super.onStop();

            // Finishing on stop keeps this level off the back stack.
            finish();}

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Clears the stored connectors before returning to level select.
        DataFuncStore.clearAllConnectors(getApplicationContext());
        Intent x = new Intent(getApplicationContext(), CalcLevSelActivity.class);
        startActivity(x);
    }
}
