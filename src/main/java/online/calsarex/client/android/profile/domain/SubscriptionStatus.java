/*
 * Five account states. SubscriptionDataMapper branches on their ordinal, so their declaration
 * order matters.
 */
package online.calsarex.client.android.profile.domain;

public enum SubscriptionStatus
{
	GUEST,
	TRIAL,
	PREMIUM,
	EXPIRED,
	GPAY;
}
