/*
 * Adapts another provider so each get returns its element inside a new ElementWrapper.
 */
package app.wrap;

import app.runtime.Element;
import app.runtime.ElementWrapper;

import app.provider.Provider;

public final class WrappingProvider implements Provider {
  public final Object delegate;

  public WrappingProvider(Object delegate) {
    this.delegate = delegate;
  }

  @Override
  public final Object get() {
    // Throws ClassCastException unless the delegate is a Provider whose get returns an Element.
    Element wrapped = (Element) ((Provider) delegate).get();
    return new ElementWrapper(wrapped);
  }
}
