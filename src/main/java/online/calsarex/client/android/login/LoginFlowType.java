/*
 * Which login flow a screen serves; Main is EnterEmailDestination's default.
 */
package online.calsarex.client.android.login;

public enum LoginFlowType {

    Main,
    Payment
}
