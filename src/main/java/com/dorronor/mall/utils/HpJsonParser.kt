package com.dorronor.mall.utils

import com.google.gson.JsonElement
import com.google.gson.JsonParser

/** One module of the home answer: its name and its JSON. */
class HpModuleItem(val module: String, val element: JsonElement)

/**
 * Reads the home answer {"data":{"modules":[{"module":..},..],"lists":{name: payload}}}: the modules
 * in display order, and the list payloads by name.
 */
object HpJsonParser {
    fun parse(json: String): List<HpModuleItem> =
        data(json)?.getAsJsonArray("modules")?.mapNotNull { element ->
            element.asJsonObject.get("module")?.asString?.let { HpModuleItem(it, element) }
        } ?: emptyList()

    fun parseListItem(json: String): Map<String, JsonElement> =
        data(json)?.getAsJsonObject("lists")?.entrySet()?.associate { it.key to it.value } ?: emptyMap()

    private fun data(json: String) = JsonParser.parseString(json).asJsonObject.getAsJsonObject("data")
}
