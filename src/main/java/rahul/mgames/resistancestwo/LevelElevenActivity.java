/*
 * Runs a puzzle level on a 5-unit grid. Two fixed connectors are placed, the player adds
 * connectors by tapping, and the circuit is graded on request. onCreate writes the grid size to
 * DataFuncStore, appends the fixed connectors to the stored array, and wires the touch, Done,
 * Clear and Back handlers. Handlers that change the store redraw the SurfaceView through
 * DataFuncStore.draw. checkLevel reads the value from UditaLogic.circuitResistance and
 * UditaLogic's static flags, then sets isLevelComplete, which the Done handler reads straight
 * after to pick the dialog title and buttons.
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

public class LevelElevenActivity extends AppCompatActivity implements SurfaceHolder.Callback {
	SurfaceView surfaceView;
	SurfaceHolder surfaceHolder;
	Button buttonNextLevel, buttonViewTask;
	Canvas canvas;
	Paint paint;
	int gridSize = 5;
	/**
	 * Only checkLevel sets this, and the Done handler reads it right after that call to decide
	 * whether progress is stored and a Next Level button is offered.
	 */
	boolean isLevelComplete = false;
	String messageToUser = "", alertTitle = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_level_one);
		setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

		// The grid size is a static field on DataFuncStore, so this level writes its own value
		// before any update or draw call uses it.
		DataFuncStore.gridSize = gridSize;
		// Integer division: 100 / 6 gives 16, so the fixed connectors below sit at multiples of
		// 16, for example x 64 to 80 on row 16.
		int unitDistance = 100 / (gridSize + 1);
		TextView textViewTask = (TextView) findViewById(R.id.textViewTask);
		textViewTask.setText("Connect the 2 given resistances in parallel and ADD TWO more resistances in series with them");
		surfaceView = (SurfaceView) findViewById(R.id.surfaceViewGameArea);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		paint = new Paint();
		paint.setStrokeWidth(3);

		//Code For Forced Connectors
		ArrayList<Connectors> connectorArray = DataFuncStore.getConnectorArray(getApplicationContext());
		// Both fixed connectors are appended to the array the store returns and written back, so
		// the later touch, draw and grading calls work on the same stored set.
		connectorArray.add(new Connectors(unitDistance * 4, unitDistance, unitDistance * 5, unitDistance, 1, 11, "fixed", "blue"));
		connectorArray.add(new Connectors(unitDistance, unitDistance * 5, unitDistance * 2, unitDistance * 5, 1, 11, "fixed", "blue"));
		DataFuncStore.storeConnectorArrayToFile(getApplicationContext(), connectorArray);

		surfaceView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				// Only the first press of a gesture is handled, and each tap becomes one update
				// call at the touch point. The surface is redrawn straight after so it shows the
				// changed store. This level passes 0 as the last argument, while LevelFiveActivity
				// and LevelFourAActivity pass 1.
				if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
					DataFuncStore.update((int) motionEvent.getX(),
							(int) motionEvent.getY(), getApplicationContext(), 0);
					canvas = surfaceHolder.lockCanvas();
					DataFuncStore.draw(canvas, paint, getApplicationContext(), surfaceView.getWidth(), surfaceView.getHeight(), gridSize);
					surfaceHolder.unlockCanvasAndPost(canvas);
				}
				// Returning false leaves the touch event unconsumed by this listener.
				return false;
			}
		});

		Button buttonDoneTask = (Button) findViewById(R.id.buttonDone);
		buttonDoneTask.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// checkLevel has to run first because it resets and then sets isLevelComplete,
				// which is read just below.
				messageToUser = checkLevel();
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(LevelElevenActivity.this);
				// Replay only closes the dialog, and the connectors placed so far stay as they
				// are.
				alertDialogBuilder.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
					}
				});
				if (isLevelComplete) {
					alertTitle = "Level Completed!";
					DataFuncStore.storeClearedLevel(getApplicationContext(), 1, 15);
					alertDialogBuilder.setPositiveButton("Next Level", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							// clearAllConnectors runs before LevelTwelveActivity starts; the Clear
							// button below calls clearConnectors instead.
							DataFuncStore.clearAllConnectors(getApplicationContext());
							Intent intent = new Intent(getApplicationContext(), LevelTwelveActivity.class);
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
				// The store changes first and the surface is then redrawn at once, so what is
				// shown matches the stored connectors.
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
		// The first draw waits for this callback because the canvas can only be locked once the
		// surface exists; later draws come from the touch and Clear handlers.
		canvas = surfaceHolder.lockCanvas();
		DataFuncStore.draw(canvas, paint, getApplicationContext(), surfaceView.getWidth(), surfaceView.getHeight(), gridSize);
		surfaceHolder.unlockCanvasAndPost(canvas);
	}

	//---------------------------------customized functions below---------------------------------//
	public String checkLevel() {    //This checks if the level is complete or not and returns a message for the user
		String returnString;
		isLevelComplete = false;
		// The UditaLogic fields checked below are read only after this call.
		int eqValue = UditaLogic.circuitResistance(getApplicationContext());
		// A result of -2 returns the too-many-connectors message before any other check is made.
		if (eqValue == -2)
			return "Too many connectors used! Remove some connectors and try again.";
		// The count check runs before the open and short checks. With any count other than 4 (the
		// two given resistances plus the two the task asks for), the player sees only this
		// message.
		if (UditaLogic.noOfResUsed != 4)
			return "Add exactly TWO more resistances.";
		if (UditaLogic.isCircuitOpen) returnString = "The circuit is still open!";
		else if (eqValue == 0) returnString = "Short Circuit!! Be careful!";
		else {
			if (!UditaLogic.isSomeResShort) {
				// Success needs a closed circuit, a nonzero value, no short or unused resistance,
				// and exactly 145; any other value gets the "almost there" message.
				if (eqValue == 145) {
					isLevelComplete = true;
					returnString = "Way to go!! Let's see if you can get the last one now!";
				} else returnString = "Come on.. you're almost there!";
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
		// Finishing on stop ends the activity whenever the screen is left, so coming back runs
		// onCreate again and appends the fixed connectors again.
		this.finish();
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes the activity, then the stored connectors are cleared with
		// clearAllConnectors and the level selector is started.
		super.onBackPressed();
		DataFuncStore.clearAllConnectors(getApplicationContext());
		Intent returnToLevelActivity = new Intent(getApplicationContext(), LevelSelectorActivity.class);
		startActivity(returnToLevelActivity);
	}
}
