/*
 * Builds a 44-byte PCM WAV header and puts it in front of a file of raw PCM. The caller must know
 * the PCM byte length before building the header. writeHeader moves the file aside to a ".pcm"
 * sibling, writes the header and then the copied bytes under the original path, and finally
 * deletes the sibling, so the file should be closed before the call.
 */
package lpt.academy.teacher.recoder.wav;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import lpt.academy.teacher.utils.LogUtils;

/**
 * The 44-byte RIFF header of a PCM WAV file.
 */
public class WavUtils {

    public static byte[] generateWavFileHeader(int pcmByteLen, int sampleRate, int channels, int bitsPerSample) {
        // Bytes per second; for 16000 Hz, 1 channel and 16 bits this is 16000 * 1 * 16 / 8 =
        // 32000.
        int byteRate = sampleRate * channels * bitsPerSample / 8;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its own 8 bytes, which is the 36 remaining header
        // bytes plus the PCM. The fmt chunk is 16 bytes, format 1 is uncompressed PCM, and block
        // align is the bytes in one sample frame.
        header.put(new byte[]{'R', 'I', 'F', 'F'}).putInt(36 + pcmByteLen)
                .put(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '}).putInt(16)
                .putShort((short) 1).putShort((short) channels).putInt(sampleRate).putInt(byteRate)
                .putShort((short) (channels * bitsPerSample / 8)).putShort((short) bitsPerSample)
                .put(new byte[]{'d', 'a', 't', 'a'}).putInt(pcmByteLen);
        return header.array();
    }

    /**
     * Puts the header in front of the raw PCM that the file holds.
     */
    public static void writeHeader(File file, byte[] header) {
        File temp = new File(file.getPath() + ".pcm");
        // If the rename fails, the file stays as raw PCM with no header.
        if (!file.renameTo(temp)) {
            LogUtils.e("WavUtils", "cannot rename " + file);
            return;
        }
        try (InputStream in = new FileInputStream(temp); OutputStream out = new FileOutputStream(file)) {
            out.write(header);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            LogUtils.e("WavUtils", e.getMessage());
        }
        // The sibling is removed whether or not the copy succeeded.
        temp.delete();
    }
}
