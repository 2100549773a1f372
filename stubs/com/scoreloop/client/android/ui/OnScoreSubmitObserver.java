// Stand-in for the Scoreloop SDK (a game's score server, not rebuilt here): told when a score
// has been submitted.
package com.scoreloop.client.android.ui;

public interface OnScoreSubmitObserver {
	void onScoreSubmit(int status, Exception error);
}
