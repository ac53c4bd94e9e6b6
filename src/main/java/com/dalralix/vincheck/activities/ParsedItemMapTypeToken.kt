/*
 * Gson type token for maps from Long keys to ParsedItem lists.
 */
package com.dalralix.vincheck.activities

import com.dalralix.vincheck.models.ParsedItem
import com.google.gson.reflect.TypeToken

class ParsedItemMapTypeToken : TypeToken<Map<Long, List<ParsedItem>>>()
