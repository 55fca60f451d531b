/*
 * Sorts a list of SimpleScene in place: built-in scenes come before the others, then they are
 * ordered by name ignoring case.
 */
package com.nd.hilauncherdev.scene.shop;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Orders scene lists. LOCAL: built-in scenes first, then by name.
 */
class SceneSorter {

    enum SortPolicy {
        LOCAL
    }

    private static final SceneSorter INSTANCE = new SceneSorter();

    static SceneSorter getInstance() {
        return INSTANCE;
    }

    /**
     * The list may hold only SimpleScene objects; any other element makes the cast throw
     * ClassCastException.
     */
    void sort(List scenes, SortPolicy policy) {
        Collections.sort(scenes, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                SimpleScene a = (SimpleScene) o1;
                SimpleScene b = (SimpleScene) o2;
                if (a.builtIn != b.builtIn) {
                    return a.builtIn ? -1 : 1;
                }
                // String.valueOf turns a null name into "null", so such a scene sorts as that word
                // instead of throwing.
                return String.valueOf(a.name).compareToIgnoreCase(String.valueOf(b.name));
            }
        });
    }
}
