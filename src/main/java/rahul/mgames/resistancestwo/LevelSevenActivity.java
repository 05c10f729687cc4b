/*
 * Runs one puzzle level on a SurfaceView. onCreate appends ten fixed connectors to the list
 * DataFuncStore returns and stores it back. Each touch press then goes to DataFuncStore.update,
 * and the whole board is redrawn from the store. The Done button runs checkLevel, which asks
 * UditaLogic for the circuit resistance and flags, and shows the verdict in a dialog. On success
 * it records level 9 of page 1 as cleared and offers LevelEightActivity. The activity finishes
 * itself when stopped.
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
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

public class LevelSevenActivity extends AppCompatActivity implements SurfaceHolder.Callback
{
    //Variables for Drawing on Screen
    Canvas canvas;
    /**
     * paint and canvas are shared by the touch, clear and surface-created handlers; canvas only
     * holds the canvas locked for the redraw in progress.
     */
    Paint paint;
    SurfaceHolder surfaceHolder;
    SurfaceView surfaceView;
    int gridSize = 5;
    Button buttonViewTask,buttonNextLevel;

    //Variables for level check
    boolean isLevelComplete = false;
    String messageToUser ="";
    String alertTitle="";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Reuses the activity_level_one layout, which must supply the toolbar, task text, surface
        // view and the Done, Clear and Back buttons looked up here.
        setContentView(R.layout.activity_level_one);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The static DataFuncStore.gridSize is set before any connector is stored or drawn.
        DataFuncStore.gridSize = gridSize;
        // Integer division: 100/(5+1) = 16. Every endpoint below is a multiple of it, so the first
        // connector runs from x 32 to x 48 at y 16.
        final int gos = 100/(gridSize+1);

        TextView task = (TextView) findViewById(R.id.textViewTask);
        task.setText("Connect all the given resistances in series. (All in a single path)");

        //Getting surface view ready & Initialize Paint
        surfaceView = (SurfaceView) findViewById(R.id.surfaceViewGameArea);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        paint = new Paint();
        paint.setStrokeWidth(3); //Set Pen Width

        //Adding game components
        ArrayList<Connectors> con = DataFuncStore.getConnectorArray(getApplicationContext());
        con.add(new Connectors(gos * 2, gos, gos * 3, gos, 1, 11, "fixed","purple"));
        con.add(new Connectors(gos * 3, gos, gos * 4, gos, 1, 11, "fixed","purple"));

        con.add(new Connectors(gos * 2, gos * 2, gos * 3, gos * 2, 1, 11, "fixed","purple"));
        con.add(new Connectors(gos * 3, gos * 2, gos * 4, gos * 2, 1, 11, "fixed","purple"));

        con.add(new Connectors(gos * 2, gos * 3, gos * 3, gos * 3, 1, 11, "fixed","purple"));
        con.add(new Connectors(gos * 3, gos * 3, gos * 4, gos * 3, 1, 11, "fixed","purple"));

        con.add(new Connectors(gos * 2, gos * 4, gos * 3, gos * 4, 1, 11, "fixed","purple"));
        con.add(new Connectors(gos * 3, gos * 4, gos * 4, gos * 4, 1, 11, "fixed","purple"));

        con.add(new Connectors(gos * 2, gos * 5, gos * 3, gos * 5, 1, 11, "fixed","purple"));
        con.add(new Connectors(gos * 3, gos * 5, gos * 4, gos * 5, 1, 11, "fixed","purple"));

        DataFuncStore.storeConnectorArrayToFile(getApplicationContext(),con);


        surfaceView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)  //Receive touch events when pressed
            {
                // Only the initial press is acted on; returning false leaves the event unconsumed.
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    DataFuncStore.update((int) event.getX(),(int) event.getY(),getApplicationContext(),1);

                    //Updating the surface view
                    canvas = surfaceHolder.lockCanvas();  //Lock canvas for drawing
                    DataFuncStore.draw(canvas, paint,getApplicationContext(),surfaceView.getWidth(),surfaceView.getHeight(),gridSize);
                    surfaceHolder.unlockCanvasAndPost(canvas);  //Unlock canvas
                }
                return false;
            }
        });


        //Buttons Code
        Button buttonDone = (Button) findViewById(R.id.buttonDone);
        buttonDone.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) 
            {
                // checkLevel must run first: it resets and sets isLevelComplete, which chooses the
                // dialog's title and buttons below.
                messageToUser = checkLevel();
                //Alert to show user results
                AlertDialog.Builder builder = new AlertDialog.Builder(LevelSevenActivity.this);
                builder.setNegativeButton("Replay", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {} //Nothing
                });

                if(isLevelComplete)
                {
                    alertTitle = "Level Completed!";
                    DataFuncStore.storeClearedLevel(getApplicationContext(),1,9);//(Context, page number, level number)
                    builder.setPositiveButton("Next Level", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // Clears all connectors before the next level starts, matching the
                            // transitions in LevelSelectorActivity.
                            DataFuncStore.clearAllConnectors(getApplicationContext());
                            Intent levelIntent = new Intent(getApplicationContext(),LevelEightActivity.class);
                            startActivity(levelIntent);
                        }
                    });
                }
                else { alertTitle = "Try again!"; } //Don't add second button to alert box
                builder.setMessage(messageToUser);
                builder.setTitle(alertTitle);
                builder.show();
            }

        });

        Button buttonClear = (Button) findViewById(R.id.buttonClear);
        buttonClear.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Uses clearConnectors rather than clearAllConnectors, then redraws the board from
                // what the store still holds.
                DataFuncStore.clearConnectors(getApplicationContext());
                //Updating the surface view
                canvas = surfaceHolder.lockCanvas();  //Locking canvas for drawing on canvas
                DataFuncStore.draw(canvas,paint,getApplicationContext(),surfaceView.getWidth(),surfaceView.getHeight(),gridSize);
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        });

        Button buttonBack = (Button) findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the selector without clearing. The selector's onResume calls
                // clearConnectors, and onStop here finishes this activity.
                Intent levelSelectorIntent = new Intent(getApplicationContext(),LevelSelectorActivity.class);
                startActivity(levelSelectorIntent);}
        });

    }


    /**
     * The tests run in order. A result of -2 returns early. The open-circuit flag is checked
     * before the zero test, so an open circuit is never reported as a short. The static flags
     * isCircuitOpen and isSomeResShort are read only after circuitResistance has run. The target
     * 55+44+11 = 110 equals ten times the 11 passed to each fixed connector; a total of 110 gives
     * "Amazing!!", while 99 gets the hint.
     */
    public String checkLevel()
    {
        int circuitResistance = 0;
        isLevelComplete = false;
        String msg = "";

        //Check for too many connectors used
        circuitResistance = UditaLogic.circuitResistance(getApplicationContext());
        if (circuitResistance == -2) { msg = "Too many connectors used! Remove some connectors and try again."; return msg; }

        else if (UditaLogic.isCircuitOpen == true) {msg = "The circuit is still open!"; }
        else if (circuitResistance == 0) {msg = "Short Circuit!! Be careful!"; }
        else if (UditaLogic.isSomeResShort == true) { msg = "Some resistance in your circuit is short or unused."; }
        else if(circuitResistance == 55+44+11)
        {
            msg = "Amazing!!";
            isLevelComplete = true;
        }
        else { msg = "Hint: Remember Snakes and ladders?"; }
        return msg;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // First paint once the surface exists, showing the fixed connectors added in onCreate.
        canvas = surfaceHolder.lockCanvas();
        DataFuncStore.draw(canvas,paint,getApplicationContext(),surfaceView.getWidth(),surfaceView.getHeight(),gridSize);
        surfaceHolder.unlockCanvasAndPost(canvas);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) { } //Nothing

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) { } //Nothing

    @Override
    public void onStop()
    {
        super.onStop();
        // Finishing on stop keeps level screens out of the back stack, so every return path goes
        // through an explicit intent.
        this.finish();
    }

    @Override
    public void onBackPressed()
    {
        // The default onBackPressed finishes the activity. Connectors are then cleared and the
        // selector started explicitly, since no selector instance stays in the stack.
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        Intent levelSelectorIntent = new Intent(getApplicationContext(),LevelSelectorActivity.class);
        startActivity(levelSelectorIntent);

    }

}
