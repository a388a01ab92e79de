/*
 * Produces a Glide Transition for a resource, given its data source and whether it is the first
 * resource delivered.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;

public interface RequestFactory<R> {
  Transition<R> createRequest(DataSource dataSource, boolean isFirstResource);
}
