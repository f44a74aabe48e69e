/*
 * Panel that shows either a list of notes or the content rows of one note, in two RecyclerViews
 * inside one inflated layout. showNoteGroup picks the page from the group's type. Tapping a note
 * in the list loads its contents, slides the list out and the contents in, then switches to the
 * content page. Each detail load also builds currentNote, a copy of the note with the selected
 * content appended, and the listener hears each page switch.
 */
package com.syvetor.drama.review.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.drama.review.adapter.RecycleViewDivider;
import com.syvetor.basis.utils.ApkInstaller;
import com.syvetor.basis.utils.DensityUtils;
import com.syvetor.drama.R;
import com.syvetor.drama.review.adapter.NoteContentListAdapter;
import com.syvetor.drama.review.adapter.NoteContentViewHolder;
import com.syvetor.drama.review.adapter.NoteListAdapter;
import com.syvetor.drama.review.bean.NoteBean;
import com.syvetor.drama.review.bean.NoteContentBean;
import com.syvetor.drama.review.bean.NoteGroup;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * 笔记列表的容器布局
 */
public class NoteListView extends FrameLayout {

    private TextView titleTv;

    private RecyclerView noteListRv;

    private RecyclerView noteContentListRv;

    private NoteListAdapter noteListAdapter;

    private NoteContentListAdapter noteContentListAdapter;

    /**
     * 当前展示笔记的全量数据
     */
    private NoteBean currentNote;

    /**
     * 当前选中的笔记内容
     */
    private NoteContentBean selectedContent;

    private ObjectAnimator listOutAnimator;

    private ObjectAnimator contentInAnimator;

    /**
     * Built on the first switch, together with both animators, and reused for every later one.
     */
    private AnimatorSet animatorSet;

    private OnTabChangeListener listener;

    public NoteListView(@NonNull Context context) {
        this (context, null);
    }

