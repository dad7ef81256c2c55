/*
 * Empty abstract base type that the NavToLogin and OpenTgChannel singleton actions extend.
 */
package online.calsarex.client.android.onboarding;

public abstract class SecondAction {
}
