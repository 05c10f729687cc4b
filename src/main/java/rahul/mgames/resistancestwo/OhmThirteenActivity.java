/*
 * Runs a fixed-circuit level. onCreate adds a complete circuit to the connector list persisted by
 * DataFuncStore: a 5 and 10 ohm top row and a 12 ohm bottom row, joined by black wires.
 * surfaceCreated draws it with a 240 V supply. With no touch handling, the player only types the
 * current through the 5 ohm piece. The Done button runs checkLevel against 16 A and shows the
 * result in a dialog. A correct answer records the level as cleared and offers
 * OhmFourteenActivity, while back navigation returns to OhmLevSelActivity.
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

public class OhmThirteenActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    Button buttonViewTask;
    Button buttonNextLevel;

    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    Paint paint;
    Canvas canvas;

    int gridSize = 5;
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
        textViewMessage.setText("Find the current through the 5 ohm resistance.");


        // 240 V across the 15 ohm top branch drives 240 / 15 = 16 A, the answer checkLevel
        // accepts.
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
        connectorArray.add(new Connectors(spacing * 1, spacing * 2, spacing * 2, spacing * 2, 1, 5, "fixed", "blue"));
        // The top row runs from x = 16 to 64: 5 ohm, a wire, then 10 ohm, giving a 5 + 10 = 15 ohm
        // series branch.
        connectorArray.add(new Connectors(spacing * 2, spacing * 2, spacing * 3, spacing * 2, 0, 1, "fixed", "black"));
        connectorArray.add(new Connectors(spacing * 3, spacing * 2, spacing * 4, spacing * 2, 1, 10, "fixed", "yellow"));

        // The bottom row covers the same span: a wire, the 12 ohm piece, then a wire.
        connectorArray.add(new Connectors(spacing * 1, spacing * 4, spacing * 2, spacing * 4, 0, 1, "fixed", "black"));
        connectorArray.add(new Connectors(spacing * 2, spacing * 4, spacing * 3, spacing * 4, 1, 12, "fixed", "green"));
        connectorArray.add(new Connectors(spacing * 3, spacing * 4, spacing * 4, spacing * 4, 0, 1, "fixed", "black"));

        // Vertical wires at x = 16 join the left ends of both rows.
        connectorArray.add(new Connectors(spacing * 1, spacing * 2, spacing * 1, spacing * 3, 0, 1, "fixed", "black"));
        connectorArray.add(new Connectors(spacing * 1, spacing * 3, spacing * 1, spacing * 4, 0, 1, "fixed", "black"));

        // Vertical wires at x = 64 join the right ends, putting the 15 and 12 ohm branches in
        // parallel; the last piece leads out to x = 80.
        connectorArray.add(new Connectors(spacing * 4, spacing * 2, spacing * 4, spacing * 3, 0, 1, "fixed", "black"));
        connectorArray.add(new Connectors(spacing * 4, spacing * 3, spacing * 4, spacing * 4, 0, 1, "fixed", "black"));
        connectorArray.add(new Connectors(spacing * 4, spacing * 3, spacing * 5, spacing * 3, 0, 1, "fixed", "black"));

        //store the ArrayList back to the file
        DataFuncStore.storeConnectorArrayToFile(getApplicationContext(), connectorArray);


        Button buttonCheckCircuit = (Button)findViewById(R.id.buttonDone);
        buttonCheckCircuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // checkLevel must run first because it sets isLevelComplete, which the branch
                // below reads.
                messageToUser = checkLevel();


                AlertDialog.Builder alertDialog = new AlertDialog.Builder(OhmThirteenActivity.this);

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
                    DataFuncStore.storeClearedLevel(getApplicationContext(), 4, 18);

                    //next level
                    alertDialog.setPositiveButton("Next Level", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {


                            // Removes this level's stored connectors so they are not carried into
                            // the next level's list.
                            DataFuncStore.clearAllConnectors(getApplicationContext());


                            Intent intentNextLev = new Intent(getApplicationContext(), OhmFourteenActivity.class);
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
        if (Math.abs(value - 16.0f) < 0.01) {
            // Reached when the answer is within 0.01 of 16. The 5 ohm piece is in the 15 ohm
            // branch, and 240 / 15 = 16 A, so 16.005 passes and 16.02 fails.
            isLevelComplete = true;
            return "Brilliant! I can't believe you got this one too!!";
        }
        else {
            // -1 stands for empty or unparsable input, which gets its own message.
            if (value == -1) {
                return "You must be bored by now!";
            }
            else {
                return "All wish to posses knowledge, but few are willing to pay the price.";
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
