package lanvetra.shaverprank.hairshaverprank;

import q1.b_2;

/**
 * One instance is handed to the ads setting manager in KrnlApp.onCreate.
 */
public final class InitCallback implements b_2 {
    @Override
    public final void a() {
        // Nothing to do once the ads SDK has finished initializing.
    }
}
