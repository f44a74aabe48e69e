/*
 * Runs WebBrowseActivity under Robolectric. The first test walks collect mode. It enters the mode,
 * then feeds a selection through the page's registered ActionSelectInterface as page script would.
 * It then opens the notebook dialog, names and creates a notebook, and finishes. Last, it reads
 * NoteManager's default group and expects one note holding the picked text. The second test reads
 * the web view's settings to check that file URLs get no cross-origin access and that HTTP content
 * is never mixed into the page.
 */
package com.syvetor.drama.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;

import com.syvetor.drama.R;
import com.syvetor.drama.review.bean.NoteBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import unnamed.NoteManager;

/** A8: on the web browse page, text picked in collect mode is added to a new notebook, which is saved. */
@RunWith(RobolectricTestRunner.class)
public class WebBrowseTest {

    @Test
    public void pickedTextGoesIntoANewNotebook() {
        WebBrowseActivity activity = Robolectric.buildActivity(WebBrowseActivity.class).setup().get();
        activity.findViewById(R.id.add_note_tv).performClick();
        // what the page's script does on a selection: the interface under its (hidden, empty) name
        WebView web = activity.findViewById(R.id.base_web_view);
        ((ActionSelectInterface) shadowOf(web).getJavascriptInterface("")).onSelect("picked words");
        // With a selection held, this tap brings up the dialog fetched next, where the new
        // notebook is named.
        activity.findViewById(R.id.add_note_to_tv).performClick();

        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.note_name_et)).setText("My notebook");
        create.findViewById(R.id.create_tv).performClick();
        // Idling runs work the create tap posted before finish_tv is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.finish_tv).performClick();

        // The assertions read NoteManager directly, so they check the stored notebook rather than
        // what the screen shows.
        List<NoteBean> notes = NoteManager.getInstance().getDefaultGroup();
        assertEquals(1, notes.size());
        assertEquals("My notebook", notes.get(0).getTitle());
        assertEquals("picked words", notes.get(0).getContents().get(0).getText());
    }

    @Test
    public void pageGetsNoFileCrossOriginAccessNorPlainHttpContent() {
        WebBrowseActivity activity = Robolectric.buildActivity(WebBrowseActivity.class).setup().get();
        WebSettings settings = ((WebView) activity.findViewById(R.id.base_web_view)).getSettings();

        assertFalse(settings.getAllowFileAccessFromFileURLs());
        assertFalse(settings.getAllowUniversalAccessFromFileURLs());
        // MIXED_CONTENT_NEVER_ALLOW keeps a secure page from loading HTTP subresources.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, settings.getMixedContentMode());
    }
}
