// Stand-in for the Scoreloop SDK (a game's score server with sign-in, not rebuilt here): the
// game's connection to the score service, kept only so the app's start-up runs.
package com.scoreloop.client.android.core.model;

import android.content.Context;

public class Client {
	public Client(Context context, String secret, Object observer) {
	}
}
