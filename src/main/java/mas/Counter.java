/*
 * Tallies how often each key has been added, plus a running total over all keys. reset subtracts
 * one key's count from the total and sets its count to 0, leaving the key in the map.
 */
package mas;

import java.util.HashMap;
import java.util.Map;

/**
 * Counter counts objects
 */
class Counter<T> {

    Map<T, Integer> counts = new HashMap<>();
    int total = 0;

    public Counter() { }

    public void add(T key) {
        int newCount = 1;
        if (counts.containsKey(key))
            newCount = counts.get(key) + 1;

        this.counts.put(key, newCount);
        this.total++;
    }

    public void reset(T key) {
        if (!counts.containsKey(key))
            return;

        this.total -= counts.get(key);
        this.counts.put(key, 0);
    }

    public Map<T, Integer> getCounts() {
        return this.counts;
    }
    
    public int getTotal() {
        return this.total;
    }
}
