/*
 * Runs one level. The user taps the grid surface to place connectors, and each tap or Clear
 * redraws the board through DataFuncStore.drawNoBulb. Done asks UditaLogic for the circuit's
 * equivalent resistance and shows the verdict in a dialog. Connector state lives in DataFuncStore
 * storage reached through the application context, not in this class, so it is shared between
 * handlers; clearAllConnectors wipes it when the user leaves via Next Level or Back. The flag
 * isLevelComplete is written by checkLevel and read by the Done handler right afterwards, so the
 * two must run in that order.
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

public class CircuitTwoActivity extends AppCompatActivity implements SurfaceHolder.Callback{
    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    Canvas canvas;
    Paint paint;
    Button buttonNextLevel,buttonViewTask;
    /**
     * gridSize is copied into the static DataFuncStore.gridSize in onCreate and is also passed to
     * every draw call, so changing it here changes both.
     */
    int gridSize=5;
    boolean isLevelComplete=false;
    String messageToUser="",alertTitle="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reuses the level-one layout, which supplies the toolbar, task text, surface and the
        // Done, Clear and Back buttons looked up below.
        setContentView(R.layout.activity_level_one);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#283993"));



        DataFuncStore.gridSize=gridSize;
        TextView textViewTask=(TextView)findViewById(R.id.textViewTask);
        textViewTask.setText("Connect two resistances of 10 ohms each to get an equivalent resistance of 5 ohms.");

        surfaceView=(SurfaceView)findViewById(R.id.surfaceViewGameArea);
        surfaceHolder=surfaceView.getHolder();
        surfaceHolder.addCallback(this);

        paint=new Paint();
        paint.setStrokeWidth(3);

        surfaceView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN is acted on, so each tap calls update once; returning false
                // below means the later events of that gesture are not delivered to this listener.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                        DataFuncStore.update((int)event.getX(),(int)(event.getY()),getApplicationContext(),10);
                        // The whole board is redrawn between lockCanvas and unlockCanvasAndPost,
                        // and the frame only appears once it is posted.
                        canvas=surfaceHolder.lockCanvas();
                        DataFuncStore.drawNoBulb(canvas,paint,getApplicationContext(),surfaceView.getWidth(),surfaceView.getHeight(),gridSize);

                        surfaceHolder.unlockCanvasAndPost(canvas);


                }

                return false;
            }
        });
        Button buttonDone=(Button)findViewById(R.id.buttonDone);
        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkLevel must run first because it resets and sets isLevelComplete, which the
                // test below reads.
                messageToUser=checkLevel();
                android.app.AlertDialog.Builder alert=new android.app.AlertDialog.Builder(CircuitTwoActivity.this);
                // Replay has an empty handler, so the dialog just closes and the current
                // connectors stay on the board for the user to edit.
                alert.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                if(isLevelComplete==true) {
                    alertTitle="Level Completed!";
                    // The cleared level is stored as soon as the check passes and before the
                    // dialog appears, so it is kept even if the user then picks Replay.
                    DataFuncStore.storeClearedLevel(getApplicationContext(),3,2);
                    alert.setPositiveButton("Next Level", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Connectors are wiped before moving on so the next level starts from
                            // an empty board.
                            DataFuncStore.clearAllConnectors(getApplicationContext());
                            Intent intentNextLevel=new Intent(getApplicationContext(),CircuitThreeActivity.class);
                            startActivity(intentNextLevel);
                        }
                    });
                }else{
                    alertTitle="Try again!";
                }
                alert.setMessage(messageToUser);
                alert.setTitle(alertTitle);
                alert.show();
            }
        });
        Button buttonClear=(Button)findViewById(R.id.buttonClear);
        buttonClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear calls clearConnectors, while the exit paths call clearAllConnectors; the
                // board is then redrawn from what DataFuncStore still holds.
                DataFuncStore.clearConnectors(getApplicationContext());
                canvas=surfaceHolder.lockCanvas();
                DataFuncStore.drawNoBulb(canvas,paint,getApplicationContext(),surfaceView.getWidth(),surfaceView.getHeight(),gridSize);

                surfaceHolder.unlockCanvasAndPost(canvas);

            }
        });
        Button buttonBack=(Button)findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentBack=new Intent(getApplicationContext(),CircuitLevelSelectorActivity.class);
                startActivity(intentBack);
            }
        });


    }
    /**
     * Checks run in a fixed order and the first failing one decides the message, so a run flagged
     * as open is reported as open even if the return value is also 0. A return of -2 is tested
     * before the open flag, and -1 only after the count and short checks. Two 10-ohm resistances
     * in parallel give 10*10/(10+10) = 5 and reach success; in series they give 20 and get the
     * Incorrect message.
     */
    public String checkLevel(){
        // Reset on every call so a failed check after an earlier pass does not leave the flag
        // true.
        isLevelComplete=false;
        String messageToUser="";
        // The static UditaLogic fields tested below are read only after this call.
        int resReturned=UditaLogic.circuitResistance(getApplicationContext());
        if(resReturned==-2){
            messageToUser="Too many connectors used! Remove some connectors and try again.";
            return messageToUser;
        }else{
            if(UditaLogic.isCircuitOpen==true){
                messageToUser="The circuit is still open!";
                return messageToUser;
            }else{
                if(resReturned==0){
                    messageToUser="Short Circuit!! Be careful!";
                    return messageToUser;
                }else{
                    // Exactly two resistances are required, so a three-resistance circuit that
                    // also totals 5 ohms is refused here.
                    if(UditaLogic.noOfResUsed!=2){
                        messageToUser="Use exactly two resistances.";
                        return messageToUser;
                    }else{
                        if(UditaLogic.isSomeResShort==true){
                            messageToUser="Some resistance in your circuit is short or unused.";
                            return messageToUser;
                        }else{
                            if(resReturned==-1){
                                messageToUser="Your circuit is too complex to be resolved using basic rules.";
                                return messageToUser;
                            }else{
                                //answer check
                                if(UditaLogic.actualEquiRes!=5){
                                    messageToUser="Incorrect. The equivalent resistance of your circuit is "+UditaLogic.actualEquiRes+" ohms.";
                                    return messageToUser;
                                }else{

                                    isLevelComplete=true;

                                }
                            }
                        }
                    }
                }
            }
        }


        // Only the success path reaches here, and Done shows this text under the Level Completed
        // title.
        return "Good!!";
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
            // Draws the initial board once the surface exists; taps and Clear redraw the same way
            // later.
            canvas=surfaceHolder.lockCanvas();
            DataFuncStore.drawNoBulb(canvas,paint,getApplicationContext(),surfaceView.getWidth(),surfaceView.getHeight(),gridSize);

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
        // The activity finishes whenever it stops, so moving to another screen does not keep it on
        // the back stack.
        finish();
    }
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        // super.onBackPressed finishes this activity; connectors are then cleared and the level
        // selector is opened explicitly.
        DataFuncStore.clearAllConnectors(getApplicationContext());
        startActivity(new Intent(getApplicationContext(),CircuitLevelSelectorActivity.class));

    }

}
