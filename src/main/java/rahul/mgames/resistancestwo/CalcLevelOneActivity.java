/*
 * Shows level one of the calculation game: a fixed circuit of two 10-ohm resistors drawn on a
 * SurfaceView, with a text field where the player enters its equivalent resistance. onCreate
 * publishes the grid size to DataFuncStore, appends this level's connectors to the stored list and
 * saves it back. surfaceCreated then draws the saved circuit once. The Done button gets the
 * expected value from UditaLogic, grades the input with checkLevel and shows a dialog. On success
 * the level is recorded and the dialog offers a way on to level two.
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
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

public class CalcLevelOneActivity extends AppCompatActivity implements SurfaceHolder.Callback
{

    Canvas canvas;
    Paint paint;
    float answer;
    /**
     * Divides the 0–100 layout range into grid steps, and is passed to drawNoBulb so the drawing
     * uses the same grid as the connector coordinates.
     */
    int gridSize =5;
    Button buttonNextLevel;
    Button buttonViewTask;
    boolean isLevelComplete=false;
    String messageToUser="";
    String alertTitle ="";


    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;


    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_basic);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Sets static state shared with DataFuncStore before any connector is loaded or drawn.
        DataFuncStore.gridSize=gridSize;
        // spacing between grid points
        int p = 100/(gridSize+1);


        TextView tv1 =(TextView) findViewById(R.id.textViewTask);
        tv1.setText("Each given resistance is of 10 ohms. Find the equivalent resistance of the circuit");

        TextView tv2= (TextView) findViewById(R.id.textans);
        tv2.setText("Equivalent resistance \n(in ohms) = ");



        surfaceView=(SurfaceView)findViewById(R.id.surfaceViewGameArea);
        surfaceHolder=surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        paint=new Paint();
        paint.setStrokeWidth(3);



        // Connectors are appended to whatever the store already holds, so leftovers from an
        // earlier circuit stay unless clearAllConnectors ran first; the Next Level and back paths
        // both clear before leaving.
        ArrayList<Connectors> connectorArrayList = DataFuncStore.getConnectorArray(getApplicationContext());


        // With p = 100/6 = 16, this black lead runs from (16,48) to (32,48), and the one below
        // runs from (64,48) to (80,48); all four segments lie on row y=48.
        connectorArrayList.add(new Connectors(p*1,p*3,p*2,p*3,0,1,"fixed","black"));
        connectorArrayList.add(new Connectors(p*4,p*3,p*5,p*3,0,1,"fixed","black"));

        // The two blue segments end to end from x=32 to x=64 form the series pair described in the
        // task text, each passing 1 and 10 where the black leads pass 0 and 1.
        connectorArrayList.add(new Connectors(p*2,p*3,p*3,p*3,1,10, "fixed","blue"));

        connectorArrayList.add(new Connectors(p*3,p*3,p*4,p*3,1,10, "fixed","blue"));

        // Saving here happens before the surface exists, so surfaceCreated draws this level's
        // circuit.
        DataFuncStore.storeConnectorArrayToFile(getApplicationContext(), connectorArrayList);



        Button doneButton =(Button) findViewById(R.id.buttonDone);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The computed value is read from the static UditaLogic.actualEquiRes, not from
                // the int return, which would drop any fraction; it must be set before checkLevel
                // compares against answer.
                int ans = UditaLogic.circuitResistance(getApplicationContext());
                Log.e("after adding connectors","int answer="+ans);
                answer = UditaLogic.actualEquiRes;
                Log.e("after adding connectors","answer="+answer);

                AlertDialog.Builder builder= new AlertDialog.Builder(CalcLevelOneActivity.this);

                // The listener does nothing, so Replay only closes the dialog and leaves the
                // circuit and the typed answer as they are.
                builder.setNegativeButton("Replay", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                // checkLevel sets isLevelComplete as a side effect, so it must run before the flag
                // is tested below.
                messageToUser= checkLevel();

                if(isLevelComplete)
                {
                    alertTitle = "Level Completed!";
                    // Records the cleared level; the last argument is this level's number (6 and 7
                    // in the sibling levels).
                    DataFuncStore.storeClearedLevel(getApplicationContext(),2,1);
                    builder.setPositiveButton("Next Level", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            DataFuncStore.clearAllConnectors(getApplicationContext());
                            Intent nextLevelIntent = new Intent(getApplicationContext(), CalcLevelTwoActivity.class);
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
  * Reads the EditText, turns empty or non-numeric text into -1 and compares the result with
  * answer; it returns the dialog message and sets isLevelComplete.
  */
 public String checkLevel()
    {
        isLevelComplete=false;
        String str="Hint: The resistances are in series.";
        EditText editText = (EditText) findViewById(R.id.value);
        // -1 marks an empty input
        Float givenAns;
        try { givenAns = editText.getText().toString().equalsIgnoreCase("")?-1:Float.valueOf(editText.getText().toString()); } catch (NumberFormatException e) { givenAns = -1f; }
        // The tolerance is 0.01 on either side: if answer is 20, then 20.005 passes and 20.02 does
        // not.
        if(Math.abs(givenAns-answer)<.01)
        {
            str ="Yeah! You're right!";
            isLevelComplete=true;
        }
        else if (givenAns==-1)
        {
            // This message also appears for non-numeric text, and for a typed -1 that does not
            // match.
            str="Hey, you haven't entered anything!";
        }


        return str;
    }

    public void surfaceCreated(SurfaceHolder holder) {
        // Draws a single time; surfaceChanged is empty, so the circuit is not redrawn on a resize.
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
        // Finishing on every stop means that returning to this level runs onCreate again and
        // re-adds the connectors.
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the stored connectors so that the level-select path starts from an empty circuit
        // store.
        DataFuncStore.clearAllConnectors(getApplicationContext());
        Intent levelSelIntent = new Intent(getApplicationContext(),CalcLevSelActivity.class);
        startActivity(levelSelIntent);

    }


}
