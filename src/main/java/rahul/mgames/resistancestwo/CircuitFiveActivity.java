/*
 * Runs the level where five resistors on a 5-by-5 grid must combine to 5 ohms, drawing the board
 * on a SurfaceView and judging it when Done is pressed. Grid taps go to DataFuncStore.update, and
 * the board is redrawn by DataFuncStore.drawNoBulb into a locked canvas. checkLevel asks
 * UditaLogic for the circuit result and turns it into a message and the isLevelComplete flag,
 * which the Done dialog reads right afterwards. DataFuncStore and UditaLogic hold static state
 * shared by every level screen, so this screen writes gridSize on creation and clears connectors
 * when leaving.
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
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class CircuitFiveActivity extends AppCompatActivity implements SurfaceHolder.Callback{

    SurfaceView surfaceView;
    Button buttonNextLevel, buttonViewTask;
    SurfaceHolder surfaceHolder;
    Canvas canvas;
    Paint paint;
    /**
     * Written into the static DataFuncStore.gridSize in onCreate and passed to every drawNoBulb
     * call, so the stored grid and the drawn grid match.
     */
    int gridSize = 5;
    /**
     * Set only by checkLevel; the Done handler reads it straight after the call to choose the
     * dialog title and whether to offer Next Level.
     */
    boolean isLevelComplete = false;
    String messageToUser = "", alertTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_level_one);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#283993"));

        // DataFuncStore is static and shared with the other level screens, so this must be set
        // before the first tap or draw, or the previous level's grid size would be used.
        DataFuncStore.gridSize = gridSize;

        TextView textViewTask = (TextView) findViewById(R.id.textViewTask);
        textViewTask.setText("Connect 5 resistances (6 ohms each) in a circuit to get an equivalent resistance of 5 ohms.");

        surfaceView = (SurfaceView) findViewById(R.id.surfaceViewGameArea);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        paint = new Paint();
        paint.setStrokeWidth(3f);

        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the initial press is handled, so each tap makes exactly one update and one
                // redraw, and a drag does not repeat it.
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    DataFuncStore.update((int)event.getX(), (int)event.getY(), getApplicationContext(), 6);
                    canvas = surfaceHolder.lockCanvas();
                    DataFuncStore.drawNoBulb(canvas, paint, getApplicationContext(), surfaceView.getWidth(), surfaceView.getHeight(), gridSize);
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }

                // Returning false on ACTION_DOWN means this listener is not sent the rest of the
                // gesture, which is fine because only the press is used.
                return false;
            }
        });

        Button buttonDone = (Button) findViewById(R.id.buttonDone);
        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkLevel is called first because it resets and sets isLevelComplete, which the
                // branch below depends on.
                messageToUser = checkLevel();
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(CircuitFiveActivity.this);
                // The listener is empty, so Replay only dismisses the dialog and leaves the
                // current connectors on the board.
                alertBuilder.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                if(isLevelComplete){
                    alertTitle = "Level Completed!";
                    // The cleared level is recorded as soon as the success dialog is built, before
                    // the player picks a button, so it counts even if they choose Replay.
                    DataFuncStore.storeClearedLevel(getApplicationContext(), 3, 5);
                    alertBuilder.setPositiveButton("Next Level", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // All connectors are cleared before the next level starts, since that
                            // screen reads the same static store.
                            DataFuncStore.clearAllConnectors(getApplicationContext());
                            Intent intent = new Intent(getApplicationContext(), CircuitSixActivity.class);
                            startActivity(intent);
                        }
                    });
                }else{alertTitle = "Try again!";}
                alertBuilder.setMessage(messageToUser);
                alertBuilder.setTitle(alertTitle);
                alertBuilder.show();
            }
        });

        Button buttonClear = (Button) findViewById(R.id.buttonClear);
        buttonClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This calls clearConnectors, not clearAllConnectors, and then redraws at once so
                // the emptied board shows without waiting for another tap.
                DataFuncStore.clearConnectors(getApplicationContext());
                canvas = surfaceHolder.lockCanvas();
                DataFuncStore.drawNoBulb(canvas, paint, getApplicationContext(), surfaceView.getWidth(), surfaceView.getHeight(), gridSize);
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        });

        Button buttonBack = (Button) findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the system back key, this button opens the selector without clearing all
                // connectors first.
                Intent intent = new Intent(getApplicationContext(), CircuitLevelSelectorActivity.class);
                startActivity(intent);
            }
        });
    }

    public String checkLevel(){
        // Reset on every call so an earlier success cannot carry into a later failed check.
        isLevelComplete = false;
        // The checks below run in a fixed order and the first match wins: for example, a circuit
        // with four resistors that is also too complex gets the count message, because the count
        // is tested before res == -1. The UditaLogic flags are read only after this call returns.
        int res = UditaLogic.circuitResistance(getApplicationContext());
        if(res == -2) return "Too many connectors used! Remove some connectors and try again.";
        else if(UditaLogic.isCircuitOpen) return "The circuit is still open!";
        else if(res == 0) return "Short Circuit!! Be careful!";
        else if(UditaLogic.noOfResUsed != 5) return "Use exactly five resistances.";
        else if(UditaLogic.isSomeResShort) return "Some resistance in your circuit is short or unused.";
        else if(res == -1) return "Your circuit is too complex to be resolved using basic rules.";
        else if(UditaLogic.actualEquiRes != 5) return "Incorrect. The equivalent resistance of your circuit is " + UditaLogic.actualEquiRes + " ohms." +
                "\n\nHint- Two plus three is five!";
        else {
            // Reached only when every earlier check passed, so exactly five resistors are used and
            // the equivalent resistance is 5.
            isLevelComplete = true;
            return "Fantastic! Let's proceed!";
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The first frame is drawn here because the surface cannot be locked in onCreate, and
        // until then nothing would be shown before the first tap.
        canvas = surfaceHolder.lockCanvas();
        DataFuncStore.drawNoBulb(canvas, paint, getApplicationContext(), surfaceView.getWidth(), surfaceView.getHeight(), gridSize);
        surfaceHolder.unlockCanvasAndPost(canvas);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public void onStop(){
        super.onStop();
        // Finishing whenever the screen stops keeps it off the back stack, so leaving for the next
        // level or the selector always destroys it.
        finish();
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        // super.onBackPressed finishes the screen, then all connectors are cleared and the
        // selector is opened explicitly.
        DataFuncStore.clearAllConnectors(getApplicationContext());
        Intent intent = new Intent(getApplicationContext(), CircuitLevelSelectorActivity.class);
        startActivity(intent);
    }
}
