/*
 * A FrameLayout that inflates a browsing header with alternative bars plus a NoteListView panel,
 * and turns taps into ActionListener callbacks. setBrowseType is the one switch that shows a
 * single bar (read, collect, or the add-note bar in its SELECT_NOTE or ADD_CONTENT form) and
 * reports the mode; both button clicks and the panel's tab changes drive it. showNoteGroup fills
 * the list, fades in a dark mask and opens the panel, while hideNotes reverses the mask and panel.
 * The mask also clears touchEnabled, so dispatchTouchEvent swallows touch-downs in the upper
 * screen area until the mask is hidden again.
 */
package com.syvetor.drama.review.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.syvetor.basis.utils.DensityUtils;
import com.syvetor.drama.R;
import com.syvetor.drama.review.bean.NoteBean;
import com.syvetor.drama.review.bean.NoteGroup;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 便签浏览导航栏和操作栏
 */
public class NoteNavBar extends FrameLayout implements View.OnClickListener, NoteListView.OnTabChangeListener {
    /**
     * Panel of notes; this view listens to its tab changes and asks it for the current note when
     * finish is tapped.
     */
    private NoteListView noteListView;
    private FrameLayout navBarFrame;
    private RelativeLayout rootView;
    private ConstraintLayout readNavBar, collectNavBar, addNoteNavBar;
    private ImageButton backButton, homeButton, refreshButton;
    private TextView addressText, addNoteText, quitCollectText, addNoteToText, quitSelectNoteText, createNoteText, cancelText, finishText;
    private String address;
    /**
     * One of the WebBrowseType values, written only inside the matching cases of setBrowseType.
     */
    private int browseType;
    private ActionListener listener;
    /**
     * Cleared by showMask and set by hideMask; while false, dispatchTouchEvent consumes
     * ACTION_DOWN events above the limit from isAboveNavBar.
     */
    private boolean touchEnabled = true;
    /**
     * Only stored and returned here; showNoteGroup hands its argument straight to the list view
     * without setting this field.
     */
    private NoteGroup noteGroup;

    public NoteNavBar(Context context) {
        this(context, null);
    }

    public NoteNavBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoteNavBar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NoteNavBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Order matters: views must be bound before listeners attach and before setBrowseType touches
     * the bars. No listener exists yet, so the initial READ mode sends no onToggleBrowseType
     * callback.
     */
    private void initView() {
        bindViews();
        setListeners();
        setBrowseType(WebBrowseType.READ);
    }

    private void bindViews() {
        // Inflates with this view as parent, so every lookup below searches the inflated tree.
        View view = View.inflate(getContext(), R.layout.layout_web_browse_nav, this);
        noteListView = view.findViewById(R.id.note_list_view);
        navBarFrame = view.findViewById(R.id.nav_bar_fl);
        rootView = view.findViewById(R.id.root_view_rl);
        readNavBar = view.findViewById(R.id.nav_bar_read);
        backButton = view.findViewById(R.id.back_iv);
        homeButton = view.findViewById(R.id.home_iv);
        refreshButton = view.findViewById(R.id.refresh_loading_iv);
        addressText = view.findViewById(R.id.addr_tv);
        addNoteText = view.findViewById(R.id.add_note_tv);
        collectNavBar = view.findViewById(R.id.nav_bar_collect);
        quitCollectText = view.findViewById(R.id.quit_collect_tv);
        addNoteToText = view.findViewById(R.id.add_note_to_tv);
        addNoteNavBar = view.findViewById(R.id.nav_bar_add_note);
        quitSelectNoteText = view.findViewById(R.id.quite_select_note_tv);
        createNoteText = view.findViewById(R.id.create_note_tv);
        cancelText = view.findViewById(R.id.cancel_tv);
        finishText = view.findViewById(R.id.finish_tv);
    }

