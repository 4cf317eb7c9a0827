/*
 * Produces a uniformly random int in an inclusive range from one shared Random.
 */
package com.ts.tuishan.util;

import java.util.Random;

/**
 * Random numbers, used for file names of saved pictures.
 */
public class RandomUntil {

    private static final Random RANDOM = new Random();

    /**
     * A random number from min to max, both included.
     */
    public static int getNum(int min, int max) {
        // getNum(1, 3) draws nextInt(3), which is 0 to 2, giving 1 to 3. When max is less than
        // min, nextInt throws IllegalArgumentException.
        return min + RANDOM.nextInt(max - min + 1);
    }
}
