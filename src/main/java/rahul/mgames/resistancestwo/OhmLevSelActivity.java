/*
 * Builds the level-select screen for a set of twenty levels. onCreate reads a cleared-levels array
 * from DataFuncStore once, colours each of twenty buttons purple or grey from the matching entry,
 * and wires each button to start one level activity. Every way out of the screen first calls
 * DataFuncStore.clearAllConnectors on the application context and then starts its target: the
 * twenty level buttons, the learn and index buttons, and the back key. onPause calls
 * DataFuncStore.clearConnectors and finishes the screen, so each visit builds a new instance and
 * reads the array again.
 */
package rahul.mgames.resistancestwo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

/**
 * Level selector whose button position, not the digits in a class name, sets the order in which
 * levels are offered.
 */
public class OhmLevSelActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ohm_lev_sel);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#4a2176"));

        // The 4 is the same first value that OhmNineActivity passes to storeClearedLevel. Indices
        // 0 to 19 are read below, so the returned array must hold at least 20 entries, or onCreate
        // stops with an ArrayIndexOutOfBoundsException.
        int[] myarray = DataFuncStore.getClearedLevelsArray(getApplicationContext(), 4);

        Button toLevel1 = findViewById(R.id.clevel1);
        // Only an entry equal to exactly 1 gives purple. Zero or any other value gives grey. The
        // colour is display only: the click listener below starts the level whatever the entry
        // holds, so a grey button is not locked.
        if(myarray[0] == 1)
            toLevel1.setBackgroundResource(R.drawable.purplebutton);
        else
            toLevel1.setBackgroundResource(R.drawable.greybutton);

        toLevel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OhmNineActivity's onCreate appends its fixed resistors to whatever array
                // getConnectorArray returns and stores the result. The state this call leaves is
                // therefore the base that the started level builds on, so it must run before
                // startActivity.
                DataFuncStore.clearAllConnectors(OhmLevSelActivity.this.getApplicationContext());
                // The intent uses the application context, but startActivity is still called on
                // this activity, so the new level opens in the normal task.
                Intent intent = new Intent(OhmLevSelActivity.this.getApplicationContext(),OhmOneActivity.class);
                startActivity(intent);
            }
        });

        Button toLevel2 = findViewById(R.id.clevel2);
        // Button 2 reads myarray[1]. Each button n reads entry n-1, and this offset by one holds
        // for all twenty buttons.
        if(myarray[1] == 1)
            toLevel2.setBackgroundResource(R.drawable.purplebutton);
        else
            toLevel2.setBackgroundResource(R.drawable.greybutton);

        toLevel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(OhmLevSelActivity.this.getApplicationContext());
                Intent intent = new Intent(OhmLevSelActivity.this.getApplicationContext(),OhmTwoActivity.class);
                startActivity(intent);
            }
        });

        // Button 3 opens OhmTwoAActivity, so from here on the button number and the number in the
        // class name differ. Button n does not open the class named with number n.
        Button toLevel3 = findViewById(R.id.clevel3);
        if(myarray[2] == 1)
            toLevel3.setBackgroundResource(R.drawable.purplebutton);
        else
            toLevel3.setBackgroundResource(R.drawable.greybutton);

        toLevel3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(OhmLevSelActivity.this.getApplicationContext());
                Intent intent = new Intent(OhmLevSelActivity.this.getApplicationContext(),OhmTwoAActivity.class);
                startActivity(intent);
            }
        });

        Button toLevel4 = findViewById(R.id.clevel4);
        if(myarray[3] == 1)
            toLevel4.setBackgroundResource(R.drawable.purplebutton);
        else
            toLevel4.setBackgroundResource(R.drawable.greybutton);

        toLevel4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(OhmLevSelActivity.this.getApplicationContext());
                Intent intent = new Intent(OhmLevSelActivity.this.getApplicationContext(),OhmThreeActivity.class);
                startActivity(intent);
            }
        });

        // Button 5 opens OhmThreeAActivity, a lettered class that sits between OhmThreeActivity
        // (button 4) and OhmFourActivity (button 6).
        Button toLevel5 = findViewById(R.id.clevel5);
        if(myarray[4] == 1)
            toLevel5.setBackgroundResource(R.drawable.purplebutton);
        else
            toLevel5.setBackgroundResource(R.drawable.greybutton);

        toLevel5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(OhmLevSelActivity.this.getApplicationContext());
                Intent intent = new Intent(OhmLevSelActivity.this.getApplicationContext(),OhmThreeAActivity.class);
                startActivity(intent);
            }
        });

        Button toLevel6 = findViewById(R.id.clevel6);
        if(myarray[5] == 1)
            toLevel6.setBackgroundResource(R.drawable.purplebutton);
        else
            toLevel6.setBackgroundResource(R.drawable.greybutton);

        toLevel6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(OhmLevSelActivity.this.getApplicationContext());
                Intent intent = new Intent(OhmLevSelActivity.this.getApplicationContext(),OhmFourActivity.class);
                startActivity(intent);
            }
        });

        // Button 7 reads myarray[6] and opens OhmFiveActivity, two numbers behind its position
        // because of the two lettered levels before it.
        Button toLevel7 = findViewById(R.id.clevel7);
        if(myarray[6] == 1)
            toLevel7.setBackgroundResource(R.drawable.purplebutton);
        else
            toLevel7.setBackgroundResource(R.drawable.greybutton);

        toLevel7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(OhmLevSelActivity.this.getApplicationContext());
                Intent intent = new Intent(OhmLevSelActivity.this.getApplicationContext(),OhmFiveActivity.class);
                startActivity(intent);
            }
        });

        Button toLevel8 = findViewById(R.id.clevel8);
        if(myarray[7] == 1)
            toLevel8.setBackgroundResource(R.drawable.purplebutton);
        else
            toLevel8.setBackgroundResource(R.drawable.greybutton);

        toLevel8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(OhmLevSelActivity.this.getApplicationContext());
                Intent intent = new Intent(OhmLevSelActivity.this.getApplicationContext(),OhmSixActivity.class);
                startActivity(intent);
            }
        });

        // Button 9 opens OhmSixAActivity, the third lettered level. Buttons 12 and 13 add two
        // more, OhmEightA and OhmEightB, so the gap between button number and class number keeps
        // growing.
        Button toLevel9 = findViewById(R.id.clevel9);
        if(myarray[8] == 1)
            toLevel9.setBackgroundResource(R.drawable.purplebutton);
        else
            toLevel9.setBackgroundResource(R.drawable.greybutton);

        toLevel9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(OhmLevSelActivity.this.getApplicationContext());
                Intent intent = new Intent(OhmLevSelActivity.this.getApplicationContext(),OhmSixAActivity.class);
                startActivity(intent);
            }
        });

        Button toLevel10 = findViewById(R.id.clevel10);
        if(myarray[9] == 1)
            toLevel10.setBackgroundResource(R.drawable.purplebutton);
        else
            toLevel10.setBackgroundResource(R.drawable.greybutton);

        toLevel10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(OhmLevSelActivity.this.getApplicationContext());
                Intent intent = new Intent(OhmLevSelActivity.this.getApplicationContext(),OhmSevenActivity.class);
                startActivity(intent);
            }
        });

        Button toLevel11 = findViewById(R.id.clevel11);
        if(myarray[10] == 1)
            toLevel11.setBackgroundResource(R.drawable.purplebutton);
        else
            toLevel11.setBackgroundResource(R.drawable.greybutton);

        toLevel11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(OhmLevSelActivity.this.getApplicationContext());
                Intent intent = new Intent(OhmLevSelActivity.this.getApplicationContext(),OhmEightActivity.class);
                startActivity(intent);
            }
        });

        // Buttons 11, 12 and 13 all open variants of the eighth class (OhmEight, OhmEightA,
        // OhmEightB), read entries 10, 11 and 12, and follow the same colour and clear-then-start
        // pattern.
        Button toLevel12 = findViewById(R.id.clevel12);
        if(myarray[11] == 1)
            toLevel12.setBackgroundResource(R.drawable.purplebutton);
        else
            toLevel12.setBackgroundResource(R.drawable.greybutton);

        toLevel12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(OhmLevSelActivity.this.getApplicationContext());
                Intent intent = new Intent(OhmLevSelActivity.this.getApplicationContext(),OhmEightAActivity.class);
                startActivity(intent);
            }
        });

        Button toLevel13 = findViewById(R.id.clevel13);
        if(myarray[12] == 1)
            toLevel13.setBackgroundResource(R.drawable.purplebutton);
        else
            toLevel13.setBackgroundResource(R.drawable.greybutton);

        toLevel13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(OhmLevSelActivity.this.getApplicationContext());
                Intent intent = new Intent(OhmLevSelActivity.this.getApplicationContext(),OhmEightBActivity.class);
                startActivity(intent);
            }
        });

        // Button 14 reads myarray[13] and opens OhmNineActivity. On a correct answer that activity
        // calls storeClearedLevel with 4 and 14 and offers OhmTenActivity, the same class that
        // button 15 opens.
        Button toLevel14 = findViewById(R.id.clevel14);
        if(myarray[13] == 1)
            toLevel14.setBackgroundResource(R.drawable.purplebutton);
        else
            toLevel14.setBackgroundResource(R.drawable.greybutton);

        toLevel14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(OhmLevSelActivity.this.getApplicationContext());
                Intent intent = new Intent(OhmLevSelActivity.this.getApplicationContext(),OhmNineActivity.class);
                startActivity(intent);
            }
        });

        // Button 15 opens OhmTenActivity. From here to button 20 the class number stays five below
        // the button number: OhmEleven is button 16 and OhmFifteen is button 20.
        Button toLevel15 = findViewById(R.id.clevel15);
        if(myarray[14] == 1)
            toLevel15.setBackgroundResource(R.drawable.purplebutton);
        else
            toLevel15.setBackgroundResource(R.drawable.greybutton);

        toLevel15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(OhmLevSelActivity.this.getApplicationContext());
                Intent intent = new Intent(OhmLevSelActivity.this.getApplicationContext(),OhmTenActivity.class);
                startActivity(intent);
            }
        });

        Button toLevel16 = findViewById(R.id.clevel16);
        if(myarray[15] == 1)
            toLevel16.setBackgroundResource(R.drawable.purplebutton);
        else
            toLevel16.setBackgroundResource(R.drawable.greybutton);

        toLevel16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(OhmLevSelActivity.this.getApplicationContext());
                Intent intent = new Intent(OhmLevSelActivity.this.getApplicationContext(),OhmElevenActivity.class);
                startActivity(intent);
            }
        });

        Button toLevel17 = findViewById(R.id.clevel17);
        if(myarray[16] == 1)
            toLevel17.setBackgroundResource(R.drawable.purplebutton);
        else
            toLevel17.setBackgroundResource(R.drawable.greybutton);

        toLevel17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(OhmLevSelActivity.this.getApplicationContext());
                Intent intent = new Intent(OhmLevSelActivity.this.getApplicationContext(),OhmTwelveActivity.class);
                startActivity(intent);
            }
        });

        Button toLevel18 = findViewById(R.id.clevel18);
        if(myarray[17] == 1)
            toLevel18.setBackgroundResource(R.drawable.purplebutton);
        else
            toLevel18.setBackgroundResource(R.drawable.greybutton);

        toLevel18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(OhmLevSelActivity.this.getApplicationContext());
                Intent intent = new Intent(OhmLevSelActivity.this.getApplicationContext(),OhmThirteenActivity.class);
                startActivity(intent);
            }
        });

        Button toLevel19 = findViewById(R.id.clevel19);
        if(myarray[18] == 1)
            toLevel19.setBackgroundResource(R.drawable.purplebutton);
        else
            toLevel19.setBackgroundResource(R.drawable.greybutton);

        toLevel19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(OhmLevSelActivity.this.getApplicationContext());
                Intent intent = new Intent(OhmLevSelActivity.this.getApplicationContext(),OhmFourteenActivity.class);
                startActivity(intent);
            }
        });

        // Button 20 reads myarray[19], the highest index this screen reads, which sets the minimum
        // length of the array.
        Button toLevel20 = findViewById(R.id.clevel20);
        if(myarray[19] == 1)
            toLevel20.setBackgroundResource(R.drawable.purplebutton);
        else
            toLevel20.setBackgroundResource(R.drawable.greybutton);

        toLevel20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(OhmLevSelActivity.this.getApplicationContext());
                Intent intent = new Intent(OhmLevSelActivity.this.getApplicationContext(),OhmFifteenActivity.class);
                startActivity(intent);
            }
        });

        // The learn and index buttons have no cleared-state colour, but like the level buttons
        // they clear connectors before leaving.
        Button buttonLearn = findViewById(R.id.buttonLearn);
        buttonLearn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(OhmLevSelActivity.this.getApplicationContext());
                Intent intent = new Intent(OhmLevSelActivity.this.getApplicationContext(),LearnActivity.class);
                startActivity(intent);
            }
        });

        Button buttonIndex = findViewById(R.id.buttonIndex);
        // The index button leads to MainOptionsActivity, the same target the back key uses below.
        buttonIndex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(OhmLevSelActivity.this.getApplicationContext());
                Intent intent = new Intent(OhmLevSelActivity.this.getApplicationContext(),MainOptionsActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onPause() {
        // This uses clearConnectors, a different DataFuncStore call from the clearAllConnectors
        // used on navigation. Android pauses this activity before a started level's onCreate runs,
        // so this call also precedes that level's getConnectorArray read.
        DataFuncStore.clearConnectors(getApplicationContext());
        super.onPause();
        // Finishing on every pause keeps the selector out of the back stack. Returning needs a new
        // startActivity, which OhmNineActivity's back button and back key both issue, and that
        // rebuilds the colours from fresh data.
        finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity by default. The explicit start that follows
        // sends back presses to MainOptionsActivity, after the same connector clearing as the
        // other exits.
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(OhmLevSelActivity.this.getApplicationContext());
        Intent intent = new Intent(OhmLevSelActivity.this.getApplicationContext(),MainOptionsActivity.class);
        startActivity(intent);
    }
}
