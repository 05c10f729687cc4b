/*
 * Sets up a fixed ten-resistor puzzle circuit on the shared grid, draws it, and checks the
 * player's typed equivalent resistance. onCreate sets the static grid size in DataFuncStore,
 * appends this level's pieces to the stored connector list and stores it. surfaceCreated draws it
 * without a bulb. The Done handler solves the stored circuit through UditaLogic, reads the static
 * result into answer, and calls checkLevel, whose isLevelComplete flag decides the dialog's title
 * and whether a Next Level button is offered.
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

public class CalcLevelTwelveActivity extends AppCompatActivity implements SurfaceHolder.Callback
{
    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    Canvas canvas;
    Paint paint;

    /**
     * Size of the grid; boxLength and DataFuncStore.gridSize are both derived from it.
     */
    int gridSize=5;

    Button buttonNextLevel;
    Button buttonViewTask;

    /**
     * Result flag from checkLevel; the Done handler reads it straight after the call.
     */
    boolean isLevelComplete=false;
    String messageToUser="";
    String alertTitle="";

    /**
     * Holds the solver's result for the current tap, and checkLevel compares the typed value with
     * it.
     */
    float answer;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_basic);

        //Setting the action bar as the toolbar
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);

        DataFuncStore.gridSize=gridSize;

        // 100/6 truncates to 16, so grid point 5 becomes coordinate 80.
        int boxLength=100/(gridSize+1);

        TextView textViewTask = (TextView)findViewById(R.id.textViewTask);
        textViewTask.setText("The resistances (in ohms) are as mentioned. Find the equivalent resistance of the circuit.");

        final TextView textViewAnswer = (TextView) findViewById(R.id.textans);
        textViewAnswer.setText("Equivalent resistance \n(in ohms) = ");

        surfaceView = (SurfaceView)findViewById(R.id.surfaceViewGameArea);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);

        paint = new Paint();
        paint.setStrokeWidth(3.0f);




        // The loaded list is extended rather than replaced, and the full list is written back at
        // the end of this setup.
        ArrayList<Connectors> al=DataFuncStore.getConnectorArray(getApplicationContext());

        // Column 1 is wired from row 1 to row 5, and column 5 is wired the same way below, so each
        // outer column forms a single node.
        al.add(new Connectors(boxLength,boxLength,boxLength,2*boxLength,0,1,"fixed","black"));
        al.add(new Connectors(boxLength,2*boxLength,boxLength,3*boxLength,0,1,"fixed","black"));
        al.add(new Connectors(boxLength,3*boxLength,boxLength,4*boxLength,0,1,"fixed","black"));
        al.add(new Connectors(boxLength,4*boxLength,boxLength,5*boxLength,0,1,"fixed","black"));


        // Columns 2 and 4 skip the row-3 to row-4 segment, which splits each into an upper node
        // (rows 1 to 3) and a lower node (rows 4 to 5).
        al.add(new Connectors(2*boxLength,boxLength,2*boxLength,2*boxLength,0,1,"fixed","black"));
        al.add(new Connectors(2*boxLength,2*boxLength,2*boxLength,3*boxLength,0,1,"fixed","black"));
        al.add(new Connectors(2*boxLength,4*boxLength,2*boxLength,5*boxLength,0,1,"fixed","black"));


        al.add(new Connectors(4*boxLength,boxLength,4*boxLength,2*boxLength,0,1,"fixed","black"));
        al.add(new Connectors(4*boxLength,2*boxLength,4*boxLength,3*boxLength,0,1,"fixed","black"));
        al.add(new Connectors(4*boxLength,4*boxLength,4*boxLength,5*boxLength,0,1,"fixed","black"));

        al.add(new Connectors(5*boxLength,boxLength,5*boxLength,2*boxLength,0,1,"fixed","black"));
        al.add(new Connectors(5*boxLength,2*boxLength,5*boxLength,3*boxLength,0,1,"fixed","black"));
        al.add(new Connectors(5*boxLength,3*boxLength,5*boxLength,4*boxLength,0,1,"fixed","black"));
        al.add(new Connectors(5*boxLength,4*boxLength,5*boxLength,5*boxLength,0,1,"fixed","black"));

        // Four 5-ohm resistors link the outer columns to the upper nodes on row 1 and to the lower
        // nodes on row 5.
        al.add(new Connectors(boxLength,boxLength,2*boxLength,boxLength,1,5,"fixed","yellow"));
        al.add(new Connectors(4*boxLength,boxLength,5*boxLength,boxLength,1,5,"fixed","yellow"));

        al.add(new Connectors(boxLength,5*boxLength,2*boxLength,5*boxLength,1,5,"fixed","yellow"));
        al.add(new Connectors(4*boxLength,5*boxLength,5*boxLength,5*boxLength,1,5,"fixed","yellow"));

        // Rows 2, 3 and 4 each put two resistors in series through a column-3 point that has no
        // vertical wire: 12+8, 10+10 and 8+12, or 20 ohms per row. Rows 2 and 3 join the upper
        // nodes, and row 4 joins the lower ones.
        al.add(new Connectors(2*boxLength,2*boxLength,3*boxLength,2*boxLength,1,12,"fixed","green"));
        al.add(new Connectors(3*boxLength,2*boxLength,4*boxLength,2*boxLength,1,8,"fixed","orange"));

        al.add(new Connectors(2*boxLength,4*boxLength,3*boxLength,4*boxLength,1,8,"fixed","orange"));
        al.add(new Connectors(3*boxLength,4*boxLength,4*boxLength,4*boxLength,1,12,"fixed","green"));

        al.add(new Connectors(2*boxLength,3*boxLength,3*boxLength,3*boxLength,1,10,"fixed","red"));
        al.add(new Connectors(3*boxLength,3*boxLength,4*boxLength,3*boxLength,1,10,"fixed","red"));

        // The list is stored before this method returns, so the later surface callback and Done
        // taps find the complete circuit.
        DataFuncStore.storeConnectorArrayToFile(getApplicationContext(), al);

        Button buttonDone = (Button)findViewById(R.id.buttonDone);
        buttonDone.setOnClickListener(new Button.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {



                // The return value is ignored and the result is read from the static field, so
                // this call has to come first.
                UditaLogic.circuitResistance(getApplicationContext());
                answer=UditaLogic.actualEquiRes;

                AlertDialog.Builder builder=new AlertDialog.Builder(CalcLevelTwelveActivity.this);

                // An empty listener, so Replay only closes the dialog; the circuit and the entry
                // stay.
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

                    // Records level 12; the first argument is the same value the other levels
                    // pass.
                    DataFuncStore.storeClearedLevel(getApplicationContext(),2,12);

                    builder.setPositiveButton("Next Level",new AlertDialog.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i)
                        {
                            // Cleared before leaving, since the next level appends its own pieces
                            // to the loaded list.
                            DataFuncStore.clearAllConnectors(getApplicationContext());

                            Intent x = new Intent(getApplicationContext(), CalcLevelThirteenActivity.class);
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
        // Cleared first so that only a match on this call sets the flag.
        isLevelComplete = false;

        EditText editTextAnswer = (EditText)findViewById(R.id.value);

        Float enteredValue;

        // Empty or non-numeric text becomes 0, which fails unless the solved answer is within 0.01
        // of 0.
        if(editTextAnswer.getText().toString().equalsIgnoreCase("")) enteredValue=0.0f;
        else {try { enteredValue = Float.valueOf(editTextAnswer.getText().toString()); } catch (NumberFormatException e) { enteredValue = 0.0f; }}

        String message="";

        // An entry 0.005 away from the answer passes; one 0.02 away fails.
        if (Math.abs(enteredValue-answer)<0.01)
        {
            isLevelComplete=true;
            message="Great! The next one is not going to be that easy!";
        }
        else
        {
            message="Come On! I think you can do better!";
        }

        return message;

    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder)
    {
        // Locks, draws and posts once; with surfaceChanged empty, nothing redraws on resize.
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

        // The activity finishes whenever it stops, so it is rebuilt from onCreate if reached
        // again.
        finish();}

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Empties the connector store before level select opens.
        DataFuncStore.clearAllConnectors(getApplicationContext());
        Intent x = new Intent(getApplicationContext(), CalcLevSelActivity.class);
        startActivity(x);
    }
}
