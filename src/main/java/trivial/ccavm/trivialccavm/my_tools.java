/*
 * Shows short bottom-of-screen toasts with a custom layout, one for normal messages and one for
 * errors. Both share one Toast field, so a new message shows only when no earlier one is still
 * attached to a window. After showing, esperar starts a thread that cancels the toast after about
 * 1.65 seconds.
 */
package trivial.ccavm.trivialccavm;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class my_tools {
	private Toast toast;
	public void customToast(Activity nombreactivity,String texto){
		View toastRoot =nombreactivity.getLayoutInflater().inflate(R.layout.custom_toast, null);
		((TextView) toastRoot.findViewById(R.id.textotoast)).setText(texto);
		// A message arriving while the previous toast's view still has a window token is dropped,
		// not queued, and the view inflated above is discarded.
		if (toast==null || toast.getView().getWindowToken()==null){
		toast=new Toast(nombreactivity.getApplicationContext());
		toast.setView(toastRoot);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.BOTTOM,0, 0);
		toast.show();
		
		esperar();
		}
	}
	
	public void customToastError(Activity nombreactivity,String texto){
		View toastRoot =nombreactivity.getLayoutInflater().inflate(R.layout.custom_toast_error, null);
		((TextView) toastRoot.findViewById(R.id.textotoast)).setText(texto);
		if (toast==null || toast.getView().getWindowToken()==null){
		toast=new Toast(nombreactivity.getApplicationContext());
		toast.setView(toastRoot);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.BOTTOM,0, 0);
		toast.show();
		
		esperar();
		}
	}
	
    public void esperar(){
    	
    	Thread t = new Thread(new Runnable() {
    	    public void run()
    	    {
    	    	// Eleven passes (i from 0 to 10) of a 150 ms sleep give about 1650 ms before the
    	    	// cancel; an interrupted sleep is ignored and the loop goes on.
    	    	for (int i = 0; i <= 10; i++) {
    	    		tareaLarga();
    	    	}// Al salir toast.cancel
    	    	toast.cancel();
    	    }
    	});

    	t.start(); // empezamos
    	
    }
    
	private void tareaLarga()
	{
	    try
	    {
	    	Thread.sleep(150);
	    }
	    catch(InterruptedException e) {}
	}

}
