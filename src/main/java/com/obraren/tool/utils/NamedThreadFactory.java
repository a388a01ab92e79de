/*
 * ThreadFactory that gives each new thread a name built from a fixed prefix and a shared counter.
 */
package com.obraren.tool.utils;

import com.quavafen.callshow.StringDecoder;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.AdErrorFormatter;

/**
 * 带名称的线程工厂
 */
final class NamedThreadFactory implements ThreadFactory {
    /**
     * Starts at 1 and is shared by every thread this factory creates; AtomicInteger keeps
     * concurrent newThread calls from reading the same value.
     */
    private final AtomicInteger threadCounter = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable r) {
        StringBuilder builder = new StringBuilder().append(StringDecoder.decode(""));
        // The name comes from the prefix builder together with the counter, through appendCounter.
        String name = AdErrorFormatter.appendCounter(threadCounter, builder);
        Thread thread = new Thread(r, name);
        for (int i = 0; i < 10; i++) {}
        return thread;
    }
}
