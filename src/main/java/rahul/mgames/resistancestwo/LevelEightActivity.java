/*
 * Runs one puzzle level: the player draws connectors on a grid around four fixed resistors, and a
 * Done button scores the circuit. onCreate saves the fixed resistors through DataFuncStore. Each
 * finger-down passes the touch point to DataFuncStore.update and redraws the whole surface from
 * stored data. Scoring calls UditaLogic.circuitResistance, then reads its isCircuitOpen and
 * isSomeResShort flags; a total of 2200 records the level as cleared and offers LevelNineActivity.
 * The activity finishes itself in onStop, so each visit starts fresh through onCreate.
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
 * Acts as its own SurfaceHolder callback so the first draw waits until the surface exists.
 */
public class LevelEightActivity extends AppCompatActivity implements SurfaceHolder.Callback{

    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    Paint paint;
    Canvas canvas;
    /**
     * Every DataFuncStore.draw call and the div spacing in onCreate are built from gridSize.
     */
    int gridSize = 5;
    /**
     * Set only by checkLevel and read by the Done dialog to choose its title and buttons.
     */
    boolean isLevelComplete = false;
    Button buttonNextLevel,buttonViewTask;
    /**
     * These hold the latest checkLevel text and dialog title between the check and the dialog
     * build.
     */
    String messageToUser = "",alertTitle="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_one);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The shared static gridSize is set before any other DataFuncStore call in this method.
        DataFuncStore.gridSize = gridSize;
        // Integer division: 100 / (5 + 1) = 16, so the grid points used below are multiples of 16.
        int div = 100 / (gridSize + 1); //div is the size of a single unit square in the grid

        TextView textViewTask = findViewById(R.id.textViewTask);
        textViewTask.setText("Connect the two blue resistances in series. Connect the pink resistances in parallel with them.");

        surfaceView = findViewById(R.id.surfaceViewGameArea);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);

        paint = new Paint();
        paint.setStrokeWidth(3);

        //set the fixed connectors
        ArrayList<Connectors> connectorArray = DataFuncStore.getConnectorArray(getApplicationContext());

        //now the blue resistances in series
        int x1 = div * 2, y1 = div * 2, x2 = div * 3, y2 = y1;
        // With div = 16 the first blue resistor spans x 32 to 48 at y 32.
        connectorArray.add(new Connectors(x1, y1, x2, y2, 1, 11, "fixed", "blue"));
        int x3, y3, x4, y4;
        x3 = x2;
        y3 = y1;
        x4 = x3 + div;
        y4 = y3;
        // The second blue resistor starts where the first ends (x 48), so the two join end to end
        // and span x 48 to 64.
        connectorArray.add(new Connectors(x3, y3, x4, y4, 1, 11, "fixed", "blue"));

        //now the two pink resistances in //
        connectorArray.add(new Connectors(x3, div * 3, x4, div * 3, 1, 10, "fixed", "pink"));
        connectorArray.add(new Connectors(x3, div * 4, x4, div * 4, 1, 10, "fixed", "pink"));

        // Saves the array with the four fixed resistors added so that update, draw and
        // circuitResistance can read it back.
        DataFuncStore.storeConnectorArrayToFile(getApplicationContext(), connectorArray);

        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only the finger-down event updates and redraws; moves and lifts are ignored.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // Touch coordinates are cast from float to int pixels before being handed to
                    // DataFuncStore.update.
                    DataFuncStore.update((int) motionEvent.getX(), (int) motionEvent.getY(), getApplicationContext(),1);
                    canvas = surfaceHolder.lockCanvas();
                    DataFuncStore.draw(canvas, paint, getApplicationContext(), surfaceView.getWidth(), surfaceView.getHeight(), gridSize);
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
                return false;
            }
        });

        Button buttonDone = findViewById(R.id.buttonDone);
        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LevelEightActivity.this.messageToUser = checkLevel();
                AlertDialog.Builder builder = new AlertDialog.Builder(LevelEightActivity.this);
                // Replay has an empty listener, so it only closes the dialog and leaves the drawn
                // connectors in place.
                builder.setNegativeButton("Replay",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                if (isLevelComplete == true) {
                    alertTitle = "Level Completed!";
                    // The cleared level is stored as soon as the dialog is built, before the
                    // player picks Next Level or Replay.
                    DataFuncStore.storeClearedLevel(getApplicationContext(), 1, 10);
                    builder.setPositiveButton("Next Level", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Connectors are cleared before LevelNineActivity starts; onStop will
                            // then finish this screen.
                            DataFuncStore.clearAllConnectors(getApplicationContext());
                            Intent myIntent = new Intent(getApplicationContext(), LevelNineActivity.class);
                            startActivity(myIntent);
                        }
                    });
                } else {
                    alertTitle = "Try again!";
                }
                builder.setMessage(messageToUser);
                builder.setTitle(alertTitle);
                builder.show();
            }
        });
        Button buttonClear = findViewById(R.id.buttonClear);
        buttonClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the connectors, then redraws right away so the surface matches the stored
                // state.
                DataFuncStore.clearConnectors(getApplicationContext());
                canvas = surfaceHolder.lockCanvas();
                DataFuncStore.draw(canvas, paint, getApplicationContext(), surfaceView.getWidth(), surfaceView.getHeight(), gridSize);
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        });
        //If back button is pressed
        final Button back_button = findViewById(R.id.buttonBack);
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The on-screen back does not clear connectors; it relies on onStop finishing this
                // level.
                Intent myIntent = new Intent(getApplicationContext(), LevelSelectorActivity.class);
                startActivity(myIntent);
            }
        });
    }

    public String checkLevel() {
        // Reset first so an earlier success does not carry into a failed check.
        isLevelComplete = false;
        int totalResistance = (UditaLogic.circuitResistance(getApplicationContext()));
        // The checks run in order, so the -2 result is reported first. The open-circuit flag wins
        // over a 0 total, and a 0 total wins over the short-or-unused flag.
        if (totalResistance == -2) {
            return "Too many connectors used! Remove some connectors and try again.";
        } else if (UditaLogic.isCircuitOpen == true) {
            return "The circuit is still open!";
        } else if (totalResistance == 0) {
            return "Short Circuit!! Be careful!";
        } else if (UditaLogic.isSomeResShort == true) {
            return "Some resistance in your circuit is short or unused.";
        } else if (totalResistance == 2200) {
            isLevelComplete = true;
            return "Yeah!! You got it!";
        } else {
            return "I told you to read the 'learn about circuits' section didn't I?";
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHold) {
        // The first draw happens here because the canvas cannot be locked before the surface
        // exists.
        canvas = surfaceHolder.lockCanvas();
        DataFuncStore.draw(canvas, paint, getApplicationContext(), surfaceView.getWidth(), surfaceView.getHeight(), gridSize);
        surfaceHolder.unlockCanvasAndPost(canvas);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHold, int i, int x, int y) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHold) {

    }

    @Override
    public void onStop() {
        super.onStop();
        // Finishing on stop means leaving the screen by any route destroys it, and a later visit
        // rebuilds the level in onCreate.
        finish();
    }

    @Override
    public void onBackPressed() {
        // The system back key finishes the level, clears all connectors and opens the level
        // selector.
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        Intent myIntent = new Intent(getApplicationContext(), LevelSelectorActivity.class);
        startActivity(myIntent);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
