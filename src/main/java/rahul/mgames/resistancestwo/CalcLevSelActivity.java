/*
 * Level picker for the calculation levels. It reads which of the sixteen levels are cleared,
 * paints each level button brown when cleared and grey otherwise, and wires each button to start
 * its level activity. Every launch first wipes the stored connectors, because a level such as
 * CalcLevelEightActivity appends its fixed pieces to whatever connector array is stored. The
 * screen finishes itself in onPause, so it never stays beneath a level on the back stack; levels
 * come back here by starting a new instance.
 */
package rahul.mgames.resistancestwo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

public class CalcLevSelActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_lev_sel);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        // Cleared flags for category 2, the same category CalcLevelEightActivity passes when it
        // records a win. Entries 0 to 15 are read below, so the array must hold at least sixteen
        // values or indexing throws. Only the value 1 counts as cleared; any other value leaves
        // the button grey.
        int[] levelsCleared = DataFuncStore.getClearedLevelsArray(getApplicationContext(), 2);

        // Level 1 reads index 0. Each later button follows the same pattern with an index one less
        // than its level number; for example, level 16 reads levelsCleared[15].
        Button clevel1 = (Button) findViewById(R.id.clevel1);
        if (levelsCleared[0] == 1) {
            clevel1.setBackgroundResource(R.drawable.brownbutton);
        } else {
            clevel1.setBackgroundResource(R.drawable.greybutton);
        }
        // Clearing all connectors before the start means the level builds its circuit from an
        // empty stored list. Without this step, pieces from a previously played level would stay
        // in the stored array and be saved again alongside the new level's pieces.
        clevel1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent intent = new Intent(getApplicationContext(), CalcLevelOneActivity.class);
                startActivity(intent);
            }
        });

        // Level 2 takes its colour from index 1, then uses the same clear-then-launch sequence.
        Button clevel2 = (Button) findViewById(R.id.clevel2);
        if (levelsCleared[1] == 1) {
            clevel2.setBackgroundResource(R.drawable.brownbutton);
        } else {
            clevel2.setBackgroundResource(R.drawable.greybutton);
        }
        clevel2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent intent = new Intent(getApplicationContext(), CalcLevelTwoActivity.class);
                startActivity(intent);
            }
        });

        // Level 3 reads index 2; the listener below clears connectors before the launch, like
        // every other level button.
        Button clevel3 = (Button) findViewById(R.id.clevel3);
        if (levelsCleared[2] == 1) {
            clevel3.setBackgroundResource(R.drawable.brownbutton);
        } else {
            clevel3.setBackgroundResource(R.drawable.greybutton);
        }
        clevel3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent intent = new Intent(getApplicationContext(), CalcLevelThreeActivity.class);
                startActivity(intent);
            }
        });

        // Level 4 reads index 3.
        Button clevel4 = (Button) findViewById(R.id.clevel4);
        if (levelsCleared[3] == 1) {
            clevel4.setBackgroundResource(R.drawable.brownbutton);
        } else {
            clevel4.setBackgroundResource(R.drawable.greybutton);
        }
        clevel4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent intent = new Intent(getApplicationContext(), CalcLevelFourActivity.class);
                startActivity(intent);
            }
        });

        // Level 5 reads index 4.
        Button clevel5 = (Button) findViewById(R.id.clevel5);
        if (levelsCleared[4] == 1) {
            clevel5.setBackgroundResource(R.drawable.brownbutton);
        } else {
            clevel5.setBackgroundResource(R.drawable.greybutton);
        }
        clevel5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent intent = new Intent(getApplicationContext(), CalcLevelFiveActivity.class);
                startActivity(intent);
            }
        });

        // Level 6 reads index 5.
        Button clevel6 = (Button) findViewById(R.id.clevel6);
        if (levelsCleared[5] == 1) {
            clevel6.setBackgroundResource(R.drawable.brownbutton);
        } else {
            clevel6.setBackgroundResource(R.drawable.greybutton);
        }
        clevel6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent intent = new Intent(getApplicationContext(), CalcLevelSixActivity.class);
                startActivity(intent);
            }
        });

        // Level 7 reads index 6; the blank line inside the else changes nothing.
        Button clevel7 = (Button) findViewById(R.id.clevel7);
        if (levelsCleared[6] == 1) {
            clevel7.setBackgroundResource(R.drawable.brownbutton);
        } else {

            clevel7.setBackgroundResource(R.drawable.greybutton);
        }
        clevel7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent intent = new Intent(getApplicationContext(), CalcLevelSevenActivity.class);
                startActivity(intent);
            }
        });

        // Level 8 reads index 7. CalcLevelEightActivity passes level number 8 with category 2 when
        // it records a correct answer.
        Button clevel8 = (Button) findViewById(R.id.clevel8);
        if (levelsCleared[7] == 1) {
            clevel8.setBackgroundResource(R.drawable.brownbutton);
        } else {
            clevel8.setBackgroundResource(R.drawable.greybutton);
        }
        clevel8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent intent = new Intent(getApplicationContext(), CalcLevelEightActivity.class);
                startActivity(intent);
            }
        });

        // Level 9 reads index 8. It is also the target of the Next Level button in
        // CalcLevelEightActivity, which starts CalcLevelNineActivity directly after clearing
        // connectors in the same way as this listener.
        Button clevel9 = (Button) findViewById(R.id.clevel9);
        if (levelsCleared[8] == 1) {
            clevel9.setBackgroundResource(R.drawable.brownbutton);
        } else {
            clevel9.setBackgroundResource(R.drawable.greybutton);
        }
        clevel9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent intent = new Intent(getApplicationContext(), CalcLevelNineActivity.class);
                startActivity(intent);
            }
        });

        // Level 10 reads index 9.
        Button clevel10 = (Button) findViewById(R.id.clevel10);
        if (levelsCleared[9] == 1) {
            clevel10.setBackgroundResource(R.drawable.brownbutton);
        } else {
            clevel10.setBackgroundResource(R.drawable.greybutton);
        }
        clevel10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent intent = new Intent(getApplicationContext(), CalcLevelTenActivity.class);
                startActivity(intent);
            }
        });

        // Level 11 reads index 10.
        Button clevel11 = (Button) findViewById(R.id.clevel11);
        if (levelsCleared[10] == 1) {
            clevel11.setBackgroundResource(R.drawable.brownbutton);
        } else {
            clevel11.setBackgroundResource(R.drawable.greybutton);
        }
        clevel11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent intent = new Intent(getApplicationContext(), CalcLevelElevenActivity.class);
                startActivity(intent);
            }
        });

        // Level 12 reads index 11.
        Button clevel12 = (Button) findViewById(R.id.clevel12);
        if (levelsCleared[11] == 1) {
            clevel12.setBackgroundResource(R.drawable.brownbutton);
        } else {
            clevel12.setBackgroundResource(R.drawable.greybutton);
        }
        clevel12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent intent = new Intent(getApplicationContext(), CalcLevelTwelveActivity.class);
                startActivity(intent);
            }
        });

        // Level 13 reads index 12.
        Button clevel13 = (Button) findViewById(R.id.clevel13);
        if (levelsCleared[12] == 1) {
            clevel13.setBackgroundResource(R.drawable.brownbutton);
        } else {
            clevel13.setBackgroundResource(R.drawable.greybutton);
        }
        clevel13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent intent = new Intent(getApplicationContext(), CalcLevelThirteenActivity.class);
                startActivity(intent);
            }
        });

        // Level 14 reads index 13.
        Button clevel14 = (Button) findViewById(R.id.clevel14);
        if (levelsCleared[13] == 1) {
            clevel14.setBackgroundResource(R.drawable.brownbutton);
        } else {
            clevel14.setBackgroundResource(R.drawable.greybutton);
        }
        clevel14.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent intent = new Intent(getApplicationContext(), CalcLevelFourteenActivity.class);
                startActivity(intent);
            }
        });

        // Level 15 reads index 14.
        Button clevel15 = (Button) findViewById(R.id.clevel15);
        if (levelsCleared[14] == 1) {
            clevel15.setBackgroundResource(R.drawable.brownbutton);
        } else {
            clevel15.setBackgroundResource(R.drawable.greybutton);
        }
        clevel15.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent intent = new Intent(getApplicationContext(), CalcLevelFifteenActivity.class);
                startActivity(intent);
            }
        });

        // Last level button. Index 15 is the highest index read here, and it sets the minimum
        // length that levelsCleared must have.
        Button clevel16 = (Button) findViewById(R.id.clevel16);
        if (levelsCleared[15] == 1) {
            clevel16.setBackgroundResource(R.drawable.brownbutton);
        } else {
            clevel16.setBackgroundResource(R.drawable.greybutton);
        }
        clevel16.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent intent = new Intent(getApplicationContext(), CalcLevelSixteenActivity.class);
                startActivity(intent);

            }
        });

        // Opens the learning screen. Connectors are cleared here too, so every button on this
        // screen wipes the stored circuit before it leaves.
        Button buttonLearn = (Button)findViewById(R.id.buttonLearn);
        buttonLearn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent intent = new Intent(getApplicationContext(), LearnActivity.class);
                startActivity(intent);
            }
        });


        // Returns to the main options screen, again after wiping the stored connectors.
        Button buttonIndex = (Button) findViewById(R.id.buttonIndex);
        buttonIndex.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DataFuncStore.clearAllConnectors(getApplicationContext());
                Intent intent = new Intent(getApplicationContext(), MainOptionsActivity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * Runs whenever another activity comes to the front, including right after any button above
     * starts its screen. It calls clearConnectors rather than clearAllConnectors, then finishes.
     * Because of this, a later return to the picker builds a fresh instance that rereads the
     * cleared flags, which is how a newly cleared level turns brown.
     */
    @Override
    protected void onPause() {
        DataFuncStore.clearConnectors(getApplicationContext());
        super.onPause();
        finish();
    }
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        DataFuncStore.clearAllConnectors(getApplicationContext());
        startActivity(new Intent(getApplicationContext(),MainOptionsActivity.class));
    }
}
