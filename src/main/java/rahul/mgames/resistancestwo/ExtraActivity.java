/*
 * Runs a parallel-connection level on the same layout and grid size as CircuitTwoActivity.
 * onCreate seeds the stored connector list with four fixed 10-ohm resistances, and each tap adds
 * connectors through DataFuncStore.update and redraws with DataFuncStore.draw. When Done is
 * pressed, DataFuncStore first returns a path list; the board is rejected if that list reports too
 * many paths. Otherwise checkLevelTen runs UditaLogic and passes only when the equivalent
 * resistance is exactly 2.5 ohms. isLevelComplete is set by checkLevelTen and read by the Done
 * handler straight afterwards.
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
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

public class ExtraActivity extends AppCompatActivity implements SurfaceHolder.Callback{
    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    Canvas canvas;
    Paint paint;
    Button buttonNextLevel,buttonViewTask;
    int gridSize=5;
    boolean isLevelComplete=false;
    String messageToUser="",alertTitle="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_level_one);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // gridSize must be stored before gridDiv is computed, since gridDiv reads it back from
        // DataFuncStore.
        DataFuncStore.gridSize = gridSize;
        // Integer division gives 100 / (5 + 1) = 16, so the fixed pieces below sit at multiples of
        // 16.
        final int gridDiv = 100 / (DataFuncStore.gridSize + 1);
        TextView textViewTask = (TextView) findViewById(R.id.textViewTask);
        textViewTask.setText("Connect ALL the given resistances in parallel");

        surfaceView = (SurfaceView) findViewById(R.id.surfaceViewGameArea);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);

        paint = new Paint();
        paint.setStrokeWidth(3);
        //fetching the file data in connectorArray
        ArrayList<Connectors> file_connectorArray = DataFuncStore.getConnectorArray(getApplicationContext());
        // Four horizontal 10-ohm pieces, each one grid step long, are appended to whatever the
        // stored list holds and then written back. With gridDiv at 16 the first runs from (16,16)
        // to (32,16). Each carries "fixed" and "blue" as its two attributes.
        file_connectorArray.add(new Connectors(gridDiv, gridDiv, gridDiv * 2, gridDiv, 1, 10, "fixed", "blue"));
        file_connectorArray.add(new Connectors(gridDiv * 2, gridDiv * 2, gridDiv * 3, gridDiv * 2, 1, 10, "fixed", "blue"));

        file_connectorArray.add(new Connectors(gridDiv * 3, gridDiv * 4, gridDiv * 4, gridDiv * 4, 1, 10, "fixed", "blue"));
        file_connectorArray.add(new Connectors(gridDiv * 4, gridDiv * 5, gridDiv * 5, gridDiv * 5, 1, 10, "fixed", "blue"));
        DataFuncStore.storeConnectorArrayToFile(getApplicationContext(), file_connectorArray);

        surfaceView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // As in CircuitTwoActivity, only ACTION_DOWN is handled; here update gets 0 as its
                // last argument and the board is redrawn with draw rather than drawNoBulb.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    DataFuncStore.update((int) event.getX(), (int) (event.getY()), getApplicationContext(), 0);
                    canvas = surfaceHolder.lockCanvas();
                    DataFuncStore.draw(canvas, paint, getApplicationContext(), surfaceView.getWidth(), surfaceView.getHeight(), gridSize);

                    surfaceHolder.unlockCanvasAndPost(canvas);


                }

                return false;
            }
        });
        Button buttonDone = (Button) findViewById(R.id.buttonDone);
        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logic logic = new Logic();
                logic.endToEndPaths = "";//re-initialize
                String pathList = DataFuncStore.getAllPathListStr(getApplicationContext());
                // The path list is logged at error level on every press of Done.
                Log.e("button clicked.", "pathList received=" + pathList);
                // Any occurrence of the "ToManyPaths" marker in the string takes this branch, and
                // checkLevelTen is then never run.
                if(pathList.indexOf("ToManyPaths")!=-1){
                    alertTitle = "Try again!";
                    AlertDialog.Builder alert = new AlertDialog.Builder(ExtraActivity.this);
                    // This Replay, unlike the one in the other branch, clears all connectors and
                    // opens LevelTenActivity.
                    alert.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //clear everything from file
                            DataFuncStore.clearAllConnectors(getApplicationContext());
                            Intent intentNextLevel=new Intent(getApplicationContext(),LevelTenActivity.class);
                            startActivity(intentNextLevel);

                        }
                    });
                    messageToUser="Too many connectors used. Try again!";
                    alert.setTitle(alertTitle);
                    alert.setMessage(messageToUser);
                    alert.show();
                }else {
                    android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(ExtraActivity.this);
                    alert.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    // checkLevelTen is called before the test below because it is what sets
                    // isLevelComplete.
                    messageToUser = checkLevelTen();
                    if (isLevelComplete == true) {
                        alertTitle = "Level Completed!";
                        // On success no message is set, so the dialog shows only the title and its
                        // two buttons.
                        alert.setPositiveButton("Next Level", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                DataFuncStore.clearAllConnectors(getApplicationContext());
                                Intent intentNextLevel=new Intent(getApplicationContext(),LevelElevenActivity.class);
                                startActivity(intentNextLevel);
                            }
                        });
                    } else {
                        alertTitle = "Try again!";
                        // The message stating the computed resistance is shown only when the check
                        // fails.
                        alert.setMessage(messageToUser);
                    }

                    alert.setTitle(alertTitle);
                    alert.show();

                }
            }
        });

        Button buttonClear = (Button) findViewById(R.id.buttonClear);
        buttonClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataFuncStore.clearConnectors(getApplicationContext());
                canvas = surfaceHolder.lockCanvas();
                DataFuncStore.draw(canvas, paint, getApplicationContext(), surfaceView.getWidth(), surfaceView.getHeight(), gridSize);

                surfaceHolder.unlockCanvasAndPost(canvas);


            }
        });
        Button buttonBack = (Button) findViewById(R.id.buttonBack);

        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back opens LevelSelectorActivity without clearing connectors in this handler.
                Intent intentBack = new Intent(getApplicationContext(), LevelSelectorActivity.class);
                startActivity(intentBack);
            }
        });
    }

    /**
     * The verdict rests only on UditaLogic.actualEquiRes, read after circuitResistance runs. Four
     * 10-ohm resistances in parallel give 1 / (4 / 10) = 2.5, the value accepted. Leaving one out
     * gives 10/3 and fails.
     */
    public String checkLevelTen() {
        isLevelComplete = false;
        String messageToUser = "";
        UditaLogic.circuitResistance(getApplicationContext());

        // The message is built before the comparison, so it always reports the computed value
        // whether or not the level passes.
        messageToUser = "The actual equivalent resistance of this circuit is = " + UditaLogic.actualEquiRes + " ohms.";
        if(UditaLogic.actualEquiRes==2.5){
            isLevelComplete=true;
        }
        return messageToUser;


    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Initial draw once the surface exists; taps and Clear redraw the same way later.
        canvas = surfaceHolder.lockCanvas();
        DataFuncStore.draw(canvas, paint, getApplicationContext(), surfaceView.getWidth(), surfaceView.getHeight(), gridSize);

        surfaceHolder.unlockCanvasAndPost(canvas);


    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }


}
