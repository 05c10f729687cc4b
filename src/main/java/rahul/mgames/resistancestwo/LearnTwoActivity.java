/*
 * Shows the series-and-parallel introduction as three HTML text blocks describing single-path and
 * multi-path circuits, mixed connections, and how current and voltage behave in each. Next opens
 * LearnThreeActivity; the on-screen back opens LearnActivity. The system back key finishes this
 * screen, calls DataFuncStore.clearAllConnectors and then starts LearnActivity.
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

public class LearnTwoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_two);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        TextView textTitle = findViewById(R.id.text1);
        // The text points to "images below", so it relies on the layout placing those pictures
        // after text1; the closing br adds a gap before them.
        textTitle.setText(Html.fromHtml("Series and Parallel Circuits<br/>" +
                "<br/>If there is only one path for the electrons to flow, it is called series circuit." +
                "<br/>If there are multiple options for the electrons to go, it is called a parallel circuit." +
                "<br/><br/>Observe the images below. In the first one (series), the electrons have no choice - they must flow through all the three bulbs." +
                " In the second one (parallel), the electrons will go through either of the bulbs." +
                "<br/>"));


        TextView textMain1 = findViewById(R.id.text2);
        // The leading br separates this block from whatever the layout puts above text2. The text
        // tells the reader that the first figure is the blue pair in series with the purple one in
        // parallel, and the second is the reverse, so the figure order must match.
        textMain1.setText(Html.fromHtml("<br/>We can also make circuits with a combination of series and parallel connections also. " +
                "E.g. In the first figure below we have 2 blue resistances in series and the purple resistance in parallel with them. " +
                "In the second figure we have the two blue resistances in parallel and the purple one in series with them." +
                "<br/>"));

        TextView textMain2 = findViewById(R.id.text3);
        // Summarises the rule the next page builds on: series shares one current, parallel shares
        // one voltage.
        textMain2.setText(Html.fromHtml("<br/>In a series circuit, same current flows through each resistance. But voltage drop across each resistance may be different. " +
                "In a parallel circuit, voltage drop across each resistance is same, but different amount of current may flow through each resistance." +
                "<br/>If bulbs are connected in series, they will all glow dimmer. Also if one bulb is broken, all bulbs will go off, as the circuit will become open. " +
                "Chain of lights used for decoration are connected in series. In our household wiring, appliances are connected in parallel."));

        //now the two button for back and next
        Button buttonNext = findViewById(R.id.buttonNext);

        Button buttonBack = findViewById(R.id.buttonBack);

        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next starts the Ohm's law page without finishing this one, so back from there
                // returns here.
                Intent myIntent = new Intent(getApplicationContext(), LearnThreeActivity.class);
                startActivity(myIntent);
            }
        });
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This on-screen back only launches LearnActivity; it neither finishes this screen
                // nor clears connectors.
                Intent myIntent = new Intent(getApplicationContext(), LearnActivity.class);
                startActivity(myIntent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity; the clear and the launch then run from the
        // finishing screen.
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        Intent myIntent = new Intent(getApplicationContext(), LearnActivity.class);
        startActivity(myIntent);
    }
}
