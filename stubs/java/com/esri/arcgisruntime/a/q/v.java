// Stand-in for the map SDK's internal helpers (outside code that no registry serves): they store what they are given and hand it back.
package com.esri.arcgisruntime.a.q;

import java.util.AbstractList;
import java.util.List;

/** A list backed by the core's list. */
public class v<E> extends AbstractList<E> {
    private final List<E> core;

    public v(List<E> core) {
        this.core = core;
    }

    @Override
    public E get(int index) {
        return core.get(index);
    }

    @Override
    public int size() {
        return core.size();
    }

    @Override
    public void add(int index, E element) {
        core.add(index, element);
    }

    @Override
    public E remove(int index) {
        return core.remove(index);
    }

    @Override
    public E set(int index, E element) {
        return core.set(index, element);
    }
}
