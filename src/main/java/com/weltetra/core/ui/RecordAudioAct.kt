/*
 * One screen that records microphone audio into an AAC .m4a file in cacheDir. The start button
 * toggles between start and stop, and whether recorder is null is the only state deciding which
 * one runs. While recording, ticker updates the elapsed time every second on the time view. stop
 * sets the result and closes the screen. onDestroy releases a recorder that is still running and
 * deletes its partial file.
 */
package com.weltetra.core.ui

import android.app.Activity
import android.content.Intent
import android.media.MediaRecorder
import android.net.Uri
import android.os.SystemClock
import android.provider.MediaStore
import com.weltetra.core.databinding.ActRecordAudioBinding
import com.weltetra.core.error
import com.weltetra.core.visible
import com.weltetra.core.widget.WActionBar
import com.weltetra.network.Logs
import java.io.File
import java.util.Locale

/**
 * Records audio: the first tap on start begins, the second stops and returns the file (as the
 * result's data and MediaStore.EXTRA_OUTPUT). Leaving before that returns no result.
 */
class RecordAudioAct : BaseActivity<ActRecordAudioBinding>() {
    /**
     * Non-null exactly while a recording is running; both error paths and stop reset it to null.
     */
    private var recorder: MediaRecorder? = null
    private var file: File? = null
    private var startAt = 0L
    private val ticker = object : Runnable {
        override fun run() {
            // Elapsed whole seconds since startAt, split into minutes and seconds. For example,
            // 125 s shows 02:05.
            val seconds = (SystemClock.elapsedRealtime() - startAt) / 1000
            viewBind.time.text = String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60)
            // Reposts itself every second until removeCallbacks on the same view stops it.
            viewBind.time.postDelayed(this, 1000)
        }
    }

    override fun initView() {
        super.initView()
        viewBind.action.setTitle("录音")
        viewBind.action.getContentVp(WActionBar.ContentVp.Left).getChildAt(0).setOnClickListener { finish() }
        viewBind.point.text = "点击开始录音"
        viewBind.time.text = "00:00"
        showWaves(false)
        viewBind.start.setOnClickListener { if (recorder == null) start() else stop() }
    }

    private fun showWaves(show: Boolean) {
        viewBind.wave.visible(show)
        viewBind.wave1.visible(show)
        viewBind.wave2.visible(show)
    }

    private fun start() {
        // The file name carries the current time in milliseconds, so each recording gets its own
        // file.
        val out = File(cacheDir, "audio_${System.currentTimeMillis()}.m4a")
        try {
            @Suppress("DEPRECATION")
            recorder = MediaRecorder().apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setOutputFile(out.absolutePath)
                prepare()
                start()
            }
        } catch (e: Exception) {
            Logs.w("RecordAudio", "start: ${e.message}")
            // Releases a recorder that was built but failed in prepare or start, so the next tap
            // starts from scratch.
            recorder?.release()
            recorder = null
            error("录音失败~")
            return
        }
        // file is set only after the recorder started successfully.
        file = out
        startAt = SystemClock.elapsedRealtime()
        viewBind.point.text = "点击结束录音"
        showWaves(true)
        // Runs the ticker once right away so the display resets and the once-a-second loop begins.
        ticker.run()
    }

    private fun stop() {
        // The ticker is stopped first, so the time display freezes at the length recorded.
        viewBind.time.removeCallbacks(ticker)
        val ok = try {
            // MediaRecorder.stop throws when no valid audio was captured, for example right after
            // starting. That case becomes ok = false.
            recorder?.stop()
            true
        } catch (e: Exception) {
            false
        }
        recorder?.release()
        recorder = null
        // Without a file there was no recording, so the screen stays open and sets no result.
        val out = file ?: return
        // A failed stop deletes the unusable file and closes the screen without a result.
        if (!ok) {
            out.delete()
            error("录音失败~")
            finish()
            return
        }
        val uri = Uri.fromFile(out)
        setResult(Activity.RESULT_OK, Intent().setData(uri).putExtra(MediaStore.EXTRA_OUTPUT, uri))
        finish()
    }

    override fun onDestroy() {
        viewBind.time.removeCallbacks(ticker)
        // A recorder still set here means the screen closed mid-recording, so the partial file is
        // deleted as well as released.
        recorder?.let {
            it.release()
            file?.delete()
        }
        recorder = null
        super.onDestroy()
    }
}
