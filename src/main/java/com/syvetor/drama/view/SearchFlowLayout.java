/*
 * Keeps an ordered list of tag strings and shows each one as a clickable text view inside the
 * FlowLayout parent. The data list changes at once on the caller's thread. The matching view
 * changes are queued with post, so they run later on the UI thread in the order they were queued.
 * setTags replaces everything; addTag puts a new tag at the front and keeps at most ten, dropping
 * the oldest.
 */
package com.syvetor.drama.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;

import com.syvetor.drama.R;
import com.syvetor.drama.util.DimenUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SearchFlowLayout extends FlowLayout{

    /**
     * Newest tag first; the views catch up with this list only after the queued work has run.
     */
    private List<String> tags = new CopyOnWriteArrayList<>();

    /**
     * Same order as the tag list, but changed only inside posted work, so it can briefly trail it.
     */
    private List<TagTextView> tagViews = new CopyOnWriteArrayList<>();

    /**
     * Read when each tag view is built; a listener set later does not reach views that already
     * exist.
     */
    private TagClickListener tagClickListener;


    public SearchFlowLayout(Context context) {
        super(context);
    }

    public SearchFlowLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置标签数据
     * @param list 标签数据
     */
    public void setTags(List<String> list) {
        // A null list leaves data and views unchanged, while an empty list clears both.
        if (list == null) {
            return;
        }
        tags.clear();
        tags.addAll(list);
        // The snapshot means changes the caller makes to its list after this call cannot affect
        // the queued rebuild.
        List<String> shown = new ArrayList<>(list);
        post(() -> rebuildTagViews(shown));
    }

    /**
     * 重构标签试图
     */
    private void rebuildTagViews(List<String> shown) {
        // Both the list and the children are emptied first, so after the loop their indexes match
        // the shown list one to one.
        tagViews.clear();
        removeAllViews();
        for (int i = 0; i < shown.size(); i++) {
            TagTextView tagView = new TagTextView(getContext(),shown.get(i),getTagClickListener());
            tagViews.add(tagView);
            addView(tagView);
        }
    }

    /**
     * 添加一个标签
     * @param str 新增的标签
     * @return 是否添加成功
     */
    public boolean addTag(String str) {
        // Rejects null, empty and whitespace-only text; the duplicate check below is exact and
        // case-sensitive, so " a" and "a" both count as new.
        if (TextUtils.isEmpty(str) || str.trim().length() == 0) {
            return false;
        }
        //判断是否已经存在
        for (String s : tags) {
            if (str.equals(s)) {
                //已经存在了
                return false;
            }
        }
        //先判断容量是否已经达到最大
        int size = tags.size();
        // For example, with ten tags the one at index 9 is dropped now and its view is removed
        // later; the new tag then goes to index 0, so the size stays ten. The removal is posted
        // before the insert, so it runs first and takes the last view as it stands then.
        if(size >= 10) {
            tags.remove(size - 1);
            //移除一条记录
            post(() -> removeTagView(tagViews.remove(tagViews.size() - 1)));
        }
        tags.add(0,str);
        post(() -> insertTagView(str));
        return true;
    }

    /**
     * 添加一个tagView到指定位置
     * @param string s
     */
    private void insertTagView(String string) {
        TagTextView tagTextView = new TagTextView(getContext(), string,getTagClickListener());
        // Inserting at index 0 in both the list and the children keeps the newest tag first on
        // screen.
        tagViews.add(0,tagTextView);
        addView(tagTextView,0);
    }

    /**
     * 移除一个tag view
     * @param tagTextView v
     */
    private void removeTagView(TagTextView tagTextView) {
        // Only detaches the view; the caller has already taken it out of tagViews.
        removeView(tagTextView);
    }

    static class TagTextView extends AppCompatTextView {

        public TagTextView(Context context, String str, TagClickListener listener) {
            super(context);
            initView(str,listener);
        }

        public TagTextView(Context context) {
            super(context);
            initView(null,null);
        }

        public TagTextView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            initView(null,null);
        }

        public TagTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initView(null,null);
        }

        /**
         * The click handler captures the tag text and passes it to the listener, then to the click
         * tracking helper; the constructors that pass null get neither a click handler nor text.
         */
        private void initView(String string, TagClickListener listener) {
            applyStyle();
            if (listener != null) {
                setOnClickListener(v -> {
                    listener.onTagClick(string);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
            if (string != null) {
                setText(string);
            }
        }

        /**
         * Fixed look for every tag: decoded text color, 14sp centered text, padding from gz_dp_8
         * on the sides and gz_dp_4 on the top and bottom, and a drawable background.
         */
        private void applyStyle() {
            setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{},
                new byte[]{})));
            setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            setGravity(Gravity.CENTER);
            //设置padding
            int horizontalPadding = DimenUtils.getPixelSize(R.dimen.gz_dp_8);
            int verticalPadding = DimenUtils.getPixelSize(R.dimen.gz_dp_4);
            setPadding(horizontalPadding,verticalPadding,horizontalPadding,verticalPadding);
            //设置background
            setBackground(AppCompatResources.getDrawable(getContext(),R.drawable.drama_corner_14_solid_ffffff));
        }
    }

    /**
     * 获取所有已经搜索的标签集合
     * @return 标签集合
     */
    public List<String> getTags() {
        // Returns the live list, so a caller's edits change the data but not the views.
        return tags;
    }

    public interface TagClickListener{

        /**
         * 标签被点击后的回调
         * @param str 标签字符串
         */
        void onTagClick(String str);
    }

    public TagClickListener getTagClickListener() {
        return tagClickListener;
    }

    public void setTagClickListener(TagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }
}
