/*
 * Converts the geo block of an SDK init response into the bid-request Geo model, copying fields
 * directly.
 */
package com.moloco.sdk.publisher.bidrequest

import com.moloco.sdk.Init

/**
 * Each value is passed through unchanged under the same name, with no conversion or defaulting
 * here.
 */
internal fun Init.SDKInitResponse.Geo.toGeo() =
    Geo(
        city = city,
        countryIso3Code = countryIso3Code,
        countryIso2Code = countryIso2Code,
        zipCode = zipCode,
        latitude = latitude,
        longitude = longitude,
    )
