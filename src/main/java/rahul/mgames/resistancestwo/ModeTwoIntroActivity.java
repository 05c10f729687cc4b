/*
 * Shows the intro for stage two, equivalent resistance, reusing the stage one intro layout and
 * filling its text in code. The start button calls DataFuncStore.clearConnectors and opens
 * CalcLevSelActivity; back clears all connectors and returns to the main menu.
 */
package rahul.mgames.resistancestwo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ModeTwoIntroActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mode_one_intro);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setBackgroundColor(Color.parseColor("#7b4d18"));


    // The task text for this stage is plain text with "\n" line breaks, not HTML through
    // Html.fromHtml.
    Button btnStart=(Button)findViewById(R.id.buttonStart);

    btnStart.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DataFuncStore.clearConnectors(getApplicationContext());
            Intent i=new Intent(getApplicationContext(),CalcLevSelActivity.class) ;
            startActivity(i);
        }
    });

    ((TextView)findViewById(R.id.IntroTitle)).setText("STAGE TWO");

    ((TextView)findViewById(R.id.IntroTitle2)).setText("Equivalent Resistance");

    ((TextView) findViewById(R.id.IntroTask)).setText("Calculate the equivalent resistance of the given circuit.\n\nDo have a look at the 'learn about circuits' section if you haven't!");
}
    /**
     * After the default back handling, this clears all connectors and explicitly starts the main
     * menu.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        startActivity(new Intent(getApplicationContext(),MainOptionsActivity.class));
    }
}
