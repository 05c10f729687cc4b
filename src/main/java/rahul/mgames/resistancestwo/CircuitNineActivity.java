/*
 * Runs circuit level 9: the player joins five fixed connectors on a 5x5 grid into a circuit whose
 * equivalent resistance must be 10 ohms. onCreate seeds the connector store kept by DataFuncStore,
 * touch events and the clear button change that store and redraw the whole surface with
 * drawNoBulb, and the done button asks UditaLogic to evaluate the stored circuit. A solved circuit
 * is recorded through storeClearedLevel and unlocks a button to level 10. The activity finishes
 * itself on stop, so each visit runs onCreate again and re-adds the fixed pieces.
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

public class CircuitNineActivity extends AppCompatActivity implements SurfaceHolder.Callback{

    Button buttonViewTask;
    /**
     * Grid dimension shared with DataFuncStore and passed to every draw call; it also sets the
     * cell spacing used for the fixed connector coordinates.
     */
    int gridSize=5;

    SurfaceHolder surfaceHolder;
    SurfaceView surfaceView;
    Canvas canvas;
    Paint paint;

    /**
     * Written by checkLevel and read straight after by the done handler to decide the dialog title
     * and whether a next-level button appears.
     */
    boolean isLevelComplete=false;

    String messageToUser="";
    String alertTitle="";

    Button buttonNextLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_one);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#283993"));

        // The static grid size must be set before any update or draw call, since DataFuncStore
        // holds it for all levels.
        DataFuncStore.gridSize=gridSize;
        // Integer division: with gridSize 5 this is 100/6 = 16, so grid point k lies at 16*k, and
        // the fixed connectors below run from 16 to 80.
        int unitCellSize=100/(gridSize+1);

        TextView textViewTask=(TextView)findViewById(R.id.textViewTask);
        textViewTask.setText("Connect the given resistances to make a circuit with an equivalent resistance of 10 ohms.");

        surfaceView=(SurfaceView)findViewById(R.id.surfaceViewGameArea);
        surfaceHolder=surfaceView.getHolder();
        surfaceHolder.addCallback(this);

        paint=new Paint();
        paint.setStrokeWidth(3);

        // The fixed connectors are appended to whatever list is already stored and then written
        // back, which depends on callers such as the level selector having cleared all connectors
        // before starting this screen.
        ArrayList<Connectors> conn=DataFuncStore.getConnectorArray(getApplicationContext());

        // Five horizontal connectors, each one cell long; the first runs from (16,16) to (32,16).
        conn.add(new Connectors(1*unitCellSize,   1*unitCellSize,   2*unitCellSize,   1*unitCellSize,   1, 5,"fixed","yellow"));
        conn.add(new Connectors(2*unitCellSize,   2*unitCellSize,   3*unitCellSize,   2*unitCellSize,   1, 5,"fixed","yellow"));
        conn.add(new Connectors(3*unitCellSize,   3*unitCellSize,   4*unitCellSize,   3*unitCellSize,   1, 5,"fixed","yellow"));
        conn.add(new Connectors(2*unitCellSize,   4*unitCellSize,   3*unitCellSize,   4*unitCellSize,   1, 5,"fixed","yellow"));
        conn.add(new Connectors(1*unitCellSize,   5*unitCellSize,   2*unitCellSize,   5*unitCellSize,   1, 5,"fixed","yellow"));

        DataFuncStore.storeConnectorArrayToFile(getApplicationContext(),conn);

        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the finger-down event is acted on: its pixel position goes to
                // DataFuncStore.update, then the whole surface is redrawn from the stored state.
                // Returning false leaves the event unconsumed.
                if(event.getAction()==MotionEvent.ACTION_DOWN)
                {
                    int x=(int)event.getX();
                    int y=(int)event.getY();
                    DataFuncStore.update(x,y,getApplicationContext(),1);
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
                // checkLevel must run before the builder is filled, because it sets
                // isLevelComplete, which picks the title and buttons.
                messageToUser=checkLevel();
                AlertDialog.Builder builder = new AlertDialog.Builder(CircuitNineActivity.this);

                // Replay only closes the dialog, leaving the player's connectors in place to edit.
                builder.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //Nothing to be done here.
                    }
                });

                if (isLevelComplete) {
                    alertTitle = "Level Completed!";

                    // The cleared flag is stored as soon as a correct answer is shown, before the
                    // player picks a button, so the selector colours level 9 blue even if Replay
                    // is chosen.
                    DataFuncStore.storeClearedLevel(getApplicationContext(),3,9);
                    builder.setPositiveButton("Next Level", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // All connectors are cleared so level 10's onCreate starts from an
                            // empty store.
                            DataFuncStore.clearAllConnectors(getApplicationContext());
                            Intent intent=new Intent(getApplicationContext(),CircuitTenActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    alertTitle = "Try again!";
                }
                builder.setMessage(messageToUser);
                builder.setTitle(alertTitle);
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });

        Button buttonClear=(Button)findViewById(R.id.buttonClear);
        buttonClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses clearConnectors rather than clearAllConnectors, then redraws so the surface
                // matches the store.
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
                // Returns to the selector without clearing connectors here; the selector clears
                // all of them before starting any level.
                Intent intent=new Intent(getApplicationContext(),CircuitLevelSelectorActivity.class);
                startActivity(intent);
            }
        });

    }
    /**
     * circuitResistance must be called first because it also sets the static flags read below. The
     * checks run in a fixed order: a result of -2 wins over everything, an open circuit is
     * reported before a result of 0 (short), short or unused resistances before -1 (too complex),
     * and only then is the value compared. Example: a result of -2 gives the too-many-connectors
     * message even if the circuit is also open.
     */
    public String checkLevel(){

        isLevelComplete=false;

        int circuitState=UditaLogic.circuitResistance(getApplicationContext());
        String message="";
        if(circuitState==-2){
            message="Too many connectors used! Remove some connectors and try again.";
        }
        else if(UditaLogic.isCircuitOpen){
            message="The circuit is still open!";
        }
        else if(circuitState==0){
            message="Short Circuit!! Be careful!";
        }
        else if(UditaLogic.isSomeResShort){
            message="Some resistance in your circuit is short or unused.";
        }
        else if(circuitState==-1){
            message="Your circuit is too complex to be resolved using the basic rules of series parallel connections.";
        }
        else{
            // The comparison uses exact float equality, so only a computed value of exactly 10
            // passes; any other value is shown in the message together with a hint.
            if(UditaLogic.actualEquiRes==10f){
                message="Excellent!! You have really got the hang of it now!";
                isLevelComplete=true;
            }
            else{
                message="Incorrect. The equivalent resistance of your circuit is "+UditaLogic.actualEquiRes+" ohms.\n" +
                        "Hint: How much resistance do two resistances of 5 ohms in parallel yield?";
            }
        }

        return message;
    }

    /**
     * The first draw can only happen once the surface exists, so the initial grid and fixed
     * connectors are painted here rather than in onCreate.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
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

    /**
     * Finishing on stop means leaving this screen by any route destroys it; coming back always
     * runs onCreate again.
     */
    @Override
    public void onStop(){
        super.onStop();
        finish();
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity; connectors are then cleared before the level
        // selector is started.
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        Intent intent=new Intent(getApplicationContext(),CircuitLevelSelectorActivity.class);
        startActivity(intent);
    }

}
