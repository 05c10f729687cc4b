/*
 * Sets up a level with two blue resistances to be wired in parallel and a pink one to be placed in
 * series with them. onCreate appends the three fixed pieces to the stored connector array and
 * saves it. Taps update and redraw the grid, and Done runs checkLevel, whose message and
 * isLevelComplete flag decide the dialog. A pass records progress and offers Next Level, which
 * clears stored connectors and opens LevelTenActivity.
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

/**
 * Serves as its own surface callback, so the first draw happens in surfaceCreated.
 */
public class LevelNineActivity extends AppCompatActivity implements SurfaceHolder.Callback {
    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    Canvas canvas;

    Paint paint;
    Button buttonViewTask, buttonNextLevel;

    int gridSize = 5;
    String messageToUser = "";
    String alertTitle = "";
    /**
     * Only checkLevel writes this, and the Done handler reads it straight after the call.
     */
    boolean isLevelComplete = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_one);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //Grid size
        DataFuncStore.gridSize = gridSize;
        // 100/6 = 16 with integer division, so the blue pieces span (32,32) to (48,32) and (32,64)
        // to (48,64), and the pink one spans (48,48) to (64,48).
        int gridOffset = 100/(gridSize+1);

        //Task set
        TextView textViewTask = (TextView) findViewById(R.id.textViewTask);
        textViewTask.setText("Connect the two blue resistances in parallel. " +
                "Connect the pink resistance in series with them");

        //settingUp the Surface View
        surfaceView = (SurfaceView) findViewById(R.id.surfaceViewGameArea);
        surfaceHolder = surfaceView.getHolder();
        // surfaceCreated will draw with the paint set up next, so it has to exist before the
        // surface appears.
        surfaceHolder.addCallback(this);

        //Important, should be declared before surfaceCreated gets called!
        paint = new Paint();
        paint.setStrokeWidth(3.0f);

        //Fetching the connectors array
        ArrayList< Connectors > connectorArray = DataFuncStore.getConnectorArray(getApplicationContext());

        //resistance in one path
        connectorArray.add(new Connectors(2*gridOffset, 2*gridOffset,3*gridOffset,2*gridOffset,
                1, 11, "fixed", "blue"));

        //ResistanceA
        connectorArray.add(new Connectors(2*gridOffset,4*gridOffset,3*gridOffset,4*gridOffset,
                1, 11, "fixed", "blue"));

        //Resistance B
        connectorArray.add(new Connectors(3*gridOffset, 3*gridOffset, 4*gridOffset,3*gridOffset,
                1,10,"fixed","pink"));

        // Written back so that the touch, draw and check calls, which take only a Context, operate
        // on the array including these pieces.
        DataFuncStore.storeConnectorArrayToFile(getApplicationContext(), connectorArray);

        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts once per tap, on the press, with coordinates truncated to ints.
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    DataFuncStore.update((int) event.getX(), (int) event.getY(), getApplicationContext(),1);
                    // The grid is redrawn completely from storage after each update, inside a
                    // lockCanvas and unlockCanvasAndPost pair.
                    canvas = surfaceHolder.lockCanvas();
                    DataFuncStore.draw(canvas, paint, getApplicationContext(), surfaceView.getWidth(),surfaceView.getHeight(),gridSize);
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
                // Returning false means later events of the same gesture are not delivered to this
                // listener.
                return false;
            }
        });

        Button buttonDone = (Button) findViewById(R.id.buttonDone);
        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Time to check
                messageToUser = checkLevel();

                // The branch below reads the isLevelComplete value that checkLevel just set.
                AlertDialog.Builder dialog = new AlertDialog.Builder(LevelNineActivity.this);
                // Only dismisses the dialog; the current wiring stays on the grid.
                dialog.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                if(isLevelComplete){
                    alertTitle = "Level Completed!";
                    // Progress is saved on passing, whether or not the player moves on.
                    DataFuncStore.storeClearedLevel(getApplicationContext(),1,11);
                    //For advancing to next level
                    dialog.setPositiveButton("Next Level", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Cleared first, since the next level's onCreate appends its fixed
                            // pieces to whatever array is stored.
                            DataFuncStore.clearAllConnectors(getApplicationContext());
                            Intent intent = new Intent(getApplicationContext(),LevelTenActivity.class);
                            startActivity(intent);
                        }
                    });
                }else{
                    alertTitle = "Try again!";
                }

                dialog.setMessage(messageToUser);
                dialog.setTitle(alertTitle);
                dialog.show();
            }
        });

        Button buttonClear = (Button) findViewById(R.id.buttonClear);
        buttonClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repaints straight after clearing so the surface matches what remains stored.
                DataFuncStore.clearConnectors(getApplicationContext());
                canvas = surfaceHolder.lockCanvas();
                DataFuncStore.draw(canvas, paint, getApplicationContext(), surfaceView.getWidth(),surfaceView.getHeight(),gridSize);
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        });

        Button buttonBack = (Button) findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the level selector; this activity finishes in onStop.
                Intent intent = new Intent(getApplicationContext(),LevelSelectorActivity.class);
                startActivity(intent);
            }
        });


    }

    public String checkLevel(){
        // Reset each time, so a failed attempt after a pass reports failure.
        isLevelComplete = false;
        // The first matching check wins. The -2 result comes first, then the open, short and
        // unused tests, which read static UditaLogic fields filled by this call. Only an exact
        // total of 131 passes.
        int resistance = UditaLogic.circuitResistance(getApplicationContext());

        if(resistance == -2)
            return "Too many connectors used! Remove some connectors and try again."; //Too MuchDirect connectors

        //Check if circuit is open
        else if(UditaLogic.isCircuitOpen)
            return "The circuit is still open!";

        //Check if short circuit
        else if(resistance == 0)
            return "Short Circuit!! Be careful!";

        //Check if still some resistance is short
        else if(UditaLogic.isSomeResShort)
            return "Some resistance in your circuit is short or unused.";

        else if(resistance != 131)
            return "No no no.. that's not how we want it! Read the task carefully.";

        else{
            isLevelComplete = true;
            return "Superb!!!!";
        }

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Shows the three fixed resistances, and any stored wiring, as soon as the surface exists.
        canvas = surfaceHolder.lockCanvas();
        DataFuncStore.draw(canvas, paint, getApplicationContext(),surfaceView.getWidth(), surfaceView.getHeight(),gridSize);
        surfaceHolder.unlockCanvasAndPost(canvas);
    }
    /**
     * The surface is not redrawn on size changes; the next tap or Clear repaints it.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }


    @Override
    public void onStop(){
        super.onStop();
        // Finishing on stop means the level is recreated through onCreate whenever it is opened
        // again.
        finish();
    }
    //Back button pressed
    public void onBackPressed(){
        // super.onBackPressed finishes this activity; afterwards the connectors are cleared and
        // the selector is started.
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        Intent intent = new Intent(getApplicationContext(),LevelSelectorActivity.class);
        startActivity(intent);
    }
}
