/*
 * Sets up a level with four fixed resistances at the corners of the grid that the player must join
 * in series. onCreate appends them to the stored connector array and saves it. Each ACTION_DOWN
 * tap then goes through DataFuncStore.update followed by a full redraw. Done runs checkLevel,
 * whose message and isLevelComplete flag shape the result dialog. A pass records progress and
 * offers a Next Level button that clears stored connectors before opening LevelFiveActivity.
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
 * Registers itself as the surface callback, so the first draw waits until the surface has been
 * created.
 */
public class LevelFourBActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    Canvas canvas;

    Paint paint;
    Button buttonViewTask, buttonNextLevel;

    int gridSize = 5;
    String messageToUser = "";
    String alertTitle = "";
    /**
     * Written only by checkLevel and read by the Done handler immediately after calling it.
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
        // With gridSize 5 this is 100/6 = 16 by integer division, so the orange piece runs from
        // (16,16) to (16,32) and the green one from (80,64) to (80,80).
        int gridOffset = 100/(gridSize+1);

        //Task set
        TextView textViewTask = (TextView) findViewById(R.id.textViewTask);
        textViewTask.setText("Connect all the given resistances in SERIES.");

        //settingUp the Surface View
        surfaceView = (SurfaceView) findViewById(R.id.surfaceViewGameArea);
        surfaceHolder = surfaceView.getHolder();
        // Drawing is deferred to surfaceCreated, which needs the paint created just below.
        surfaceHolder.addCallback(this);

        //Important, should be declared before surfaceCreated gets called!
        paint = new Paint();
        paint.setStrokeWidth(3.0f);

        //Fetching the connectors array
        ArrayList< Connectors > connectorArray = DataFuncStore.getConnectorArray(getApplicationContext());

        //Adding the fixed resistances
        connectorArray.add(new Connectors(1*gridOffset,1*gridOffset,1*gridOffset,2*gridOffset,
                1, 10, "fixed", "orange"));

        connectorArray.add(new Connectors(4*gridOffset,1*gridOffset,5*gridOffset,1*gridOffset,
                1, 10, "fixed", "blue"));

        connectorArray.add(new Connectors(5*gridOffset,4*gridOffset,5*gridOffset,5*gridOffset,
                1, 10, "fixed", "green"));

        connectorArray.add(new Connectors(1*gridOffset,5*gridOffset,2*gridOffset,5*gridOffset,
                1, 10, "fixed", "yellow"));

        // Saved back so that the touch, draw and check calls, which receive only a Context, see
        // the array with these four pieces.
        DataFuncStore.storeConnectorArrayToFile(getApplicationContext(), connectorArray);

        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A tap is acted on once, at the press; coordinates are cast to int before update.
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    DataFuncStore.update((int) event.getX(), (int) event.getY(), getApplicationContext(),1);
                    // Each update is followed by a full repaint from stored state between
                    // lockCanvas and unlockCanvasAndPost.
                    canvas = surfaceHolder.lockCanvas();
                    DataFuncStore.draw(canvas, paint, getApplicationContext(), surfaceView.getWidth(),surfaceView.getHeight(),gridSize);
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
                // Not consuming the event means the moves and release of the same gesture are not
                // sent to this listener.
                return false;
            }
        });

        Button buttonDone = (Button) findViewById(R.id.buttonDone);
        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Time to check
                messageToUser = checkLevel();

                // isLevelComplete has just been set by checkLevel, so the branch below reflects
                // this attempt.
                AlertDialog.Builder dialog = new AlertDialog.Builder(LevelFourBActivity.this);
                // Closes the dialog without touching the wiring, so the player can keep editing.
                dialog.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                if(isLevelComplete){
                    alertTitle = "Level Completed!";
                    // The level is stored as cleared before the player picks Next Level.
                    DataFuncStore.storeClearedLevel(getApplicationContext(),1,7);
                    //For advancing to next level
                    dialog.setPositiveButton("Next Level", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Stored connectors are cleared first, because the next level's
                            // onCreate appends its own fixed pieces to the stored array.
                            DataFuncStore.clearAllConnectors(getApplicationContext());
                            Intent intent = new Intent(getApplicationContext(),LevelFiveActivity.class);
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
                // Repaints right after clearing so the surface shows what remains stored.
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
                // Goes to the level selector; onStop then finishes this activity.
                Intent intent = new Intent(getApplicationContext(),LevelSelectorActivity.class);
                startActivity(intent);
            }
        });


    }

    public String checkLevel(){
        // Reset on every check, so an earlier pass cannot leave the flag set.
        isLevelComplete = false;
        // The checks run in order and the first match wins, so the -2 result is handled before the
        // open, short and unused tests, which read static UditaLogic fields set during this call.
        // Only an exact total of 40 passes.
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

            //Check if all resistances are in same path
        else if(resistance != 40)
            return "Come on! All of them should be in the same path!";

        else{
            isLevelComplete = true;
            return "Never put off for tomorrow what may be done the day after tomorrow just as well.";
        }

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Paints the four fixed resistances, and anything already stored, once the surface is
        // ready.
        canvas = surfaceHolder.lockCanvas();
        DataFuncStore.draw(canvas, paint, getApplicationContext(),surfaceView.getWidth(), surfaceView.getHeight(),gridSize);
        surfaceHolder.unlockCanvasAndPost(canvas);
    }
    /**
     * No redraw on size change; the next tap or Clear repaints.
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
        // Finishing on stop means this level is rebuilt through onCreate whenever it is opened
        // again.
        finish();
    }
    //Back button pressed
    public void onBackPressed(){
        // super.onBackPressed finishes the activity, then the connectors are cleared and the
        // selector is opened explicitly.
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        Intent intent = new Intent(getApplicationContext(),LevelSelectorActivity.class);
        startActivity(intent);
    }
}
