package trivial.ccavm.trivialccavm;

import android.app.Application;
import android.content.Context;

import com.scoreloop.client.android.core.model.Client;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

public class Trivialccavm extends Application {

	/**
	 * Holds one Client per process. The null check in init turns repeated calls into no-ops.
	 */
	private static Client client;

    static void init(final Context android_game_context) {

        if (client == null) {
	    /*
	     * If you want to initialize the client object with orientation and
	     * or client secret, please adjust the init call accordingly. Same
	     * applies to the call of the ScoreloopManagerSingleton below.
	     */
            client = new Client(android_game_context, "YOUR_SCORELOOP_GAME_SECRET", null);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        init(this);
        ScoreloopManagerSingleton.init(this, "YOUR_SCORELOOP_GAME_SECRET");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // onTerminate runs only in emulated processes, never on a real device, so this cleanup is
        // not reached there.
        ScoreloopManagerSingleton.destroy();
    }
}
