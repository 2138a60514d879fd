/*
 * Concatenates WAV files into OUT. The channel count, sample rate and bit depth come from the
 * first file's header, and every input is taken to start with a 44-byte header. The new header
 * carries the summed sound length: inputs of 1044 and 2044 bytes give 3000 bytes of sound. An
 * empty list fails at get(0).
 */
package lpt.academy.teacher.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.List;

import lpt.academy.teacher.recoder.wav.WavUtils;

/**
 * Joins WAV files of the same format: their sound after each 44-byte header, under one header.
 */
public class WavMergeUtil {

    private static final int HEADER = 44;

    public static void mergeWav(List<File> wavs, File out) throws IOException {
        int sampleRate;
        int channels;
        int bits;
        try (RandomAccessFile first = new RandomAccessFile(wavs.get(0), "r")) {
            byte[] header = new byte[HEADER];
            first.readFully(header);
            // Header fields are little-endian, so bytes 0x80 0x3E 0x00 0x00 at offset 24 read as
            // 16000.
            channels = (header[22] & 0xff) | (header[23] & 0xff) << 8;
            sampleRate = (header[24] & 0xff) | (header[25] & 0xff) << 8 | (header[26] & 0xff) << 16 | (header[27] & 0xff) << 24;
            bits = (header[34] & 0xff) | (header[35] & 0xff) << 8;
        }
        long pcmLength = 0;
        for (File wav : wavs) {
            pcmLength += wav.length() - HEADER;
        }
        try (OutputStream output = new FileOutputStream(out)) {
            output.write(WavUtils.generateWavFileHeader((int) pcmLength, sampleRate, channels, bits));
            byte[] buffer = new byte[8192];
            for (File wav : wavs) {
                try (InputStream in = new FileInputStream(wav)) {
                    in.skip(HEADER);
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        output.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}
