// Stand-in for libGDX's Array: an ordered list whose size is the field b.
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class a<T> implements Iterable<T> {
    private final List<T> items = new ArrayList<T>();
    public int b;

    public void add(T value) {
        items.add(value);
        b++;
    }

    public T get(int index) {
        return items.get(index);
    }

    public T first() {
        if (b == 0) throw new IllegalStateException("Array is empty.");
        return items.get(0);
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }
}
