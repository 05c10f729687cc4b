/*
 * Shows the intro for stage four, Ohm's Law, reusing the stage one intro layout and filling its
 * titles and task text in code. The start button calls DataFuncStore.clearConnectors and opens
 * OhmLevSelActivity; back clears all connectors and returns to the main menu.
 */
package rahul.mgames.resistancestwo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ModeFourIntroActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mode_one_intro);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // All stage intros share one layout, so each one sets its own toolbar colour here.
        toolbar.setBackgroundColor(Color.parseColor("#4a2176"));


        Button btnStart=(Button)findViewById(R.id.buttonStart);

        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Start calls clearConnectors, while back below calls clearAllConnectors; these
                // are two separate DataFuncStore calls.
                DataFuncStore.clearConnectors(getApplicationContext());
                Intent i=new Intent(getApplicationContext(),OhmLevSelActivity.class) ;
                startActivity(i);
            }
        });

        ((TextView)findViewById(R.id.IntroTitle)).setText("STAGE FOUR");

        ((TextView)findViewById(R.id.IntroTitle2)).setText("Ohm's Law");

        ((TextView) findViewById(R.id.IntroTask)).setText(Html.fromHtml("Calculate current, voltage or resistance as specified in the task.<br/>Use Ohm's Law.<br/><br/>If you are able to clear all these levels, it means you have thoroughly grasped the basics about circuits!!<br/><br/>DO study the 'learn about circuits' section thoroughly if you still haven't!") );
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        startActivity(new Intent(getApplicationContext(),MainOptionsActivity.class));
    }
}
