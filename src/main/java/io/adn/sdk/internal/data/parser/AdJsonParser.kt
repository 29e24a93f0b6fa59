/*
 * Keeps the kotlinx.serialization Json it is given and declares no other members.
 */
package io.adn.sdk.internal.data.parser

import kotlinx.serialization.json.Json

internal class AdJsonParser(
    private val json: Json,
)
