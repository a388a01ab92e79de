/*
 * Lazily builds one process-wide IThirdPartyStatistics. It uses the class configured on the
 * scene-ad service and falls back to DefaultStatistics.
 */
package com.xm.ark.statistics.third_party;

import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

/**
 *
 * 类说明 : 独立的holder
 */
public class ThirdPartyStatisticsHolder {

    /**
     * volatile lets the unlocked first check in getInstance see a fully published instance.
     */
    private static volatile IThirdPartyStatistics instance;

    public static IThirdPartyStatistics getInstance() {
        if(instance == null){
            // Locks on the interface's Class object. The second null check stops two threads that
            // both saw null from each building an instance.
            synchronized (IThirdPartyStatistics.class){
                if(instance == null){
                    initInstance();
                }
            }
        }
        return instance;
    }

    private static void initInstance(){
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        // DefaultStatistics is chosen when the scene-ad params are empty or no class is
        // configured.
        if (service.isSceneAdParamEmpty() || service.getThirdPartyStatisticsClass()==null) {
            instance = new DefaultStatistics();
            return;
        }

        Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass = service.getThirdPartyStatisticsClass();
        try{
            // newInstance needs an accessible no-arg constructor. If creation throws, the catch
            // falls through to DefaultStatistics below, so a failure still leaves an instance set.
            instance = thirdPartyStatisticsClass.newInstance();
            return ;
        }catch (Exception e){
        }
        instance = new DefaultStatistics();
    }
}
