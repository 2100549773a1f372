// Stand-in for the Scoreloop SDK (a game's score server with its terms, not rebuilt here).
// There is no server: the terms are asked on the device, and submitted scores are kept in
// memory for the leaderboard and result screens of this stand-in.
package com.scoreloop.client.android.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.scoreloop.client.android.core.model.Continuation;

import java.util.ArrayList;
import java.util.List;

public class ScoreloopManagerSingleton {
	private static ScoreloopManagerSingleton manager;

	private boolean termsAccepted = false;
	private OnScoreSubmitObserver observer;
	final List<Double> scores = new ArrayList<Double>();

	public static void init(Context context, String secret) {
		if (manager == null) {
			manager = new ScoreloopManagerSingleton();
		}
	}

	public static ScoreloopManagerSingleton get() {
		return manager;
	}

	public static void destroy() {
		manager = null;
	}

	/** Asks on the activity to accept or decline the terms; once accepted, they are not asked again. */
	public void askUserToAcceptTermsOfService(Activity activity, final Continuation<Boolean> continuation) {
		if (termsAccepted) {
			continuation.withValue(true, null);
			return;
		}
		DialogInterface.OnClickListener choice = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				termsAccepted = which == DialogInterface.BUTTON_POSITIVE;
				continuation.withValue(termsAccepted, null);
			}
		};
		new AlertDialog.Builder(activity)
				.setTitle("Condiciones del servicio de puntuaciones")
				.setMessage("¿Aceptas las condiciones para publicar y ver puntuaciones?")
				.setPositiveButton("Aceptar", choice)
				.setNegativeButton("Rechazar", choice)
				.show();
	}

	public void onGamePlayEnded(Double score, Integer mode) {
		scores.add(score);
		if (observer != null) {
			observer.onScoreSubmit(0, null);
		}
	}

	public void setOnScoreSubmitObserver(OnScoreSubmitObserver observer) {
		this.observer = observer;
	}
}
