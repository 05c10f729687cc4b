/*
 * Runs a fixed circuit level where the player reads off the battery voltage from a known current
 * and types it in. onCreate adds an orange connector valued 12 and three black wires to
 * DataFuncStore's stored connector list. surfaceCreated paints that list once, and no touch
 * handler lets the player change it. The Done button calls checkLevel, which sets isLevelComplete,
 * then builds a dialog from that flag and the returned message. A correct answer records the level
 * and offers OhmThreeActivity next.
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
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

public class OhmTwoAActivity extends AppCompatActivity implements SurfaceHolder.Callback{

    /**
     * Written by checkLevel and read by the Done handler straight after, so it reflects the latest
     * press.
     */
    boolean isLevelComplete = false;
    String messageToUser = "", alertTitle = "";

    Canvas canvas;
    Paint paint;
    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    int gridSize = 5;
    Button buttonViewTask, buttonNextLevel;

    int voltage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_basic);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#4a2176"));

        // The grid size goes into DataFuncStore's static field before any drawing uses it. With
        // gridSize 5, block is 100 / 6 = 16 by integer division.
        DataFuncStore.gridSize = gridSize;
        int block = 100 / (gridSize + 1);

        TextView textViewTask = (TextView) findViewById(R.id.textViewTask);
        textViewTask.setText("A current of 2 amperes is flowing through the circuit. " +
                "Find the voltage of the battery using Ohm's Law.");
        voltage = 9;
        TextView textViewAnswer = (TextView) findViewById(R.id.textans);
        textViewAnswer.setText("Voltage (in volts) = ");

        surfaceView = (SurfaceView) findViewById(R.id.surfaceViewGameArea);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        paint = new Paint();
        paint.setStrokeWidth(3);

        // The fixed pieces are appended to the list DataFuncStore returns, then stored again so
        // the drawing and circuit code, which read from DataFuncStore, see them.
        ArrayList<Connectors> connectorArray = DataFuncStore.getConnectorArray(getApplicationContext());

        // With block 16 this piece spans (32, 48) to (48, 48). The black wires continue the same
        // row from x 16 to x 80.
        connectorArray.add(new Connectors(block*2, block*3,
                block*3, block*3, 1, 12, "fixed", "orange"));
        connectorArray.add(new Connectors(block*1, block*3,
                block*2, block*3, 0, 1, "fixed", "black"));
        connectorArray.add(new Connectors(block*3, block*3,
                block*4, block*3, 0, 1, "fixed", "black"));
        connectorArray.add(new Connectors(block*4, block*3,
                block*5, block*3, 0, 1, "fixed", "black"));


        DataFuncStore.storeConnectorArrayToFile(getApplicationContext(), connectorArray);

        Button buttonDone = (Button) findViewById(R.id.buttonDone);
        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkLevel must run first, because the title and buttons below depend on the
                // isLevelComplete value it sets.
                messageToUser = checkLevel();
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(OhmTwoAActivity.this);
                // Replay has no action of its own: the dialog closes and the typed answer stays
                // for another try.
                dialogBuilder.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                if (isLevelComplete == true) {
                    alertTitle = "Level Completed!";
                    // Records the clear with the arguments 4, 3; OhmTwoActivity passes 4, 2.
                    DataFuncStore.storeClearedLevel(getApplicationContext(), 4, 3);
                    dialogBuilder.setPositiveButton("Next Level", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DataFuncStore.clearAllConnectors(getApplicationContext());
                            Intent i = new Intent(getApplicationContext(), OhmThreeActivity.class);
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

        // An empty field counts as 0, which never matches. Text that is not a number counts
        // as empty.
        if (editTextAnswer.getText().toString().equalsIgnoreCase("")){
            answer = 0.0f;
        } else {
            try { answer = Float.valueOf(editTextAnswer.getText().toString()); } catch (NumberFormatException e) { answer = 0.0f; }
        }


        UditaLogic.circuitResistance(getApplicationContext());


        // The target 24 is the task's 2 amperes times the 12 given to the orange connector.
        // Because of the 0.01 band, 24.005 passes and 24.1 fails. An empty field, read as 0, never
        // passes.
        if ( Math.abs(answer - 24) < 0.01) {
            isLevelComplete = true;
            message = "Great!";
        } else {
            message = "Got you!! Voltage = Current x Resistance";
        }
        return message;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The board is painted only here. Every lockCanvas needs a matching unlockCanvasAndPost,
        // or the surface stays locked and nothing shows.
        canvas = surfaceHolder.lockCanvas();

        DataFuncStore.drawNoBulb(canvas, paint, getApplicationContext(),
                surfaceView.getWidth(), surfaceView.getHeight(), gridSize);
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
        // Finishing on every stop keeps this screen out of the back stack once any other screen is
        // started.
        finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen; the stored connectors are then cleared and
        // level selection is started explicitly.
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        startActivity(new Intent(getApplicationContext(), OhmLevSelActivity.class));
    }
}
