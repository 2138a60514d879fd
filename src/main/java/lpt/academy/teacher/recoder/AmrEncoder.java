/*
 * Encodes a raw PCM file into an AMR-NB file with an Android MediaCodec encoder. The caller sets
 * the destination with setDestinationFile before calling encode. encode writes the AMR magic
 * header, then alternates between filling free input buffers from the source file and draining
 * encoded output into the destination until the encoder flags end of stream. Input presentation
 * times come from the byte count, with every two bytes counted as one sample.
 */
package lpt.academy.teacher.recoder;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class AmrEncoder {

  /**
   * Magic prefix of a single-channel AMR file, written before any encoded frames.
   */
  private static byte[] header = new byte[]{'#', '!', 'A', 'M', 'R', '\n'};

  private int sampleRate;
  private int bitRate;
  private int channelCount;
  private String destinationFile;

  public AmrEncoder(int sampleRate, int bitRate, int channelCount) {
    this.sampleRate = sampleRate;
    this.bitRate = bitRate;
    this.channelCount = channelCount;
  }

  public boolean encode(String sourceFile) {
    MediaCodec mediaCodec = null;
    try {
      mediaCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AMR_NB);
      MediaFormat mediaFormat = new MediaFormat();
      mediaFormat.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AMR_NB);
      mediaFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, sampleRate);
      mediaFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, channelCount);
      mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
      mediaCodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

      File inputFile = new File(sourceFile);
      FileInputStream tempFis = new FileInputStream(inputFile);
      // destinationFile must already be set; if it is null, the File constructor throws, and
      // encode returns false.
      File amrFile = new File(destinationFile);
      FileOutputStream fos = new FileOutputStream(amrFile);
      fos.write(header);

      // start
      mediaCodec.start();

      ByteBuffer[] codecInputBuffers = mediaCodec.getInputBuffers();
      ByteBuffer[] codecOutputBuffers = mediaCodec.getOutputBuffers();
      // Each read is capped at the codec input buffer's limit, so this array only needs to be at
      // least that large.
      byte[] tempBuffer = new byte[88200];
      boolean inputEnded = false;
      int totalBytesRead = 0;
      double presentationTimeUs = 0;
      MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

      // Each pass feeds as much input as the codec will take, then drains all ready output, and
      // repeats until the last dequeued BufferInfo carries exactly the END_OF_STREAM flag.
      do {
        int inputBufIndex = 0;
        // With a zero timeout, dequeueInputBuffer returns -1 as soon as no input buffer is free,
        // which ends this filling pass.
        while (inputBufIndex != -1 && !inputEnded) {
          inputBufIndex = mediaCodec.dequeueInputBuffer(0);
          if (inputBufIndex >= 0) {
            ByteBuffer buffer = codecInputBuffers[inputBufIndex];
            ((Buffer) buffer).clear();
            int bytesRead = tempFis.read(tempBuffer, 0, buffer.limit());
            // At end of file, an empty buffer carrying END_OF_STREAM is queued so the encoder can
            // flush its final frames.
            if (bytesRead == -1) { // -1 implies EOS
              inputEnded = true;
              mediaCodec.queueInputBuffer(inputBufIndex, 0, 0, (long) presentationTimeUs,
                  MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            } else {
              totalBytesRead += bytesRead;
              buffer.put(tempBuffer, 0, bytesRead);
              mediaCodec.queueInputBuffer(inputBufIndex, 0, bytesRead, (long) presentationTimeUs, 0);
              // The timestamp is for the next buffer. For example, at 8000 Hz after 320 bytes, 160
              // samples give 1000000 * 160 / 8000 = 20000 µs.
              presentationTimeUs =
                  1000000L * (totalBytesRead / 2) / sampleRate;
            }
          }
        }

        int outputBufferIndex = 0;
        // Only -1 stops draining; other negative status codes, such as a format or buffer change,
        // just cause another dequeue.
        while (outputBufferIndex != -1) {
          outputBufferIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 0);
          if (outputBufferIndex >= 0) {
            ByteBuffer buffer = codecOutputBuffers[outputBufferIndex];
            // Confirm position & limit settings on the buffer passed by encoder.
            ((Buffer) buffer).position(bufferInfo.offset);
            ((Buffer) buffer).limit(bufferInfo.offset + bufferInfo.size);
            // Copies exactly the size bytes starting at the encoder's offset, so no stale bytes
            // reach the file.
            byte[] outData = new byte[bufferInfo.size];
            buffer.get(outData, 0, bufferInfo.size);
            fos.write(outData, 0, outData.length);
            // Returning the buffer lets the encoder reuse it; without this, output buffers run out
            // and encoding stalls.
            mediaCodec.releaseOutputBuffer(outputBufferIndex, false);
          }
        }

      } while (bufferInfo.flags != MediaCodec.BUFFER_FLAG_END_OF_STREAM);

      tempFis.close();
      fos.flush();
      fos.close();
      return true;

    } catch (Exception e) {
      // Any failure, including a missing file or codec setup error, is printed and turns into a
      // false result.
      e.printStackTrace();
    } finally {
      // The encoder holds a native instance; it is released on every outcome.
      if (mediaCodec != null) {
        mediaCodec.release();
      }
    }
    return false;
  }

  /**
   * Must be called before encode, which reads this path when it opens the output.
   */
  public void setDestinationFile(String destinationFile) {
    this.destinationFile = destinationFile;
  }

}
