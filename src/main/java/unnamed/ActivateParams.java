/*
 * A singleton list of ActivateSource objects, built with five sources when the class loads. Each
 * source's init runs once through runInGlobalWorkThread, and every ad show schedules an AdLoadTask
 * per source the same way.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 激活信号来源的登记处：启动时登记各来源，广告展示后交给各来源
 */
public class ActivateParams {

    private static final ActivateParams INSTANCE = new ActivateParams();

    /**
     * Copy-on-write, so onAdShow can iterate while addSource adds from another thread.
     */
    private final List<ActivateSource> sources = new CopyOnWriteArrayList<>();

    private ActivateParams() {
        addSource(new AdEcpmReporter());
        addSource(new AdImpressionCounter());
        addSource(new AdRevenueTracker());
        addSource(ArpuTracker.getInstance());
        addSource(new CallCounter());
    }

    public static ActivateParams getInstance() {
        return INSTANCE;
    }

    public void addSource(ActivateSource source) {
        if (source != null && !sources.contains(source)) {
            sources.add(source);
            ThreadUtils.runInGlobalWorkThread(() -> source.init(new ActivateReporter(this, source)));
        }
    }

    public void onAdShow(AdLoader adLoader) {
        for (ActivateSource source : sources) {
            ThreadUtils.runInGlobalWorkThread(new AdLoadTask(this, source, adLoader));
        }
    }
}
