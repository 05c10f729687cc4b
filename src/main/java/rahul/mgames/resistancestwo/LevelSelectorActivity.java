/*
 * Builds the level-selection screen: it reads the page-1 cleared-level flags from DataFuncStore,
 * paints each of sixteen level buttons green or grey from those flags, and wires each button to
 * start its level activity. Every way out of the screen (a level button, the index or learn
 * button, or the back key) calls DataFuncStore.clearAllConnectors before starting the next
 * activity. DataFuncStore.clearConnectors also runs on every resume and pause. The activity
 * finishes itself in onPause, so it never stays in the back stack, and getting back to it takes a
 * new explicit intent.
 */
package rahul.mgames.resistancestwo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;

public class LevelSelectorActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_selector);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The colour is applied after setSupportActionBar, so it overrides whatever background the
        // layout or theme gives the toolbar.
        toolbar.setBackgroundColor(Color.parseColor("#20582e"));


        Button buttonIndex = (Button) findViewById(R.id.buttonIndex);
        buttonIndex.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Each exit clears connectors before starting the target activity; level screens
                // such as LevelSevenActivity append their fixed connectors to whatever
                // DataFuncStore.getConnectorArray returns.
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent indexIntent = new Intent(getApplicationContext(), MainOptionsActivity.class);
                startActivity(indexIntent);
            }
        });

        Button buttonLearn = (Button) findViewById(R.id.buttonLearn);
        buttonLearn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent learnIntent = new Intent(getApplicationContext(), LearnActivity.class);
                startActivity(learnIntent);
            }
        });


        // One flag per level button, read by index 0 to 15 below, so the returned array needs at
        // least 16 entries or the lookups throw ArrayIndexOutOfBoundsException; 1 paints a button
        // green and 0 paints it grey.
        int[] levelMap = DataFuncStore.getClearedLevelsArray(getApplicationContext(),1);

        Button buttonLevel1 = (Button) findViewById(R.id.buttonlevel1);
        // Level 1 alone uses a plain else, so any value other than 1 (for example 2 or -1) still
        // gives grey.
        if (levelMap[0]==1) { buttonLevel1.setBackgroundResource(R.drawable.greenbutton); }
        else { buttonLevel1.setBackgroundResource(R.drawable.greybutton); }
        buttonLevel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent intent = new Intent(getApplicationContext(),LevelOneActivity.class);
                startActivity(intent);
            }
        });

        Button buttonLevel1A = (Button) findViewById(R.id.buttonlevel1A);
        // From this button on, only exactly 1 or exactly 0 sets a background; any other value
        // leaves the background from the layout in place.
        if (levelMap[1]==1) {buttonLevel1A.setBackgroundResource(R.drawable.greenbutton);}
        else if (levelMap[1]==0) {buttonLevel1A.setBackgroundResource(R.drawable.greybutton);}
        buttonLevel1A.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent intent = new Intent(getApplicationContext(),LevelOneAActivity.class);
                startActivity(intent);
            }
        });

        Button buttonLevel2 = (Button) findViewById(R.id.buttonlevel2);
        if (levelMap[2]==1) {buttonLevel2.setBackgroundResource(R.drawable.greenbutton);}
        else if (levelMap[2]==0) {buttonLevel2.setBackgroundResource(R.drawable.greybutton);}
        buttonLevel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent intent = new Intent(getApplicationContext(),LevelTwoActivity.class);
                startActivity(intent);
            }
        });

        // Button ids, array indices and activity names stop lining up here: buttonlevel4 reads
        // index 3 and opens LevelThreeActivity. The offset continues below, for example
        // buttonlevel9 reads index 8 and opens LevelSevenActivity, so match buttons by index and
        // target class, not by the number in the id.
        Button buttonLevel4 = (Button) findViewById(R.id.buttonlevel4);
        if (levelMap[3]==1) {buttonLevel4.setBackgroundResource(R.drawable.greenbutton);}
        else if (levelMap[3]==0) {buttonLevel4.setBackgroundResource(R.drawable.greybutton);}
        buttonLevel4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent intent = new Intent(getApplicationContext(),LevelThreeActivity.class);
                startActivity(intent);
            }
        });

        Button buttonLevel5 = (Button) findViewById(R.id.buttonlevel5);
        if (levelMap[4]==1) {buttonLevel5.setBackgroundResource(R.drawable.greenbutton);}
        else if (levelMap[4]==0) {buttonLevel5.setBackgroundResource(R.drawable.greybutton);}
        buttonLevel5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent intent = new Intent(getApplicationContext(),LevelFourActivity.class);
                startActivity(intent);
            }
        });

        Button buttonlevel6 = (Button) findViewById(R.id.buttonlevel6);
        if (levelMap[5]==1) {buttonlevel6.setBackgroundResource(R.drawable.greenbutton);}
        else if (levelMap[5]==0) {buttonlevel6.setBackgroundResource(R.drawable.greybutton);}
        buttonlevel6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent intent = new Intent(getApplicationContext(),LevelFourAActivity.class);
                startActivity(intent);
            }
        });

        Button buttonlevel7 = (Button) findViewById(R.id.buttonlevel7);
        if (levelMap[6]==1) {buttonlevel7.setBackgroundResource(R.drawable.greenbutton);}
        else if (levelMap[6]==0) {buttonlevel7.setBackgroundResource(R.drawable.greybutton);}
        buttonlevel7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent intent = new Intent(getApplicationContext(),LevelFourBActivity.class);
                startActivity(intent);
            }
        });

        Button buttonlevel8 = (Button) findViewById(R.id.buttonlevel8);
        if (levelMap[7]==1) {buttonlevel8.setBackgroundResource(R.drawable.greenbutton);}
        else if (levelMap[7]==0) {buttonlevel8.setBackgroundResource(R.drawable.greybutton);}
        buttonlevel8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent intent = new Intent(getApplicationContext(),LevelFiveActivity.class);
                startActivity(intent);
            }
        });

        // LevelSevenActivity records its own clear as level 9 on page 1 through
        // DataFuncStore.storeClearedLevel.
        Button buttonlevel9 = (Button) findViewById(R.id.buttonlevel9);
        if (levelMap[8]==1) {buttonlevel9.setBackgroundResource(R.drawable.greenbutton);}
        else if (levelMap[8]==0) {buttonlevel9.setBackgroundResource(R.drawable.greybutton);}
        buttonlevel9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent intent = new Intent(getApplicationContext(),LevelSevenActivity.class);
                startActivity(intent);
            }
        });

        Button buttonlevel10 = (Button) findViewById(R.id.buttonlevel10);
        if (levelMap[9]==1) {buttonlevel10.setBackgroundResource(R.drawable.greenbutton);}
        else if (levelMap[9]==0) {buttonlevel10.setBackgroundResource(R.drawable.greybutton);}
        buttonlevel10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent intent = new Intent(getApplicationContext(),LevelEightActivity.class);
                startActivity(intent);
            }
        });

        Button buttonlevel11 = (Button) findViewById(R.id.buttonlevel11);
        if (levelMap[10]==1) {buttonlevel11.setBackgroundResource(R.drawable.greenbutton);}
        else if (levelMap[10]==0) {buttonlevel11.setBackgroundResource(R.drawable.greybutton);}
        buttonlevel11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent intent = new Intent(getApplicationContext(),LevelNineActivity.class);
                startActivity(intent);
            }
        });

        Button buttonlevel12 = (Button) findViewById(R.id.buttonlevel12);
        if (levelMap[11]==1) {buttonlevel12.setBackgroundResource(R.drawable.greenbutton);}
        else if (levelMap[11]==0) {buttonlevel12.setBackgroundResource(R.drawable.greybutton);}
        buttonlevel12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent intent = new Intent(getApplicationContext(),LevelTenActivity.class);
                startActivity(intent);
            }
        });

        Button buttonlevel13 = (Button) findViewById(R.id.buttonlevel13);
        if (levelMap[12]==1) {buttonlevel13.setBackgroundResource(R.drawable.greenbutton);}
        else if (levelMap[12]==0) {buttonlevel13.setBackgroundResource(R.drawable.greybutton);}
        buttonlevel13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent intent = new Intent(getApplicationContext(),LevelTenAActivity.class);
                startActivity(intent);
            }
        });

        Button buttonlevel14 = (Button) findViewById(R.id.buttonlevel14);
        if (levelMap[13]==1) {buttonlevel14.setBackgroundResource(R.drawable.greenbutton);}
        else if (levelMap[13]==0) {buttonlevel14.setBackgroundResource(R.drawable.greybutton);}
        buttonlevel14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent intent = new Intent(getApplicationContext(),LevelTenBActivity.class);
                startActivity(intent);
            }
        });

        Button buttonlevel15 = (Button) findViewById(R.id.buttonlevel15);
        if (levelMap[14]==1) {buttonlevel15.setBackgroundResource(R.drawable.greenbutton);}
        else if (levelMap[14]==0) {buttonlevel15.setBackgroundResource(R.drawable.greybutton);}
        buttonlevel15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent intent = new Intent(getApplicationContext(),LevelElevenActivity.class);
                startActivity(intent);
            }
        });

        Button buttonlevel16 = (Button) findViewById(R.id.buttonlevel16);
        if (levelMap[15]==1) {buttonlevel16.setBackgroundResource(R.drawable.greenbutton);}
        else if (levelMap[15]==0) {buttonlevel16.setBackgroundResource(R.drawable.greybutton);}
        buttonlevel16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent intent = new Intent(getApplicationContext(),LevelTwelveActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume()
    {
        // Runs before super.onResume each time the screen comes to the foreground, including the
        // first start right after onCreate.
        DataFuncStore.clearConnectors(getApplicationContext());
        Log.e("LeveSeector","OnResume");
        super.onResume();
    }

    @Override
    protected void onPause() {
        DataFuncStore.clearConnectors(getApplicationContext());
        Log.e("LeveSeector","OnPause");
        super.onPause();
        // finish() after super.onPause means that leaving for any level, index or learn screen
        // destroys this activity. A level gets back here only by starting a new
        // LevelSelectorActivity intent, as LevelSevenActivity does from its back handling.
        this.finish();
    }

    @Override
    public void onBackPressed()
    {
        // The default onBackPressed finishes this activity; the explicit intent then opens
        // MainOptionsActivity, whatever lies below in the task.
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        Intent indexIntent = new Intent(getApplicationContext(), MainOptionsActivity.class);
        startActivity(indexIntent);

    }
}
