/*
 * Plays short one-shot sound effects from the app's assets, each usually paired with a brief
 * vibration, for different in-app events. Every start method first tears down whatever player is
 * held in the shared mediaPlayer field. It then vibrates if the vibrate_open flag allows and the
 * ringer is not silent, and, if ring_open allows, builds a fresh MediaPlayer on the ring stream,
 * prepares it synchronously and starts it. startCommonMusic maps an event type to a priority and
 * file name and hands off to startRingByPriority, which uses lastPriority so that a playing sound
 * is replaced only by a smaller priority value.
 */
package utils

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import com.bravavik.android.invite.VibratorUtils
import com.bravavik.android.log.Logger
import com.zm.common.BaseApplication
import com.zm.common.Kue
import com.zm.common.util.LogUtils
import configs.getSp

/**
 * As a Kotlin object this holds one set of state per process, so calls from any screen share and
 * replace the same player.
 */
object RingUtils {

    var isRing = false
    /**
     * Holds the single player that every start method replaces and both stop methods release; null
     * when nothing was started or after a stop.
     */
    var mediaPlayer: MediaPlayer? = null

    private const val TAG = "RingUtils"
    /**
     * Stops any current sound and vibration before starting, so repeated calls restart the effect
     * instead of layering players.
     */
    fun startActivitiesClick() {
        try {
            stopRing()
            // Both flags default to true when never stored, so sound and vibration are on until
            // turned off.
            if (Kue.kue.getSp().getBoolean("vibrate_open", true)) {
                val accountService =
                    BaseApplication.app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                // Vibrates in normal and vibrate ringer modes; only silent mode suppresses it.
                if (accountService.ringerMode != AudioManager.RINGER_MODE_SILENT) {
                    VibratorUtils.vibrator(300)
                }
            }
            if (Kue.kue.getSp().getBoolean("ring_open", true)) {

                val player = MediaPlayer()
                // openFd throws if the asset is missing or stored compressed; the catch at the
                // bottom logs it and nothing plays.
                val afd = BaseApplication.app.assets.openFd("ActivitiesClick.mp3")
                player.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                // Routing to the ring stream ties the effect's loudness to the device ring volume.
                player.setAudioStreamType(AudioManager.STREAM_RING)
                player.isLooping = false
                mediaPlayer = player

                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // a completion listener.
                mediaPlayer!!.setOnErrorListener { mp, what, extra ->
                    Logger.tag("MediaError").d("what = $what mp = $mp extra = $extra")
                    true
                }
                // prepare() blocks until the player is ready, which is why start() can follow
                // directly; start() before it would throw and be caught below.
                mediaPlayer!!.prepare()
                mediaPlayer!!.start()

            }
        } catch (e: Throwable) {
            Logger.tag(TAG).d(e)
        }
    }

    /**
     * Clears the player with stopBtnRing, which leaves any running vibration untouched, and never
     * vibrates itself.
     */
    fun startBtnRing() {
        try {
            stopBtnRing()
            if (Kue.kue.getSp().getBoolean("ring_open", true)) {

                val player = MediaPlayer()
                val afd = BaseApplication.app.assets.openFd("Psychonauts.mp3")
                player.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                player.setAudioStreamType(AudioManager.STREAM_RING)
                player.isLooping = false
                mediaPlayer = player

                mediaPlayer!!.setOnErrorListener { mp, what, extra ->
                    Logger.tag("MediaError").d("what = $what mp = $mp extra = $extra")
                    true
                }
                mediaPlayer!!.prepare()
                mediaPlayer!!.start()

            }
        } catch (e: Throwable) {
            Logger.tag(TAG).d(e)
        }
    }

    // A smaller priority value wins over a larger one; unknown types get 0.
    fun startCommonMusic(type: Int) {
        // Stays 0 for any type not listed, and 0 beats every listed priority, so an unlisted type
        // interrupts any playing sound except another one at priority 0.
        var priority = 0
        when (type) {
            10011 -> priority = 4

            10003, 10004,
            10006, 10005,
            10007, 10021,
            10009, 10010,
            10023, 10019,
            10012, 10013 -> priority = 2

            10008,
            10016,
            10017 -> priority = 3

            10014, 10015, 10018 -> priority =
                6

            10002, 10001 -> priority = 1
        }

        // Example: type 10011 gives priority 4 and file 10011.mp3; if 10001 (priority 1) arrives
        // while it plays, 1 >= 4 is false, so 10011 stops and 10001.mp3 starts; in the reverse
        // order 10011 is dropped.
        startRingByPriority(priority, "${type}.mp3")
    }

