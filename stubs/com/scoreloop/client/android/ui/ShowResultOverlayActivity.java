// Stand-in for the Scoreloop SDK (a game's score server, not rebuilt here): shows the last score
// kept by this stand-in.
package com.scoreloop.client.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.List;

public class ShowResultOverlayActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<Double> scores = ScoreloopManagerSingleton.get().scores;
		TextView view = new TextView(this);
		view.setText(scores.isEmpty() ? "Sin puntuación" : "Puntuación: " + scores.get(scores.size() - 1).intValue());
		setContentView(view);
	}
}
