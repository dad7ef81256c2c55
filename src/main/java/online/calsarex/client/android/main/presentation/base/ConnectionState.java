/*
 * Connection states, declared in the ordinal order DOWN, TOGGLE, UP.
 */
package online.calsarex.client.android.main.presentation.base;

public enum ConnectionState {
    DOWN,
    TOGGLE,
    UP;
}
