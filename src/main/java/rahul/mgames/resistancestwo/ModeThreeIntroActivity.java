/*
 * Shows the intro for stage three, making specific circuits, reusing the stage one intro layout
 * and filling its text in code. The start button calls DataFuncStore.clearConnectors and opens
 * CircuitLevelSelectorActivity; back clears all connectors and returns to the main menu.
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

public class ModeThreeIntroActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mode_one_intro);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Parses a hex colour string, giving this stage its own toolbar colour on the shared
        // layout.
        toolbar.setBackgroundColor(Color.parseColor("#283993"));
        Button btnStart=(Button)findViewById(R.id.buttonStart);

        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Start uses clearConnectors, while back uses clearAllConnectors.
                DataFuncStore.clearConnectors(getApplicationContext());
                Intent i=new Intent(getApplicationContext(),CircuitLevelSelectorActivity.class) ;
                startActivity(i);
            }
        });

        ((TextView)findViewById(R.id.IntroTitle)).setText("STAGE THREE");

        ((TextView)findViewById(R.id.IntroTitle2)).setText("Make Specific Circuits");

        ((TextView) findViewById(R.id.IntroTask)).setText(Html.fromHtml("Tap between two adjacent grid points to connect a wire. Tap again to connect a resistance. Tap once again to remove the connector.<br/><br/>You must have gone through the 'learn about circuits' section by now!"));
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        startActivity(new Intent(getApplicationContext(),MainOptionsActivity.class));
    }
}
