package online.calsarex.client.android.login

// Stand-in for the missing QuickLoginResponse: what create-quick-login returns, the code and its
// expiry found under the "quick_login" key.
typealias QuickLoginResponse = QuickLoginData
