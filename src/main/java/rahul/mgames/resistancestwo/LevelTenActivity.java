/*
 * Runs a grid puzzle level with two fixed blue pieces and one pink piece appended to the stored
 * connector list in onCreate. Touches on the SurfaceView and the Clear button change that stored
 * state through DataFuncStore and then redraw the whole surface. checkLevel maps
 * UditaLogic.circuitResistance and its two flags to a message, with one total earning a specific
 * hint and another completing the level. On success, progress is stored and Next Level clears all
 * connectors and starts LevelTenAActivity.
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

public class LevelTenActivity extends AppCompatActivity implements SurfaceHolder.Callback {
    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    Paint paint;
    /**
     * Shared by the touch, Clear and surfaceCreated paths; valid only between lockCanvas and
     * unlockCanvasAndPost.
     */
    Canvas canvas;
    Button buttonNextLevel;
    Button buttonViewTask;
    int gridSize = 5;
    /**
     * Set only by checkLevel and read right after it by the Done handler to choose the title and
     * buttons.
     */
    boolean isLevelComplete = false;
    String messageToUser = "";
    String alertTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_one);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Set before any drawing or touch update, since the grid size lives in a static field
        // shared across levels.
        DataFuncStore.gridSize = gridSize;
        // With gridSize 5, mul is 100/6 = 16 by integer division: blue pieces run x 32 to 48 at y
        // 32 and y 64, and pink runs x 48 to 64 at y 48.
        int mul = (100/(gridSize+1));
        TextView textViewTask = (TextView)findViewById(R.id.textViewTask);
        textViewTask.setText("Connect the BLUE resistances in SERIES and the PINK resistance in PARALLEL with them");
        surfaceView = (SurfaceView)findViewById(R.id.surfaceViewGameArea);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);

        paint = new Paint();
        paint.setStrokeWidth(3);

        // Existing stored connectors are kept; the fixed pieces are appended and the list is saved
        // back before any touch can update it.
        ArrayList<Connectors> connectorArrayList = DataFuncStore.getConnectorArray(getApplicationContext());
        connectorArrayList.add(new Connectors(2*mul,2*mul,3*mul,2*mul,1,11,"fixed","blue"));
        connectorArrayList.add(new Connectors(2*mul,4*mul,3*mul,4*mul,1,11,"fixed","blue"));
        connectorArrayList.add(new Connectors(3*mul,3*mul,4*mul,3*mul,1,10,"fixed","pink"));
        DataFuncStore.storeConnectorArrayToFile(getApplicationContext(),connectorArrayList);

        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Acts on ACTION_DOWN only, so one tap makes one update call; the false return
                // leaves the event unconsumed.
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

                // Must run before the isLevelComplete test below, which reads the flag checkLevel
                // sets.
                messageToUser = checkLevel();
                AlertDialog.Builder builder = new AlertDialog.Builder(LevelTenActivity.this);
                builder.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });

                if(isLevelComplete){
                    alertTitle = "Level Completed!";
                    // Progress is stored when the dialog is built, whether or not Next Level is
                    // then tapped.
                    DataFuncStore.storeClearedLevel(getApplicationContext(),1,12);
                    builder.setPositiveButton("Next Level", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            // LevelTenAActivity's onCreate appends its own fixed pieces to the
                            // stored array, so this level's pieces and wires are cleared first.
                            DataFuncStore.clearAllConnectors(getApplicationContext());
                            Intent intent = new Intent(getApplicationContext(),LevelTenAActivity.class);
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

                // Clears via clearConnectors, not the clearAllConnectors used when leaving, then
                // redraws at once.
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
                // Goes to the selector without clearing stored connectors; onStop finishes this
                // activity afterwards.
                Intent intent = new Intent(getApplicationContext(),LevelSelectorActivity.class);
                startActivity(intent);
            }
        });
    }

    public String checkLevel(){
        // Cleared first so only a pass in this call can enable Next Level.
        isLevelComplete = false;
        int circuitResistance = UditaLogic.circuitResistance(getApplicationContext());

        // -2 and -1 are error codes from the circuit evaluation
        if(circuitResistance==-2||circuitResistance==-1){
            return "Too many connectors used! Remove some connectors and try again.";
        }
        else {
            // An open circuit is reported before the zero and short checks are reached.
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
                        // A total of 131 gets its own hint instead of the generic message; only an
                        // exact 220 completes the level.
                        if(circuitResistance==131){

                            return "Gotcha! This time we want the blue resistances in SERIES (one path) and the pink one in parallel (another path)!";
                        }
                        else {
                            if(circuitResistance==220){

                                isLevelComplete = true;
                                return "Terrific!! That was challenging!";
                            }
                            else {
                                return "That's not how we want it.\nTo learn more about circuits see the 'learn about circuits' section.";
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {

        // Initial draw, once the surface is ready, so the grid shows before any touch.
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
        // The activity ends whenever it stops being visible, so it is never resumed from the back
        // stack.
        finish();
    }

    public void onBackPressed(){

        // super.onBackPressed finishes the activity; stored connectors are then cleared and the
        // selector started.
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        Intent intent = new Intent(getApplicationContext(),LevelSelectorActivity.class);
        startActivity(intent);
    }

    protected void onPause(){

        super.onPause();
    }
}
