/*
 * Wraps an InstanceProvider in a LazyInstance that keeps the first result the provider returns
 * successfully.
 */
package inject;

// 把 InstanceProvider 包装为只询问一次的 LazyInstance
public final class LazyInstances {

    private LazyInstances() {
    }

    /**
     * The provider is asked once, on the first get(); every later get() returns that instance,
     * null included. Safe to call from several threads.
     */
    public static <T> LazyInstance<T> of(InstanceProvider<T> provider) {
        return new LazyInstance<T>() {
            private boolean asked;
            private T instance;

            // The lock is the wrapper itself, so concurrent first callers wait while the provider
            // runs and then share its result.
            @Override
            public synchronized T get() {
                // A thrown exception skips setting asked, so the next get asks the provider again.
                if (!asked) {
                    instance = provider.get();
                    asked = true;
                }
                return instance;
            }
        };
    }
}
