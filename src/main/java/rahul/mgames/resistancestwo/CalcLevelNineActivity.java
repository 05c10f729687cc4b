/*
 * Sets up a fixed resistor puzzle with two purple 6-ohm pieces, one red 12-ohm piece, two blue
 * 5-ohm pieces and black wires, appends them to the connector list from DataFuncStore and stores
 * it, then draws it once when the surface appears. The Done handler copies
 * UditaLogic.actualEquiRes into answer, lets checkLevel set isLevelComplete from the typed value,
 * and builds a dialog whose title and Next Level button depend on that flag. The resistor values
 * appear only in the connector arguments. Next Level and the system back key clear the stored
 * connectors before leaving.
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

public class CalcLevelNineActivity extends AppCompatActivity implements SurfaceHolder.Callback{

    /*
    SurfaceHolder - a class to directly manipulate the surface
    Canvas - graphics are draw using this class
    Paint - this class holds the style and color information about how to draw geometries, text and bitmaps
     */
    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    Canvas canvas;
    Paint paint;
    Button buttonViewTask, buttonNextLevel;

    int gridSize=5;
    float answer;
    boolean isLevelComplete = false;
    String messageToUser="";
    String alertTitle = "";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_basic);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Written before the surface exists so readers of the shared static see 5 for this level.
        DataFuncStore.gridSize = gridSize;
        // Integer division gives 16, so grid positions map to 16, 32, 48, 64 and 80.
        int gridInterval = 100/(gridSize+1);

        TextView task = (TextView)findViewById(R.id.textViewTask);
        task.setText("The resistances are as mentioned. Find the equivalent resistance of the circuit");

        TextView textValue = (TextView)findViewById(R.id.textans);
        textValue.setText("Equivalent resistance \n(in ohms) = ");

        surfaceView = (SurfaceView)findViewById(R.id.surfaceViewGameArea);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);

        paint = new Paint();
        paint.setStrokeWidth(3);

        // Pieces are added to whatever the list already holds, so leaving via Next Level or system
        // back clears the store.
        ArrayList<Connectors> mConnectorArrayList = DataFuncStore.getConnectorArray(getApplicationContext());

        // Black wires pass 0 and 1; coloured pieces pass 1 and their ohms, 6, 12 or 5.
        mConnectorArrayList.add(new Connectors(gridInterval*1, gridInterval*3, gridInterval*2, gridInterval*3,
                0, 1, "fixed", "black"));
        mConnectorArrayList.add(new Connectors(gridInterval*4, gridInterval*3, gridInterval*5, gridInterval*3,
                0, 1, "fixed", "black"));
        //top wires

        mConnectorArrayList.add(new Connectors(gridInterval*2, gridInterval*2, gridInterval*3, gridInterval*2,
                1, 6, "fixed", "purple"));
        // Both purple pieces span x=32 to 48, one at y=32 and this one at y=48, where it meets the
        // red piece at (48,48).
        mConnectorArrayList.add(new Connectors(gridInterval*2, gridInterval*3, gridInterval*3, gridInterval*3,
                1, 6, "fixed", "purple"));
        //parallel resistances

        mConnectorArrayList.add(new Connectors(gridInterval*3, gridInterval*3, gridInterval*4, gridInterval*3,
                1, 12, "fixed", "red"));
        //center resistance

        mConnectorArrayList.add(new Connectors(gridInterval*2, gridInterval*2, gridInterval*2, gridInterval*3,
                0, 1, "fixed", "black"));
        // Verticals at x=32 and x=48 join the y=32 row to the y=48 row at their endpoints.
        mConnectorArrayList.add(new Connectors(gridInterval*3, gridInterval*2, gridInterval*3, gridInterval*3,
                0, 1, "fixed", "black"));
        mConnectorArrayList.add(new Connectors(gridInterval*2, gridInterval*3, gridInterval*2, gridInterval*4,
                0, 1, "fixed", "black"));
        // Verticals at x=32 and x=64 drop from y=48 to the blue row at y=64.
        mConnectorArrayList.add(new Connectors(gridInterval*4, gridInterval*3, gridInterval*4, gridInterval*4,
                0, 1, "fixed", "black"));
        //wires

        mConnectorArrayList.add(new Connectors(gridInterval*2, gridInterval*4, gridInterval*3, gridInterval*4,
                1, 5, "fixed", "blue"));
        // The two blue pieces meet at (48,64), where no other piece ends.
        mConnectorArrayList.add(new Connectors(gridInterval*3, gridInterval*4, gridInterval*4, gridInterval*4,
                1, 5, "fixed", "blue"));

        // Stored after the last piece and before any Done click reaches circuitResistance.
        DataFuncStore.storeConnectorArrayToFile(getApplicationContext(), mConnectorArrayList);


        final Button buttonDone = (Button)findViewById(R.id.buttonDone);
        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Runs before checkLevel so answer holds this click's result, not 0 or an earlier
                // one.
                UditaLogic.circuitResistance(getApplicationContext());
                answer = UditaLogic.actualEquiRes;
                AlertDialog.Builder builder = new AlertDialog.Builder(CalcLevelNineActivity.this);
                // Replay just closes the dialog and keeps the typed value.
                builder.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                messageToUser = checkLevel();
                if(isLevelComplete==true){
                    alertTitle = "Level Completed!";
                    // Recorded with arguments 2 and 9, only on a correct answer.
                    DataFuncStore.storeClearedLevel(getApplicationContext(),2,9);
                    builder.setPositiveButton("Next Level", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cleared before CalcLevelTenActivity starts so it does not find these
                            // pieces in the store.
                            DataFuncStore.clearAllConnectors(getApplicationContext());
                            Intent intent = new Intent(getApplicationContext(),CalcLevelTenActivity.class);
                            startActivity(intent);
                        }
                    });
                }
                else{
                    alertTitle = "Try again!";
                }

                builder.setMessage(messageToUser);
                builder.setTitle(alertTitle);
                builder.show();
            }
        });

        final Button buttonBack = (Button)findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the level selector; onStop then finishes this activity.
                Intent intent = new Intent(getApplicationContext(),CalcLevSelActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Empty or unparsable input becomes 0; a value within 0.01 of answer passes.
     */
    public String checkLevel(){

        String message = "";
        // Reset so an earlier success cannot carry over into a wrong attempt.
        isLevelComplete = false;
        EditText editTextAns = (EditText)findViewById(R.id.value);
        Float enteredValue;
        try { enteredValue = (editTextAns.getText().toString().equalsIgnoreCase("")) ? 0 : Float.valueOf(editTextAns.getText().toString()); } catch (NumberFormatException e) { enteredValue = 0f; }
        // With an answer of 2.5, 2.509 passes and 2.511 fails.
        if(Math.abs(enteredValue-answer)<0.01){
            message = "Hmmm.. You have understood the basics quite well. Are you ready for some tougher problems now?";
            isLevelComplete = true;
        }
        else{
            message = "You can see a lot just by looking!";
        }
        return message;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The only draw: surfaceChanged is empty, so resizing shows no new frame, and each
        // lockCanvas needs unlockCanvasAndPost.
        canvas = surfaceHolder.lockCanvas();
        DataFuncStore.drawNoBulb(canvas,paint,getApplicationContext(),surfaceView.getWidth(),surfaceView.getHeight(),
                gridSize);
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
        // Finishing on stop means any move to another screen destroys this one.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Clears stored connectors, then returns to the level selector.
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        Intent intent = new Intent(getApplicationContext(),CalcLevSelActivity.class);
        startActivity(intent);
    }
}
