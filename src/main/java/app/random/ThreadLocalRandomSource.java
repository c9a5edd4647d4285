package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import z5.j_2;

/**
 * Supplies the calling thread's own Random instead of one shared instance.
 */
public final class ThreadLocalRandomSource extends b6.a_2 {
    @Override
    public final Random b() {
        // Each thread gets its own instance, so the result should not be cached or handed to other
        // threads.
        ThreadLocalRandom random = ThreadLocalRandom.current();
        j_2.e(random, "current()");
        return random;
    }
}
