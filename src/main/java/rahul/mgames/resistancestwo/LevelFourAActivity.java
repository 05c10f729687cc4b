/*
 * Runs a grid puzzle where five fixed connectors are preset and the player must wire all the given
 * resistances in parallel. onCreate stores the grid size on DataFuncStore, appends the fixed
 * connectors to the stored array, and sets up the tap, Done, Clear and Back handlers. Every tap or
 * Clear press changes the stored connectors and then redraws the surface with DataFuncStore.draw.
 * The Done handler calls checkLevel first, which grades the circuit through UditaLogic and sets
 * isLevelComplete. The dialog built right after depends on that flag.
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

public class LevelFourAActivity extends AppCompatActivity implements SurfaceHolder.Callback {
    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    Button buttonNextLevel, buttonViewTask;
    Canvas canvas;
    Paint paint;
    int gridSize = 5;
    /**
     * checkLevel resets and sets this on every call, and the Done handler reads it directly
     * afterwards to decide whether to store progress and show Next Level.
     */
    boolean isLevelComplete = false;
    String messageToUser = "", alertTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_one);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The grid size is static on DataFuncStore, so it must be written before the first update
        // or draw call of this level.
        DataFuncStore.gridSize = gridSize;
        // With gridSize 5, 100 / 6 is 16 under integer division, and every fixed coordinate below
        // is a multiple of 16.
        int unitDistance = 100 / (gridSize + 1);
        TextView textViewTask = (TextView) findViewById(R.id.textViewTask);
        textViewTask.setText("Connect all the given resistances in parallel.");
        surfaceView = (SurfaceView) findViewById(R.id.surfaceViewGameArea);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        paint = new Paint();
        paint.setStrokeWidth(3);

        //Code For Forced Connectors
        ArrayList<Connectors> connectorArray = DataFuncStore.getConnectorArray(getApplicationContext());
        // The five fixed connectors alternate between two columns: purple ones span x 32 to 48 on
        // rows 16, 48 and 80, and orange ones span x 48 to 64 on rows 32 and 64. They are appended
        // to the loaded array and written back so all later calls see them.
        connectorArray.add(new Connectors(unitDistance * 2, unitDistance, unitDistance * 3, unitDistance, 1, 10, "fixed", "purple"));
        connectorArray.add(new Connectors(unitDistance * 3, unitDistance * 2, unitDistance * 4, unitDistance * 2, 1, 10, "fixed", "orange"));
        connectorArray.add(new Connectors(unitDistance * 2, unitDistance * 3, unitDistance * 3, unitDistance * 3, 1, 10, "fixed", "purple"));
        connectorArray.add(new Connectors(unitDistance * 3, unitDistance * 4, unitDistance * 4, unitDistance * 4, 1, 10, "fixed", "orange"));
        connectorArray.add(new Connectors(unitDistance * 2, unitDistance * 5, unitDistance * 3, unitDistance * 5, 1, 10, "fixed", "purple"));
        DataFuncStore.storeConnectorArrayToFile(getApplicationContext(), connectorArray);

        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only ACTION_DOWN is handled, so one tap gives one update at that point followed
                // by a full redraw of the surface. The last argument of update is 1 here, as in
                // LevelFiveActivity.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    DataFuncStore.update((int) motionEvent.getX(),
                            (int) motionEvent.getY(), getApplicationContext(), 1);
                    canvas = surfaceHolder.lockCanvas();
                    DataFuncStore.draw(canvas, paint, getApplicationContext(), surfaceView.getWidth(), surfaceView.getHeight(), gridSize);
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
                // Returning false leaves the touch event unconsumed by this listener.
                return false;
            }
        });

        Button buttonDoneTask = (Button) findViewById(R.id.buttonDone);
        buttonDoneTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calling checkLevel first matters, because isLevelComplete is only up to date
                // after it runs.
                messageToUser = checkLevel();
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(LevelFourAActivity.this);
                // The Replay button has an empty handler, so it only closes the dialog and the
                // placed connectors remain.
                alertDialogBuilder.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });
                if (isLevelComplete) {
                    alertTitle = "Level Completed!";
                    // Progress is stored as soon as the level is graded complete, before the
                    // player chooses Next Level or Replay.
                    DataFuncStore.storeClearedLevel(getApplicationContext(), 1, 6);
                    alertDialogBuilder.setPositiveButton("Next Level", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // clearAllConnectors runs before LevelFourBActivity is started; the
                            // Clear button uses clearConnectors instead.
                            DataFuncStore.clearAllConnectors(getApplicationContext());
                            Intent intent = new Intent(getApplicationContext(), LevelFourBActivity.class);
                            startActivity(intent);
                        }
                    });
                } else alertTitle = "Try again!";   //if the level is not complete
                alertDialogBuilder.setMessage(messageToUser);
                alertDialogBuilder.setTitle(alertTitle);
                alertDialogBuilder.show();
            }
        });

        //Below is the code for the "Clear" button. It clears the connectors in the level.
        Button buttonClear = (Button) findViewById(R.id.buttonClear);
        buttonClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The redraw follows the clear right away so the surface reflects the stored
                // connectors.
                DataFuncStore.clearConnectors(getApplicationContext());
                canvas = surfaceHolder.lockCanvas();
                DataFuncStore.draw(canvas, paint, getApplicationContext(), surfaceView.getWidth(), surfaceView.getHeight(), gridSize);
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        });

        //Below is the code for the back button
        Button backButton = (Button) findViewById(R.id.buttonBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), LevelSelectorActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Drawing starts in this callback because the surface's canvas cannot be locked earlier;
        // onCreate only registers this class as the holder's callback.
        canvas = surfaceHolder.lockCanvas();
        DataFuncStore.draw(canvas, paint, getApplicationContext(), surfaceView.getWidth(), surfaceView.getHeight(), gridSize);
        surfaceHolder.unlockCanvasAndPost(canvas);
    }

    //---------------------------------customized functions below---------------------------------//
    public String checkLevel() {
        String returnString;
        isLevelComplete = false;
        // The UditaLogic flags tested below are read only after this call.
        int eqValue = UditaLogic.circuitResistance(getApplicationContext());
        // Only -2 is treated as too many connectors here. There is no resistance-count check, so
        // the remaining checks run for any other value.
        if (eqValue == -2)
            return "Too many connectors used! Remove some connectors and try again.";

        // An open circuit is reported before a zero value, which gives the short-circuit message.
        if (UditaLogic.isCircuitOpen) returnString = "The circuit is still open!";
        else if (eqValue == 0) returnString = "Short Circuit!! Be careful!";
        else {
            if (!UditaLogic.isSomeResShort) {
                // Completion needs no short or unused resistance and a value of exactly 100000.
                // Any other value is told that each resistance should be in a different path.
                if (eqValue == 100000) {
                    isLevelComplete = true;
                    returnString = "Work is the greatest thing in the world. Maybe you should save some of it for tomorrow!";
                } else returnString = "Nope. Each resistance should be in a different path.";
            } else returnString = "Some resistance in your circuit is short or unused.";
        }
        return returnString;
    }

    //--------------------------------------Default Android functions below---------------------------------
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }

    @Override
    public void onStop() {
        super.onStop();
        // Finishing on stop means that when this screen is left the activity ends, and returning
        // builds it again through onCreate, which appends the fixed connectors once more.
        this.finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity first. The stored connectors are then cleared
        // and the level selector is started.
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        Intent returnToLevelActivity = new Intent(getApplicationContext(), LevelSelectorActivity.class);
        startActivity(returnToLevelActivity);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }
}
