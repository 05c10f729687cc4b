/*
 * Level eight of the calculation levels lays out a fixed circuit of wires and resistors, stores
 * it, draws it on a SurfaceView, and checks the equivalent resistance the player types in.
 * onCreate sets the shared grid size, appends the pieces to the stored connector array and saves
 * the array. Pressing Done runs UditaLogic.circuitResistance, reads the result from
 * UditaLogic.actualEquiRes, and has checkLevel compare the typed value with it. A correct answer
 * records the level as cleared and offers the next level in a dialog.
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
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

public class CalcLevelEightActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    Canvas canvas;
    Paint paint;
    /**
     * Grid size shared with DataFuncStore; surfaceCreated passes the same value to the drawing
     * call.
     */
    int gridSize = 5;

    Button buttonViewTask,buttonNextLevel;
    String messageToUser = "",alertTitle = "";
    boolean isLevelComplete = false;

    float answer;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_basic);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        DataFuncStore.gridSize = gridSize;
        // Spacing unit for all coordinates below. Integer division gives 100 / 6 = 16, so grid
        // position 3 sits at 48.
        int gs = 100 / (gridSize + 1);

        TextView tV;
        tV = (TextView) findViewById(R.id.textViewTask);
        tV.setText("The red resistances are of 8 ohms and the purple ones are " +
                "of 12 ohms. Find the equivalent resistance of the circuit");
        tV = (TextView) findViewById(R.id.textans);
        tV.setText("Equivalent resistance \n(in ohms) = ");

        surfaceView = (SurfaceView) findViewById(R.id.surfaceViewGameArea);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        paint = new Paint();
        paint.setStrokeWidth(3);

        // Pieces are appended to whatever is already stored, so the stored connectors must be
        // empty on entry; the level picker clears them before every launch.
        ArrayList<Connectors> circuit = DataFuncStore.getConnectorArray(getApplicationContext());

        // Black pieces are passed 0 and 1, while coloured pieces are passed 1 and their ohm value,
        // matching the 8 and 12 ohms stated in the task. These two black pieces are the leads on
        // row 3 into x = 2 and out of x = 4.
        circuit.add(new Connectors(1 * gs, 3 * gs, 2 * gs, 3 * gs,
                0, 1, "fixed", "black"));
        circuit.add(new Connectors(4 * gs, 3 * gs, 5 * gs, 3 * gs,
                0, 1, "fixed", "black"));

        circuit.add(new Connectors(2 * gs, 2 * gs, 3 * gs, 2 * gs,
                1, 8, "fixed", "red"));

        circuit.add(new Connectors(3 * gs, 2 * gs, 4 * gs, 2 * gs,
                1, 8, "fixed", "red"));

        circuit.add(new Connectors(3 * gs, 3 * gs, 4 * gs, 3 * gs,
                1, 12, "fixed", "purple"));

        circuit.add(new Connectors(2 * gs, 3 * gs, 3 * gs, 3 * gs,
                1, 12, "fixed", "purple"));

        // The vertical black wires at x = 2, 3 and 4 join the red row 2 to the purple row 3 at
        // each end of every resistor span. Each 8 ohm and 12 ohm pair is therefore in parallel,
        // giving 8·12/20 = 4.8 ohms per pair, and the two pairs in series give 9.6 ohms.
        circuit.add(new Connectors(2 * gs, 2 * gs, 2 * gs, 3 * gs,
                0, 1, "fixed", "black"));
        circuit.add(new Connectors(3 * gs, 2 * gs, 3 * gs, 3 * gs,
                0, 1, "fixed", "black"));
        circuit.add(new Connectors(4 * gs, 2 * gs, 4 * gs, 3 * gs,
                0, 1, "fixed", "black"));


        // Persists the assembled circuit. The later drawing and solving calls receive only the
        // context and grid size, not this list.
        DataFuncStore.storeConnectorArrayToFile(getApplicationContext(),circuit);

        Button buttonDone = (Button) findViewById(R.id.buttonDone);
        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Recomputed on every press from the stored circuit. The result comes back through
                // a static field rather than a return value, so the call must run before answer is
                // read.
                UditaLogic.circuitResistance(getApplicationContext());
                answer = UditaLogic.actualEquiRes;

                AlertDialog.Builder builder = new AlertDialog.Builder(CalcLevelEightActivity.this);

                // Replay only closes the dialog, leaving the typed value in place for another try.
                builder.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                messageToUser = checkLevel();
                if(isLevelComplete){
                    alertTitle = "Level Completed!";
                    // The cleared flag is written as soon as the answer is right, before the
                    // player picks a button, so the picker shows level 8 as cleared even if Replay
                    // is chosen.
                    DataFuncStore.storeClearedLevel(getApplicationContext(), 2, 8);

                    builder.setPositiveButton("Next Level", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Connectors are cleared so that level nine starts from an empty
                            // stored circuit.
                            DataFuncStore.clearAllConnectors(getApplicationContext());
                            Intent intent=new Intent(getApplicationContext(), CalcLevelNineActivity.class);
                            startActivity(intent);
                        }
                    });
                }else {
                    alertTitle = "Try again!";
                }

                builder.setMessage(messageToUser);
                builder.setTitle(alertTitle);

                builder.show();
            }
        });

        // Back does not clear connectors here; the picker clears them before launching any level.
        Button buttonBack = (Button)findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(), CalcLevSelActivity.class);
                startActivity(intent);
            }
        });


    }

    /**
     * Returns the dialog text and sets isLevelComplete as a side effect, so it must run before the
     * flag is read; the flag is reset first so an earlier correct answer cannot carry over.
     * Example with answer 9.6: typing 9.605 passes the 0.01 tolerance and 9.62 fails, while a
     * typed -1 is reported as an empty field.
     */
    public String checkLevel(){
        isLevelComplete = false;
        Float userAnswer;
        String message = "";

        EditText text = (EditText) findViewById(R.id.value);
        // An empty field is marked with -1
        if(text.getText().toString().equalsIgnoreCase("")){
            userAnswer = -1f;
        }else{
            // Text that is not a number, such as a lone "." or "-", counts as an empty field.
            try { userAnswer = Float.valueOf(text.getText().toString()); } catch (NumberFormatException e) { userAnswer = -1f; }
        }

        if(Math.abs(userAnswer - answer) < 0.01){
            isLevelComplete = true;
            message = "Excellent!! Did you get it right in the first attempt?";
        }else if(userAnswer == -1){
            message = "Hey! You haven't entered anything!";
        }else{
            message = "Hint: Got you there!! This one is exactly same as the previous level!";
        }
        return message;
    }

    /**
     * Draws once when the surface first exists; surfaceChanged is empty, so a later size change
     * does not redraw the circuit.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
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

    /**
     * Finishes as soon as this screen is no longer visible, so starting the next level or the
     * picker removes it from the back stack.
     */
    public void onStop(){
        super.onStop();
        finish();
    }

    /**
     * super finishes this activity; connectors are then wiped and a fresh picker is started,
     * because the picker finished itself when this level opened.
     */
    public void onBackPressed(){
        super.onBackPressed();

        DataFuncStore.clearAllConnectors(getApplicationContext());
        startActivity(new Intent(getApplicationContext(),CalcLevSelActivity.class));
    }

}
