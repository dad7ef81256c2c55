package online.calsarex.client.android.onboarding

// Stand-in for the onboarding page type that CommonOnboardingScreenState lists (missing from the
// first commit). No caller reads a member of it, so it declares none.
interface OnboardingPageScreen
