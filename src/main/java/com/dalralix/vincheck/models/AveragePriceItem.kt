package com.dalralix.vincheck.models

/** The average new and used price found for one check (the report's time); null when not found. */
class AveragePriceItem(val checkTime: Long, var newCars: String? = null, var usedCars: String? = null)
