/*
 * Level seven of the calculation game: two parallel pairs, each made of an 8-ohm red and a 12-ohm
 * purple resistor, joined in series. onCreate sets the shared grid size, appends the connectors to
 * DataFuncStore's stored list and saves it; surfaceCreated draws that saved circuit. Pressing Done
 * asks UditaLogic for the real equivalent resistance, grades the typed value with checkLevel and
 * shows a dialog. On success it records the level and offers a way on to level eight. Leaving
 * through Next Level or back clears the stored connectors first.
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

public class CalcLevelSevenActivity extends AppCompatActivity implements SurfaceHolder.Callback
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

        // Static state read by DataFuncStore; it must be set before the connectors are built and
        // drawn.
        DataFuncStore.gridSize=gridSize;
        // spacing between grid points
        int p = 100/(gridSize+1);

        TextView tv = (TextView) findViewById(R.id.textViewTask);
        tv.setText("The red resistances are of 8 ohms and the purple ones are of 12 ohms. Find the equivalent resistance of the circuit");
        TextView tv2= (TextView) findViewById(R.id.textans);
        tv2.setText("Equivalent resistance \n(in ohms) = ");



        surfaceView=(SurfaceView)findViewById(R.id.surfaceViewGameArea);
        surfaceHolder=surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        paint=new Paint();
        paint.setStrokeWidth(3);

        // The returned list is appended to rather than replaced, so the saved circuit is whatever
        // it held plus the segments below.
        ArrayList<Connectors> connectorArrayList = DataFuncStore.getConnectorArray(getApplicationContext());


        // p = 100/6 = 16, so the feed runs from (16,48) to (32,48) and the link runs from (48,48)
        // to (64,48), joining the two pairs on row y=48.
        connectorArrayList.add(new Connectors(p*1,p*3,p*2,p*3,0,1,"fixed","black"));
        connectorArrayList.add(new Connectors(p*3,p*3,p*4,p*3,0,1,"fixed","black"));
        // The red segments sit on row y=32 and the purple ones on row y=48, spanning x 32–48 and x
        // 64–80, so each span holds one red and one purple resistor side by side.
        connectorArrayList.add(new Connectors(p*2,p*2,p*3,p*2,1,8, "fixed","red"));
        connectorArrayList.add(new Connectors(p*4,p*2,p*5,p*2,1,8, "fixed","red"));
        connectorArrayList.add(new Connectors(p*4,p*3,p*5,p*3,1,12, "fixed","purple"));
        connectorArrayList.add(new Connectors(p*2,p*3,p*3,p*3,1,12, "fixed","purple"));


        // The vertical links at x=32, 48, 64 and 80 join the two rows at both ends of each span,
        // which puts each red/purple pair in parallel.
        connectorArrayList.add(new Connectors(p*2,p*2,p*2,p*3,0,1,"fixed","black"));
        connectorArrayList.add(new Connectors(p*3,p*2,p*3,p*3,0,1,"fixed","black"));
        connectorArrayList.add(new Connectors(p*4,p*2,p*4,p*3,0,1,"fixed","black"));
        connectorArrayList.add(new Connectors(p*5,p*2,p*5,p*3,0,1,"fixed","black"));

        // Saved in onCreate, which runs before the surface callback, so the drawing sees this
        // circuit.
        DataFuncStore.storeConnectorArrayToFile(getApplicationContext(), connectorArrayList);


        Button doneButton =(Button) findViewById(R.id.buttonDone);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The int return value is ignored; the float result comes from the static
                // actualEquiRes that this call sets, and it must be read before checkLevel runs.
                UditaLogic.circuitResistance(getApplicationContext());
                answer = UditaLogic.actualEquiRes;


                AlertDialog.Builder builder= new AlertDialog.Builder(CalcLevelSevenActivity.this);

                // An empty listener: Replay just dismisses the dialog and keeps the current answer
                // for editing.
                builder.setNegativeButton("Replay", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                // Also sets isLevelComplete, which decides the title and whether Next Level is
                // offered.
                messageToUser= checkLevel();

                if(isLevelComplete)
                {
                    alertTitle = "Level Completed!";
                    // Marks level 7 as cleared.
                    DataFuncStore.storeClearedLevel(getApplicationContext(),2,7);
                    builder.setPositiveButton("Next Level", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Clearing before starting level eight keeps this circuit out of the
                            // list that the next level appends to.
                            DataFuncStore.clearAllConnectors(getApplicationContext());
                            Intent nextLevelIntent = new Intent(getApplicationContext(), CalcLevelEightActivity.class);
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
     * Parses the EditText, compares it with answer within 0.01, and returns either the success
     * text or the hint while setting isLevelComplete.
     */
    public String checkLevel()
    {
        isLevelComplete=false;
        String str="Hint: There are two pairs of resistances in parallel, and these pairs are in turn in series with each other.";
        EditText editText = (EditText) findViewById(R.id.value);
        // Unlike level one, an empty field reads as 0 here, and so does non-numeric input. An
        // empty answer only gets the hint message.
        Float givenAns;
        try { givenAns = editText.getText().toString().equalsIgnoreCase("")?0:Float.valueOf(editText.getText().toString()); } catch (NumberFormatException e) { givenAns = 0f; }
        // Taking the task's values, each 8 and 12 ohm pair gives 8*12/(8+12) = 4.8, and two in
        // series give 9.6; an input of 9.605 passes, while 9.62 fails.
        if(Math.abs(givenAns-answer)<.01)
        {
            str ="Excellent!! You must have studied circuits quite a bit!";
            isLevelComplete=true;
        }

        return str;
    }

    public void surfaceCreated(SurfaceHolder holder) {
        // Draws once with the stored connectors; as surfaceChanged is empty, a resized surface is
        // not redrawn.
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
        // Finishing whenever the activity stops means it is rebuilt through onCreate next time,
        // and that repeats the connector setup.
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The stored circuit is cleared before the level-select screen opens, so no other level
        // inherits these connectors.
        DataFuncStore.clearAllConnectors(getApplicationContext());
        Intent levelSelIntent = new Intent(getApplicationContext(),CalcLevSelActivity.class);
        startActivity(levelSelIntent);
    }



}
