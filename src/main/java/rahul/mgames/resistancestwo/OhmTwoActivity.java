/*
 * Runs a level where the player taps the board to build a circuit around a fixed orange connector
 * valued 12, then types the current a 9 volt battery drives. Each tap goes to
 * DataFuncStore.update, and the stored connector list is then repainted with the voltage label.
 * The Done button calls checkLevel. checkLevel runs UditaLogic.circuitResistance, then reads its
 * return code and the static actualEquiRes and isCircuitOpen it leaves behind. A correct answer
 * records the level and offers OhmTwoAActivity next.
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
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

public class OhmTwoActivity extends AppCompatActivity implements SurfaceHolder.Callback{

    boolean isLevelComplete = false;
    String messageToUser = "", alertTitle = "";

    Canvas canvas;
    Paint paint;
    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    int gridSize = 5;
    Button buttonViewTask, buttonNextLevel;

    /**
     * Feeds both the label drawn by drawVolts and the expected current computed in checkLevel.
     */
    int voltage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_basic);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#4a2176"));

        DataFuncStore.gridSize = gridSize;
        // Integer division gives block 16 for gridSize 5, so the fixed piece spans (32, 48) to
        // (48, 48).
        int block = 100 / (gridSize + 1);

        TextView textViewTask = (TextView) findViewById(R.id.textViewTask);
        textViewTask.setText("A battery of 9 volts is connected. Connect the given resistance in the circuit and find the current through the circuit using Ohm's Law.");
        voltage = 9;
        TextView textViewAnswer = (TextView) findViewById(R.id.textans);
        textViewAnswer.setText("Current (in amperes) = ");

        surfaceView = (SurfaceView) findViewById(R.id.surfaceViewGameArea);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        paint = new Paint();
        paint.setStrokeWidth(3);

        // The fixed piece is appended to the stored list and written back so taps, drawing and the
        // circuit check all start from it.
        ArrayList<Connectors> connectorArray = DataFuncStore.getConnectorArray(getApplicationContext());

        connectorArray.add(new Connectors(block*2, block*3,
                block*3, block*3, 1, 12, "fixed", "orange"));

        DataFuncStore.storeConnectorArrayToFile(getApplicationContext(), connectorArray);

        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the press is handled. Returning false leaves the event unconsumed, so
                // Android sends this listener no later events of the same gesture, and one tap
                // makes one update.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();

                    DataFuncStore.update(x,y,getApplicationContext(),1);
                    // The whole board is repainted on each tap between one lock and one post:
                    // drawNoBulb first, then drawVolts on top of it.
                    canvas = surfaceHolder.lockCanvas();
                    DataFuncStore.drawNoBulb(canvas, paint,
                            getApplicationContext(), surfaceView.getWidth(),
                            surfaceView.getHeight(), gridSize);
                    DataFuncStore.drawVolts(canvas,getApplicationContext(),voltage);
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
                return false;
            }
        });

        Button buttonDone = (Button) findViewById(R.id.buttonDone);
        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkLevel has to run first because it resets and sets isLevelComplete, which
                // chooses the title and buttons.
                messageToUser = checkLevel();
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(OhmTwoActivity.this);
                // Replay has no action of its own: the dialog closes and the built circuit stays
                // on the board.
                dialogBuilder.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                if (isLevelComplete == true) {
                    alertTitle = "Level Completed!";
                    // Records the clear with the arguments 4, 2; OhmTwoAActivity passes 4, 3 for
                    // the level after this one.
                    DataFuncStore.storeClearedLevel(getApplicationContext(), 4, 2);
                    dialogBuilder.setPositiveButton("Next Level", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DataFuncStore.clearAllConnectors(getApplicationContext());
                            Intent i = new Intent(getApplicationContext(), OhmTwoAActivity.class);
                            startActivity(i);
                        }
                    });
                }  else {
                    alertTitle = "Try again!";
                }
                dialogBuilder.setMessage(messageToUser);
                dialogBuilder.setTitle(alertTitle);
                dialogBuilder.show();
            }
        });

        Button buttonBack = (Button) findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), OhmLevSelActivity.class);
                startActivity(i);
            }
        });
    }

    public String checkLevel()
    {
        String message = "";
        isLevelComplete = false;
        EditText editTextAnswer = (EditText) findViewById(R.id.value);
        Float answer;

        if (editTextAnswer.getText().toString().equalsIgnoreCase("")){
            // -1 marks an empty field so the checks below can ask for an answer instead of calling
            // it wrong. Text that is not a number counts as empty.
            answer = -1.0f;
        } else {
            try { answer = Float.valueOf(editTextAnswer.getText().toString()); } catch (NumberFormatException e) { answer = -1.0f; }
        }


        // Return codes: -2 means too many routes, -3 an open circuit, 0 a short, and -1 a network
        // that can't be reduced. Any other value is the integer result. The real ohms are left in
        // UditaLogic.actualEquiRes.
        int equivRes = UditaLogic.circuitResistance(getApplicationContext());
        // An int divided by a float gives a float, so a short (actualEquiRes 0) yields Infinity
        // rather than an exception. With the 12 piece alone, 9 / 12 = 0.75.
        float expectedCurrent = voltage / UditaLogic.actualEquiRes;

        // -2 is tested first because circuitResistance returns it before updating isCircuitOpen,
        // which may still hold the previous check's value. A -1 result leaves actualEquiRes at 1,
        // so it falls to the connect-the-resistance message.
        if (equivRes == -2) {
            message = "Too many connectors used! Remove some connectors and try again.";
        } else if (UditaLogic.isCircuitOpen) {
            message = "The circuit is still open!";
        } else if (equivRes == 0) {
            message = "Short Circuit!!";
        } else if (UditaLogic.actualEquiRes != 12) {
            message = "First try to connect the resistance in the circuit.";
        } else if (answer == -1) {
            message = "Now try to find the current through the circuit.";
        } else if ( Math.abs(answer - expectedCurrent) < 0.01) {
            isLevelComplete = true;
            message = "Great!";
        } else {
            message = "Hint: Voltage = Current x Resistance";
        }
        return message;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The first paint draws the board and the voltage label, the same as each tap repaint
        // does.
        canvas = surfaceHolder.lockCanvas();

        DataFuncStore.drawNoBulb(canvas, paint, getApplicationContext(),
                surfaceView.getWidth(), surfaceView.getHeight(), gridSize);
        DataFuncStore.drawVolts(canvas,getApplicationContext(),voltage);
        surfaceHolder.unlockCanvasAndPost(canvas);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }


    @Override
    public void onStop() {
        super.onStop();
        // Finishing on every stop keeps this screen out of the back stack once the next level or
        // level selection starts.
        finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen; the stored connectors are cleared before level
        // selection is started.
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        startActivity(new Intent(getApplicationContext(), OhmLevSelActivity.class));
    }
}
