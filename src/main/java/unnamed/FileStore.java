/*
 * Declares a storage contract that writes an input stream to a path and looks up a file by its
 * URL.
 */
package unnamed;

import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public interface FileStore {

    // 完成将流保存到指定路径
    boolean saveStream(String path, InputStream inputStream, IoUtils.CopyListener callback) throws IOException;

    // 根据路径获取文件
    File get(String url);
}
