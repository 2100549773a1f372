// Stand-in for the Scoreloop SDK (a game's score server, not rebuilt here): receives the outcome
// of an asynchronous request.
package com.scoreloop.client.android.core.model;

public interface Continuation<T> {
	void withValue(T value, Exception error);
}
