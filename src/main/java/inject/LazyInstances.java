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
        return new Once<>(provider);
    }

    private static final class Once<T> implements LazyInstance<T> {
        private static final Object UNSET = new Object();
        private InstanceProvider<T> provider;
        private volatile Object instance = UNSET;

        Once(InstanceProvider<T> provider) {
            this.provider = provider;
        }

        @Override
        @SuppressWarnings("unchecked")
        public T get() {
            Object result = instance;
            if (result == UNSET) {
                synchronized (this) {
                    result = instance;
                    if (result == UNSET) {
                        result = provider.get();
                        instance = result;
                        // The provider is not needed again.
                        provider = null;
                    }
                }
            }
            return (T) result;
        }
    }
}
