// Stand-in for the xmvp library (not served): the MVP contract types.
package io.xujiaji.xmvp.contracts;

public interface XContract {
    interface View {
    }

    interface Model {
    }

    interface Presenter {
        void start();

        void end();
    }
}
