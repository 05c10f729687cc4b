/*
 * Shows the free-mode introduction by filling the activity_mode_one_intro layout with free-mode
 * titles and instructions at runtime. Start leads to FreeModeActivity, and the back key returns to
 * MainOptionsActivity after clearing all connectors.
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

public class FreeModeIntroActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mode_one_intro);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#96381e"));

        Button buttonStart = (Button)findViewById(R.id.buttonStart);
        buttonStart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // DataFuncStore.clearConnectors runs before FreeModeActivity starts, so the first
                // board that surfaceCreated draws comes after this reset.
                DataFuncStore.clearConnectors(getApplicationContext());
                Intent i = new Intent(getApplicationContext(), FreeModeActivity.class);
                startActivity(i);
            }
        });


        TextView title = (TextView)findViewById(R.id.IntroTitle);
        title.setText("FREE MODE");
        TextView title2 = (TextView)findViewById(R.id.IntroTitle2);
        title2.setText("Learn by Experiments!!");

        TextView task = (TextView)findViewById(R.id.IntroTask);
        // fromHtml collapses ordinary whitespace, so the paragraph breaks come from the paired
        // <br/> tags in the string.
        task.setText(Html.fromHtml("Make your OWN circuits by connecting wires and resistances anywhere you like. " +
                "Six different resistances are available." +
                "<br/><br/>Tap between two adjacent grid points to connect a wire. Tap again to connect a resistance. Tap once again to remove the connector." +
                "<br/><br/>To calculate the equivalent resistance of your circuit press 'done'. But first try to find the answer yourself!! " +
                "<br/><br/>"));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen first; all connectors are then cleared and the
        // main options screen is started.
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        Intent i = new Intent(getApplicationContext(), MainOptionsActivity.class);
        startActivity(i);
    }
}
