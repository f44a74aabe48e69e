/*
 * Copies three custom push attributes, chosen by fixed keys, into title, link and content fields
 * that can then be read through getters. Keys that match none of them are ignored, and a null map
 * leaves all three fields null.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Map;

public class PushExtras {

    private String title;
    private String content;
    private String link;


    public PushExtras(Map<String, String> customAttr) {
        if (customAttr == null) {
            return;
        }
        // When several entries match the same key the last one visited wins, so the result then
        // depends on the map's iteration order.
        for (Map.Entry<String, String> entry : customAttr.entrySet()) {
            if (TextUtils.equals(entry.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                title = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                link = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                content = entry.getValue();
            }
        }


    }

    @Override
    public String toString() {
        // Labels are joined with the three values in title, content, link order; a field that was
        // never set appears as the text null.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + title + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                content + StringDecoder.decode(new byte[]{}, new byte[]{}) + link +
                StringDecoder.decode(new byte[]{}, new byte[]{}) ;
    }

    public String getTitle(){
        return title;
    }

    public String getContent(){
        return content;
    }

    public String getLink(){
        return link;
    }


}
