package online.calsarex.client.android.login

// Stand-in for the missing QrAuthCheck: what a quick-login check returns, the account of the
// "request" key of check-quick-login (null while the code is not confirmed yet).
typealias QrAuthCheck = LoginDTO
