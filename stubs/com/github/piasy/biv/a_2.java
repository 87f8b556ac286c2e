// Stand-in for the BigImageViewer library (not served): a_2.a() is its image loader, whose a()
// cancels the loads still running. Nothing in the app loads through it, so there is none to cancel.
package com.github.piasy.biv;

public final class a_2 {
    private static final Loader LOADER = new Loader();

    private a_2() {
    }

    public static Loader a() {
        return LOADER;
    }

    public static final class Loader {
        public void a() {
        }
    }
}
