/*
 * Runs one circuit puzzle screen. onCreate sets the task text and a 6-volt supply, appends four
 * fixed connectors to the list kept by DataFuncStore and saves it, then wires the Done and Back
 * buttons. The surface callback draws the stored circuit and the voltage once, when the surface is
 * ready. Pressing Done calls checkLevel, which reads the typed number, sets the shared
 * isLevelComplete flag and returns the message the alert then shows. On success the level is
 * recorded, and a Next Level button clears the connectors and opens OhmFiveActivity.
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
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

public class OhmFourActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    Button buttonViewTask,buttonNextLevel;

    Canvas canvas;
    Paint paint;
    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;

    int gridSize=5;
    int voltage;
    /**
     * Set only by checkLevel and read right after it by the Done handler to choose the dialog's
     * title and buttons.
     */
    boolean isLevelComplete=false;

    String messageToUser="",alertTitle="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_basic);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        int customColor=Color.parseColor("#4a2176");
        toolbar.setBackgroundColor(customColor);

        DataFuncStore.gridSize=gridSize;
        // Integer division gives 100/(5+1) = 16, so connector endpoints fall at 16, 32, 48, 64 and
        // 80.
        int dist=100/(gridSize+1);

        //GET REFERENCE//

        TextView taskTextView = (TextView)findViewById(R.id.textViewTask);
        taskTextView.setText("Both the resistances are same. A current of 0.5 amperes flows through the circuit. Find the value of each resistance.");
        // Passed to drawVolts when the surface is created. With the 0.5 A in the task text it
        // fixes the expected answer: 6 V / 0.5 A is 12 ohms in all, split over two equal
        // resistances, so 6 each.
        voltage=6;
        TextView ansTextView= (TextView) findViewById(R.id.textans);
        ansTextView.setText("Answer (in ohms) = ");


        //SURFACE VIEW//

        surfaceView=(SurfaceView) findViewById(R.id.surfaceViewGameArea);
        surfaceHolder=surfaceView.getHolder();
        surfaceHolder.addCallback(this);

        paint=new Paint();
        paint.setStrokeWidth(3);

        //DRAWING CONNECTORS//

        ArrayList<Connectors> connectorArrayList=DataFuncStore.getConnectorArray(getApplicationContext());
        // Four horizontal segments run along y = 48 from x = 16 to 80: black wire at each end,
        // with the two pink pieces, each carrying 6, in the middle.
        connectorArrayList.add(new Connectors(dist*1,dist*3,dist*2,dist*3,0,1,"fixed","black"));
        connectorArrayList.add(new Connectors(dist*2,dist*3,dist*3,dist*3,1,6,"fixed","pink"));
        connectorArrayList.add(new Connectors(dist*3,dist*3,dist*4,dist*3,1,6,"fixed","pink"));
        connectorArrayList.add(new Connectors(dist*4,dist*3,dist*5,dist*3,0,1,"fixed","black"));
        DataFuncStore.storeConnectorArrayToFile(getApplicationContext(),connectorArrayList);

        //BUTTON CLICKS//

        Button buttonDone=(Button)findViewById(R.id.buttonDone);
        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageToUser=checkLevel();    //CHECK VALUE//
                AlertDialog.Builder alert=new AlertDialog.Builder(OhmFourActivity.this);
                // Replay has an empty handler, so the dialog just closes and the player can edit
                // the answer and press Done again.
                alert.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                if(isLevelComplete){
                    //LEVEL COMPLETED//
                    alertTitle = "Level Completed!";
                    // The level is recorded as soon as the answer is accepted, before the player
                    // picks a button, so choosing Replay still keeps it cleared.
                    DataFuncStore.storeClearedLevel(getApplicationContext(), 4, 6);
                    alert.setPositiveButton("Next Level", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The connectors are cleared before the next level starts, so that
                            // level's onCreate does not append to this circuit.
                            DataFuncStore.clearAllConnectors(getApplicationContext());
                            Intent onNewLevel = new Intent(getApplicationContext(), OhmFiveActivity.class);
                            startActivity(onNewLevel);
                        }
                    });
                }
                else {
                    //LEVEL NOT COMPLETED//
                    alertTitle = "Try again!";
                }
                alert.setMessage(messageToUser);
                alert.setTitle(alertTitle);
                alert.show();
            }
        });

        //BUTTON CLICKS BACK//

        Button buttonBack=(Button)findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent onExit=new Intent(getApplicationContext(),OhmLevSelActivity.class);
                startActivity(onExit);
            }
        });
    }

    //Level-Specific: Check Level For Completion//

    public String checkLevel(){
        // Reset first, so a success from an earlier press cannot carry over to a wrong answer now.
        isLevelComplete=false;
        Float enteredResistance;
        EditText editText=(EditText)findViewById(R.id.value);
        String textEntered=editText.getText().toString();
        // Empty and unparsable input both become -1, which is never within 0.01 of 6, so they
        // count as wrong without a special case.
        if(textEntered.equalsIgnoreCase("")){
            enteredResistance=-1.0f;
        }
        else{
            try { enteredResistance = Float.valueOf(editText.getText().toString()); } catch (NumberFormatException e) { enteredResistance = -1.0f; }
        }
        String message="";
        // Accepts answers from just above 5.99 to just below 6.01; for example, 6.005 passes while
        // 6.02 does not.
        if(Math.abs(enteredResistance-6.0f)<0.01){
            isLevelComplete=true;
            message="Wow, you got it again!!";
        }
        else{
            //NOT COMPLETE//
            message="Hint: Voltage = Current x Resistance.";
        }
        return message;
    }

    //LEVEL-SPECIFIC: DRAW MAIN LOOP//

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        // Drawn once per surface creation; surfaceChanged does nothing, so a later size change is
        // not redrawn.
        canvas = surfaceHolder.lockCanvas();
        DataFuncStore.drawNoBulbNoOhms(canvas, paint, getApplicationContext(), surfaceView.getWidth(), surfaceView.getHeight(), gridSize);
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
        // Finishing on stop drops this screen whenever another activity covers it, such as the
        // next level or level select.
        finish();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes this activity; the saved connectors are then cleared and
        // level select is opened explicitly.
        DataFuncStore.clearAllConnectors(getApplicationContext());
        startActivity(new Intent(getApplicationContext(),OhmLevSelActivity.class));
    }
}
