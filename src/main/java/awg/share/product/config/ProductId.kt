package awg.share.product.config

/*
 * Stand-in for the missing ProductId enum. The order follows KnownProducts.defaultConfig, which
 * switches on the ordinal (0 "VPN Naruzhu", 1 "UBoost", 2 "ULTA", 3 "Sotka", 4 "VPNeko",
 * 5 "VPN Peremen", 6 "NazarLink"). brand is the lowercase flavor name that KnownProducts.byFlavor
 * matches. The constant names are the ones callers use: ULTA (flavorAliases), Counter and Magic
 * (login/NavGraph.kt: Counter leads to the Sotka code screen; Magic to the magic-code screen,
 * which is taken here to be the remaining product, UBoost).
 */
enum class ProductId(val brand: String) {
    Naruzhu("naruzhu"),
    Magic("uboost"),
    ULTA("ulta"),
    Counter("sotka"),
    VPNeko("vpneko"),
    Peremen("peremen"),
    NazarLink("nazarlink"),
}
