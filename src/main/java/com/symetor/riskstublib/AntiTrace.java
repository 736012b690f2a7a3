/*
 * Loads the native library named antitrace at most once per process. Loading goes through a
 * pluggable LibraryLoader, which defaults to System.loadLibrary. Constructing an instance first
 * loads the library and then sets initialized. Both flags are volatile and change only under the
 * class lock, so the static loadAntiTraceLibrary can also be called without an instance.
 */
package com.symetor.riskstublib;

public class AntiTrace {
    // 默认的库加载器实现
    public static LibraryLoader defaultLoader = new LibraryLoader() {
        @Override
        public void load(String libName) {
            System.loadLibrary(libName);
        }
    };

    public static volatile boolean initialized = false;
    public static volatile boolean loaded = false;

    /**
     * Constructor with custom library loader
     *
     * @param loader 自定义的库加载器
     */
    public AntiTrace(LibraryLoader loader) {
        initialize(loader);
    }

    /**
     * Default constructor using default library loader
     */
    public AntiTrace() {
        this(defaultLoader);
    }

    /**
     * Load the anti-trace library and mark as initialized
     */
    private void initialize(LibraryLoader loader) {
        loadAntiTraceLibrary(loader);

        // 标记为已初始化
        markInitialized();
    }

    public static void loadAntiTraceLibrary(LibraryLoader loader) {
        synchronized (AntiTrace.class) {
            // If the loader throws, loaded stays false and a later call tries again.
            if (!loaded) {
                // 使用提供的加载器或默认加载器
                LibraryLoader actualLoader = (loader != null) ? loader : defaultLoader;

                // 加载反跟踪库
                actualLoader.load("antitrace");

                // 标记为已加载
                loaded = true;
            }
        }
    }

    private void markInitialized() {
        synchronized (AntiTrace.class) {
            if (!initialized) {
                initialized = true;
            }
        }
    }
}
