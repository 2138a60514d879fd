/*
 * Records microphone PCM to a temporary file on a background thread and, when stopped, adds a WAV
 * header to that file. startRecording builds a timestamped path under audioBasePath, rejects
 * formats other than WAV, sets state to RECORDING and starts AudioRecordThread. The thread reads
 * buffers while state stays RECORDING and reports elapsed time on each pass. stopRecording sets
 * the shared volatile state to STOP, which ends the loop and leads to makeFile and onFinish.
 * Listener callbacks run on the recording thread, except onStop and the format error, which run on
 * the caller's thread.
 */
package lpt.academy.teacher.recoder;

import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import lpt.academy.teacher.recoder.listener.AudioRecordStateListener;
import lpt.academy.teacher.recoder.wav.WavUtils;
import lpt.academy.teacher.utils.LogUtils;

public class AudioRecorder {
    /**
     * Multiplier on the platform minimum buffer size; 1 makes each read buffer exactly that
     * minimum.
     */
    private static final int RECORD_AUDIO_BUFFER_TIMES = 1;

    /**
     * Volatile because the caller's thread writes it and the recording loop polls it on every
     * pass.
     */
    private volatile RecordState state = RecordState.IDLE;
    private AudioRecordStateListener listener;
    private RecordConfig recordConfig;

    private String audioBasePath;
    /**
     * Path of the current recording; it is replaced on every start and passed to onFinish.
     */
    private String tempFilePath;

    public AudioRecorder() {
        this(new RecordConfig());
    }

    public AudioRecorder(RecordConfig recordConfig) {
        this.recordConfig = recordConfig;
    }

    /**
     * The name is record_tmp_ followed by the getCurrentTime stamp and the format's extension,
     * placed under audioBasePath.
     */
    private String getTempFilePath() {
        String fileName = String.format(Locale.getDefault(), "record_tmp_%s", getCurrentTime());
       return audioBasePath + File.separator + fileName + recordConfig.getFormat().getExtension();
    }

    private void notifyStart() {
        if (listener != null) {
            listener.onStart();
        }
    }

    private void notifyError(String error) {
        if (listener != null) {
            listener.onError(error);
        }
    }

    private void notifyStop() {
        if (listener != null) {
            listener.onStop();
        }
    }

    private void notifyFinish() {
        if (listener != null) {
            listener.onFinish(tempFilePath);
        }
    }

    private void notifyTime(long duration) {
        if (listener != null) {
            listener.notifyTime(duration);
        }
    }

    /**
     * Only WAV gets a header; for any other format the raw file is still reported through
     * notifyFinish.
     */
    private void makeFile() {
        switch (recordConfig.getFormat()) {
            case WAV:
                makeWav();
                break;
        }

        notifyFinish();
        LogUtils.i("录音完成！ path: " + tempFilePath );
    }

    /**
     * The header is built from the file length as it stands, which at this point counts only the
     * recorded PCM bytes.
     */
    private void makeWav() {
        File file = new File(tempFilePath);
        byte[] header = WavUtils.generateWavFileHeader((int) file.length(),
                recordConfig.getSampleRate(), recordConfig.getChannelCount(),
                recordConfig.getEncoding());
        WavUtils.writeHeader(file, header);
    }

    public String getCurrentTime(){
        // The stamp has one-second resolution, so two starts within the same second produce the
        // same path, and the second recording overwrites the first.
        SimpleDateFormat   sDateFormat=new SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.SIMPLIFIED_CHINESE);
        return sDateFormat.format(new Date(System.currentTimeMillis()));
    }

    public RecordConfig getRecordConfig() {
        return recordConfig;
    }

    public void setAudioBasePath(String audioBasePath) {
        this.audioBasePath = audioBasePath;
    }

    public void setListener(AudioRecordStateListener listener) {
        this.listener = listener;
    }

    /**
     * tempFilePath is reassigned before the format check, so a rejected start still replaces the
     * previous path.
     */
    public void startRecording() {
        if (state == RecordState.RECORDING) {
            return;
        }
        tempFilePath = getTempFilePath();
        LogUtils.i("path ；" + tempFilePath);
        if (recordConfig.getFormat() != RecordConfig.RecordFormat.WAV) {
            if (listener != null) listener.onError("暂不支持其他格式文件");
            return;
        }
        // Set before the thread runs, so a second start is rejected and an early stop holds.
        state = RecordState.RECORDING;
        new AudioRecordThread().start();
    }

    private class AudioRecordThread extends Thread {
        private AudioRecord audioRecord;
        private int bufferSize;
        private long startTime;

        /**
         * This runs on the caller's thread, so startTime is taken before recording begins and
         * reported durations include the thread's start-up time.
         */
        AudioRecordThread() {
            bufferSize = AudioRecord.getMinBufferSize(recordConfig.getSampleRate(),
                    recordConfig.getChannelConfig(), recordConfig.getEncodingConfig()) * RECORD_AUDIO_BUFFER_TIMES;
            LogUtils.i("record buffer size = " + bufferSize);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, recordConfig.getSampleRate(),
                    recordConfig.getChannelConfig(), recordConfig.getEncodingConfig(), bufferSize);
            startTime = System.currentTimeMillis();
        }

        @Override
        public void run() {
            super.run();
            startPcmRecorder();
        }


        private void startPcmRecorder() {
            notifyStart();
            LogUtils.i("开始录制 Pcm");
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(tempFilePath);
                audioRecord.startRecording();
                byte[] byteBuffer = new byte[bufferSize];

                // Any state other than RECORDING ends the loop after the current read completes.
                while (state == RecordState.RECORDING) {
                    // read returns a byte count or a negative error code; a negative count makes
                    // the write throw, which is handled as a recording failure below.
                    int end = audioRecord.read(byteBuffer, 0, byteBuffer.length);
                    long duration = System.currentTimeMillis() - startTime;
                    notifyTime(duration);
                    fos.write(byteBuffer, 0, end);
                    fos.flush();
                }

                audioRecord.stop();
                audioRecord.release();
                audioRecord = null;
                // Only an explicit stop produces the WAV file and onFinish; a file left in any
                // other state keeps raw PCM with no header.
                if (state == RecordState.STOP) {
                    makeFile();
                }
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
                if (audioRecord != null) {
                    audioRecord.release();
                }
                // Resetting to IDLE lets a later startRecording run again after a failure.
                state = RecordState.IDLE;
                notifyError("录音失败");
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // PAUSE is kept as it is; every other outcome returns the recorder to IDLE.
            if (state != RecordState.PAUSE) {
                state = RecordState.IDLE;
                LogUtils.i("录音结束");
            }
        }
    }

    /**
     * This does not wait for the thread: onStop fires at once on the caller's thread, and onFinish
     * follows later from the recording thread.
     */
    public void stopRecording() {
        state = RecordState.STOP;
        notifyStop();
    }



}
