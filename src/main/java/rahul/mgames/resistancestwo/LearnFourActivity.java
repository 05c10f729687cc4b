/*
 * Shows the combination-circuits lesson page: an HTML intro paragraph and three grey buttons, each
 * opening one worked-example screen. The on-screen back button only starts LearnActivity. The
 * system back key also calls DataFuncStore.clearAllConnectors before starting LearnActivity.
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

public class LearnFourActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_four);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView textMain1 = findViewById(R.id.text1);
        // Html.fromHtml turns each br tag into a line break, so the two trailing breaks leave a
        // blank gap after the paragraph.
        textMain1.setText(Html.fromHtml("Combination Circuits<br/><br/>" +
                "A circuit which has both series and parallel type connections is a combination circuit." +
                "<br/>To analyse such circuits we need to use rules of both types. We will consider three typical examples.<br/><br/>"));

        Button buttonEgone = findViewById(R.id.egone);
        // All three example buttons get the same greybutton background so they look alike; the
        // back button keeps whatever its layout gives it.
        buttonEgone.setBackgroundResource(R.drawable.greybutton);
        buttonEgone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This screen is not finished here, so going back from the example screen returns
                // to it.
                Intent myIntent = new Intent(getApplicationContext(), LearnExoneActivity.class);
                startActivity(myIntent);
            }
        });
        Button buttonEgtwo = findViewById(R.id.egtwo);
        buttonEgtwo.setBackgroundResource(R.drawable.greybutton);
        buttonEgtwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(getApplicationContext(), LearnExtwoActivity.class);
                startActivity(myIntent);
            }
        });
        Button buttonEgthree = findViewById(R.id.egthree);
        buttonEgthree.setBackgroundResource(R.drawable.greybutton);
        buttonEgthree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(getApplicationContext(), LearnExthreeActivity.class);
                startActivity(myIntent);
            }
        });

        //now the back button
        Button buttonBack = findViewById(R.id.buttonBack);

        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike onBackPressed below, this path keeps this screen on the stack and does
                // not call clearAllConnectors.
                Intent myIntent = new Intent(getApplicationContext(), LearnActivity.class);
                startActivity(myIntent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity first; the connector clear and the
        // LearnActivity launch then run from the finishing screen.
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        Intent myIntent = new Intent(getApplicationContext(), LearnActivity.class);
        startActivity(myIntent);
    }
}
