package com.dalralix.vincheck.activities

import com.dalralix.vincheck.models.ParsedItem
import f.g.f.v.a

/**
 * Subclassing keeps the full generic type Map<Long, List<ParsedItem>> past erasure.
 */
class ParsedItemMapTypeToken : a<Map<Long, List<ParsedItem>>>()
