/*
 * Shows example 2 of the combination-circuit lesson, a parallel pair in series with one
 * resistance, in the two text views of activity_learn_example: first the equivalent resistance,
 * then the currents and voltage drops. The on-screen Back button and the system back key both lead
 * to LearnFourActivity.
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
 * Worked example 2 of the combination-circuit lesson: a parallel pair in series with a resistance.
 */
public class LearnExtwoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_example);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView textMain1 = findViewById(R.id.text1);
        // Html.fromHtml renders the <br/> tags as line breaks. LessonsTest checks for the exact
        // phrase 'equivalent resistance is 2 + 4 = 6 ohms' in this view.
        textMain1.setText(Html.fromHtml("Example 2<br/><br/>" +
                "Resistances of 6 ohms and 3 ohms are connected in parallel. This pair is in series with a resistance of 4 ohms. The circuit is connected to an 18 volt supply.<br/><br/>" +
                "The parallel pair: 6 x 3 / (6 + 3) = 18 / 9 = 2 ohms.<br/>" +
                "This 2 ohms is in series with 4 ohms, so the equivalent resistance is 2 + 4 = 6 ohms.<br/>"));

        TextView textMain2 = findViewById(R.id.text2);
        // Built on the 6 ohms above: 18 / 6 = 3 A drops 12 V across 4 ohms, leaving 6 V across the
        // pair, which splits as 1 A and 2 A.
        textMain2.setText(Html.fromHtml("Total current = V / R = 18 / 6 = 3 A. All of it flows through the 4 ohm resistance.<br/><br/>" +
                "Voltage drop across 4 ohms = 3 x 4 = 12 V.<br/>" +
                "Voltage drop across the parallel pair = 3 x 2 = 6 V (and 12 + 6 = 18 V).<br/>" +
                "Current through 6 ohms = 6 / 6 = 1 A, and through 3 ohms = 6 / 3 = 2 A.<br/>" +
                "Check: 1 A + 2 A = 3 A, the total current."));

        Button buttonBack = findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the lesson and leaves this screen on the back stack.
                Intent myIntent = new Intent(getApplicationContext(), LearnFourActivity.class);
                startActivity(myIntent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen before connectors are cleared and the lesson
        // opened.
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        Intent myIntent = new Intent(getApplicationContext(), LearnFourActivity.class);
        startActivity(myIntent);
    }
}
