/*
 * Runs a fixed-circuit level. onCreate adds the whole circuit to the connector list persisted by
 * DataFuncStore: 6, 8 and 12 ohm pieces plus black wires. surfaceCreated then draws it with a 240
 * V supply. No touch listener is set, so the player only types an answer. The Done button runs
 * checkLevel, which compares that answer with 20 A and shows the result in a dialog. A correct
 * answer records the level as cleared and offers OhmElevenActivity, while back navigation returns
 * to OhmLevSelActivity.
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

public class OhmTenActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    Button buttonViewTask;
    Button buttonNextLevel;

    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    Paint paint;
    Canvas canvas;

    int gridSize = 5;
    /**
     * Supply voltage passed to drawVolts. It is set to 240 below, which with the 12 ohm total
     * gives the expected 20 A.
     */
    int voltage;

    boolean isLevelComplete = false;

    String messageToUser = "";
    String alertTitle = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_basic);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setBackgroundColor(Color.parseColor("#4a2176"));

        // Published before drawing so DataFuncStore's shared routines use this level's grid size.
        DataFuncStore.gridSize = gridSize;
        // Integer division gives 100 / 6 = 16, so pieces sit at 16, 32, 48, 64 and 80.
        final int spacing = 100 / (gridSize + 1);



        TextView textViewMessage = (TextView) findViewById(R.id.textViewTask);
        textViewMessage.setText("A 240 volt power supply is provided. Find the current flowing through " +
                "the 8 ohm resistance.");


        voltage = 240;

        TextView textViewAnswer = (TextView) findViewById(R.id.textans);
        textViewAnswer.setText("Answer (in amperes) = ");




        surfaceView = (SurfaceView)findViewById(R.id.surfaceViewGameArea);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);

        paint = new Paint();
        paint.setStrokeWidth(3);

        //get the ArrayList which has been stored into the file
        ArrayList<Connectors> connectorArray = DataFuncStore.getConnectorArray(getApplicationContext());

        //add new connectors
        connectorArray.add(new Connectors(spacing * 2, spacing * 2, spacing * 3, spacing * 2, 1, 6, "fixed", "purple"));
        connectorArray.add(new Connectors(spacing * 3, spacing * 3, spacing * 4, spacing * 3, 1, 8, "fixed", "red"));
        // The 6 and 12 ohm pieces span x = 32 to 48 on rows 32 and 64, and the 8 ohm piece spans x
        // = 48 to 64 on row 48.
        connectorArray.add(new Connectors(spacing * 2, spacing * 4, spacing * 3, spacing * 4, 1, 12, "fixed", "blue"));

        // Vertical wires at x = 32 and x = 48 join rows 32, 48 and 64. That puts 6 and 12 in
        // parallel (72 / 18 = 4 ohm) in series with 8, for 12 ohm in all.
        connectorArray.add(new Connectors(spacing * 2, spacing * 2, spacing * 2, spacing * 3, 0, 1, "fixed", "black"));
        connectorArray.add(new Connectors(spacing * 2, spacing * 3, spacing * 2, spacing * 4, 0, 1, "fixed", "black"));

        connectorArray.add(new Connectors(spacing * 3, spacing * 2, spacing * 3, spacing * 3, 0, 1, "fixed", "black"));
        connectorArray.add(new Connectors(spacing * 3, spacing * 3, spacing * 3, spacing * 4, 0, 1, "fixed", "black"));

        // Horizontal leads on row 48 attach the circuit's ends at x = 80 and x = 16.
        connectorArray.add(new Connectors(spacing * 4, spacing * 3, spacing * 5, spacing * 3, 0, 1, "fixed", "black"));
        connectorArray.add(new Connectors(spacing * 1, spacing * 3, spacing * 2, spacing * 3, 0, 1, "fixed", "black"));

        //store the ArrayList back to the file
        DataFuncStore.storeConnectorArrayToFile(getApplicationContext(), connectorArray);


        Button buttonCheckCircuit = (Button)findViewById(R.id.buttonDone);
        buttonCheckCircuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // checkLevel must run first because it sets isLevelComplete, which the branch
                // below reads.
                messageToUser = checkLevel();


                AlertDialog.Builder alertDialog = new AlertDialog.Builder(OhmTenActivity.this);

                // Replay only closes the dialog, leaving the typed answer for another try.
                alertDialog.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //nothing to be done
                    }
                });


                if (isLevelComplete) {
                    alertTitle = "Level Completed!";

                    // Progress is stored as soon as the level is solved, before the player picks a
                    // dialog button.
                    DataFuncStore.storeClearedLevel(getApplicationContext(), 4, 15);

                    //next level
                    alertDialog.setPositiveButton("Next Level", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {


                            // Removes this level's stored connectors so they are not carried into
                            // the next level's list.
                            DataFuncStore.clearAllConnectors(getApplicationContext());


                            Intent intentNextLev = new Intent(getApplicationContext(), OhmElevenActivity.class);
                            startActivity(intentNextLev);
                        }
                    });
                } else {
                    alertTitle = "Try again!";
                }


                alertDialog.setMessage(messageToUser);
                alertDialog.setTitle(alertTitle);
                alertDialog.show();
            }
        });



        Button buttonBack = (Button) findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), OhmLevSelActivity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * The circuit is not analysed here; only the typed current decides the result and
     * isLevelComplete.
     */
    public String checkLevel() {

        // Reset first so a success from an earlier press does not carry over.
        isLevelComplete = false;

        EditText editTextAnswer = (EditText) findViewById(R.id.value);
        Float value;

        // Empty or unparsable input becomes -1, the marker for "no answer" tested below.
        if (editTextAnswer.getText().toString().equalsIgnoreCase("")) {
            value = -1.0f;
        } else {
            try { value = Float.valueOf(editTextAnswer.getText().toString()); } catch (NumberFormatException e) { value = -1.0f; }
        }



        //check if answer is correct
        if (Math.abs(value - 20.0f) < 0.01) {
            // Reached when the answer is within 0.01 of 240 / 12 = 20 A. That is the whole supply
            // current, and all of it passes through the 8 ohm piece in series, so 20.005 passes
            // and 20.02 fails.
            isLevelComplete = true;
            return "Fantastic! You must have studied circuits quite a bit.";
        }
        else {
            // -1 stands for empty or unparsable input, which gets the "nothing entered" message.
            if (value == -1) {
                return "Hello there! You haven't entered anything.";
            }
            else {
                return "How much current goes through the circuit?";
            }
        }

    }



    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        // The board is drawn here and nowhere else in this class, showing the fixed pieces stored
        // in onCreate.
        canvas = surfaceHolder.lockCanvas();

        DataFuncStore.drawNoBulb(canvas, paint,
                getApplicationContext(),
                surfaceView.getWidth(),
                surfaceView.getHeight(),
                gridSize);
        DataFuncStore.drawVolts(canvas, getApplicationContext(), voltage);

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
        // Finishing on every stop keeps the level out of the back stack, so coming back runs
        // onCreate again.
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes the activity; the stored connectors are then cleared so
        // this level's pieces do not stay in the list.
        DataFuncStore.clearAllConnectors(getApplicationContext());

        Intent intent = new Intent(getApplicationContext(), OhmLevSelActivity.class);
        startActivity(intent);

    }

}
