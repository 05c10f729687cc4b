/*
 * Shows the main menu and sends the user to each screen of the game. onCreate inflates the layout
 * and installs the toolbar, then gives each button a coloured background and a click handler.
 * Every handler first calls DataFuncStore.clearAllConnectors and then starts its target activity.
 * Pressing back clears the same data and opens MainActivity.
 */
package rahul.mgames.resistancestwo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

public class MainOptionsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_options);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The instructions and learn buttons share the grey background with the about button; each
        // stage button gets its own colour.
        Button buttonInstructions=(Button)findViewById(R.id.instructions);
        buttonInstructions.setBackgroundResource(R.drawable.greybutton);
        buttonInstructions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent i=new Intent(getApplicationContext(), InstructionsActivity.class);
                startActivity(i);
            }
        });

        Button buttonLearn=(Button)findViewById(R.id.buttonLearn);
        buttonLearn.setBackgroundResource(R.drawable.greybutton);
        buttonLearn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent i=new Intent(getApplicationContext(), LearnActivity.class);
                startActivity(i);
            }
        });

        // button1 is reused for the remaining buttons. Each listener is attached before the
        // variable is reassigned, so every button keeps its own handler.
        Button button1=(Button)findViewById(R.id.mode1);
        button1.setBackgroundResource(R.drawable.grnbutton);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent i=new Intent(getApplicationContext(), ModeOneIntroActivity.class);
                startActivity(i);
            }
        });

        button1=(Button)findViewById(R.id.mode2);
        button1.setBackgroundResource(R.drawable.yellowbutton);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent i=new Intent(getApplicationContext(), ModeTwoIntroActivity.class);
                startActivity(i);
            }
        });

        button1=(Button)findViewById(R.id.mode3);
        button1.setBackgroundResource(R.drawable.bluebutton);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent i=new Intent(getApplicationContext(), ModeThreeIntroActivity.class);
                startActivity(i);
            }
        });

        // The mode3a id opens the stage four intro and the mode4 id opens the free mode intro, so
        // view ids do not follow stage numbers.
        button1=(Button)findViewById(R.id.mode3a);
        button1.setBackgroundResource(R.drawable.purplebutton);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent i=new Intent(getApplicationContext(), ModeFourIntroActivity.class);
                startActivity(i);
            }
        });

        button1=(Button)findViewById(R.id.mode4);
        button1.setBackgroundResource(R.drawable.redbutton);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent i=new Intent(getApplicationContext(), FreeModeIntroActivity.class);
                startActivity(i);
            }
        });

        button1=(Button)findViewById(R.id.aboutus);
        button1.setBackgroundResource(R.drawable.greybutton);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent i=new Intent(getApplicationContext(), AboutUsActivity.class);
                startActivity(i);
            }
        });


    }
    /**
     * super.onBackPressed runs the default back handling first. The connectors are then cleared
     * and MainActivity is started explicitly instead of relying on the back stack.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        startActivity(new Intent(getApplicationContext(),MainActivity.class));
    }
}
