/*
 * Runs free mode, where the player builds any circuit on a grid and asks for its equivalent
 * resistance. Each touch on the SurfaceView goes to DataFuncStore.update along with the selected
 * resistor value. Each touch, clear or surface creation then redraws the whole board through
 * DataFuncStore.drawNoBulb. The Done button sends the result of UditaLogic.circuitResistance
 * through checkFreeMode into a dialog. Board state lives in DataFuncStore, not in this activity,
 * so screens clear it there before moving on.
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
import android.text.Html;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class FreeModeActivity extends AppCompatActivity implements SurfaceHolder.Callback{
    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    Paint paint;
    /**
     * The touch handler, the Clear button and surfaceCreated all share this field. Each locks it,
     * draws and posts it within one call, so it carries nothing from one draw to the next.
     */
    Canvas canvas;
    Button buttonViewTask, buttonNextLevel;
    /**
     * onCreate copies this into the static DataFuncStore.gridSize, and every drawNoBulb call also
     * receives it, so changing it here changes both.
     */
    int gridSize = 5;
    String messageToUser = "";
    String alertTitle = "";
    /**
     * The resistance in ohms that the next tap hands to DataFuncStore.update. The starting value
     * 12 matches the twelve-ohm button, which onCreate highlights yellow, and each selector
     * handler keeps the value and the highlight in step.
     */
    int ohms = 12;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_mode);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // This is set before any drawing, because surfaceCreated and the touch handler both run
        // after onCreate and draw using this shared setting.
        DataFuncStore.gridSize = gridSize;
        surfaceView = (SurfaceView)findViewById(R.id.surfaceViewGameArea);
        surfaceHolder = surfaceView.getHolder();
        // Registering this activity as the callback makes surfaceCreated draw the first board once
        // the surface exists; onCreate itself has no surface to lock yet.
        surfaceHolder.addCallback(this);
        paint = new Paint();
        paint.setStrokeWidth(3);

        TextView ohmsel = (TextView) findViewById(R.id.textohmsel);
        ohmsel.setText(Html.fromHtml("Choose desired value of resistance:"));
        final Button fiveohm = (Button) findViewById(R.id.fiveohm);
        final Button sixohm = (Button) findViewById(R.id.sixohm);
        final Button eightohm = (Button) findViewById(R.id.eightohm);
        final Button tenohm = (Button) findViewById(R.id.tenohm);
        final Button twelveohm = (Button) findViewById(R.id.twelveohm);
        final Button fifteenohm = (Button) findViewById(R.id.fifteenohm);
        fiveohm.setBackgroundResource(R.drawable.greybutton);
        sixohm.setBackgroundResource(R.drawable.greybutton);
        eightohm.setBackgroundResource(R.drawable.greybutton);
        tenohm.setBackgroundResource(R.drawable.greybutton);
        twelveohm.setBackgroundResource(R.drawable.yellowbutton);
        fifteenohm.setBackgroundResource(R.drawable.greybutton);

        // The six selector handlers share one pattern: store the value in ohms, paint the tapped
        // button yellow and paint every other button grey, so exactly one stays highlighted. A new
        // value needs a line for its button in every handler.
        fiveohm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ohms = 5;
                fiveohm.setBackgroundResource(R.drawable.yellowbutton);
                sixohm.setBackgroundResource(R.drawable.greybutton);
                eightohm.setBackgroundResource(R.drawable.greybutton);
                tenohm.setBackgroundResource(R.drawable.greybutton);
                twelveohm.setBackgroundResource(R.drawable.greybutton);
                fifteenohm.setBackgroundResource(R.drawable.greybutton);
            }
        });
        sixohm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ohms = 6;
                fiveohm.setBackgroundResource(R.drawable.greybutton);
                sixohm.setBackgroundResource(R.drawable.yellowbutton);
                eightohm.setBackgroundResource(R.drawable.greybutton);
                tenohm.setBackgroundResource(R.drawable.greybutton);
                twelveohm.setBackgroundResource(R.drawable.greybutton);
                fifteenohm.setBackgroundResource(R.drawable.greybutton);
            }
        });
        eightohm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ohms = 8;
                fiveohm.setBackgroundResource(R.drawable.greybutton);
                sixohm.setBackgroundResource(R.drawable.greybutton);
                eightohm.setBackgroundResource(R.drawable.yellowbutton);
                tenohm.setBackgroundResource(R.drawable.greybutton);
                twelveohm.setBackgroundResource(R.drawable.greybutton);
                fifteenohm.setBackgroundResource(R.drawable.greybutton);
            }
        });
        tenohm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ohms = 10;
                fiveohm.setBackgroundResource(R.drawable.greybutton);
                sixohm.setBackgroundResource(R.drawable.greybutton);
                eightohm.setBackgroundResource(R.drawable.greybutton);
                tenohm.setBackgroundResource(R.drawable.yellowbutton);
                twelveohm.setBackgroundResource(R.drawable.greybutton);
                fifteenohm.setBackgroundResource(R.drawable.greybutton);
            }
        });
        twelveohm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ohms = 12;
                fiveohm.setBackgroundResource(R.drawable.greybutton);
                sixohm.setBackgroundResource(R.drawable.greybutton);
                eightohm.setBackgroundResource(R.drawable.greybutton);
                tenohm.setBackgroundResource(R.drawable.greybutton);
                twelveohm.setBackgroundResource(R.drawable.yellowbutton);
                fifteenohm.setBackgroundResource(R.drawable.greybutton);
            }
        });
        fifteenohm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ohms = 15;
                fiveohm.setBackgroundResource(R.drawable.greybutton);
                sixohm.setBackgroundResource(R.drawable.greybutton);
                eightohm.setBackgroundResource(R.drawable.greybutton);
                tenohm.setBackgroundResource(R.drawable.greybutton);
                twelveohm.setBackgroundResource(R.drawable.greybutton);
                fifteenohm.setBackgroundResource(R.drawable.yellowbutton);
            }
        });

        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the initial press is acted on, so a tap is handled once rather than for
                // every move or release event. The coordinates are truncated to ints and passed
                // with the current ohms to DataFuncStore.update, and then the full board is
                // redrawn.
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    DataFuncStore.update((int)event.getX(), (int)event.getY(), getApplicationContext(), ohms);
                    canvas = surfaceHolder.lockCanvas();
                    DataFuncStore.drawNoBulb(canvas, paint, getApplicationContext(), surfaceView.getWidth(), surfaceView.getHeight(), gridSize);
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
                return false;
            }
        });

        Button buttonDone = (Button)findViewById(R.id.buttonDone);
        buttonDone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // A new dialog is built on every press, so its message reflects the circuit as it
                // stands at that moment.
                AlertDialog.Builder alertbox = new AlertDialog.Builder(FreeModeActivity.this);
                alertbox.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface v, int id) {

                    }
                });

                // Main Menu calls clearAllConnectors before leaving, while the Clear button below
                // calls only clearConnectors.
                alertbox.setPositiveButton("Main Menu", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface v, int id) {
                        DataFuncStore.clearAllConnectors(getApplicationContext());
                        Intent i = new Intent(getApplicationContext(), MainOptionsActivity.class);
                        startActivity(i);
                    }
                });

                messageToUser = checkFreeMode();
                alertTitle = "RESULT";

                alertbox.setMessage(messageToUser);
                alertbox.setTitle(alertTitle);
                alertbox.show();
            }
        });

        Button buttonClear = (Button)findViewById(R.id.buttonClear);
        buttonClear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // After clearing, the board is repainted at once, the same way as after a tap.
                DataFuncStore.clearConnectors(getApplicationContext());
                canvas = surfaceHolder.lockCanvas();
                DataFuncStore.drawNoBulb(canvas, paint, getApplicationContext(), surfaceView.getWidth(), surfaceView.getHeight(), gridSize);
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        });

        Button buttonBack = (Button)findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), MainOptionsActivity.class);
                startActivity(i);
            }
        });


    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Draws the initial board as soon as the surface is ready, sized from the view's current
        // width and height.
        canvas = surfaceHolder.lockCanvas();
        DataFuncStore.drawNoBulb(canvas, paint, getApplicationContext(), surfaceView.getWidth(), surfaceView.getHeight(), gridSize);
        surfaceHolder.unlockCanvasAndPost(canvas);
    }
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * Builds the message for the Done dialog. circuitResistance returns a status code, and this
     * method reads UditaLogic.actualEquiRes, isCircuitOpen and isSomeResShort right after the
     * call, so it depends on that call having set them.
     */
    public String checkFreeMode(){
        int t = UditaLogic.circuitResistance(getApplicationContext());
        // Rounds to two decimals. For example, 6.6667 times 100 is 666.67, Math.round gives 667,
        // and dividing the float by 100 gives 6.67.
        float rounded = (float)Math.round(UditaLogic.actualEquiRes*100)/100;
        String s = "";
        // The order matters. Code -2 (too many connectors) beats every other message, and an open
        // circuit is reported before codes 0 and -1. The short-or-unused warning appears only when
        // none of these apply, and it still shows the rounded resistance.
        if(t == -2) s = "Too many connectors used! Remove some connectors and try again.";
        else if(UditaLogic.isCircuitOpen) s = "The circuit is still open!";
        else if(t == 0) s = "Short Circuit!! Resistance is Zero!";
        else if(t == -1) s = "Your circuit cannot be resolved using basic rules of series and parallel connections!";
        else if(UditaLogic.isSomeResShort) s="Some resistance in your circuit is short or unused.\nThe equivalent resistance is "+rounded+" ohms.";
        else s = "The equivalent resistance of your circuit is "+rounded+" ohms.";
        return s;
    }

    @Override
    public void onStop() {
        // Finishing on every stop means this screen is never resumed from the back stack, so
        // returning to free mode always goes through onCreate again.
        super.onStop();
        finish();
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity; all connectors are then cleared and the main
        // options screen is started explicitly.
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        Intent i = new Intent(getApplicationContext(), MainOptionsActivity.class);
        startActivity(i);
    }
}
