/*
 * Presents the first lesson of the learning section as four text blocks set at runtime. The first
 * is a plain introduction, followed by three HTML-formatted question-and-answer sections with bold
 * headings. Next moves on to LearnTwoActivity, and the on-screen Back button returns to
 * LearnActivity; neither of them calls DataFuncStore. The back key clears all connectors before
 * returning to LearnActivity.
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

public class LearnBasicsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_basics);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView t1 = (TextView)findViewById(R.id.text1);
        // Plain setText is enough here because this block has no tags; the other blocks need
        // Html.fromHtml to render <b> and <br/>.
        t1.setText("Flow of electrons is called electric current. An electric circuit is a path through which the electrons flow. A simple circuit looks like this -");

        TextView t2 = (TextView)findViewById(R.id.text2);
        // Each <b> heading is followed by a single <br/>, and sections are separated by
        // <br/><br/>, because fromHtml ignores plain line breaks in the string.
        t2.setText(Html.fromHtml("<b>What is an electron?</b><br/>All the things in the world are made from tiny things called atoms. " +
                "These atoms further have three tiny particles in them – protons, neutrons and electrons. Electrons revolve around the centre of the atom. They are the smallest and they can flow through the wires of an electric circuit." +
                "<br/><br/><b>What does a battery do?</b><br/>A battery is like a pump. It has two terminals (ends). A battery does not produce electrons. It can only pump the electrons from one terminal to other." +
                "<br/><br/><b>What are open and closed circuits?</b><br/>For the steady flow of electrons, electrons should start from the battery, flow through various connectors and come back to the battery. " +
                "Such a circuit where electrons can flow through a complete round path is called a closed circuit. If there is any discontinuity or gap between connectors, the electrons cannot flow through the circuit. Such a circuit is called an open circuit."));

        TextView t3 = (TextView)findViewById(R.id.text3);
        // In this block, single <br/> tags put related points under one heading on separate lines
        // without a blank line between them.
        t3.setText(Html.fromHtml("<b>What are good and bad conductors?</b><br/>When electrons flow through wires, the atoms of the wire try to resist their movement. This is called resistance. " +
                "All materials have resistance. Some have very low resistance. Like copper, silver, aluminium, gold, iron. Electrons can easily flow through them. So we call them good conductors." +
                "<br/>Some materials have extremely high resistance, like wood, rubber, air, plastic, glass. We call them bad conductors. They do not conduct electricity. " +
                "<br/>But if extremely high voltage is applied, even bad conductors like air can conduct electricity. " +
                "<br/>Resistance is measured in ohms." +
                "<br/><br/><b>What do we mean by wires and resistances?</b><br/>Some materials have relatively higher resistance than good conductors but much less than bad conductors – like tungsten. " +
                "An electric bulb contains a tungsten wire. Tungsten has more resistance than copper. It can conduct electricity, but while doing so, it emits heat and light. " +
                "An electric iron contains a nichrome wire. When electric current passes though it, it heats up a lot. " +
                "Such wires made of tungsten, nichrome, etc used inside our appliances are called ‘resistances’. We can also make resistances having a specific value of resistance. " +
                "<br/>When we say ‘wires’ we usually mean the good conductor wires which are used to connect the resistances in a circuit." +
                "<br/><br/>A typical circuit consists of a voltage source (e.g. battery / AC supply) and resistances (e.g. bulb / appliances) connected to it with wires.<br/>"));

        TextView t4 = (TextView)findViewById(R.id.text4);
        // The leading <br/> leaves space above the short-circuit heading, and the trailing one
        // pads the bottom of the block.
        t4.setText(Html.fromHtml("<br/><b>What is a short circuit?</b><br/>If a circuit gets completed with only wires (no resistances), a large amount of current can flow through it. This is called a ‘short circuit’. " +
                "Short circuits are dangerous and can lead to sparks and fire. If a battery is used, a short circuit will drain off the battery.<br/>"));

        Button buttonNext = (Button)findViewById(R.id.buttonNext);
        buttonNext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Next and the Back button below start their targets directly, with no call to
                // DataFuncStore, unlike the back key.
                Intent i = new Intent(getApplicationContext(), LearnTwoActivity.class);
                startActivity(i);
            }
        });

        Button buttonBack = (Button)findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Returns to the learning menu by starting a new LearnActivity; this screen stays
                // on the back stack because it is not finished here.
                Intent i = new Intent(getApplicationContext(), LearnActivity.class);
                startActivity(i);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen; all connectors are then cleared and
        // LearnActivity is started as a new activity.
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        Intent i = new Intent(getApplicationContext(), LearnActivity.class);
        startActivity(i);
    }
}
