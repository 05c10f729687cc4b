/*
 * Runs a grid puzzle level with five fixed pieces, three green, one yellow and one orange,
 * appended to the stored connector list in onCreate. Taps on the SurfaceView and the Clear button
 * update that stored state through DataFuncStore and redraw the whole surface. checkLevel turns
 * UditaLogic.circuitResistance and its two flags into a message, and one exact total sets
 * isLevelComplete. On success, progress is stored and Next Level clears all connectors before
 * starting LevelElevenActivity.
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

public class LevelTenBActivity extends AppCompatActivity implements SurfaceHolder.Callback {
    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    Paint paint;
    /**
     * Reassigned by each lockCanvas call and only valid until the matching unlockCanvasAndPost.
     */
    Canvas canvas;
    Button buttonNextLevel;
    Button buttonViewTask;
    /**
     * Written into the static DataFuncStore.gridSize in onCreate and passed to every draw call.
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
        // mul = 100/6 = 16 by integer division, so every fixed piece below lies on multiples of 16
        // from 16 to 80.
        int mul = (100/(gridSize+1));
        TextView textViewTask = (TextView)findViewById(R.id.textViewTask);
        textViewTask.setText("Connect the green resistances in series and the yellow and brown ones in parallel with them.");
        surfaceView = (SurfaceView)findViewById(R.id.surfaceViewGameArea);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);

        paint = new Paint();
        paint.setStrokeWidth(3);

        // Stored connectors are kept and the five fixed pieces appended, then the list is written
        // back for later update, draw and check calls.
        ArrayList<Connectors> connectorArrayList = DataFuncStore.getConnectorArray(getApplicationContext());
        // The three green pieces step one mul right and down each, from (16,16) to (48,48) at
        // their left ends.
        connectorArrayList.add(new Connectors(1*mul,1*mul,2*mul,1*mul,1,5,"fixed","green"));
        connectorArrayList.add(new Connectors(2*mul,2*mul,3*mul,2*mul,1,5,"fixed","green"));
        connectorArrayList.add(new Connectors(3*mul,3*mul,4*mul,3*mul,1,5,"fixed","green"));
        connectorArrayList.add(new Connectors(2*mul,4*mul,3*mul,4*mul,1,11,"fixed","yellow"));
        connectorArrayList.add(new Connectors(1*mul,5*mul,2*mul,5*mul,1,10,"fixed","orange"));
        DataFuncStore.storeConnectorArrayToFile(getApplicationContext(),connectorArrayList);

        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only ACTION_DOWN triggers an update and redraw; returning false leaves the event
                // unconsumed.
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
                AlertDialog.Builder builder = new AlertDialog.Builder(LevelTenBActivity.this);
                // Replay's handler is empty, so it only closes the dialog and leaves the board as
                // it is.
                builder.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });

                if(isLevelComplete){
                    alertTitle = "Level Completed!";
                    // Progress is stored as soon as the level is passed, before Next Level is
                    // tapped.
                    DataFuncStore.storeClearedLevel(getApplicationContext(),1,14);
                    builder.setPositiveButton("Next Level", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            // All stored connectors, fixed ones included, are cleared before
                            // moving on.
                            DataFuncStore.clearAllConnectors(getApplicationContext());
                            Intent intent = new Intent(getApplicationContext(),LevelElevenActivity.class);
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

                // Uses clearConnectors, unlike the clearAllConnectors called when leaving the
                // level, and redraws straight after.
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
                // Opens the selector without clearing stored connectors; onStop then finishes this
                // activity.
                Intent intent = new Intent(getApplicationContext(),LevelSelectorActivity.class);
                startActivity(intent);
            }
        });
    }

    public String checkLevel(){
        // Reset first so a pass from an earlier press of Done cannot carry over.
        isLevelComplete = false;
        int circuitResistance = UditaLogic.circuitResistance(getApplicationContext());

        // -2 is the error code for too many connectors
        if(circuitResistance!=-2){
            // An open circuit is reported before the zero and short checks.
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
                        // Only an exact total of 1650 passes; any other positive total gets the
                        // reread hint.
                        if(circuitResistance==1650){

                            isLevelComplete = true;
                            return "Wow! Take a Bow!!";
                        }
                        else {
                            return "Read the task again. I'm sure you'll get it!";
                        }
                    }
                }
            }
        }
        else {
            return "Too many connectors used! Remove some connectors and try again.";
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {

        // First draw, made once the surface is ready and before any touch.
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
        // Finishing on each stop keeps this activity off the back stack.
        finish();
    }

    public void onBackPressed(){

        // super.onBackPressed finishes the activity; stored connectors are then cleared and the
        // selector opened.
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        Intent intent = new Intent(getApplicationContext(),LevelSelectorActivity.class);
        startActivity(intent);
    }

    protected void onPause(){

        super.onPause();
    }
}
