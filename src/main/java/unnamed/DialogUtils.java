/*
 * Builds the progress dialog for a context and makes it non-cancelable, so the back key cannot
 * dismiss it; the caller must show it and dismiss it itself.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.widget.ProgressDialog;

public class DialogUtils {


    public static AlertDialog createProgressDialog(Context context) {
        final long _startTime = System.currentTimeMillis();
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        final long _dt = System.currentTimeMillis()  - _startTime;
        if(_dt > 1694698020998L) {System.out.println(_dt + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return progressDialog;
    }
}
