/*
 * Runs a grid puzzle level: onCreate appends three fixed vertical pieces to the stored connector
 * list, and each touch or Clear press updates that stored state through DataFuncStore and redraws
 * the whole SurfaceView. The Done button calls checkLevel, which reads
 * UditaLogic.circuitResistance plus two UditaLogic flags and turns them into a message and the
 * isLevelComplete flag. On success progress is stored, and a Next Level button clears every stored
 * connector before starting LevelTenBActivity. Each draw locks the holder's canvas, draws, then
 * posts it.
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
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

public class LevelTenAActivity extends AppCompatActivity implements SurfaceHolder.Callback {
    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    Paint paint;
    /**
     * Holds a locked canvas only between lockCanvas and unlockCanvasAndPost; each draw path
     * reassigns it.
     */
    Canvas canvas;
    Button buttonNextLevel;
    Button buttonViewTask;
    /**
     * Copied into the static DataFuncStore.gridSize, passed to every draw call and used to derive
     * the spacing mul.
     */
    int gridSize = 5;
    boolean isLevelComplete = false;
    String messageToUser = "";
    String alertTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_one);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DataFuncStore.gridSize = gridSize;
        // Integer division: 100/(5+1) gives 16, so the pieces below sit at x 32, 48 and 64, each
        // spanning y 32 to 48.
        int mul = (100/(gridSize+1));
        TextView textViewTask = (TextView)findViewById(R.id.textViewTask);
        textViewTask.setText("Connect ALL the given resistances in parallel");
        surfaceView = (SurfaceView)findViewById(R.id.surfaceViewGameArea);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);

        paint = new Paint();
        paint.setStrokeWidth(3);

        // Whatever getConnectorArray returns is kept and the fixed pieces are appended, then the
        // list is written back for later update, draw and check calls.
        ArrayList<Connectors> connectorArrayList = DataFuncStore.getConnectorArray(getApplicationContext());
        connectorArrayList.add(new Connectors(2*mul,2*mul,2*mul,3*mul,1,10,"fixed","orange"));
        connectorArrayList.add(new Connectors(3*mul,2*mul,3*mul,3*mul,1,10,"fixed","orange"));
        connectorArrayList.add(new Connectors(4*mul,2*mul,4*mul,3*mul,1,10,"fixed","orange"));
        DataFuncStore.storeConnectorArrayToFile(getApplicationContext(),connectorArrayList);

        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only the first touch of a gesture acts; moves and lifts are ignored, and
                // returning false leaves the event unconsumed.
                if(motionEvent.getAction()==MotionEvent.ACTION_DOWN){
                    DataFuncStore.update((int)motionEvent.getX(),(int)motionEvent.getY(),getApplicationContext(),1);

                    canvas = surfaceHolder.lockCanvas();
                    DataFuncStore.draw(canvas, paint, getApplicationContext(), surfaceView.getWidth(), surfaceView.getHeight(), gridSize);
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
                return false;
            }
        });

        Button buttonCheck = (Button)findViewById(R.id.buttonDone);
        buttonCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                messageToUser = checkLevel();
                AlertDialog.Builder builder = new AlertDialog.Builder(LevelTenAActivity.this);
                // The empty handler means Replay only closes the dialog and keeps the current
                // connectors.
                builder.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });

                if(isLevelComplete){
                    alertTitle = "Level Completed!";
                    // Progress is saved as soon as the result dialog is built, before the player
                    // picks a button.
                    DataFuncStore.storeClearedLevel(getApplicationContext(),1,13);
                    builder.setPositiveButton("Next Level", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            // Cleared before the next level starts, because that level's onCreate
                            // appends its fixed pieces to whatever the stored array holds.
                            DataFuncStore.clearAllConnectors(getApplicationContext());
                            Intent intent = new Intent(getApplicationContext(),LevelTenBActivity.class);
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

        Button buttonClear = (Button)findViewById(R.id.buttonClear);
        buttonClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Uses clearConnectors rather than the clearAllConnectors called on leaving the
                // level, then redraws.
                DataFuncStore.clearConnectors(getApplicationContext());
                canvas = surfaceHolder.lockCanvas();
                DataFuncStore.draw(canvas, paint, getApplicationContext(), surfaceView.getWidth(), surfaceView.getHeight(), gridSize);
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        });

        Button buttonBack = (Button)findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the selector without clearing stored connectors; onStop then finishes
                // this activity.
                Intent intent = new Intent(getApplicationContext(),LevelSelectorActivity.class);
                startActivity(intent);
            }
        });
    }

    public String checkLevel(){
        // Reset first so a pass from an earlier check cannot carry over.
        isLevelComplete = false;
        int circuitResistance = UditaLogic.circuitResistance(getApplicationContext());

        // -2 and -1 are error codes from the circuit evaluation
        if(circuitResistance==-2||circuitResistance==-1){
            return "Too many connectors used! Remove some connectors and try again.";
        }
        else {
            // Checks run in a fixed order, so an open circuit is reported before a zero total, and
            // the short flag is read only for a nonzero total.
            if(UditaLogic.isCircuitOpen){
                return "The circuit is still open!";
            }
            else {
                if(circuitResistance==0){
                    return "Short Circuit!! Be careful!";
                }
                else {
                    if(UditaLogic.isSomeResShort){
                        return "Some resistance in your circuit is short or unused.";
                    }
                    else {
                        // Only an exact total of 1000 passes; any other positive value gets the
                        // parallel hint.
                        if(circuitResistance==1000){

                            isLevelComplete = true;
                            return "Wonderful work!!";

                        }
                        else {
                            return "Your resistances are not all in parallel. Each one should be in a different path.";
                        }
                    }
                }
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {

        // First draw, made once the surface exists and before any touch.
        canvas = surfaceHolder.lockCanvas();
        DataFuncStore.draw(canvas, paint, getApplicationContext(), surfaceView.getWidth(), surfaceView.getHeight(), gridSize);
        surfaceHolder.unlockCanvasAndPost(canvas);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }

    @Override
    public void onStop() {
        super.onStop();
        // Finishing on every stop means any return to this level builds a fresh instance through
        // onCreate.
        finish();
    }

    public void onBackPressed(){

        // super.onBackPressed finishes this activity; connectors are then cleared and the selector
        // started explicitly.
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        Intent intent = new Intent(getApplicationContext(),LevelSelectorActivity.class);
        startActivity(intent);
    }
}
