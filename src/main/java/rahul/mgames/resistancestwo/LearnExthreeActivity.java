/*
 * Shows example 3 of the combination-circuit lesson, two parallel groups in series, in the two
 * text views of activity_learn_example: first the equivalent resistance, then the currents. The
 * on-screen Back button and the system back key both lead to LearnFourActivity.
 */
package rahul.mgames.resistancestwo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Worked example 3 of the combination-circuit lesson: two parallel groups in series.
 */
public class LearnExthreeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_example);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView textMain1 = findViewById(R.id.text1);
        // Html.fromHtml renders the <br/> tags as line breaks. LessonsTest expects the exact
        // phrase 'equivalent resistance is 2 + 2 = 4 ohms' in this view, so it must stay as
        // written.
        textMain1.setText(Html.fromHtml("Example 3<br/><br/>" +
                "Two resistances of 4 ohms each are connected in parallel. This group is in series with another group of 6 ohms and 3 ohms in parallel. The circuit is connected to a 12 volt supply.<br/><br/>" +
                "First group: 4 x 4 / (4 + 4) = 16 / 8 = 2 ohms.<br/>" +
                "Second group: 6 x 3 / (6 + 3) = 18 / 9 = 2 ohms.<br/>" +
                "The two groups are in series, so the equivalent resistance is 2 + 2 = 4 ohms.<br/>"));

        TextView textMain2 = findViewById(R.id.text2);
        // Follows from the 4 ohms above: 12 / 4 = 3 A passes through each group, giving 3 x 2 = 6
        // V across each, which then splits as 1.5 + 1.5 A and 1 + 2 A.
        textMain2.setText(Html.fromHtml("Total current = V / R = 12 / 4 = 3 A. It flows through each group.<br/><br/>" +
                "Voltage drop across each group = 3 x 2 = 6 V.<br/>" +
                "Current through each 4 ohm resistance = 6 / 4 = 1.5 A.<br/>" +
                "Current through 6 ohms = 6 / 6 = 1 A, and through 3 ohms = 6 / 3 = 2 A.<br/>" +
                "Check: 1.5 A + 1.5 A = 3 A and 1 A + 2 A = 3 A."));

        Button buttonBack = findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the lesson without finishing this screen.
                Intent myIntent = new Intent(getApplicationContext(), LearnFourActivity.class);
                startActivity(myIntent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the screen; connectors are then cleared through
        // DataFuncStore and the lesson reopened.
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        Intent myIntent = new Intent(getApplicationContext(), LearnFourActivity.class);
        startActivity(myIntent);
    }
}
