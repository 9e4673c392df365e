/*
 * Splits a list into consecutive chunks of partitionSize items, the last chunk holding the
 * remainder.
 */
package de.ralrenor.sardine.util;

import java.util.ArrayList;
import java.util.List;

public class ArrayUtils<T> {

  public List<T>[] partition(List<T> array, int partitionSize) {

    // Rounds up: 7 items with size 3 give 2 + 1 = 3 chunks.
    List<T>[] lans = new ArrayList[(array.size() / partitionSize) + (array.size() % partitionSize == 0 ? 0 : 1)];

    for (int i = 0; i < lans.length; i++) {
      lans[i] = new ArrayList<T>();
    }

    for (int i = 0; i < array.size(); i++) {
      lans[i / partitionSize].add(array.get(i));
    }
    return lans;
  }
}
