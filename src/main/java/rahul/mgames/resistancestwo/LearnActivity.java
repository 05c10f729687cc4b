/*
 * Serves as the menu for the learning section. Four colored buttons open LearnBasicsActivity,
 * LearnTwoActivity, LearnThreeActivity and LearnFourActivity, and a fifth button returns to
 * MainOptionsActivity. Every button, and the back key too, calls DataFuncStore.clearAllConnectors
 * before starting the next screen.
 */
package rahul.mgames.resistancestwo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

public class LearnActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Button buttonBasics = (Button)findViewById(R.id.learnbasics);
        // Backgrounds are set in code so each topic gets its own color; the main-menu button is
        // grey.
        buttonBasics.setBackgroundResource(R.drawable.greenbutton);
        buttonBasics.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Clearing comes before startActivity, so whatever the next screen reads from
                // DataFuncStore is in the cleared state.
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent i = new Intent(getApplicationContext(), LearnBasicsActivity.class);
                startActivity(i);
            }
        });

        Button buttonSeriesPara = (Button)findViewById(R.id.seriesparallel);
        buttonSeriesPara.setBackgroundResource(R.drawable.bluebutton);
        buttonSeriesPara.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                // The series-and-parallel topic is LearnTwoActivity, the same screen that the Next
                // button in LearnBasicsActivity opens.
                Intent i = new Intent(getApplicationContext(), LearnTwoActivity.class);
                startActivity(i);
            }
        });

        Button buttonOhmLaw = (Button)findViewById(R.id.ohmlaw);
        buttonOhmLaw.setBackgroundResource(R.drawable.purplebutton);
        buttonOhmLaw.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent i = new Intent(getApplicationContext(), LearnThreeActivity.class);
                startActivity(i);
            }
        });

        Button buttonCalculations = (Button)findViewById(R.id.calculations);
        buttonCalculations.setBackgroundResource(R.drawable.redbutton);
        buttonCalculations.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent i = new Intent(getApplicationContext(), LearnFourActivity.class);
                startActivity(i);
            }
        });

        Button buttonMain = (Button)findViewById(R.id.main);
        buttonMain.setBackgroundResource(R.drawable.greybutton);
        buttonMain.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                // This returns to the main options screen as a newly started activity rather than
                // by finishing this one.
                Intent i = new Intent(getApplicationContext(), MainOptionsActivity.class);
                startActivity(i);
            }
        });
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this menu; connectors are then cleared and
        // MainOptionsActivity is started explicitly.
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        Intent i = new Intent(getApplicationContext(), MainOptionsActivity.class);
        startActivity(i);
    }
}
