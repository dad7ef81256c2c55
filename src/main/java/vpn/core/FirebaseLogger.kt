package vpn.core

/*
 * Stand-in for the missing vpn.core.FirebaseLogger: the same logger as
 * online.calsarex.client.android.core.FirebaseLogger, which callers in both packages use.
 */
typealias FirebaseLogger = online.calsarex.client.android.core.FirebaseLogger
