/*
 * Keeps a list of notes as one JSON array string in a preference store and edits it by reading the
 * whole list, changing it and writing it all back. getNotes parses the string with fastjson.
 * upsertNote and upsertContent modify the parsed list and persist it through saveNotes and
 * saveNotesJson. A separate boolean preference is read and written by isEnabled and setFlag.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.syvetor.basis.utils.ApkInstaller;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.drama.review.bean.NoteBean;
import com.syvetor.drama.review.bean.NoteContentBean;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class NoteStore {
    private final static String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String storageKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final PreferenceStore store = PreferenceStore.getInstance(ApkInstaller.getContext());

    public List<NoteBean> getNotes(){
        String str = store.read(storageKey,"");
        // An empty stored string gives null rather than an empty list, and a parse failure below
        // also yields null, so callers must handle null.
        if( TextUtils.isEmpty(str)) return null;
        List<NoteBean> notes = null;
        try{
            notes = JSONArray.parseArray(str,NoteBean.class);
        } catch (Exception e){
            e.printStackTrace();
        }
        return notes;
    }
    public String getNotesJson(){
        return store.read(storageKey,"");
    }
    private boolean saveNotes(List<NoteBean> notes){
        String json;
        try {
            json = JSONArray.toJSONString(notes);
        } catch (Exception e){
            e.printStackTrace();
            LogUtils.error(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Serialization failure returns false before anything is written, leaving the stored
            // string unchanged.
            return false;
        }
        saveNotesJson(json);
        return true;
    }
    public void saveNotesJson(String json){
        store.write(storageKey,json);
        store.apply();
    }
    //插入或更新笔记
    public boolean upsertNote(NoteBean note){
        List<NoteBean> notes = getNotes();
        // Missing or unparsable data is treated as no notes, so the stored string is replaced by a
        // one-element list.
        if(notes == null) {
            notes = new ArrayList<>();
            notes.add(note);
            LogUtils.info(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}));
            return saveNotes(notes);
        }
        for(int i = 0;i<notes.size();i++){
            // Matches by id and replaces in place: for stored ids 3 and 5, upserting id 5 replaces
            // index 1, while id 7 falls through and is appended as a third note.
            if(notes.get(i).getId() == note.getId()) {
                notes.set(i, note);
                LogUtils.info(logTag,StringDecoder.decode(new byte[]{}, new byte[]{})+note.getId());
                return saveNotes(notes);
            }
        }
        LogUtils.info(logTag,StringDecoder.decode(new byte[]{}, new byte[]{})+note.getId());
        notes.add(note);
        return saveNotes(notes);
    }
    //插入或更新指定笔记中的内容
    public boolean upsertContent(int noteId, NoteContentBean content){
        // Id 0 and null content are rejected with false before any read.
        if(noteId == 0) {
            LogUtils.error(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        if(content == null) {
            LogUtils.error(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        List<NoteBean> notes = getNotes();
        int index = -1;
        if(notes != null) {
            for(int i = 0;i<notes.size();i++){
                if(notes.get(i).getId() == noteId) {
                    index = i;
                    break;
                }
            }
        }
        // No stored notes and no matching id both end here with false, and nothing is written.
        if(index == -1) {
            LogUtils.error(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        List<NoteContentBean> contents = notes.get(index).getContents();
        int contentIndex = -1;
        // The loop does not stop at a match, so the last match wins: for content ids 1, 2, 1 and
        // an incoming id 1, index 2 is replaced.
        for(int j = 0;j<contents.size();j++){
            if(contents.get(j).getId() == content.getId()) contentIndex = j;
        }
        if(contentIndex == -1){
            contents.add(content);
            LogUtils.error(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            contents.set(contentIndex,content);
            LogUtils.error(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        notes.get(index).setContents(contents);
        return saveNotes(notes);
    }
    public void setFlag(boolean flag){
        store.write(StringDecoder.decode(new byte[]{}, new byte[]{}),flag);
        store.apply();
    }
    public boolean isEnabled(){
        // Defaults to true when the flag has never been written.
        return store.read(StringDecoder.decode(new byte[]{}, new byte[]{}),true);
    }
}
