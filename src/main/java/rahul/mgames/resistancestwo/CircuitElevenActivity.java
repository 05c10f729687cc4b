/*
 * Runs a level where the player wires six equal fixed resistances on a grid into a circuit worth
 * 8. onCreate adds the fixed connectors to the shared store, each touch is passed to
 * DataFuncStore.update and the surface is redrawn from the store, and Done runs checkLevel.
 * checkLevel calls UditaLogic and turns its status code and flags into a message. On success, the
 * level is saved as cleared and a button leads to CircuitTwelveActivity. onStop finishes the
 * activity, so returning always goes through onCreate again.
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

import java.util.ArrayList;

public class CircuitElevenActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    Canvas canvas;
    Paint paint;

    Button buttonViewTask, buttonNextLevel;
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
        // DataFuncStore reads gridSize statically, so it must be set before the first draw or
        // touch update.
        DataFuncStore.gridSize = gridSize;
        // 100 / (5 + 1) = 16 in integer arithmetic, giving grid points at 16, 32, 48, 64 and 80.
        int sep = 100 / (gridSize + 1);


        TextView taskText = (TextView) findViewById(R.id.textViewTask);
        taskText.setText("Connect the given resistances to make a circuit with an equivalent resistance of 8 ohms.");
        surfaceView = (SurfaceView) findViewById(R.id.surfaceViewGameArea);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);

        paint = new Paint();
        paint.setStrokeWidth(3);

        // The fixed connectors are appended to the stored list rather than replacing it. The Next
        // Level and system back paths clear the store before leaving.
        ArrayList<Connectors> c1 = DataFuncStore.getConnectorArray(getApplicationContext());

        // Six connectors carry 8: three in column 32–48 at rows 32, 48 and 64, and three in column
        // 64–80 at rows 16, 32 and 48. Read as ohms and all used, three in series (24) in parallel
        // with one in series with two in parallel (8 + 4 = 12) gives 24 * 12 / 36 = 8.
        c1.add(new Connectors(sep * 2, sep * 2, sep * 3, sep * 2, 1, 8, "fixed", "yellow"));
        c1.add(new Connectors(sep * 2, sep * 3, sep * 3, sep * 3, 1, 8, "fixed", "yellow"));

        c1.add(new Connectors(sep * 2, sep * 4, sep * 3, sep * 4, 1, 8, "fixed", "yellow"));
        c1.add(new Connectors(sep * 4, sep * 1, sep * 5, sep * 1, 1, 8, "fixed", "yellow"));

        c1.add(new Connectors(sep * 4, sep * 2, sep * 5, sep * 2, 1, 8, "fixed", "yellow"));
        c1.add(new Connectors(sep * 4, sep * 3, sep * 5, sep * 3, 1, 8, "fixed", "yellow"));

        // Writing the list here makes the fixed connectors visible to the first draw in
        // surfaceCreated and to every later check, which reach the store only through the context.
        DataFuncStore.storeConnectorArrayToFile(getApplicationContext(), c1);

        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only the press that starts a gesture changes the circuit. Returning false leaves
                // the event unconsumed, so later moves are not acted on.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    DataFuncStore.update((int) motionEvent.getX(), (int) motionEvent.getY(), getApplicationContext(), 1);
                    // The lock and post must stay paired; otherwise the surface stays locked and
                    // later redraws cannot obtain a canvas.
                    canvas = surfaceHolder.lockCanvas();
                    DataFuncStore.drawNoBulb(canvas, paint, getApplicationContext(), surfaceView.getWidth(), surfaceView.getHeight(), gridSize);
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
                return false;
            }
        });

        Button buttonDone = (Button)findViewById(R.id.buttonDone);
        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                messageToUser = checkLevel();
                AlertDialog.Builder dialog = new AlertDialog.Builder(CircuitElevenActivity.this);
                dialog.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });

                if (isLevelComplete){
                    alertTitle = "Level Completed!";
                    // Progress is stored as soon as the success dialog is built, before the player
                    // picks either button.
                    DataFuncStore.storeClearedLevel(getApplicationContext(), 3, 11);
                    dialog.setPositiveButton("Next Level", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The store is emptied before the next level starts, because that
                            // level appends its own fixed connectors to whatever remains.
                            DataFuncStore.clearAllConnectors(getApplicationContext());
                            Intent nextLevelIntent = new Intent(getApplicationContext(), CircuitTwelveActivity.class);
                            startActivity(nextLevelIntent);
                        }
                    });
                }else{
                    alertTitle = "Try again!";
                }
                // checkLevel supplies text for every outcome, so the message is set on both
                // branches.
                dialog.setMessage(messageToUser);
                dialog.setTitle(alertTitle);
                dialog.show();

            }
        });

        Button buttonClear = (Button)findViewById(R.id.buttonClear);
        buttonClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This uses clearConnectors rather than the clearAllConnectors called when
                // leaving, then redraws so the screen reflects the store at once.
                DataFuncStore.clearConnectors(getApplicationContext());
                canvas = surfaceHolder.lockCanvas();
                DataFuncStore.drawNoBulb(canvas, paint, getApplicationContext(), surfaceView.getWidth(), surfaceView.getHeight(), gridSize);
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        });

        Button buttonBack = (Button)findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent toLevelSelect = new Intent(getApplicationContext(), CircuitLevelSelectorActivity.class);
                startActivity(toLevelSelect);
            }
        });

    }

    public String checkLevel(){
        isLevelComplete = false;
        String message = "";
        // The int result is used only as a status code. The resistance reported and compared is
        // read from UditaLogic.actualEquiRes.
        int res = UditaLogic.circuitResistance(getApplicationContext());
        // The tests run in order: -2 for too many connectors, then the open-circuit flag, then 0
        // as a short, then the short-or-unused flag, then -1 for a layout series and parallel
        // rules cannot reduce. A 0 is read as a short only after the open check has passed.
        if (res == -2){
            message = "Too many connectors used! Remove some connectors and try again.";
        }else {
            if (UditaLogic.isCircuitOpen) {
                message = "The circuit is still open!";
            } else if (res == 0) {
                message = "Short Circuit!! Be careful!";
            } else if (UditaLogic.isSomeResShort) {
                message = "Some resistance in your circuit is short or unused.";
            } else {
                if (res == -1) {
                    message = "Your circuit is too complex to be resolved using the basic rules of series parallel connections.";
                } else {
                    //calculation of answer is successful.
                    if (UditaLogic.actualEquiRes == 8) {
                        message = "Terrific!! Will you help make the next MGame?";
                        isLevelComplete = true;
                    } else {
                        message = "Incorrect. The equivalent resistance of your circuit is " + UditaLogic.actualEquiRes +
                                " ohms.\nTry try... If you still don't get it, you can always contact us on whatsapp for answers!";
                    }
                }
            }
        }
        return message;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        canvas = surfaceHolder.lockCanvas();
        DataFuncStore.drawNoBulb(canvas, paint, getApplicationContext(), surfaceView.getWidth(), surfaceView.getHeight(), gridSize);
        surfaceHolder.unlockCanvasAndPost(canvas);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }


    @Override
    public void onStop(){
        super.onStop();
        // Finishing here destroys the activity whenever another screen covers it, so coming back
        // re-runs onCreate and adds the fixed connectors again.
        finish();
    }

    @Override
    public void onBackPressed(){
        // super.onBackPressed finishes this activity before the store is cleared and the level
        // selector is started.
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        Intent toLevelSelect = new Intent(getApplicationContext(), CircuitLevelSelectorActivity.class);
        startActivity(toLevelSelect);
    }


}
