package online.calsarex.client.android.profile.vpneko
