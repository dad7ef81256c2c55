package vpn.feature.demo.domain

import vpn.feature.demo.data.model.GeoIpResponse

/** Turns the geo-IP answer into the line the demo screen shows. */
public class Mapper {
    public fun toCountryString(response: GeoIpResponse): String =
        listOfNotNull(response.countryLabel ?: response.isoCountryCode, response.ip).joinToString(", ")
}
