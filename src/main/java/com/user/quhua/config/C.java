/*
 * Holds app-wide constants: the server base URL, read once when the class loads, the version
 * endpoint built from it, the list-type ids and the verification-code types.
 */
package com.user.quhua.config;

/**
 * App constants and the settings that point the app at its server.
 */
public final class C {
    private C() {
    }

    /** The API's base URL: the system property quhua.base_url, else the server stand-in on this machine. */
    public static final String BASE_URL = System.getProperty("quhua.base_url", "http://127.0.0.1:8089/");
    /**
     * Concatenated directly onto BASE_URL, so BASE_URL must end with a slash for this to form a
     * path.
     */
    public static final String VERSION_URL = BASE_URL + "Version";

    /** Kinds of work list; id() is the type the server's lists take. */
    public enum Recommend {
        NEW(1), HOT(2), FREE(3), MY(4), SEARCH(5);

        private final int id;

        /**
         * Each constant carries a fixed id; RecommendFragment.recommendOf maps ids back to
         * constants.
         */
        Recommend(int id) {
            this.id = id;
        }

        public int id() {
            return id;
        }
    }

    /** Types of verification code. */
    public static final class verify {
        public static final int NORMAL = 0;
        /** The register check: a registered number answers 402. */
        public static final int REGISTER = 1;
    }
}
