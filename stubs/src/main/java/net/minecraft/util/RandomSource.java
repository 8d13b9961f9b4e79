// Stand-in for Minecraft's RandomSource: a seedable random.
package net.minecraft.util;

import java.util.Random;

public class RandomSource extends Random {

    private RandomSource(long seed) {
        super(seed);
    }

    public static RandomSource create(long seed) {
        return new RandomSource(seed);
    }
}