    private void setListeners() {
        backButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        addNoteText.setOnClickListener(this);
        quitCollectText.setOnClickListener(this);
        addNoteToText.setOnClickListener(this);
        quitSelectNoteText.setOnClickListener(this);
        createNoteText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        finishText.setOnClickListener(this);
        // Makes this view receive onTabChanged from the panel.
        noteListView.setListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back_iv) {
            if (listener != null) {
                listener.onBack();
            }
        } else if (id == R.id.home_iv) {
            if (listener != null) {
                listener.onHome();
            }
        } else if (id == R.id.refresh_loading_iv) {
            if (listener != null) {
                listener.onRefreshLoading();
            }
        } else if (id == R.id.add_note_tv) {
            setBrowseType(WebBrowseType.COLLECT);
            if (listener != null) {
                listener.onEnterCollectMode();
            }
        } else if (id == R.id.quit_collect_tv) {
            setBrowseType(WebBrowseType.READ);
            if (listener != null) {
                listener.onQuitCollectMode();
            }
        } else if (id == R.id.add_note_to_tv) {
            if (listener != null) {
                listener.onAddNoteTo();
            }
        } else if (id == R.id.quite_select_note_tv) {
            // Leaving note selection returns to COLLECT and also closes the panel and mask opened
            // by showNoteGroup.
            setBrowseType(WebBrowseType.COLLECT);
            hideNotes();
            if (listener != null) {
                listener.onQuiteSelectNote();
            }
        } else if (id == R.id.create_note_tv) {
            if (listener != null) {
                listener.onCreateNote();
            }
        } else if (id == R.id.cancel_tv) {
            setBrowseType(WebBrowseType.COLLECT);
            hideNotes();
            if (listener != null) {
                listener.onCancel();
            }
        } else if (id == R.id.finish_tv) {
            if (listener != null) {
                // Passes whatever note the panel reports as current at the moment of the tap.
                listener.onFinish(noteListView.getCurrentNote());
            }
        }
        // Reports every click to the analytics helper, including ids that no branch matches.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setAddress(String address) {
        this.address = address;
        addressText.setText(address);
    }

    public void showNoteGroup(NoteGroup noteGroup) {
        // The list is filled before the mask fades in and the panel opens.
        noteListView.showNoteGroup(noteGroup);
        showMask();
        noteListView.showPanel();
    }

    public void showMask() {
        // Touches are blocked at once rather than after the 500 ms fade, so taps cannot reach the
        // page while the mask appears.
        setTouchEnabled(false);
        // Animates an ARGB color property of rootView, named by the StringDecoder.decode result,
        // from transparent to 0xB3000000, which is black with alpha 179 of 255, about 70 percent
        // opaque.
        ObjectAnimator objectAnimator = ObjectAnimator.ofArgb(
                rootView,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                new int[]{Color.TRANSPARENT, 0xB3000000});
        objectAnimator.setDuration(500);
        objectAnimator.start();
    }

    public void hideMask() {
        // Touches come back immediately while the fade back to transparent still runs for 500 ms.
        setTouchEnabled(true);
        ObjectAnimator objectAnimator = ObjectAnimator.ofArgb(
                rootView,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                new int[]{0xB3000000, Color.TRANSPARENT});
        objectAnimator.setDuration(500);
        objectAnimator.start();
    }

    public void hideNotes() {
        // Undoes both visible steps of showNoteGroup: the mask and the open panel.
        hideMask();
        noteListView.hidePanel();
    }

    public String getAddress() {
        return address;
    }

    /**
     * Each case hides the other bars; SELECT_NOTE and ADD_CONTENT share addNoteNavBar and differ
     * only in which pair of its texts is visible. A value outside the four constants matches no
     * case, so neither the field nor any visibility changes, yet the listener below still receives
     * that value.
     */
    public void setBrowseType(int browseType) {
        switch (browseType) {
            case WebBrowseType.READ:
                this.browseType = WebBrowseType.READ;
                readNavBar.setVisibility(VISIBLE);
                collectNavBar.setVisibility(GONE);
                addNoteNavBar.setVisibility(GONE);
                break;
            case WebBrowseType.COLLECT:
                this.browseType = WebBrowseType.COLLECT;
                readNavBar.setVisibility(GONE);
                collectNavBar.setVisibility(VISIBLE);
                addNoteNavBar.setVisibility(GONE);
                break;
            case WebBrowseType.SELECT_NOTE:
                this.browseType = WebBrowseType.SELECT_NOTE;
                readNavBar.setVisibility(GONE);
                collectNavBar.setVisibility(GONE);
                addNoteNavBar.setVisibility(VISIBLE);
                quitSelectNoteText.setVisibility(VISIBLE);
                createNoteText.setVisibility(VISIBLE);
                cancelText.setVisibility(GONE);
                finishText.setVisibility(GONE);
                break;
            case WebBrowseType.ADD_CONTENT:
                this.browseType = WebBrowseType.ADD_CONTENT;
                readNavBar.setVisibility(GONE);
                collectNavBar.setVisibility(GONE);
                addNoteNavBar.setVisibility(VISIBLE);
                quitSelectNoteText.setVisibility(GONE);
                createNoteText.setVisibility(GONE);
                cancelText.setVisibility(VISIBLE);
                finishText.setVisibility(VISIBLE);
                break;
        }
        if (listener != null) {
            listener.onToggleBrowseType(browseType);
        }
    }

    public void setHomeIcon(boolean isHome) {
        // true shows the home icon and false the delete icon; a tap still reports onHome in both
        // cases.
        if (isHome) {
            homeButton.setImageResource(R.drawable.icon_audit_home);
        } else {
            homeButton.setImageResource(R.drawable.icon_audit_delete);
        }
    }

    public NoteGroup getNoteGroup() {
        return noteGroup;
    }

    public void setNoteGroup(NoteGroup noteGroup) {
        this.noteGroup = noteGroup;
    }

    public ActionListener getListener() {
        return listener;
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public interface ActionListener {
        //返回
        void onBack();

        //回到首页
        void onHome();

        //点击刷新/加载
        void onRefreshLoading();

        //进入收录模式
        void onEnterCollectMode();

        //退出收录模式
        void onQuitCollectMode();

        //添加到便签
        void onAddNoteTo();

        //退出指定便签模式
        void onQuiteSelectNote();

        //创建便签
        void onCreateNote();

        //取消添加
        void onCancel();

        //完成添加
        void onFinish(NoteBean noteBean);

        //切换浏览模式
        void onToggleBrowseType(int type);
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    @WebBrowseType
    public int getBrowseType() {
        return browseType;
    }

    public boolean isReadMode() {
        return browseType == WebBrowseType.READ;
    }

    /**
     * Source-retention IntDef so lint flags plain ints passed where a WebBrowseType is expected;
     * it has no runtime effect.
     */
    @IntDef({
            WebBrowseType.READ,
            WebBrowseType.COLLECT,
            WebBrowseType.SELECT_NOTE,
            WebBrowseType.ADD_CONTENT
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface WebBrowseType {
        int READ = 1;//浏览态
        int COLLECT = 2;//收录态 可收录/取消
        int SELECT_NOTE = 3;//指定便签弹窗态
        int ADD_CONTENT = 4;//关联收录内容态
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!isTouchEnabled()) {
                if (isAboveNavBar(event.getRawX(), event.getRawY())) {
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean isAboveNavBar(float x, float y) {
        // Only y is checked, against screen height minus the bar's height minus 360 dp. With a
        // 2000 px screen, a 150 px bar and dp2px(360) = 1080 px, the limit is 770, so a down at
        // raw y 500 is swallowed and one at 900 goes through.
        return y < DensityUtils.getScreenHeight() - navBarFrame.getHeight() - DensityUtils.dp2px(360.0F);
    }

    @Override
    public void onTabChanged(int pos) {
        switch (pos) {
            case 1:
                setBrowseType(WebBrowseType.SELECT_NOTE);
                break;
            case 2:
                setBrowseType(WebBrowseType.ADD_CONTENT);
                break;
        }
    }
}
