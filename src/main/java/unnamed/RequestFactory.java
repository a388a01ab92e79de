package unnamed;

import com.bumptech.glide.load.DataSource;

public interface RequestFactory<R> {
  ResourceRequest<R> createRequest(DataSource dataSource, boolean isFirstResource);
}
