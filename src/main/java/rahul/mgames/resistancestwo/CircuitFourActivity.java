/*
 * Runs the level where three resistors on a 5-by-5 grid must combine to 4 ohms; on success it
 * leads to the five-resistor level. Touches feed DataFuncStore.update, and the shared static store
 * is redrawn through DataFuncStore.drawNoBulb on the SurfaceView. Pressing Done runs checkLevel,
 * which reads UditaLogic's result and flags in a fixed order and sets isLevelComplete before the
 * dialog reads it. Because DataFuncStore is static, gridSize is set here on creation and
 * connectors are cleared on the way out.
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

public class CircuitFourActivity extends AppCompatActivity implements SurfaceHolder.Callback{

    SurfaceView surfaceView;
    Button buttonNextLevel, buttonViewTask;
    SurfaceHolder surfaceHolder;
    Canvas canvas;
    Paint paint;
    int gridSize = 5;
    boolean isLevelComplete = false;
    String messageToUser = "", alertTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_level_one);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#283993"));

        // This must be set before any touch or draw, since the static value may still hold another
        // level's grid size.
        DataFuncStore.gridSize = gridSize;

        TextView textViewTask = (TextView) findViewById(R.id.textViewTask);
        textViewTask.setText("Connect 3 resistances (6 ohms each) to get an equivalent resistance of 4 ohms.");

        surfaceView = (SurfaceView) findViewById(R.id.surfaceViewGameArea);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        paint = new Paint();
        paint.setStrokeWidth(3f);

        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    // Each press passes its pixel coordinates to the store, then the whole board
                    // is redrawn from the store rather than only the touched spot.
                    DataFuncStore.update((int)event.getX(), (int)event.getY(), getApplicationContext(), 6);
                    canvas = surfaceHolder.lockCanvas();
                    DataFuncStore.drawNoBulb(canvas, paint, getApplicationContext(), surfaceView.getWidth(), surfaceView.getHeight(), gridSize);
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }

                return false;
            }
        });

        Button buttonDone = (Button) findViewById(R.id.buttonDone);
        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must run before the isLevelComplete test, because it is the only place that flag
                // is set.
                messageToUser = checkLevel();
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(CircuitFourActivity.this);
                alertBuilder.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                if(isLevelComplete){
                    alertTitle = "Level Completed!";
                    // The win is saved when the dialog is built, whichever button the player then
                    // presses.
                    DataFuncStore.storeClearedLevel(getApplicationContext(), 3, 4);
                    alertBuilder.setPositiveButton("Next Level", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Connectors are cleared before starting CircuitFiveActivity, because
                            // that level reads the same static DataFuncStore.
                            DataFuncStore.clearAllConnectors(getApplicationContext());
                            Intent intent = new Intent(getApplicationContext(), CircuitFiveActivity.class);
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
                // The redraw that follows makes the cleared board visible straight away.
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
                Intent intent = new Intent(getApplicationContext(), CircuitLevelSelectorActivity.class);
                startActivity(intent);
            }
        });
    }

    public String checkLevel(){
        // Cleared first so that each Done press is judged only on the current circuit.
        isLevelComplete = false;
        // Order matters: a count of -2 is reported before an open circuit, and a wrong resistor
        // count before a short or complex circuit. For example, three resistors all in parallel
        // pass every check except the last and are reported as 2 ohms.
        int res = UditaLogic.circuitResistance(getApplicationContext());
        if(res == -2) return "Too many connectors used! Remove some connectors and try again.";
        else if(UditaLogic.isCircuitOpen) return "The circuit is still open!";
        else if(res == 0) return "Short Circuit!! Be careful!";
        else if(UditaLogic.noOfResUsed != 3) return "Use exactly three resistances.";
        else if(UditaLogic.isSomeResShort) return "Some resistance in your circuit is short or unused.";
        else if(res == -1) return "Your circuit is too complex to be resolved using basic rules.";
        else if(UditaLogic.actualEquiRes != 4) return "Incorrect. The equivalent resistance of your circuit is " + UditaLogic.actualEquiRes + " ohms." +
                "\n\nHint- Use a combination of series and parallel circuits.";
        else {
            // Only reached with exactly three resistors, none shorted, and an equivalent
            // resistance of 4.
            isLevelComplete = true;
            return "So far so good!!";
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Draws the initial board when the surface first exists; later frames are drawn only after
        // taps or Clear.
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
        // Any stop ends the screen, so starting another screen from here never leaves this one
        // waiting on the back stack.
        finish();
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        // Back leaves this level with all connectors cleared, while the on-screen Back button
        // skips that step.
        DataFuncStore.clearAllConnectors(getApplicationContext());
        Intent intent = new Intent(getApplicationContext(), CircuitLevelSelectorActivity.class);
        startActivity(intent);
    }
}
