package com.zm.module.task.component

import com.bravavik.android.config2.StatsReporter
import com.bravavik.android.timing.CalendarReminder
import com.bravavik.android.timing.EventTracker

// The task pages report through EventTracker and StatsReporter under these names.
fun EventTracker.track(category: String, params: List<String>) = trackEvent(category, params)

fun StatsReporter.event(id: String) = report(id, emptyList())

val EventTracker.instance: EventTracker get() = this

val CalendarReminder.instance: CalendarReminder get() = this