    /**
     * Same sequence as startActivitiesClick, differing only in the asset opened.
     */
    fun startDrawMoneyShow() {
        try {
            stopRing()
            if (Kue.kue.getSp().getBoolean("vibrate_open", true)) {
                val accountService =
                    BaseApplication.app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                if (accountService.ringerMode != AudioManager.RINGER_MODE_SILENT) {
                    VibratorUtils.vibrator(300)
                }
            }
            if (Kue.kue.getSp().getBoolean("ring_open", true)) {

                val player = MediaPlayer()
                val afd = BaseApplication.app.assets.openFd("DrawMoneyShow.mp3")
                player.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                player.setAudioStreamType(AudioManager.STREAM_RING)
                player.isLooping = false
                mediaPlayer = player

                mediaPlayer!!.setOnErrorListener { mp, what, extra ->
                    Logger.tag("MediaError").d("what = $what mp = $mp extra = $extra")
                    true
                }
                mediaPlayer!!.prepare()
                mediaPlayer!!.start()

            }
        } catch (e: Throwable) {
            Logger.tag(TAG).d(e)
        }
    }

    fun startOperate() {
        try {
            stopRing()
            if (Kue.kue.getSp().getBoolean("vibrate_open", true)) {
                val accountService =
                    BaseApplication.app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                if (accountService.ringerMode != AudioManager.RINGER_MODE_SILENT) {
                    VibratorUtils.vibrator(300)
                }
            }
            if (Kue.kue.getSp().getBoolean("ring_open", true)) {

                val player = MediaPlayer()
                val afd = BaseApplication.app.assets.openFd("OperateDialog.mp3")
                player.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                // Sets the stream through AudioAttributes with a legacy ring stream type instead
                // of setAudioStreamType, giving the same volume routing as the other effects.
                player.setAudioAttributes(
                    AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_RING)
                        .build()
                )
                player.isLooping = false
                mediaPlayer = player

                mediaPlayer!!.setOnErrorListener { mp, what, extra ->
                    Logger.tag("MediaError").d("what = $what mp = $mp extra = $extra")
                    true
                }
                mediaPlayer!!.prepare()
                mediaPlayer!!.start()

            }
        } catch (e: Throwable) {
            Logger.tag(TAG).d(e)
        }
    }

    fun startRing() {
        try {
            // The only place isRing is written, set to false before the new sound starts.
            isRing = false
            stopRing()
            if (Kue.kue.getSp().getBoolean("vibrate_open", true)) {
                val accountService =
                    BaseApplication.app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                if (accountService.ringerMode != AudioManager.RINGER_MODE_SILENT) {
                    VibratorUtils.vibrator(300)
                }
            }
            if (Kue.kue.getSp().getBoolean("ring_open", true)) {

                val player = MediaPlayer()
                val afd = BaseApplication.app.assets.openFd("GetGold.mp3")
                player.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                player.setAudioStreamType(AudioManager.STREAM_RING)
                player.isLooping = false
                mediaPlayer = player

                mediaPlayer!!.setOnErrorListener { mp, what, extra ->
                    Logger.tag("MediaError").d("what = $what mp = $mp extra = $extra")
                    true
                }
                mediaPlayer!!.prepare()
                mediaPlayer!!.start()

            }
        } catch (e: Throwable) {
            Logger.tag(TAG).d(e)
        }
    }

    /**
     * Priority of the request most recently accepted by startRingByPriority; the other start
     * methods neither read nor reset it, so it is compared against whatever player is playing,
     * including one they started.
     */
    var lastPriority = 0

    fun startRingByPriority(priority: Int, fileName: String) {
        LogUtils.tag(TAG).d("lastPriority = $lastPriority , priority = $priority , fileName = $fileName")
        try {
            // A new sound is refused only when a player is actively playing and the new priority
            // is equal or larger; an absent, finished or idle player is always stopped and
            // replaced.
            if (mediaPlayer != null) {
                if (mediaPlayer?.isPlaying == true) {
                    if (priority >= lastPriority) {
                        LogUtils.tag(TAG).d("当前优先级低于正在播放")
                        return
                    } else {
                        LogUtils.tag(TAG).d("当前优先级高于正在播放")
                        stopRing()
                    }
                } else {
                    stopRing()
                }
            } else {
                stopRing()
            }
            // Recorded before the ring_open check and before openFd, so it holds the accepted
            // priority even when sound is disabled or the file fails to open.
            lastPriority = priority
            LogUtils.tag(TAG).d("开始播放 priority = $priority , fileName = $fileName")
            if (Kue.kue.getSp().getBoolean("vibrate_open", true)) {
                val accountService =
                    BaseApplication.app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                if (accountService.ringerMode != AudioManager.RINGER_MODE_SILENT) {
                    VibratorUtils.vibrator(300)
                }
            }
            if (Kue.kue.getSp().getBoolean("ring_open", true)) {

                val player = MediaPlayer()
                // fileName comes from the caller; startCommonMusic passes the type number followed
                // by .mp3.
                val afd = BaseApplication.app.assets.openFd(fileName)
                player.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                player.setAudioStreamType(AudioManager.STREAM_RING)
                player.isLooping = false
                mediaPlayer = player

                mediaPlayer!!.setOnErrorListener { mp, what, extra ->
                    Logger.tag("MediaError").d("what = $what mp = $mp extra = $extra")
                    true
                }
                mediaPlayer!!.prepare()
                mediaPlayer!!.start()

            }
        } catch (e: Throwable) {
            Logger.tag(TAG).d(e)
        }
    }

    /**
     * Same flow as the other effects, with its own asset.
     */
    fun startShoesAddition() {
        try {
            stopRing()
            if (Kue.kue.getSp().getBoolean("vibrate_open", true)) {
                val accountService =
                    BaseApplication.app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                if (accountService.ringerMode != AudioManager.RINGER_MODE_SILENT) {
                    VibratorUtils.vibrator(300)
                }
            }
            if (Kue.kue.getSp().getBoolean("ring_open", true)) {

                val player = MediaPlayer()
                val afd = BaseApplication.app.assets.openFd("ShoeAddition.mp3")
                player.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                player.setAudioStreamType(AudioManager.STREAM_RING)
                player.isLooping = false
                mediaPlayer = player

                mediaPlayer!!.setOnErrorListener { mp, what, extra ->
                    Logger.tag("MediaError").d("what = $what mp = $mp extra = $extra")
                    true
                }
                mediaPlayer!!.prepare()
                mediaPlayer!!.start()

            }
        } catch (e: Throwable) {
            Logger.tag(TAG).d(e)
        }
    }

    /**
     * Releases the shared player without cancelling vibration; otherwise it does the same as
     * stopRing.
     */
    fun stopBtnRing() {
        // Any exception from stop, reset or release is swallowed with no log, so callers always go
        // on to start the next sound.
        try {
            if (mediaPlayer != null) {
                // When playing, the player is stopped, released and nulled here, so the safe calls
                // below do nothing; otherwise those calls release a prepared, paused or completed
                // player.
                if (mediaPlayer?.isPlaying == true) {
                    mediaPlayer?.stop()
                    mediaPlayer?.reset()
                    mediaPlayer?.release()
                    // A released player throws on any further call
                    mediaPlayer = null
                }
                mediaPlayer?.stop()
                mediaPlayer?.reset()
                mediaPlayer?.release()

                mediaPlayer = null

            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Cancels vibration first, then releases the player; every start method except startBtnRing
     * calls this before creating a new player.
     */
    fun stopRing() {
        try {
            VibratorUtils.cancel()
            if (mediaPlayer != null) {
                if (mediaPlayer?.isPlaying == true) {
                    mediaPlayer?.stop()
                    mediaPlayer?.reset()
                    mediaPlayer?.release()
                    // A released player throws on any further call
                    mediaPlayer = null
                }
                mediaPlayer?.stop()
                mediaPlayer?.reset()
                mediaPlayer?.release()

                mediaPlayer = null

            }
        } catch (e: Throwable) {
        }
    }

}
