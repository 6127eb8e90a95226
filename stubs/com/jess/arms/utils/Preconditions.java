// Stand-in for MVPArms (com.jess.arms): Preconditions, only the members this app calls.
package com.jess.arms.utils;

public final class Preconditions {

    private Preconditions() {
    }

    /**
     * @throws NullPointerException if reference is null
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
