/*
 * Every getter returns a constant, so the Android masks must stay matched with the plain counts:
 * CHANNEL_IN_MONO goes with getChannelCount 1, and ENCODING_PCM_16BIT goes with getEncoding 16.
 */
package lpt.academy.teacher.recoder;

import android.media.AudioFormat;

/**
 * How the review voice is recorded: 16 kHz mono 16-bit PCM kept as WAV.
 */
public class RecordConfig {

    public enum RecordFormat {
        WAV(".wav");

        private final String extension;

        RecordFormat(String extension) {
            this.extension = extension;
        }

        public String getExtension() {
            return extension;
        }
    }

    public RecordFormat getFormat() {
        return RecordFormat.WAV;
    }

    public int getSampleRate() {
        return 16000;
    }

    public int getChannelConfig() {
        return AudioFormat.CHANNEL_IN_MONO;
    }

    public int getEncodingConfig() {
        return AudioFormat.ENCODING_PCM_16BIT;
    }

    /**
     * A WAV header built from 16000 Hz, 1 channel and 16 bits gives a byte rate of 16000 * 1 * 16
     * / 8 = 32000 a second.
     */
    public int getChannelCount() {
        return 1;
    }

    /**
     * Bits a sample.
     */
    public int getEncoding() {
        return 16;
    }
}
