/*
 * Holds one Element, set at construction and never replaced.
 */
package app.runtime;

// 包装一个 Element
public final class ElementWrapper {

    public final Element element;

    public ElementWrapper(Element element) {
        this.element = element;
    }
}
