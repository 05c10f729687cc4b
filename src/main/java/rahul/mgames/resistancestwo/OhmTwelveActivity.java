/*
 * Presents a circuit made of nine preset connectors at 240 volts and asks for a current; with no
 * touch listener the player cannot alter the circuit, only type an answer. onCreate appends the
 * connectors to the stored list and saves it, and surfaceCreated draws them once. Done runs
 * checkLevel, which compares the entry against a constant 240/30 rather than anything computed
 * from the circuit. A pass then records the level and offers OhmThirteenActivity.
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

public class OhmTwelveActivity extends AppCompatActivity implements SurfaceHolder.Callback
{
    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    Canvas canvas;
    Paint paint;
    Button buttonNextLevel, buttonViewTask;


    /**
     * 240 here; it is passed to drawVolts and is the numerator of the expected answer.
     */
    int voltage;
    int gridSize=5;
    /**
     * checkLevel sets it and the Done handler reads it straight after the call.
     */
    boolean isLevelComplete=false;
    String messageToUser="";
    String alertTitle="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_basic);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setBackgroundColor(Color.parseColor("#4a2176"));


        // A static, so it keeps the value the last level set; it is assigned here before the
        // connectors are built and drawn.
        DataFuncStore.gridSize=gridSize;
        // 100/(5+1) truncates to 16, giving grid positions 16, 32, 48, 64 and 80.
        int step= 100/(gridSize+1);


        TextView textViewTask=(TextView) findViewById(R.id.textViewTask);
        textViewTask.setText("Find the current through the 6 ohm resistance.");

        voltage =240;
        TextView textViewAnswer=(TextView)findViewById(R.id.textans);
        textViewAnswer.setText("Answer (in amperes) = ");

        surfaceView=(SurfaceView) findViewById(R.id.surfaceViewGameArea);
        surfaceHolder=surfaceView.getHolder();
        surfaceHolder.addCallback(this);

        paint=new Paint();
        paint.setStrokeWidth(3);


        //code for this level's connectors piped in here

        ArrayList<Connectors> connectorArray = DataFuncStore.getConnectorArray(getApplicationContext());

        // With step 16, the purple, orange and blue pieces lie on rows 32, 48 and 64. Black pieces
        // join them vertically at columns 32 and 48, and the last two extend the middle row out to
        // column 80 and in from column 16. Black entries pass 0 and 1 where the coloured ones pass
        // 1 and a value.
        connectorArray.add(new Connectors(step*2, step*2, step*3, step*2, 1, 6, "fixed","purple"));
        connectorArray.add(new Connectors(step*3, step*3, step*4, step*3, 1, 8, "fixed","orange"));
        connectorArray.add(new Connectors(step*2, step*4, step*3, step*4, 1,12,"fixed","blue"));
        connectorArray.add(new Connectors(step*2, step*2, step*2, step*3, 0,1,"fixed","black"));
        connectorArray.add(new Connectors(step*2, step*3, step*2, step*4, 0,1,"fixed","black"));
        connectorArray.add(new Connectors(step*3, step*2, step*3, step*3, 0,1,"fixed","black"));
        connectorArray.add(new Connectors(step*3, step*3, step*3, step*4, 0,1,"fixed","black"));
        connectorArray.add(new Connectors(step*4, step*3, step*5, step*3, 1,8,"fixed","orange"));
        connectorArray.add(new Connectors(step*1, step*3, step*2, step*3, 0,1,"fixed","black"));


        // Written back so that the context-only drawing call in surfaceCreated sees all nine
        // pieces.
        DataFuncStore.storeConnectorArrayToFile(getApplicationContext(),connectorArray);


        // No touch listener is attached, so the only way to act on this level is typing an answer
        // and pressing Done.
        Button button=(Button) findViewById(R.id.buttonDone);
        button.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){


                messageToUser=checkLevel();

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(OhmTwelveActivity.this);

                // Replay only closes the dialog; the entry stays for another try.
                alertDialog.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                if(isLevelComplete)
                {
                    alertTitle="Level Completed!";
                    // Saved before the dialog opens, so the clear holds even if the player picks
                    // Replay.
                    DataFuncStore.storeClearedLevel(getApplicationContext(),4, 17);
                    alertDialog.setPositiveButton("Next Level", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The stored list is emptied so OhmThirteenActivity starts without
                            // these nine connectors.
                            DataFuncStore.clearAllConnectors(getApplicationContext());
                            Intent intent = new Intent(getApplicationContext(),OhmThirteenActivity.class);
                            startActivity(intent);

                        }
                    });

                }
                else
                {
                    alertTitle="Try again!";

                }

                alertDialog.setMessage(messageToUser);
                alertDialog.setTitle(alertTitle);
                alertDialog.show();

            }
        });

        Button buttonBack=(Button) findViewById(R.id.buttonBack);

        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), OhmLevSelActivity.class);
                startActivity(intent);

            }
        });



    }




    public String checkLevel()
    {
        // Reset so that a pass on an earlier press does not leak into this one.
        isLevelComplete=false;
        EditText editText=(EditText) findViewById(R.id.value);

        Float guess, ideal;

        if(editText.getText().toString().equalsIgnoreCase(""))
        {
            // Empty input becomes -1 and gets the "tired" message. Text Float.valueOf cannot parse
            // counts as empty.
            guess=-1f;
        }
        else {

            try { guess = Float.valueOf(editText.getText().toString()); } catch (NumberFormatException e) { guess = -1f; }

        }


        // Constant target: 240/30 = 8.0 A. The float cast makes the quotient a float, which Java
        // can box into Float.
        ideal=voltage/(float)30;



        // Tested before the empty case: 7.995 passes and 8.02 does not. The -1 that marks empty
        // input is far from 8, so it can never pass.
        if(Math.abs(guess- ideal)<.01)
        {
            isLevelComplete=true;
            return "Mind blowing! Somebody who thinks logically is a nice contrast to the real world.";
        }

        else if (guess==-1f)
            return "Are you tired?";
        else return "Have you studied the examples from the 'learn about circuits section?'";




    }



    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // With no tap handler, this is the only time the circuit is drawn.
        canvas=surfaceHolder.lockCanvas();

        DataFuncStore.drawNoBulb(canvas, paint,getApplicationContext(),surfaceView.getWidth(), surfaceView.getHeight(),gridSize);
        DataFuncStore.drawVolts(canvas,getApplicationContext(),voltage);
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
        // Finishing on stop means a return runs onCreate again and appends the connectors anew.
        finish();
    }


    @Override
    public void onBackPressed(){
        // super.onBackPressed finishes this activity; the stored connectors are cleared before
        // level select opens.
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        startActivity(new Intent(getApplicationContext(), OhmLevSelActivity.class));
    }
}
