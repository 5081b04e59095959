package com.bravavik.android.timing

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.provider.CalendarContract
import android.text.TextUtils
import com.bravavik.android.trace.TagLogger
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.TimeZone

/**
 * Adds one-minute events with alerts to the first calendar the provider returns. A local calendar
 * is created only when none exists.
 */
object CalendarReminder {
    private const val logTag: String = "CalendarReminderHelper"

    private const val accountName: String = "sample"
    private const val accountEmail: String = "SAMPLE@sample.example"
    private const val accountType: String = "com.android.sample"
    private const val calendarDisplayName: String = "SAMPLE账户"

    private const val calendarsUri = "content://com.android.calendar/calendars"
    private const val eventsUri = "content://com.android.calendar/events"
    private const val remindersUri = "content://com.android.calendar/reminders"

    /**
     * Inserted as a sync adapter with account name and type in the URI, as the calendar provider
     * requires for creating calendars. Returns the new row id, or -1 when insert returns null.
     */
    private fun createCalendar(context: Context): Long {
        val timeZone = TimeZone.getDefault()
        val value = ContentValues()
        value.put(CalendarContract.Calendars.NAME, accountName)
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, accountEmail)
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, accountType)
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, calendarDisplayName)
        value.put(CalendarContract.Calendars.VISIBLE, 1)
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE)
        value.put(
            CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
            CalendarContract.Calendars.CAL_ACCESS_OWNER
        )
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1)
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.id)
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, accountEmail)
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0)

        var calendarUri = Uri.parse(calendarsUri)
        calendarUri = calendarUri.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountEmail)
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, accountType).build()

        val result = context.contentResolver.insert(calendarUri, value)
        return if (result == null) -1 else ContentUris.parseId(result)
    }

    /**
     * After creating a calendar it re-queries and returns the first calendar row. That row is the
     * new calendar only if none existed before. -1 means no calendar could be found or created.
     */
    private fun findOrCreateCalendar(context: Context): Int {
        val calId = queryCalendarId(context)
        if (calId >= 0) {
            return calId
        }
        val res = createCalendar(context)
        if (res >= 0) {
            return queryCalendarId(context)
        }
        return -1
    }

    /**
     * Takes the first row of all calendars, whatever account owns it. Returns -1 when the cursor
     * is null or empty.
     */
    private fun queryCalendarId(context: Context): Int {
        val cursor = context.contentResolver.query(
            Uri.parse(calendarsUri), null, null, null, null
        )
        cursor?.use {
            if (it.count > 0) {
                it.moveToFirst()
                return it.getInt(it.getColumnIndex(CalendarContract.Calendars._ID))
            }
        }
        return -1
    }

    /**
     * reminderTime is epoch milliseconds. A null context or a missing calendar returns silently.
     * Provider exceptions are printed, not thrown.
     */
    fun addReminder(
        context: Context?,
        title: String,
        description: String,
        reminderTime: Long,
        previousDate: Int,
    ) {
        if (context == null) {
            return
        }
        val calendarId = findOrCreateCalendar(context)
        if (calendarId < 0) {
            return
        }
        try {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = reminderTime
            val startTime = calendar.time.time
            // The event lasts one minute. Example: reminderTime 1,000,000 gives an end of
            // 1,060,000.
            calendar.timeInMillis = startTime + 1000 * 60
            val endTime = calendar.time.time

            var value = ContentValues()
            value.put("title", title)
            value.put("description", description)
            value.put("calendar_id", calendarId)
            value.put(CalendarContract.Events.DTSTART, startTime)
            value.put(CalendarContract.Events.DTEND, endTime)
            value.put(CalendarContract.Events.HAS_ALARM, 1)
            val timeZone = TimeZone.getDefault()
            value.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone.id)
            var calendarResult = context.contentResolver.insert(Uri.parse(eventsUri), value)
            if (calendarResult != null) {
                value = ContentValues()
                value.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(calendarResult))
                // The alert fires one minute before the start time.
                value.put(CalendarContract.Reminders.MINUTES, 1)
                value.put(
                    CalendarContract.Reminders.METHOD,
                    CalendarContract.Reminders.METHOD_ALERT
                )
                calendarResult = context.contentResolver.insert(Uri.parse(remindersUri), value)
                if (calendarResult == null) {
                    return
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Scans every event and deletes each one whose title matches exactly. An empty title matches
     * nothing. A delete result of -1 stops the scan.
     */
    fun deleteEventsByTitle(context: Context?, title: String) {
        if (context == null) {
            return
        }
        val cursor = context.contentResolver.query(
            Uri.parse(eventsUri),
            null,
            null,
            null,
            null
        )
        cursor?.use {
            if (it.count > 0) {
                it.moveToFirst()
                var ret = 0
                while (!it.isAfterLast) {
                    val t = it.getString(it.getColumnIndex(CalendarContract.Events.TITLE))
                    if (!TextUtils.isEmpty(title) && title == t) {
                        val id = it.getInt(it.getColumnIndex(CalendarContract.Events._ID))
                        val deleteUri =
                            ContentUris.withAppendedId(Uri.parse(eventsUri), id.toLong())
                        ret = context.contentResolver.delete(deleteUri, null, null)
                        if (ret == -1) {
                            break
                        }
                    }
                    it.moveToNext()
                }
            }
        }
    }

    /**
     * Events with this title, sorted by start time, are moved one per day starting today, each at
     * hour:30:00. Example: three events with hour 9 land at 9:30 today, tomorrow and the day
     * after, each lasting one minute.
     */
    fun rescheduleEvents(context: Context?, title: String, hour: Int) {
        if (context == null) {
            return
        }
        val projection = arrayOf(
            CalendarContract.Events._ID,
            CalendarContract.Events.TITLE,
            CalendarContract.Events.DTSTART,
            CalendarContract.Events.DTEND
        )
        val selection = CalendarContract.Events.TITLE + " = ?"
        val selectionArgs = arrayOf(title)
        val sortOrder = CalendarContract.Events.DTSTART

        val cursor = context.contentResolver.query(
            Uri.parse(eventsUri),
            projection,
            selection,
            selectionArgs,
            sortOrder
        )
        cursor?.use {
            if (it.count > 0) {
                var i = 0
                // The cursor starts before the first row, so the first moveToNext lands on the
                // earliest event.
                while (it.moveToNext()) {
                    val eventID = it.getInt(it.getColumnIndex(CalendarContract.Events._ID))
                    TagLogger.tag(logTag).d(eventID.toString())
                    val updateEventUri =
                        ContentUris.withAppendedId(Uri.parse(eventsUri), eventID.toLong())
                    val startTime = GregorianCalendar()
                    startTime.time = Date()
                    startTime.add(Calendar.DATE, i)
                    startTime.set(Calendar.HOUR_OF_DAY, hour)
                    startTime.set(Calendar.MINUTE, 30)
                    // Milliseconds are not reset, so the start keeps the millisecond part of the
                    // current time.
                    startTime.set(Calendar.SECOND, 0)
                    val time = startTime.time.time
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = time
                    val startTimeInMillis = calendar.time.time
                    calendar.timeInMillis = startTimeInMillis + 1000 * 60
                    val endTimeInMillis = calendar.time.time

                    val updateEventValues = ContentValues()
                    updateEventValues.put(CalendarContract.Events.DTSTART, startTimeInMillis)
                    updateEventValues.put(CalendarContract.Events.DTEND, endTimeInMillis)
                    // DURATION is cleared so the row carries DTEND as its end.
                    updateEventValues.put(CalendarContract.Events.DURATION, null as Long?)
                    val updateResult = context.contentResolver.update(
                        updateEventUri, updateEventValues, null, null
                    )
                    TagLogger.tag(logTag).d("events updated: $updateResult")
                    i++
                }
            }
        }
    }
}
