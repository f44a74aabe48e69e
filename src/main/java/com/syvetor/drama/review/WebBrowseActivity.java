/*
 * Shows a web page in NoteWebView and lets the user collect selected text from it as a note.
 * NoteNavBar drives navigation, mode changes and note actions through the ActionListener
 * callbacks. A JavaScript interface reports page selections into selectText. onAddNoteTo then
 * wraps that text with the current address into a NoteGroup shown by the nav bar: the default
 * group (type 3) when logged in, or a new named group from CreateNoteDialog (type 4) otherwise.
 * onFinish saves the chosen note and clears the selection.
 */
package com.syvetor.drama.review;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.syvetor.basis.base.activity.BaseTitleBarActivity;
import com.syvetor.basis.base.activity.TitleBarOptions;
import com.syvetor.basis.utils.AppInfo;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.ToastUtils;
import com.syvetor.drama.R;
import com.syvetor.drama.review.bean.NoteBean;
import com.syvetor.drama.review.bean.NoteGroup;
import com.syvetor.drama.review.dialog.CreateNoteDialog;
import com.syvetor.drama.review.view.NoteNavBar;
import com.syvetor.drama.review.view.NoteWebView;
import com.syvetor.drama.review.view.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.NoteFactory;
import unnamed.NoteManager;

public class WebBrowseActivity extends BaseTitleBarActivity implements NoteNavBar.ActionListener {

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * initView reads both fields, which the ARouter Autowired class fills from the intent extras.
     */
    public String urlOrKeyWord;
    public int fromHome;

    private NoteWebView noteWebView;
    private NoteNavBar noteNavBar;
    private RelativeLayout rootViewRl;
    private CreateNoteDialog createNoteDialog;
    private String selectText;

    @Override
    protected int layoutResID() {
        return R.layout.gz_act_web_browse;
    }

    @Override
    protected void initView() {
        noteWebView = findViewById(R.id.base_web_view);
        noteNavBar = findViewById(R.id.note_nav_bar);
        noteNavBar.setListener(this);
        rootViewRl = findViewById(R.id.root_view_rl);

        // Only a fromHome value of 1 shows the home icon.
        noteNavBar.setHomeIcon(fromHome == 1);
        initWebView();
        loadUrl(urlOrKeyWord);
    }

