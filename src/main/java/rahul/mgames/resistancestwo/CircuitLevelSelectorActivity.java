/*
 * Shows the twelve circuit levels as buttons, colouring each one from the cleared-level flags that
 * DataFuncStore keeps under group 3, and starts the matching level activity when one is tapped.
 * Every navigation click first calls DataFuncStore.clearAllConnectors, so the next screen starts
 * with an empty connector store and can add its own fixed pieces to it. Pausing the screen clears
 * connectors and finishes it, so each visit builds a fresh instance through an explicit intent.
 * Back and the index button both lead to MainOptionsActivity rather than to whatever screen is
 * below in the task stack.
 */
package rahul.mgames.resistancestwo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

public class CircuitLevelSelectorActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circuit_level_selector);

        // The toolbar becomes the action bar and gets a fixed hex colour, the same one the level
        // screens set.
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#283993"));

        // One lookup feeds every button below; entries 0 to 11 are read, so the array must hold at
        // least twelve values. Group 3 is the same first argument CircuitNineActivity passes to
        // storeClearedLevel with its level number 9, and button 9 reads entry 8 here.
        int[] clearedLevelArray=DataFuncStore.getClearedLevelsArray(getApplicationContext(),3);

        Button buttonCircuitLevel1=(Button)findViewById(R.id.clevel1);
        // A flag of exactly 1 marks the level cleared and gives a blue button; any other value,
        // including 0, gives grey. Grey buttons still get a click listener, so no level is locked.
        if(clearedLevelArray[0]==1)
            buttonCircuitLevel1.setBackgroundResource(R.drawable.bluebutton);
        else
            buttonCircuitLevel1.setBackgroundResource(R.drawable.greybutton);
        buttonCircuitLevel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing all connectors before starting the level matters because the level's
                // onCreate appends its fixed connectors to the list loaded from DataFuncStore;
                // without this, pieces from an earlier level would still be in the list.
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent intent=new Intent(getApplicationContext(),CircuitOneActivity.class);
                startActivity(intent);
            }
        });

        // Each block from here to level 12 repeats level 1's pattern: button N reads entry N-1 for
        // its colour and opens the Nth circuit activity.
        Button buttonCircuitLevel2=(Button)findViewById(R.id.clevel2);
        if(clearedLevelArray[1]==1)
            buttonCircuitLevel2.setBackgroundResource(R.drawable.bluebutton);
        else
            buttonCircuitLevel2.setBackgroundResource(R.drawable.greybutton);
        buttonCircuitLevel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent intent=new Intent(getApplicationContext(),CircuitTwoActivity.class);
                startActivity(intent);
            }
        });

        Button buttonCircuitLevel3=(Button)findViewById(R.id.clevel3);
        if(clearedLevelArray[2]==1)
            buttonCircuitLevel3.setBackgroundResource(R.drawable.bluebutton);
        else
            buttonCircuitLevel3.setBackgroundResource(R.drawable.greybutton);
        buttonCircuitLevel3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent intent=new Intent(getApplicationContext(),CircuitThreeActivity.class);
                startActivity(intent);
            }
        });

        Button buttonCircuitLevel4=(Button)findViewById(R.id.clevel4);
        if(clearedLevelArray[3]==1)
            buttonCircuitLevel4.setBackgroundResource(R.drawable.bluebutton);
        else
            buttonCircuitLevel4.setBackgroundResource(R.drawable.greybutton);
        buttonCircuitLevel4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent intent=new Intent(getApplicationContext(),CircuitFourActivity.class);
                startActivity(intent);
            }
        });

        Button buttonCircuitLevel5=(Button)findViewById(R.id.clevel5);
        if(clearedLevelArray[4]==1)
            buttonCircuitLevel5.setBackgroundResource(R.drawable.bluebutton);
        else
            buttonCircuitLevel5.setBackgroundResource(R.drawable.greybutton);
        buttonCircuitLevel5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent intent=new Intent(getApplicationContext(),CircuitFiveActivity.class);
                startActivity(intent);
            }
        });

        Button buttonCircuitLevel6=(Button)findViewById(R.id.clevel6);
        if(clearedLevelArray[5]==1)
            buttonCircuitLevel6.setBackgroundResource(R.drawable.bluebutton);
        else
            buttonCircuitLevel6.setBackgroundResource(R.drawable.greybutton);
        buttonCircuitLevel6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent intent=new Intent(getApplicationContext(),CircuitSixActivity.class);
                startActivity(intent);
            }
        });

        Button buttonCircuitLevel7=(Button)findViewById(R.id.clevel7);
        if(clearedLevelArray[6]==1)
            buttonCircuitLevel7.setBackgroundResource(R.drawable.bluebutton);
        else
            buttonCircuitLevel7.setBackgroundResource(R.drawable.greybutton);
        buttonCircuitLevel7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent intent=new Intent(getApplicationContext(),CircuitSevenActivity.class);
                startActivity(intent);
            }
        });

        Button buttonCircuitLevel8=(Button)findViewById(R.id.clevel8);
        if(clearedLevelArray[7]==1)
            buttonCircuitLevel8.setBackgroundResource(R.drawable.bluebutton);
        else
            buttonCircuitLevel8.setBackgroundResource(R.drawable.greybutton);
        buttonCircuitLevel8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent intent=new Intent(getApplicationContext(),CircuitEightActivity.class);
                startActivity(intent);
            }
        });

        Button buttonCircuitLevel9=(Button)findViewById(R.id.clevel9);
        if(clearedLevelArray[8]==1)
            buttonCircuitLevel9.setBackgroundResource(R.drawable.bluebutton);
        else
            buttonCircuitLevel9.setBackgroundResource(R.drawable.greybutton);
        buttonCircuitLevel9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                // Level 9 opens CircuitNineActivity, which stores its own cleared flag under group
                // 3 and level 9 when solved.
                Intent intent=new Intent(getApplicationContext(),CircuitNineActivity.class);
                startActivity(intent);
            }
        });

        Button buttonCircuitLevel10=(Button)findViewById(R.id.clevel10);
        if(clearedLevelArray[9]==1)
            buttonCircuitLevel10.setBackgroundResource(R.drawable.bluebutton);
        else
            buttonCircuitLevel10.setBackgroundResource(R.drawable.greybutton);
        buttonCircuitLevel10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent intent=new Intent(getApplicationContext(),CircuitTenActivity.class);
                startActivity(intent);
            }
        });

        Button buttonCircuitLevel11=(Button)findViewById(R.id.clevel11);
        if(clearedLevelArray[10]==1)
            buttonCircuitLevel11.setBackgroundResource(R.drawable.bluebutton);
        else
            buttonCircuitLevel11.setBackgroundResource(R.drawable.greybutton);
        buttonCircuitLevel11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent intent=new Intent(getApplicationContext(),CircuitElevenActivity.class);
                startActivity(intent);
            }
        });

        Button buttonCircuitLevel12=(Button)findViewById(R.id.clevel12);
        if(clearedLevelArray[11]==1)
            buttonCircuitLevel12.setBackgroundResource(R.drawable.bluebutton);
        else
            buttonCircuitLevel12.setBackgroundResource(R.drawable.greybutton);
        buttonCircuitLevel12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent intent=new Intent(getApplicationContext(),CircuitTwelveActivity.class);
                startActivity(intent);
            }
        });

        // The learn and index buttons take no colour from the cleared flags but clear all
        // connectors the same way before leaving.
        Button buttonLearn=(Button)findViewById(R.id.buttonLearn);
        buttonLearn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent intent=new Intent(getApplicationContext(),LearnActivity.class);
                startActivity(intent);
            }
        });

        Button buttonIndex=(Button)findViewById(R.id.buttonIndex);
        buttonIndex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent intent=new Intent(getApplicationContext(),MainOptionsActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Every time this screen loses the foreground it clears connectors and finishes itself, so
     * levels return here by starting a new instance rather than resuming an old one. This path
     * calls clearConnectors, not the clearAllConnectors used by the click handlers.
     */
    @Override
    protected void onPause() {
        DataFuncStore.clearConnectors(getApplicationContext());
        super.onPause();
        finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity; the explicit start that follows sends the
        // user to the main options screen whatever was below in the stack.
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        Intent intent=new Intent(getApplicationContext(),MainOptionsActivity.class);
        startActivity(intent);
    }
}
