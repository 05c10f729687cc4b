/*
 * Runs a grid puzzle where two fixed connectors meeting at one point are preset and the player
 * must make the two given resistances parallel. onCreate sets DataFuncStore's shared grid size,
 * stores the fixed connectors, and attaches the tap, Done, Clear and Back handlers. Taps and Clear
 * change the stored connectors and redraw the surface. Done calls checkLevel, which grades the
 * circuit from UditaLogic.circuitResistance and UditaLogic's static fields and sets
 * isLevelComplete for the dialog code that follows.
 */
package rahul.mgames.resistancestwo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

public class LevelFiveActivity extends AppCompatActivity implements SurfaceHolder.Callback {
	SurfaceView surfaceView;
	SurfaceHolder surfaceHolder;
	Button buttonNextLevel, buttonViewTask;
	Canvas canvas;
	Paint paint;
	int gridSize = 5;
	/**
	 * Reset and set by checkLevel; the Done handler reads it right after that call to decide on
	 * saving progress and the Next Level button.
	 */
	boolean isLevelComplete = false;
	String messageToUser = "", alertTitle = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_level_one);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		// DataFuncStore keeps the grid size in a static field, so it is written here before any
		// update or draw uses it.
		DataFuncStore.gridSize = gridSize;
		// 100 / (5 + 1) is 16 with integer division, so the fixed connectors run from (32,16) down
		// to (32,32) and across to (48,16), sharing the point (32,16).
		int unitDistance = 100 / (gridSize + 1);
		TextView textViewTask = (TextView) findViewById(R.id.textViewTask);
		textViewTask.setText("Connect the two given resistances in parallel. (Each resistance should be in a different path.)");
		surfaceView = (SurfaceView) findViewById(R.id.surfaceViewGameArea);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		paint = new Paint();
		paint.setStrokeWidth(3);

		//Code For Forced Connectors
		ArrayList<Connectors> connectorArray = DataFuncStore.getConnectorArray(getApplicationContext());
		// These connectors are appended to the array loaded from the store and then written back,
		// so later update, draw and grading calls all include them.
		connectorArray.add(new Connectors(unitDistance * 2, unitDistance, unitDistance * 2, unitDistance * 2, 1, 10, "fixed", "purple"));
		connectorArray.add(new Connectors(unitDistance * 2, unitDistance, unitDistance * 3, unitDistance, 1, 10, "fixed", "purple"));
		DataFuncStore.storeConnectorArrayToFile(getApplicationContext(), connectorArray);

		surfaceView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				// Only the initial press is handled: one update at the tap position, then an
				// immediate redraw of the surface. This level passes 1 as the last argument of
				// update, while LevelElevenActivity passes 0.
				if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
					DataFuncStore.update((int) motionEvent.getX(),
							(int) motionEvent.getY(), getApplicationContext(), 1);
					canvas = surfaceHolder.lockCanvas();
					DataFuncStore.draw(canvas, paint, getApplicationContext(), surfaceView.getWidth(), surfaceView.getHeight(), gridSize);
					surfaceHolder.unlockCanvasAndPost(canvas);
				}
				// Returning false leaves the event unconsumed by this listener.
				return false;
			}
		});

		Button buttonDoneTask = (Button) findViewById(R.id.buttonDone);
		buttonDoneTask.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The flag read below is only valid after this call, which resets and then sets
				// it.
				messageToUser = checkLevel();
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(LevelFiveActivity.this);
				// Replay just dismisses the dialog and keeps the player's connectors.
				alertDialogBuilder.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
					}
				});
				if (isLevelComplete) {
					alertTitle = "Level Completed!";
					DataFuncStore.storeClearedLevel(getApplicationContext(), 1, 8);
					alertDialogBuilder.setPositiveButton("Next Level", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							// clearAllConnectors runs before LevelSevenActivity is started, not
							// the clearConnectors call used by the Clear button.
							DataFuncStore.clearAllConnectors(getApplicationContext());
							Intent intent = new Intent(getApplicationContext(), LevelSevenActivity.class);
							startActivity(intent);
						}
					});
				} else alertTitle = "Try again!";   //if the level is not complete
				alertDialogBuilder.setMessage(messageToUser);
				alertDialogBuilder.setTitle(alertTitle);
				alertDialogBuilder.show();
			}
		});

		//Below is the code for the "Clear" button. It clears the connectors in the level.
		Button buttonClear = (Button) findViewById(R.id.buttonClear);
		buttonClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// After clearing, the surface is redrawn immediately so it matches the stored
				// connectors.
				DataFuncStore.clearConnectors(getApplicationContext());
				canvas = surfaceHolder.lockCanvas();
				DataFuncStore.draw(canvas, paint, getApplicationContext(), surfaceView.getWidth(), surfaceView.getHeight(), gridSize);
				surfaceHolder.unlockCanvasAndPost(canvas);
			}
		});

		//Below is the code for the back button
		Button backButton = (Button) findViewById(R.id.buttonBack);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getApplicationContext(), LevelSelectorActivity.class);
				startActivity(intent);
			}
		});
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		// The first draw has to wait until the surface exists, because only then can its canvas be
		// locked; later redraws come from the tap and Clear handlers.
		canvas = surfaceHolder.lockCanvas();
		DataFuncStore.draw(canvas, paint, getApplicationContext(), surfaceView.getWidth(), surfaceView.getHeight(), gridSize);
		surfaceHolder.unlockCanvasAndPost(canvas);
	}

	//---------------------------------customized functions below---------------------------------//
	public String checkLevel() {    //This checks if the level is complete or not and returns a message for the user
		String returnString;
		isLevelComplete = false;
		// UditaLogic's static fields are read below only after this call has run.
		int eqValue = UditaLogic.circuitResistance(getApplicationContext());
		// Unlike LevelElevenActivity and LevelFourAActivity, a result of -1 also counts here, and
		// both values return the too-many-connectors message before any other check.
		if (eqValue == -2 || eqValue == -1)
			return "Too many connectors used! Remove some connectors and try again.";

		// The order matters: an open circuit is reported before a short, and the short test here
		// reads UditaLogic.actualEquiRes rather than eqValue.
		if (UditaLogic.isCircuitOpen) returnString = "The circuit is still open!";
		else if (UditaLogic.actualEquiRes == 0) returnString = "Short Circuit!! Be careful!";
		else {
			if (!UditaLogic.isSomeResShort) {
				// Success needs no short or unused resistance and a value of exactly 100; any
				// other value gets the encouragement message instead.
				if (eqValue == 100) {
					isLevelComplete = true;
					returnString = "Terrific!!! That was a tough one!";
				} else returnString = "Not that easy!! \nHappiness is the joy of using our mind's fullest power.";
			} else returnString = "Some resistance in your circuit is short or unused.";
		}
		return returnString;
	}

	//--------------------------------------Default Android functions below---------------------------------
	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

	}

	@Override
	public void onStop() {
		super.onStop();
		// Finishing on stop ends the activity when the screen is left, so a return runs onCreate
		// again and appends the fixed connectors again.
		this.finish();
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes the activity; the stored connectors are then cleared and
		// the level selector opened.
		super.onBackPressed();
		DataFuncStore.clearAllConnectors(getApplicationContext());
		Intent returnToLevelActivity = new Intent(getApplicationContext(), LevelSelectorActivity.class);
		startActivity(returnToLevelActivity);
	}

	@Override
	protected void onPause() {
		super.onPause();

	}
}
