/*
 * Shows a fixed four-connector circuit and asks the player to type its equivalent resistance.
 * onCreate resets the shared connector store, writes the circuit into it and wires the buttons.
 * surfaceCreated draws that stored circuit once; no touch listener is attached, so the player
 * cannot change the layout. On Done, UditaLogic computes the circuit, its value is copied into
 * answer, and checkLevel compares it with the typed text. The result chooses the dialog title and,
 * on success, a button that clears the store and returns to MainActivity.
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
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

public class CalcTypeTwoActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    Canvas canvas;
    Paint paint;

    Button buttonViewTask, buttonNextLevel;
    int gridSize = 5;
    boolean isLevelComplete = false;
    String messageToUser = "", alertTitle = "";
    float answer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_type_two);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // DataFuncStore.gridSize is static and shared across screens, so each activity sets its
        // own value before anything is drawn.
        DataFuncStore.gridSize = gridSize;
        // Integer division gives 100 / 6 = 16, so grid points fall at 16, 32, 48, 64 and 80, and
        // the circuit below lies along y = 48 from 16 to 80.
        int sep = 100 / (gridSize + 1);


        TextView taskText = (TextView) findViewById(R.id.textViewTask);
        taskText.setText("Each given resistance is of 10 ohms. Find the equivalent resistance of the circuit");
        TextView textViewAns = (TextView) findViewById(R.id.textans);
        textViewAns.setText("Equivalent resistance (in ohms) = ");
        surfaceView = (SurfaceView) findViewById(R.id.surfaceViewGameArea);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);

        paint = new Paint();
        paint.setStrokeWidth(3);

        // Clearing first keeps connectors left behind by another screen out of this fixed circuit.
        DataFuncStore.clearAllConnectors(getApplicationContext());
        ArrayList<Connectors> c1 = DataFuncStore.getConnectorArray(getApplicationContext());

        // The four connectors share row sep * 3 and join end to end: 16–32, 32–48, 48–64, 64–80.
        // The two middle ones carry 10, matching the 10 ohms in the task text, while the outer two
        // carry 0 and 1 in those arguments.
        c1.add(new Connectors(sep * 1, sep * 3, sep * 2, sep * 3, 0, 1, "fixed", "blue"));
        c1.add(new Connectors(sep * 4, sep * 3, sep * 5, sep * 3, 0, 1, "fixed", "blue"));
        c1.add(new Connectors(sep * 2, sep * 3, sep * 3, sep * 3, 1, 10, "fixed", "blue"));
        c1.add(new Connectors(sep * 3, sep * 3, sep * 4, sep * 3, 1, 10, "fixed", "blue"));

        // The list is written back before any drawing or checking, since both are called with only
        // the context.
        DataFuncStore.storeConnectorArrayToFile(getApplicationContext(), c1);

        Button buttonDone = (Button)findViewById(R.id.buttonDone);
        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // circuitResistance must run before actualEquiRes is read, and answer must be set
                // before checkLevel runs, because checkLevel compares against that field. The int
                // result is only logged here.
                int res = UditaLogic.circuitResistance(getApplicationContext());
                Log.e("after adding connectors", "int answer=" + res);
                answer = UditaLogic.actualEquiRes;
                Log.e("after adding connectors", "answer=" + answer);
                AlertDialog.Builder dialog = new AlertDialog.Builder(CalcTypeTwoActivity.this);
                // Replay only closes the dialog, leaving the circuit and the typed text in place
                // so the player can edit the answer and press Done again.
                dialog.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });
                messageToUser = checkLevel();

                if (isLevelComplete){
                    alertTitle = "Level Completed!";
                    dialog.setPositiveButton("Next Level", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The store is emptied before leaving so the next screen does not
                            // inherit this fixed circuit.
                            DataFuncStore.clearAllConnectors(getApplicationContext());
                            Intent toTitleScreen = new Intent(getApplicationContext(), MainActivity.class);
                            startActivity(toTitleScreen);
                        }
                    });
                }else{
                    alertTitle = "Try again!";
                    dialog.setMessage(messageToUser);
                }
                dialog.setTitle(alertTitle);
                dialog.show();

            }
        });

        Button buttonBack = (Button)findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent toTitleScreen = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(toTitleScreen);
            }
        });

    }

    /**
     * This method also sets isLevelComplete. Empty input counts as 0. So does non-numeric
     * text. The comparison is exact float equality, so "20"
     * matches 20.0, but a rounded decimal will not match an answer that has a fraction.
     */
    public String checkLevel(){
        // Resetting first stops a success from an earlier press from carrying over to this one.
        isLevelComplete = false;
        EditText editTextUserAns = (EditText)findViewById(R.id.value);
        float userAns;
        if(editTextUserAns.getText().toString().equalsIgnoreCase("")){
            userAns = 0;
        }else{
            try { userAns = Float.valueOf(editTextUserAns.getText().toString()); } catch (NumberFormatException e) { userAns = 0; }
        }
        // answer holds the value from the most recent Done press, so it is only meaningful after
        // circuitResistance has run in that click handler.
        if (userAns == answer){
            isLevelComplete = true;
        }
        Log.e("userval=" + userAns, " actual=" + UditaLogic.actualEquiRes);

        // The returned text is always empty, so the "Try again!" dialog shows only its title.
        return "";
    }



    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The circuit is drawn only here, when the surface first exists; surfaceChanged does not
        // redraw it.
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

}
