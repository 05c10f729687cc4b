/*
 * Builds a fixed three-resistor puzzle circuit, draws it, and grades the player's typed equivalent
 * resistance. onCreate sets DataFuncStore's static grid size, appends this level's wires and
 * resistors to the stored connector list and writes the list back. surfaceCreated then draws the
 * circuit once. A Done tap runs UditaLogic, copies its static result into answer, and lets
 * checkLevel compare the typed value before a dialog shows the outcome. A pass records the level
 * and offers the next one, clearing the stored connectors before moving on.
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
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

public class CalcLevelThreeActivity extends AppCompatActivity implements SurfaceHolder.Callback
{
    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    Canvas canvas;
    Paint paint;

    /**
     * Grid points per side; it is copied into DataFuncStore.gridSize, passed to drawNoBulb and
     * used to derive boxLength.
     */
    int gridSize=5;

    Button buttonNextLevel;
    Button buttonViewTask;

    /**
     * Written by checkLevel and read right after it by the Done handler to pick the dialog title
     * and buttons.
     */
    boolean isLevelComplete=false;
    String messageToUser="";
    String alertTitle="";

    /**
     * Equivalent resistance from the solver on the latest Done tap; checkLevel compares input
     * against it, so it must be refreshed before checkLevel runs.
     */
    float answer;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_basic);

        //Setting the action bar as the toolbar
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);

        // Set before any drawing or solving so the shared static grid size matches this level.
        DataFuncStore.gridSize=gridSize;

        // Integer division: 100/(5+1) is 16, so grid point n becomes coordinate 16n, e.g.
        // 5*boxLength is 80.
        int boxLength=100/(gridSize+1);

        final TextView textViewTask = (TextView)findViewById(R.id.textViewTask);
        textViewTask.setText("The purple resistances are of 12 ohms each and the blue one is of 6 ohms. " +
                "Find the equivalent resistance of the circuit");

        final TextView textViewAnswer = (TextView) findViewById(R.id.textans);
        textViewAnswer.setText("Equivalent resistance \n(in ohms) = ");

        surfaceView = (SurfaceView)findViewById(R.id.surfaceViewGameArea);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);

        paint = new Paint();
        paint.setStrokeWidth(3.0f);




        // Pieces are appended to whatever list is loaded, then the whole list is stored. Black
        // wires pass 0 and 1 as the fifth and sixth arguments; coloured resistors pass 1 and their
        // ohm value.
        ArrayList<Connectors> al=DataFuncStore.getConnectorArray(getApplicationContext());

        // Lead wires go into column 2 and out of column 4 on row 3; the row-3 wire from column 3
        // to 4 links the right-hand side.
        al.add(new Connectors(boxLength,3*boxLength,2*boxLength,3*boxLength,0,1,"fixed","black"));
        al.add(new Connectors(4*boxLength,3*boxLength,5*boxLength,3*boxLength,0,1,"fixed","black"));

        // All three resistors run from column 2 to column 3, and the vertical wires join rows 2 to
        // 4 on both columns, so they are in parallel: 1/(1/12+1/6+1/12) = 3 ohms.
        al.add(new Connectors(2*boxLength,2*boxLength,3*boxLength,2*boxLength,1,12,"fixed","purple"));

        al.add(new Connectors(2*boxLength,3*boxLength,3*boxLength,3*boxLength,1,6,"fixed","blue"));

        al.add(new Connectors(2*boxLength,4*boxLength,3*boxLength,4*boxLength,1,12,"fixed","purple"));

        al.add(new Connectors(3*boxLength,3*boxLength,4*boxLength,3*boxLength,0,1,"fixed","black"));

        al.add(new Connectors(2*boxLength,2*boxLength,2*boxLength,3*boxLength,0,1,"fixed","black"));
        al.add(new Connectors(2*boxLength,3*boxLength,2*boxLength,4*boxLength,0,1,"fixed","black"));

        al.add(new Connectors(3*boxLength,2*boxLength,3*boxLength,3*boxLength,0,1,"fixed","black"));
        al.add(new Connectors(3*boxLength,3*boxLength,3*boxLength,4*boxLength,0,1,"fixed","black"));

        // Stored in onCreate, so the circuit is already in place when the surface callback or a
        // Done tap runs.
        DataFuncStore.storeConnectorArrayToFile(getApplicationContext(), al);

        Button buttonDone = (Button)findViewById(R.id.buttonDone);
        buttonDone.setOnClickListener(new Button.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                // Visibility is only logged and does not affect grading.
                int x=textViewTask.getVisibility();

                if (x == View.VISIBLE)
                {
                    Log.e("on done", "visible");
                }
                if (x == View.INVISIBLE)
                {
                    Log.e("on done", "invisible");
                }
                if (x == View.GONE)
                {
                    Log.e("on done","gone");
                }

                textViewTask.setBackgroundColor(Color.WHITE);
                textViewTask.setFocusable(true);

                //for debugging
                Log.e("after adding connectors","int answer="+ UditaLogic.circuitResistance(getApplicationContext()));

                answer=UditaLogic.actualEquiRes;
                Log.e("after adding connectors","answer="+ answer);

                AlertDialog.Builder builder=new AlertDialog.Builder(CalcLevelThreeActivity.this);

                // Replay has an empty listener, so it only dismisses the dialog and leaves the
                // circuit and the typed value as they are.
                builder.setNegativeButton("Replay",new AlertDialog.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {

                    }
                });

                // Must come before the isLevelComplete test, because checkLevel sets that flag.
                messageToUser=checkLevel();

                if (isLevelComplete)
                {
                    alertTitle="Level Completed!";

                    // The second argument matches this level's number.
                    DataFuncStore.storeClearedLevel(getApplicationContext(),2,3);

                    builder.setPositiveButton("Next Level",new AlertDialog.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i)
                        {
                            // The next level appends its pieces to the list it loads, so this
                            // circuit is cleared first.
                            DataFuncStore.clearAllConnectors(getApplicationContext());

                            Intent x = new Intent(getApplicationContext(), CalcLevelFourActivity.class);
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
        // Reset on every call so that a failed try after an earlier pass is not reported as
        // complete.
        isLevelComplete = false;

        EditText editTextAnswer = (EditText)findViewById(R.id.value);

        Float enteredValue;

        // An empty field counts as 0, which fails unless the computed answer is itself near 0.
        // Non-numeric text counts as 0 too.
        if(editTextAnswer.getText().toString().equalsIgnoreCase("")) enteredValue=0.0f;
        else {try { enteredValue = Float.valueOf(editTextAnswer.getText().toString()); } catch (NumberFormatException e) { enteredValue = 0.0f; }}

        String message="";

        // Tolerance of 0.01: with an answer of 3, 3.005 passes and 3.02 fails.
        if (Math.abs(enteredValue-answer)<0.01)
        {
            isLevelComplete=true;
            message="You're doing good!!";
        }
        else
        {
            message="Hint: All the resistances are in parallel.";
        }

        return message;

    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder)
    {
        Log.e("surf created","");

        // Drawn once when the surface appears; surfaceChanged is empty, so a size change does not
        // redraw.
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

        // Finishing on every stop keeps this level off the back stack, so coming back rebuilds it
        // through onCreate.
        finish();}

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Clears the stored connectors before going to level select, so this circuit does not stay
        // in the store.
        DataFuncStore.clearAllConnectors(getApplicationContext());
        Intent x = new Intent(getApplicationContext(), CalcLevSelActivity.class);
        startActivity(x);
    }
}
