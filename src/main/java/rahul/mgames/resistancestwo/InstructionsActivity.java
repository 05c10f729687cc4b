/*
 * Shows the game's general instructions as HTML-formatted text, and both Start and the back key
 * lead to MainOptionsActivity. Each calls into DataFuncStore first: Start calls clearConnectors
 * and the back key calls clearAllConnectors.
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

public class InstructionsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instructions);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        Button buttonStart = (Button)findViewById(R.id.buttonStart);
        buttonStart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Despite its label, Start goes to the main options screen, not straight into a
                // game.
                DataFuncStore.clearConnectors(getApplicationContext());
                Intent i = new Intent(getApplicationContext(), MainOptionsActivity.class);
                startActivity(i);
            }
        });


        TextView task = (TextView)findViewById(R.id.IntroTask);
        // Line breaks come only from the <br/> tags; fromHtml treats the trailing newline and
        // spaces as plain whitespace.
        task.setText(Html.fromHtml("In this game you have to make electrical circuits by connecting wires and resistances. " +
                "<br/><br/>There are 4 stages and various levels in each stage. The first stage is quite simple.<br/><br/>" +
                "There is a 'FREE MODE' also in which you can experiment with your own circuits - The game will calculate the equivalent resistance for you!<br/><br/>" +
                "Do go through the 'learn about circuits' section.<br/><br/>" +
                "There are no complex calculations involved. If you find yourself doing too much paperwork, " +
                "that means you are on the wrong track\n" +
                "  "));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen; all connectors are then cleared and a new main
        // options activity is started.
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        Intent i = new Intent(getApplicationContext(), MainOptionsActivity.class);
        startActivity(i);
    }
}
