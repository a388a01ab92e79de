/*
 * Glide DataFetcher that opens local content by URI through a ContentResolver, with subclasses
 * deciding how to open and close their data type. loadData opens the data at once and hands it to
 * the callback, keeping it so cleanup can close it later. cancel has no effect, and results are
 * reported as local data.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class LocalUriFetcher<T> implements DataFetcher<T> {
  private final Uri uri;
  private final ContentResolver contentResolver;
  private T data;

  public LocalUriFetcher(ContentResolver contentResolver, Uri uri) {
    this.contentResolver = contentResolver;
    this.uri = uri;
  }

  @Override
  public final void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super T> callback) {
    try {
      // Only FileNotFoundException is turned into a load failure; any other exception from
      // openData reaches the caller.
      data = openData(uri, contentResolver);
      callback.onDataReady(data);
    } catch (FileNotFoundException e) {
      Log.isLoggable("LocalUriFetcher", Log.DEBUG);
      callback.onLoadFailed(e);
    }
  }


  protected abstract void closeData(T data) throws IOException;

  protected abstract T openData(Uri uri, ContentResolver contentResolver)
      throws FileNotFoundException;

  @Override
  public void cleanup() {
    // Nothing is closed if loadData never ran or openData threw before data was set.
    if (data != null) {
      try {
        closeData(data);
      } catch (IOException e) {
        // Ignored.
      }
    }
  }

  @Override
  public void cancel() {
    // Do nothing.
  }

  @Override
  @NonNull
  public DataSource getDataSource() {
    return DataSource.LOCAL;
  }
}
