// Stand-in for the map SDK's mapping types (outside code that no registry serves).
package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.a.q.v;

import java.util.List;

public class BookmarkList extends v<Bookmark> {
    public BookmarkList(List<Bookmark> core) {
        super(core);
    }
}
