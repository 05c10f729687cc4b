/*
 * Shows the intro for stage one, basic connections, filling the shared intro layout's titles and
 * task text in code. The start button calls DataFuncStore.clearConnectors and opens
 * LevelSelectorActivity; back clears all connectors and returns to the main menu.
 */
package rahul.mgames.resistancestwo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ModeOneIntroActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the other stage intros, this one neither installs nor colours a toolbar.
        setContentView(R.layout.activity_mode_one_intro);

        Button btnStart=(Button)findViewById(R.id.buttonStart);

        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs before startActivity, so the clearing is finished by the time the level
                // selector is launched.
                DataFuncStore.clearConnectors(getApplicationContext());

                Intent i=new Intent(getApplicationContext(),LevelSelectorActivity.class) ;
                startActivity(i);
            }
        });

        ((TextView)findViewById(R.id.IntroTitle)).setText("STAGE ONE");

        ((TextView)findViewById(R.id.IntroTitle2)).setText("Basic Connections");

        ((TextView) findViewById(R.id.IntroTask)).setText(Html.fromHtml("<b>Tap between two adjacent grid points to connect a wire</b>. Tap again to connect a resistance. Tap once again to remove the connector. In some levels you can draw only wires.<br/><br/>A battery is connected between the two red dots. For the current to flow we need a complete path from one red dot to the other.<br/><br/>Hope you have read the basics part of the 'learn about circuits' section.<br/><br/>") );
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        startActivity(new Intent(getApplicationContext(),MainOptionsActivity.class));
    }
}
