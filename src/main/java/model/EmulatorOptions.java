/*
 * A single public field; an unset level is 0, so only the build check runs.
 */
package model;

/**
 * Options of Emulator.check: level 1 runs every check, any other level the build check alone.
 */
public class EmulatorOptions {
    public int level;
}
