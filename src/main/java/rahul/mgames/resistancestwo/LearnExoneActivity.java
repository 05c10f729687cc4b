/*
 * Shows example 1 of the combination-circuit lesson in two text views of the shared
 * activity_learn_example layout: first the setup and the equivalent resistance, then the currents
 * and voltage drops. The on-screen Back button and the system back key both open
 * LearnFourActivity.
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
 * Worked example 1 of the combination-circuit lesson: a series pair with a resistance in parallel to it.
 */
public class LearnExoneActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_example);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView textMain1 = findViewById(R.id.text1);
        // Html.fromHtml turns the <br/> tags into line breaks. LessonsTest looks for the exact
        // phrase ending '72 / 18 = 4 ohms' in this view, so rewording that sentence breaks the
        // test.
        textMain1.setText(Html.fromHtml("Example 1<br/><br/>" +
                "Resistances of 4 ohms and 8 ohms are connected in series. A resistance of 6 ohms is connected in parallel with this pair. The circuit is connected to a 12 volt supply.<br/><br/>" +
                "The series pair: 4 + 8 = 12 ohms.<br/>" +
                "This 12 ohms is in parallel with 6 ohms, so the equivalent resistance is 12 x 6 / (12 + 6) = 72 / 18 = 4 ohms.<br/>"));

        TextView textMain2 = findViewById(R.id.text2);
        // Uses the 4 ohms found above: 12 V / 4 = 3 A in total, split into 1 A and 2 A across the
        // two branches, each of which has the full 12 V across it.
        textMain2.setText(Html.fromHtml("Total current = V / R = 12 / 4 = 3 A.<br/><br/>" +
                "Both branches have the full 12 volts across them.<br/>" +
                "Current through the 4 and 8 ohm pair = 12 / 12 = 1 A. Voltage drop across 4 ohms = 1 x 4 = 4 V, and across 8 ohms = 1 x 8 = 8 V.<br/>" +
                "Current through 6 ohms = 12 / 6 = 2 A, and the voltage drop across it is 12 V.<br/>" +
                "Check: 1 A + 2 A = 3 A, the total current."));

        Button buttonBack = findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the lesson screen without finishing this one, unlike the system back key
                // below.
                Intent myIntent = new Intent(getApplicationContext(), LearnFourActivity.class);
                startActivity(myIntent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen; the connectors stored in DataFuncStore are
        // then cleared and the lesson opened explicitly.
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        Intent myIntent = new Intent(getApplicationContext(), LearnFourActivity.class);
        startActivity(myIntent);
    }
}
