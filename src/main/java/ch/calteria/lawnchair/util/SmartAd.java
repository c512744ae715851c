/*
 * Holds a set of test-device ids for each network; addTestDevice makes a network's set on first
 * use, and a repeated id is kept once.
 */
package ch.calteria.lawnchair.util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SmartAd {
    static final Map<Integer, Set<String>> testDevices = new HashMap<>();

    public static void addTestDevice(int network, String id) {
        testDevices.computeIfAbsent(network, k -> new HashSet<>()).add(id);
    }
}
