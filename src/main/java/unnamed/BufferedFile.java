/*
 * Lets FileDownloader write through a buffer: a BufferedOutputStream is opened on the same file
 * descriptor as a RandomAccessFile, so seek and setLength move or resize the file while writes
 * pass through the buffer. Bytes still buffered are written at the descriptor's current position
 * when flushed, so flushAndSync must run before a seek for them to land at the old offset.
 */
package unnamed;

import com.liulishuo.filedownloader.stream.FileDownloadOutputStream;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class BufferedFile implements FileDownloadOutputStream {

  private final RandomAccessFile randomFile;

  private final FileDescriptor fileDescriptor;

  private final BufferedOutputStream outputStream;

  BufferedFile(File file) throws IOException {
    randomFile = new RandomAccessFile(file, "");
    fileDescriptor = randomFile.getFD();
    FileOutputStream fos = new FileOutputStream(randomFile.getFD());
    outputStream = new BufferedOutputStream(fos);
  }

  /**
   * Flush moves buffered bytes to the descriptor first and sync then forces them to the device; in
   * the other order, the last buffered bytes would not be synced.
   */
  public void flushAndSync() throws IOException {
    outputStream.flush();
    fileDescriptor.sync();
  }

  public void seek(long offset) throws IOException {
    randomFile.seek(offset);
  }

  public void write(byte[] b, int off, int len) throws IOException {
    outputStream.write(b, off, len);
  }

  public void setLength(long newLength) throws IOException {
    randomFile.setLength(newLength);
  }

  /**
   * Closing the buffered stream flushes pending bytes before the RandomAccessFile closes the
   * shared descriptor.
   */
  public void close() throws IOException {
    outputStream.close();
    randomFile.close();
  }

  public static class BufferedFileFactory implements FileDownloadHelper.OutputStreamCreator {

    @Override
    public FileDownloadOutputStream create(File file) throws IOException {
      return new BufferedFile(file);
    }

    @Override
    public boolean supportSeek() {
      // True because each stream created here can seek through its RandomAccessFile.
      return true;
    }

  }

}