    public NoteListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoteListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NoteListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_note_list, this);

        titleTv = findViewById(R.id.title_tv);

        noteListRv = findViewById(R.id.note_list_rv);

        noteContentListRv = findViewById(R.id.note_content_list_rv);

        initRecyclerViews();
    }

    private void initRecyclerViews() {
        // One divider instance serves both lists. It holds only its construction settings, so
        // sharing it draws the same 1 dp line with 16 dp insets in each.
        RecycleViewDivider divider = new RecycleViewDivider(
                getContext(),
                LinearLayoutManager.VERTICAL,
                DensityUtils.dp2px(1),
                DensityUtils.dp2px(16),
                DensityUtils.dp2px(16),
                getContext().getColor(R.color.color_F7F7F7));
        noteListAdapter = new NoteListAdapter();
        noteListRv.setAdapter(noteListAdapter);
        noteListRv.setLayoutManager(new LinearLayoutManager(getContext()));
        noteListRv.addItemDecoration(divider);
        noteListRv.setHasFixedSize(true);
        noteListAdapter.setOnItemClickListener(this::showNoteContent);

        noteContentListAdapter = new NoteContentListAdapter();
        noteContentListRv.setAdapter(noteContentListAdapter);
        noteContentListRv.addItemDecoration(divider);
        // The layout manager is subclassed only to hear scroll state: when scrolling stops at the
        // bottom, the last row flashes. The holder is null when that row is not laid out, and the
        // cast relies on the content adapter producing NoteContentViewHolder rows.
        noteContentListRv.setLayoutManager(new LinearLayoutManager(getContext()){
            @Override
            public void onScrollStateChanged(int state) {
                super.onScrollStateChanged(state);
                if (state == RecyclerView.SCROLL_STATE_IDLE && isScrolledToBottom(noteContentListRv)) {
                    NoteContentViewHolder viewHolder = (NoteContentViewHolder) noteContentListRv.findViewHolderForAdapterPosition(noteContentListAdapter.getItemCount() - 1);
                    if (viewHolder != null) {
                        viewHolder.startFlickerAnimate();
                    }
                }
            }
        });
    }

    /**
     * 判断是否滚动到了底部
     */
    private boolean isScrolledToBottom(RecyclerView recyclerView) {
        // Bottom means the visible extent plus the offset reaches the range: range 3000, extent
        // 1000 and offset 2000 give true. A list shorter than the view also counts as at the
        // bottom, since an offset of 0 plus an extent at least the range passes.
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }

    /**
     * Uses the selected content saved by the last showNoteGroup call, not one tied to the tapped
     * note.
     */
    private void showNoteContent(NoteBean noteBean) {
        showNoteDetail(noteBean, selectedContent);
        playSwitchAnimation();
    }

    private void playSwitchAnimation() {
        //先展示内容界面
        noteContentListRv.setVisibility(View.VISIBLE);

        // The content list is made visible before the animators run, so it is seen sliding in. The
        // distances use noteListRv's width at the first call: the list moves from 0 to minus that
        // width while the contents move from that width to 0, together over 500 ms.
        if (animatorSet == null) {
            listOutAnimator = ObjectAnimator.ofFloat(noteListRv, StringDecoder.decode(new byte[]{}, new byte[]{}), 0, -noteListRv.getWidth());
            contentInAnimator = ObjectAnimator.ofFloat(noteContentListRv, StringDecoder.decode(new byte[]{}, new byte[]{}), noteListRv.getWidth(), 0);
            animatorSet = new AnimatorSet();
            animatorSet.playTogether(listOutAnimator, contentInAnimator);
            animatorSet.setDuration(500);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation, boolean isReverse) {
                    // Puts the hidden list back in place so it shows unshifted when page 1
                    // returns.
                    noteListRv.setTranslationX(0);
                    switchPage(2);
                }
            });
        }
        animatorSet.start();
    }

    /**
     * 笔记分组数据
     */
    public void showNoteGroup(NoteGroup noteGroup) {

        // Saved before branching, so a type other than 1 or 2 only updates the selected content
        // and leaves the pages as they were.
        selectedContent = noteGroup.getSelectedContent();

        if (1 == noteGroup.getType()) {
            showNoteList(noteGroup.getNoteBeans());
            switchPage(1);
        } else if (2 == noteGroup.getType()) {
            showNoteDetail(noteGroup.getNoteBean(), noteGroup.getSelectedContent());
            switchPage(2);
        }

    }

    private void showNoteList(List<NoteBean> noteBeans) {
        titleTv.setText(ApkInstaller.getApp().getString(R.string.select_note));
        // A null or empty list leaves the adapter's previous rows in place.
        if (noteBeans != null && !noteBeans.isEmpty()) {
            noteListAdapter.setDataAndNotify(noteBeans);
        }
    }

    /**
     * noteBean must not be null, and an empty title keeps the previous one. The merged copy reads
     * the field while the adapter gets the parameter; both callers pass the same value.
     */
    private void showNoteDetail(NoteBean noteBean, NoteContentBean selectedContent) {
        String title = noteBean.getTitle();
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        buildMergedNote(noteBean, this.selectedContent);
        noteContentListAdapter.setDataAndNotify(noteBean.getContents(), selectedContent);
    }

    /**
     * 构建当前正在展示的笔记的全量数据
     */
    private void buildMergedNote(NoteBean noteBean, NoteContentBean content) {
        // Id, title and times are copied, and the contents go into a new list, so later changes to
        // that list leave noteBean's own list alone. The content is appended last even when null,
        // so a note with 3 rows gives 4.
        currentNote = new NoteBean();
        currentNote.setId(noteBean.getId());
        currentNote.setTitle(noteBean.getTitle());
        currentNote.setCreateTime(noteBean.getCreateTime());
        currentNote.setUpdateTime(noteBean.getUpdateTime());
        List<NoteContentBean> contentBeans = new ArrayList<>();
        List<NoteContentBean> tempContentBeans = noteBean.getContents();
        if (tempContentBeans != null && !tempContentBeans.isEmpty()) {
            contentBeans.addAll(tempContentBeans);
        }
        contentBeans.add(content);
        currentNote.setContents(contentBeans);
    }

    /**
     * 从底部显示
     */
    public void showPanel() {
        // Animates translationY back to 0 over 500 ms; hidePanel moves the panel 360 dp down the
        // same way.
        animate().setDuration(500).translationY(0);
    }

    /**
     * 向下移出隐藏
     */
    public void hidePanel() {
        animate().setDuration(500).translationY(DensityUtils.dp2px(360));
    }

    public NoteBean getCurrentNote() {
        return currentNote;
    }

    /**
     * 切换笔记列表和单个笔记详情的页面展示
     * @param position 1 列表页 2 内容页
     */
    public void switchPage(int position) {
        // Values other than 1 and 2 change nothing and do not notify the listener.
        switch (position) {
            case 1:
                noteListRv.setVisibility(VISIBLE);
                noteContentListRv.setVisibility(GONE);
                if (listener != null) {
                    listener.onTabChanged(position);
                }
                break;
            case 2:
                noteListRv.setVisibility(GONE);
                noteContentListRv.setVisibility(VISIBLE);
                // Scrolls toward the end of the content list so the last rows come into view.
                noteContentListRv.smoothScrollToPosition(noteContentListAdapter.getItemCount());
                if (listener != null) {
                    listener.onTabChanged(position);
                }
                break;
        }
    }

    public interface OnTabChangeListener {
        void onTabChanged(int position);

    }

    public OnTabChangeListener getListener() {
        return listener;
    }

    public void setListener(OnTabChangeListener listener) {
        this.listener = listener;
    }
}