    protected void initWebView() {
        WebViewHelper.initWebViewWithCallback(noteWebView, AppInfo.isDebug(), new WebViewHelper.WebViewCallback() {
            @Override
            public boolean shouldInterceptUrl(WebView view, String url) {
                // Link handling is intercepted whenever the nav bar is not in read mode.
                return !noteNavBar.isReadMode();
            }

            @Override
            public void onPageLoaded(WebView view, String url) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                if (!TextUtils.isEmpty(url)) {
                    noteNavBar.setAddress(url);
                }
                // Each finished page load turns selection mode off, so a new page never starts in
                // select mode.
                noteWebView.setSelectMode(false);
            }
        });
        noteWebView.addJavascriptInterface(new ActionSelectInterface(new ActionSelectInterface.OnSelectListener() {
            @Override
            public void onSelect(String selectText) {
                // Empty selections are ignored, so an earlier non-empty selectText survives until
                // resetSelectedText.
                if (!TextUtils.isEmpty(selectText)) {
                    WebBrowseActivity.this.selectText = selectText;
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + selectText);
                }
            }
        }), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // This JavaScript interface class is loaded reflectively. Any failure, such as a missing
        // class, is swallowed and the page works without it.
        try {
            Object viewJs = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{})).newInstance();
            noteWebView.addJavascriptInterface(viewJs);
        } catch (Exception ignore) {

        }
    }

    @Override
    public void onBack() {
        // Back steps through the page history first and closes the activity only when there is
        // none.
        if (!WebViewHelper.goBackIfPossible(noteWebView)) {
            finish();
        }
    }

    @Override
    public void onHome() {
        finish();
    }

    @Override
    public void onRefreshLoading() {
        // Reloads the nav bar address, which onPageLoaded keeps current, not the initial
        // urlOrKeyWord.
        loadUrl(noteNavBar.getAddress());
    }

    @Override
    public void onEnterCollectMode() {
        // When the guide overlay is shown, selection starts from its click handler instead of
        // here.
        if (!showGuide()) {
            selectFirstText();
        }
    }

    @Override
    public void onAddNoteTo() {
        // A note needs selected text, so without a selection the user only gets a toast.
        if (TextUtils.isEmpty(selectText)) {
            ToastUtils.showToast(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Only the highlight in the page is cleared; selectText is kept because showNoteListView
        // wraps it.
        clearSelected();

        if(NoteManager.getInstance().isLoggedIn()) {
            showNoteListView(3,"");
        } else {
            showCreateNoteDialog();
        }
    }

    @Override
    public void onQuitCollectMode() {

    }

    @Override
    public void onQuiteSelectNote() {
        clearSelected();
        resetSelectedText();
    }

    @Override
    public void onCreateNote() {
        showCreateNoteDialog();
    }

    @Override
    public void onCancel() {
        resetSelectedText();
    }

    @Override
    public void onFinish(NoteBean note) {
        // A null note or a failed save still resets the selection. Only a successful save shows
        // the toast, hides the notes and sets browse type 2.
        if(note != null && NoteManager.getInstance().saveNote(note)) {
            ToastUtils.showSuccess(this, getString(R.string.add_success));
            noteNavBar.hideNotes();
            noteNavBar.setBrowseType(2);
        }
        resetSelectedText();
    }

    private void selectFirstText() {
        WebViewHelper.notifyVisibilityChanged(noteWebView, true);
        WebViewHelper.notifyDestroy(noteWebView);
        WebViewHelper.notifyPause(noteWebView);
    }

    @Override
    public void onToggleBrowseType(int type) {
        // Type 1 leaves select mode and drops the selected text, type 2 enters select mode, and
        // any other value is ignored.
        if(type == 1) {
            noteWebView.setSelectMode(false);
            resetSelectedText();
        } else if (type == 2) {
            noteWebView.setSelectMode(true);
        }
    }

    private void loadUrl(String urlOrKeyWord) {
        // Null or empty input is ignored. normalizeUrl turns a URL or keyword into the address
        // actually loaded, and the same address is reported to the Sensors tracking helper.
        if (!TextUtils.isEmpty(urlOrKeyWord)) {
            String realUrl = WebViewHelper.normalizeUrl(urlOrKeyWord);
            noteWebView.loadUrl(realUrl);
            SensorsDataAutoTrackHelper.loadUrl2(noteWebView,realUrl);
        }
    }

    private void showCreateNoteDialog() {
        // The dialog is created lazily once and reused; its callback ignores an empty name.
        if(createNoteDialog == null) {
            createNoteDialog = new CreateNoteDialog(this, new CreateNoteDialog.OnCreateCallBack() {
                @Override
                public void onCreate(String name) {
                    if(!TextUtils.isEmpty(name)) {
                        showNoteListView(4, name);
                    }
                }
            });
        }
        createNoteDialog.show();
    }

    /**
     * The types match the callers: 3 from onAddNoteTo when logged in, 4 from the create dialog.
     * Both wrap selectText with the current address. Type 3 targets the default group, type 4 a
     * new group with the given name, and any other type does nothing.
     */
    private void showNoteListView(int type, String noteDirName) {
        if(type == 3) {
            NoteGroup group = new NoteGroup(1,
                    NoteManager.getInstance().getDefaultGroup(),
                    null,
                    NoteFactory.wrap(selectText, noteNavBar.getAddress()));
            noteNavBar.setBrowseType(type);
            noteNavBar.showNoteGroup(group);
        } else if(type == 4) {
            NoteGroup group = new NoteGroup(2,
                    null,
                    NoteFactory.wrapName(noteDirName),
                    NoteFactory.wrap(selectText, noteNavBar.getAddress()));
            noteNavBar.setBrowseType(type);
            noteNavBar.showNoteGroup(group);
        }
    }

    private void resetSelectedText() {
        // Reset to an empty string rather than null; TextUtils.isEmpty treats both the same in
        // onSelect and onAddNoteTo.
        selectText = "";
    }

    private void clearSelected() {
        noteWebView.clearSelection();
    }

    /**
     * Returns true when the guide overlay was added, so onEnterCollectMode defers selection until
     * got_it_tv is tapped. The overlay's -1 layout params fill the root in both directions.
     */
    private boolean showGuide() {
        if(NoteManager.getInstance().shouldShowGuide()) {
            View view = View.inflate(this, R.layout.layout_web_browse_guide, null);
            view.findViewById(R.id.got_it_tv).setOnClickListener(v -> {
                rootViewRl.removeView(view);
                NoteManager.getInstance().setGuideShown(false);
                selectFirstText();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            rootViewRl.addView(view, new RelativeLayout.LayoutParams(-1, -1));
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only when the page can go back is the key consumed by web history; otherwise the base
        // activity handles it.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && noteWebView.canGoBack()) {
            return WebViewHelper.goBackIfPossible(noteWebView);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected TitleBarOptions titleBarOptions() {
        return null;
    }
}
