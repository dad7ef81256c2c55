/*
 * Enum with two constants, RESPECT_SERVER and OVERRIDE_SERVER, and no behavior of its own.
 */
package online.calsarex.client.android.main.domain;

public enum LocalAccess {
    RESPECT_SERVER,
    OVERRIDE_SERVER,
    }
